/*
 * Binds the views, saves and restores state, injects each instance and supplies the static
 * provider for DeliverySignatureModalFragment. applyFindViews assigns the nine view fields by
 * resource id. The two retain methods move the stop through a Bundle. inject sets the action
 * executor, and injectStatic installs the provider behind newInstance. Each injection method acts
 * only when the given scope is assignable to the scope class it checks, so a scope of any other
 * kind leaves the fields as they were.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.delivery;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope_Metacode;
import com.telsaria.sherlock.mobile.client.orm.entity.Stop;
import com.telsaria.sherlock.mobile.client.ui.views.CustomFontTextView;
import com.telsaria.sherlock.mobile.client.ui.views.FullscreenProgressLayout;
import com.telsaria.sherlock.mobile.client.ui.views.ToolbarView;

import org.brooth.androjeta.retain.RetainMetacode;
import org.brooth.androjeta.ui.FindViewMetacode;
import org.brooth.jeta.Metacode;
import org.brooth.jeta.Provider;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class DeliverySignatureModalFragment_Metacode implements Metacode<DeliverySignatureModalFragment>, FindViewMetacode<DeliverySignatureModalFragment>, RetainMetacode<DeliverySignatureModalFragment>, InjectMetacode<DeliverySignatureModalFragment>
{
    public Class<DeliverySignatureModalFragment> getMasterClass()
    {
        return DeliverySignatureModalFragment.class;
    }

    public void applyFindViews(DeliverySignatureModalFragment master, Activity activity)
    {
        // Searches the activity's whole decor view, so these ids must be unique within the window.
        applyFindViews(master, activity.getWindow().getDecorView());
    }

    public void applyFindViews(DeliverySignatureModalFragment master, View view)
    {
        // Each id is the fragment's prefix followed by the field name; an id missing from the view
        // leaves its field null.
        master.dateTextView = (CustomFontTextView) view.findViewById(R.id.deliverySignatureModalFragment_dateTextView);
        master.commentTextView = (CustomFontTextView) view.findViewById(R.id.deliverySignatureModalFragment_commentTextView);
        master.nameTextView = (CustomFontTextView) view.findViewById(R.id.deliverySignatureModalFragment_nameTextView);
        master.toolbarView = (ToolbarView) view.findViewById(R.id.deliverySignatureModalFragment_toolbarView);
        master.signatureImageView = (AppCompatImageView) view.findViewById(R.id.deliverySignatureModalFragment_signatureImageView);
        master.statusTextView = (CustomFontTextView) view.findViewById(R.id.deliverySignatureModalFragment_statusTextView);
        master.fullscreenProgressLayout = (FullscreenProgressLayout) view.findViewById(R.id.deliverySignatureModalFragment_fullscreenProgressLayout);
        master.timeTextView = (CustomFontTextView) view.findViewById(R.id.deliverySignatureModalFragment_timeTextView);
        master.addressTextView = (CustomFontTextView) view.findViewById(R.id.deliverySignatureModalFragment_addressTextView);
    }

    public void applySaveRetains(DeliverySignatureModalFragment master, Bundle bundle)
    {
        // The Stop must be serializable when the bundle is written; restore reads back the same
        // class-prefixed key.
        bundle.putSerializable("DeliverySignatureModalFragment_stop", master.stop);
    }

    public void applyRestoreRetains(DeliverySignatureModalFragment master, Bundle bundle)
    {
        // A bundle without this key sets stop to null.
        master.stop = (Stop) bundle.getSerializable("DeliverySignatureModalFragment_stop");
    }

    public void inject(MetaScope<?> scope, DeliverySignatureModalFragment master)
    {
        // The executor comes from the ChinaAppScope producer, which is checked separately from the
        // ClientAppScope that injectStatic uses for the provider.
        if (scope.isAssignable(ChinaAppScope.class))
        {
            master.actionExecutor = ((ChinaAppScope_Metacode.MetaScopeImpl) scope).com_telsaria_china_actions_ActionExecutor_ChinaAppScope_MetaProducer().getInstance();
        }
    }

    public void injectStatic(MetaScope<?> scope)
    {
        if (scope.isAssignable(ClientAppScope.class))
        {
            final ClientAppScope_Metacode.MetaScopeImpl s = (ClientAppScope_Metacode.MetaScopeImpl) scope;
            DeliverySignatureModalFragment.provider = new Provider<DeliverySignatureModalFragment>()
            {
                public DeliverySignatureModalFragment get()
                {
                    // The provider keeps the scope it captured at injection time, so every later
                    // get() builds fragments through that same scope's producer.
                    return s.com_telsaria_sherlock_mobile_client_ui_fragments_delivery_DeliverySignatureModalFragment_ClientAppScope_MetaProducer().getInstance();
                }
            };
        }
    }

    public static class MetaProducerImpl implements ClientAppScope_Metacode.com_telsaria_sherlock_mobile_client_ui_fragments_delivery_DeliverySignatureModalFragment_MetaProducer
    {
        public ClientAppScope __scope__;

        public MetaProducerImpl(ClientAppScope __scope__)
        {
            this.__scope__ = __scope__;
        }

        public Class<? extends DeliverySignatureModalFragment> getEntityClass()
        {
            return DeliverySignatureModalFragment.class;
        }

        public DeliverySignatureModalFragment getInstance()
        {
            // Returns a new fragment on every call; nothing is cached.
            DeliverySignatureModalFragment bean = new DeliverySignatureModalFragment();
            return bean;
        }

        public boolean isImplemented()
        {
            return true;
        }
    }
}
