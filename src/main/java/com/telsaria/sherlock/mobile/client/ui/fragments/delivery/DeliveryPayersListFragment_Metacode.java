/*
 * Binds the views, saves and restores state, and supplies the static provider for
 * DeliveryPayersListFragment. applyFindViews assigns the three view fields by resource id.
 * applySaveRetains and applyRestoreRetains move the customer type and stop list through a Bundle
 * under fixed keys. injectStatic installs the provider that newInstance calls. MetaProducerImpl
 * implements the producer interface that the client scope declares for this fragment, building a
 * fresh fragment on each request.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.delivery;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope_Metacode;

import java.util.ArrayList;

import org.brooth.androjeta.retain.RetainMetacode;
import org.brooth.androjeta.ui.FindViewMetacode;
import org.brooth.jeta.Metacode;
import org.brooth.jeta.Provider;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class DeliveryPayersListFragment_Metacode implements Metacode<DeliveryPayersListFragment>, FindViewMetacode<DeliveryPayersListFragment>, RetainMetacode<DeliveryPayersListFragment>, InjectMetacode<DeliveryPayersListFragment>
{
    public Class<DeliveryPayersListFragment> getMasterClass()
    {
        return DeliveryPayersListFragment.class;
    }

    public void applyFindViews(DeliveryPayersListFragment master, Activity activity)
    {
        // Searches the activity's whole decor view, so these ids must not clash with other views
        // in the window.
        applyFindViews(master, activity.getWindow().getDecorView());
    }

    public void applyFindViews(DeliveryPayersListFragment master, View view)
    {
        // Any id missing from the inflated view makes findViewById return null, and the matching
        // field is left null.
        master.bottomSheetLayout = (CoordinatorLayout) view.findViewById(R.id.deliveryPayersListFragment_bottomSheetLayout);
        master.payerBottomSheet = (LinearLayout) view.findViewById(R.id.deliveryPayersListFragment_payerBottomSheet);
        master.payersListContainer = (LinearLayout) view.findViewById(R.id.deliveryPayersListFragment_payersListContainer);
    }

    public void applySaveRetains(DeliveryPayersListFragment master, Bundle bundle)
    {
        // The keys carry the class name as a prefix, and restore must read exactly the same keys.
        bundle.putSerializable("DeliveryPayersListFragment_customerType", master.customerType);
        bundle.putSerializable("DeliveryPayersListFragment_stops", master.stops);
    }

    public void applyRestoreRetains(DeliveryPayersListFragment master, Bundle bundle)
    {
        master.customerType = (CustomerType) bundle.getSerializable("DeliveryPayersListFragment_customerType");
        // This is an unchecked cast; a bundle without these keys sets both fields to null.
        master.stops = (ArrayList<com.telsaria.sherlock.mobile.client.orm.entity.Stop>) bundle.getSerializable("DeliveryPayersListFragment_stops");
    }

    /**
     * Empty, because the fragment's only injected field is static and is set by injectStatic.
     */
    public void inject(MetaScope<?> scope, DeliveryPayersListFragment master)
    {
    }

    public void injectStatic(MetaScope<?> scope)
    {
        // A scope that is not assignable to ClientAppScope leaves provider as it was.
        if (scope.isAssignable(ClientAppScope.class))
        {
            final ClientAppScope_Metacode.MetaScopeImpl s = (ClientAppScope_Metacode.MetaScopeImpl) scope;
            DeliveryPayersListFragment.provider = new Provider<DeliveryPayersListFragment>()
            {
                public DeliveryPayersListFragment get()
                {
                    // Each get() asks the captured scope's producer again, so every call returns
                    // whatever that producer hands out at that moment.
                    return s.com_telsaria_sherlock_mobile_client_ui_fragments_delivery_DeliveryPayersListFragment_ClientAppScope_MetaProducer().getInstance();
                }
            };
        }
    }

    public static class MetaProducerImpl implements ClientAppScope_Metacode.com_telsaria_sherlock_mobile_client_ui_fragments_delivery_DeliveryPayersListFragment_MetaProducer
    {
        public ClientAppScope __scope__;

        public MetaProducerImpl(ClientAppScope __scope__)
        {
            this.__scope__ = __scope__;
        }

        public Class<? extends DeliveryPayersListFragment> getEntityClass()
        {
            return DeliveryPayersListFragment.class;
        }

        public DeliveryPayersListFragment getInstance()
        {
            // Returns a new fragment on every call; nothing is cached or reused.
            DeliveryPayersListFragment bean = new DeliveryPayersListFragment();
            return bean;
        }

        public boolean isImplemented()
        {
            return true;
        }
    }
}
