/*
 * Fills ProfileDiscountListActivity's toolbar field, ActionExecutor and SharedPreferences for the
 * Jeta framework, and provides new activity objects to ClientAppScope through MetaProducerImpl.
 * The toolbar is found by the id R.id.toolbar. Both injected values are set only for a scope
 * assignable to ChinaAppScope.
 */
package com.telsaria.sherlock.mobile.client.ui.activities.profile.discount;

import android.app.Activity;
import android.view.View;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope_Metacode;
import com.telsaria.sherlock.mobile.client.ui.views.ToolbarView;

import org.brooth.androjeta.ui.FindViewMetacode;
import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class ProfileDiscountListActivity_Metacode implements Metacode<ProfileDiscountListActivity>, FindViewMetacode<ProfileDiscountListActivity>, InjectMetacode<ProfileDiscountListActivity> {

    public Class<ProfileDiscountListActivity> getMasterClass() {
        return ProfileDiscountListActivity.class;
    }

    @Override
    public void applyFindViews(ProfileDiscountListActivity instance, Activity activity) {
        // Searches the window's decor view, so the toolbar is found only after a layout is set.
        applyFindViews(instance, activity.getWindow().getDecorView());
    }

    @Override
    public void applyFindViews(ProfileDiscountListActivity instance, View view) {
        // Uses the plain toolbar id rather than an id prefixed with the activity name. If the id
        // is absent from the searched tree, toolbarView is null.
        instance.toolbarView = (ToolbarView) view.findViewById(R.id.toolbar);
    }

    @Override
    public void injectStatic(MetaScope<?> scope) {
    }

    @Override
    public void inject(MetaScope<?> scope, ProfileDiscountListActivity instance) {
        // For any other scope, actionExecutor and prefs keep their current values. Otherwise each
        // is filled from the matching ChinaAppScope producer.
        if (scope.isAssignable(ChinaAppScope.class)) {
            ChinaAppScope_Metacode.MetaScopeImpl<?> s = (ChinaAppScope_Metacode.MetaScopeImpl<?>) scope;
            instance.actionExecutor = s.com_telsaria_china_actions_ActionExecutor_ChinaAppScope_MetaProducer().getInstance();
            instance.prefs = s.android_content_SharedPreferences_ChinaAppScope_MetaProducer().getInstance();
        }
    }

    /**
     * Each getInstance call returns a new activity built with the no-argument constructor.
     * isImplemented reports true.
     */
    public static class MetaProducerImpl implements ClientAppScope_Metacode.com_telsaria_sherlock_mobile_client_ui_activities_profile_discount_ProfileDiscountListActivity_MetaProducer {

        public ClientAppScope __scope__;

        public MetaProducerImpl(ClientAppScope scope) {
            __scope__ = scope;
        }

        @Override
        public Class<? extends com.telsaria.sherlock.mobile.client.ui.activities.profile.discount.ProfileDiscountListActivity> getEntityClass() {
            return ProfileDiscountListActivity.class;
        }

        @Override
        public ProfileDiscountListActivity getInstance() {
            return new ProfileDiscountListActivity();
        }

        @Override
        public boolean isImplemented() {
            return true;
        }

    }
}
