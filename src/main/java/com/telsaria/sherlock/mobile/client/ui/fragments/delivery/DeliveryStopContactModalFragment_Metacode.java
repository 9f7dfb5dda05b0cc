/*
 * Connects a DeliveryStopContactModalFragment to its views, its saved state and its dependencies
 * through the Jeta metacode interfaces. applyFindViews fills nine view fields from a layout, and
 * the retain pair writes retainContext into a Bundle and reads it back under one fixed key. inject
 * and injectStatic read values from whichever app scopes the given MetaScope can be assigned to.
 * MetaProducerImpl lets ClientAppScope build fragment instances, and the static provider set in
 * injectStatic hands them out. View lookup needs the fragment's view hierarchy to exist first,
 * since every field is read from the view passed in.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.delivery;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope_Metacode;
import com.telsaria.sherlock.mobile.client.ui.views.CustomFontEditText;
import com.telsaria.sherlock.mobile.client.ui.views.delivery.DeliveryPhoneEditText;

import org.brooth.androjeta.retain.RetainMetacode;
import org.brooth.androjeta.ui.FindViewMetacode;
import org.brooth.jeta.Metacode;
import org.brooth.jeta.Provider;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class DeliveryStopContactModalFragment_Metacode implements Metacode<DeliveryStopContactModalFragment>
	, FindViewMetacode<DeliveryStopContactModalFragment>
	, RetainMetacode<DeliveryStopContactModalFragment>
	, InjectMetacode<DeliveryStopContactModalFragment>
{
    public Class<DeliveryStopContactModalFragment> getMasterClass() {
        return DeliveryStopContactModalFragment.class;
    }

    @Override
    public void applyFindViews(DeliveryStopContactModalFragment master, Activity view) {
        // Searching from the window's decor view means an id placed anywhere in the activity's
        // window is found, not only inside one fragment's layout.
        applyFindViews(master, view.getWindow().getDecorView());
    }

    @Override
    public void applyFindViews(DeliveryStopContactModalFragment master, View view) {
        // findViewById returns null for an id absent from the hierarchy, and casting null
        // succeeds, so a missing view leaves its field null; a view of another type under that id
        // throws ClassCastException instead.
        master.nameImageView = (AppCompatImageView) view.findViewById(R.id.deliveryStopContactModalFragment_nameImageView);
        master.noteEditText = (CustomFontEditText) view.findViewById(R.id.deliveryStopContactModalFragment_noteEditText);
        master.contactBookImageView = (AppCompatImageView) view.findViewById(R.id.deliveryStopContactModalFragment_contactBookImageView);
        master.phoneEditText = (DeliveryPhoneEditText) view.findViewById(R.id.deliveryStopContactModalFragment_phoneEditText);
        master.deliverySwitchContainer = (FrameLayout) view.findViewById(R.id.deliveryStopContactModalFragment_deliverySwitchContainer);
        master.scrollRoot = (NestedScrollView) view.findViewById(R.id.deliveryStopContactModalFragment_scrollRoot);
        master.noteImageView = (AppCompatImageView) view.findViewById(R.id.deliveryStopContactModalFragment_noteImageView);
        master.phoneImageView = (AppCompatImageView) view.findViewById(R.id.deliveryStopContactModalFragment_phoneImageView);
        master.nameEditText = (CustomFontEditText) view.findViewById(R.id.deliveryStopContactModalFragment_nameEditText);
    }

    @Override
    public void applySaveRetains(DeliveryStopContactModalFragment master, Bundle bundle) {
        // The key must stay identical to the one read in applyRestoreRetains, and RetainContext
        // has to be Serializable for putSerializable to store it.
        bundle.putSerializable("DeliveryStopContactModalFragment_retainContext", master.retainContext);
    }

    @Override
    public void applyRestoreRetains(DeliveryStopContactModalFragment master, Bundle bundle) {
        // When the bundle holds nothing under this key, getSerializable gives null and
        // retainContext is overwritten with null.
        master.retainContext = (DeliveryStopContactModalFragment.RetainContext)bundle.getSerializable("DeliveryStopContactModalFragment_retainContext");
    }

    @Override
    public void inject(MetaScope<?> scope, DeliveryStopContactModalFragment master) {
        // The two checks are independent: a scope assignable to both types fills both fields, and
        // a scope matching neither leaves both fields untouched.
        if (scope.isAssignable(ChinaAppScope.class)) {
            ChinaAppScope_Metacode.MetaScopeImpl s = (ChinaAppScope_Metacode.MetaScopeImpl) scope;
            master.prefs = s.android_content_SharedPreferences_ChinaAppScope_MetaProducer().getInstance();
        }
        if (scope.isAssignable(ClientAppScope.class)) {
            ClientAppScope_Metacode.MetaScopeImpl s = (ClientAppScope_Metacode.MetaScopeImpl) scope;
            // Only the activity class is stored, not an instance of it.
            master.phoneCountryCodeListActivity = s.com_telsaria_sherlock_mobile_client_ui_activities_PhoneCountryCodeListActivity_ClientAppScope_MetaProducer().getEntityClass();
        }
    }

    @Override
    public void injectStatic(MetaScope<?> scope) {
        if (scope.isAssignable(ClientAppScope.class)) {
            ClientAppScope_Metacode.MetaScopeImpl s = (ClientAppScope_Metacode.MetaScopeImpl) scope;
            // The provider is a static field, so each call here replaces it and the scope from the
            // most recent call serves every caller.
            DeliveryStopContactModalFragment.provider = new Provider<DeliveryStopContactModalFragment>() {
                @Override
                public DeliveryStopContactModalFragment get() {
                    // The producer is asked for on every get() rather than captured once;
                    // MetaProducerImpl's getInstance returns a new fragment on each call.
                    ClientAppScope_Metacode.com_telsaria_sherlock_mobile_client_ui_fragments_delivery_DeliveryStopContactModalFragment_MetaProducer mp = s.com_telsaria_sherlock_mobile_client_ui_fragments_delivery_DeliveryStopContactModalFragment_ClientAppScope_MetaProducer();
                    return mp.getInstance();
                }
            };
        }
    }

    public static class MetaProducerImpl implements ClientAppScope_Metacode.com_telsaria_sherlock_mobile_client_ui_fragments_delivery_DeliveryStopContactModalFragment_MetaProducer {
        /**
         * Kept from the constructor, though none of this class's methods read it.
         */
        public ClientAppScope __scope__;

        public MetaProducerImpl(ClientAppScope scope) {
            __scope__ = scope;
        }

        @Override
        public Class<? extends DeliveryStopContactModalFragment> getEntityClass() {
            return DeliveryStopContactModalFragment.class;
        }

        @Override
        public DeliveryStopContactModalFragment getInstance() {
            return new DeliveryStopContactModalFragment();
        }

        @Override
        public boolean isImplemented() {
            // Returning true tells the scope this producer can actually supply instances.
            return true;
        }
    }
}
