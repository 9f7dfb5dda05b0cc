/*
 * Fills LoginCorporateActivity's view fields and its SharedPreferences for the Jeta framework, and
 * provides new activity objects to ClientAppScope through MetaProducerImpl. The view fields are
 * looked up by their loginCorporateActivity_ ids. prefs is set only when the scope given to inject
 * belongs to ChinaAppScope.
 */
package com.telsaria.sherlock.mobile.client.ui.activities.profile.corporate;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope_Metacode;

import org.brooth.androjeta.ui.FindViewMetacode;
import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class LoginCorporateActivity_Metacode implements Metacode<LoginCorporateActivity>, FindViewMetacode<LoginCorporateActivity>, InjectMetacode<LoginCorporateActivity> {

    public Class<LoginCorporateActivity> getMasterClass() {
        return LoginCorporateActivity.class;
    }

    @Override
    public void applyFindViews(LoginCorporateActivity instance, Activity activity) {
        // The Activity overload searches the window's decor view. It finds views only once a
        // layout has been set on the window.
        applyFindViews(instance, activity.getWindow().getDecorView());
    }

    @Override
    public void applyFindViews(LoginCorporateActivity instance, View view) {
        // Each field gets the result of findViewById for its id, cast to the field's type. If an
        // id is not in the searched tree, the field is set to null.
        instance.headerTextView = (TextView) view.findViewById(R.id.loginCorporateActivity_headerTextView);
        instance.centerImageLayout = (RelativeLayout) view.findViewById(R.id.loginCorporateActivity_centerImageLayout);
        instance.subHeaderTextView = (TextView) view.findViewById(R.id.loginCorporateActivity_subHeaderTextView);
        instance.topLayout = (LinearLayout) view.findViewById(R.id.loginCorporateActivity_topLayout);
        instance.centerImageView = (ImageView) view.findViewById(R.id.loginCorporateActivity_centerImageView);
        instance.parentLayout = (ConstraintLayout) view.findViewById(R.id.loginCorporateActivity_parentLayout);
        instance.circleImageView = (ImageView) view.findViewById(R.id.loginCorporateActivity_circleImageView);
    }

    @Override
    public void injectStatic(MetaScope<?> scope) {
    }

    @Override
    public void inject(MetaScope<?> scope, LoginCorporateActivity instance) {
        // For a scope that is not assignable to ChinaAppScope, prefs is left unchanged. Otherwise
        // it receives the instance from ChinaAppScope's SharedPreferences producer.
        if (scope.isAssignable(ChinaAppScope.class)) {
            ChinaAppScope_Metacode.MetaScopeImpl<?> s = (ChinaAppScope_Metacode.MetaScopeImpl<?>) scope;
            instance.prefs = s.android_content_SharedPreferences_ChinaAppScope_MetaProducer().getInstance();
        }
    }

    /**
     * Each getInstance call builds a new activity with the no-argument constructor. isImplemented
     * reports true.
     */
    public static class MetaProducerImpl implements ClientAppScope_Metacode.com_telsaria_sherlock_mobile_client_ui_activities_profile_corporate_LoginCorporateActivity_MetaProducer {

        public ClientAppScope __scope__;

        public MetaProducerImpl(ClientAppScope scope) {
            __scope__ = scope;
        }

        @Override
        public Class<? extends com.telsaria.sherlock.mobile.client.ui.activities.profile.corporate.LoginCorporateActivity> getEntityClass() {
            return LoginCorporateActivity.class;
        }

        @Override
        public LoginCorporateActivity getInstance() {
            return new LoginCorporateActivity();
        }

        @Override
        public boolean isImplemented() {
            return true;
        }

    }
}
