/*
 * Connects WelcomeCityFragment to the injection library. applyFindViews binds its two image fields
 * by resource id. injectStatic, given a ClientAppScope, installs the fragment's static provider,
 * and that provider's get() asks the scope for its WelcomeCityFragment producer and returns that
 * producer's getInstance(). MetaProducerImpl implements that producer interface and builds a plain
 * new fragment on each call. For any other scope, injectStatic leaves the provider untouched.
 * inject has no body, so no per-instance injection happens.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.main;

import android.app.Activity;
import android.view.View;

import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope_Metacode;
import com.telsaria.sherlock.mobile.client.ui.views.CityImageView;
import com.telsaria.sherlock.mobile.client.ui.views.ServiceImageView;

import org.brooth.androjeta.ui.FindViewMetacode;
import org.brooth.jeta.Metacode;
import org.brooth.jeta.Provider;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

@SuppressWarnings({"all"})
public class WelcomeCityFragment_Metacode implements Metacode<WelcomeCityFragment>,FindViewMetacode<WelcomeCityFragment>,InjectMetacode<WelcomeCityFragment> {

    @Override
    public Class<WelcomeCityFragment> getMasterClass() {
        return WelcomeCityFragment.class;
    }

    public void applyFindViews(final WelcomeCityFragment object, final Activity activity) {
        applyFindViews(object, activity.getWindow().getDecorView());
    }

    public void applyFindViews(final WelcomeCityFragment object, final View view) {
        object.cityImageView = (CityImageView)view.findViewById(R.id.welcomeCityFragment_cityImageView);
        object.serviceImageView = (ServiceImageView)view.findViewById(R.id.welcomeCityFragment_serviceImageView);
    }

    public void injectStatic(MetaScope<?> scope) {
        if (scope.isAssignable(ClientAppScope.class)) {
            // The cast is made only after the assignability check, so a scope of another type
            // never reaches it.
            final ClientAppScope_Metacode.MetaScopeImpl s = (ClientAppScope_Metacode.MetaScopeImpl) scope;
            WelcomeCityFragment.provider = new Provider<WelcomeCityFragment>() {
                // The scope is asked again on every get(); the provider keeps no instance of its
                // own.
                public WelcomeCityFragment get() {
                    return s.com_telsaria_sherlock_mobile_client_ui_fragments_main_WelcomeCityFragment_ClientAppScope_MetaProducer().getInstance();
                }
            };
        }
    }

    // No work is done for individual instances; only the static provider is injected.
    public void inject(MetaScope<?> scope, WelcomeCityFragment object) {
    }

    public static class MetaProducerImpl implements ClientAppScope_Metacode.com_telsaria_sherlock_mobile_client_ui_fragments_main_WelcomeCityFragment_MetaProducer {
        /**
         * Keeps the scope passed to the constructor; getInstance does not read it.
         */
        public ClientAppScope __scope__;

        public MetaProducerImpl(ClientAppScope scope) {
            this.__scope__ = scope;
        }

        public boolean isImplemented() {
            return true;
        }

        public Class<? extends com.telsaria.sherlock.mobile.client.ui.fragments.main.WelcomeCityFragment> getEntityClass() {
            return com.telsaria.sherlock.mobile.client.ui.fragments.main.WelcomeCityFragment.class;
        }

        /**
         * Returns a new fragment each time, with no arguments and no caching, so every newInstance
         * call gives a distinct fragment.
         */
        public com.telsaria.sherlock.mobile.client.ui.fragments.main.WelcomeCityFragment getInstance() {
            com.telsaria.sherlock.mobile.client.ui.fragments.main.WelcomeCityFragment contextEntity = new com.telsaria.sherlock.mobile.client.ui.fragments.main.WelcomeCityFragment();
            return contextEntity;
        }
    }
}
