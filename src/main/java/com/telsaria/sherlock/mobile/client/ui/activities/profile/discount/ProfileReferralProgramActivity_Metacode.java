/*
 * Binds ProfileReferralProgramActivity's views and dependencies for jeta. applyFindViews resolves
 * each view field by resource id, either from a given View or from an Activity's decor view.
 * inject fills prefs and actionExecutor from the producers of a ChinaAppScope. The nested
 * MetaProducerImpl lets a ClientAppScope produce the activity, and each call builds a new object.
 */
package com.telsaria.sherlock.mobile.client.ui.activities.profile.discount;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.tabs.TabLayout;
import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope_Metacode;
import com.telsaria.sherlock.mobile.client.ui.views.CityProfileHeaderView2;
import com.telsaria.sherlock.mobile.client.ui.views.CustomFontTextView;
import com.telsaria.sherlock.mobile.client.ui.views.ToolbarView;

import org.brooth.androjeta.ui.FindViewMetacode;
import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class ProfileReferralProgramActivity_Metacode
        implements Metacode<ProfileReferralProgramActivity>, FindViewMetacode<ProfileReferralProgramActivity>, InjectMetacode<ProfileReferralProgramActivity> {

    @Override
    public Class<ProfileReferralProgramActivity> getMasterClass() {
        return ProfileReferralProgramActivity.class;
    }

    @Override
    public void applyFindViews(ProfileReferralProgramActivity instance, Activity activity) {
        // Looks views up in the whole window through the decor view, so it finds nothing until the
        // activity's content has been set.
        applyFindViews(instance, activity.getWindow().getDecorView());
    }

    @Override
    public void applyFindViews(ProfileReferralProgramActivity instance, View view) {
        // Each cast throws ClassCastException if the id belongs to a view of another type; a
        // missing id leaves the field null. The toolbar uses the shared id R.id.toolbar rather
        // than a screen-prefixed one.
        instance.shareCodeTextView = (CustomFontTextView) view.findViewById(R.id.profileReferralProgramActivity_shareCodeTextView);
        instance.shareLayout = (ConstraintLayout) view.findViewById(R.id.profileReferralProgramActivity_shareLayout);
        instance.cityProfileHeaderView = (CityProfileHeaderView2) view.findViewById(R.id.profileReferralProgramActivity_cityProfileHeaderView);
        instance.shareButton = (AppCompatImageView) view.findViewById(R.id.profileReferralProgramActivity_shareButton);
        instance.inviteFriendDescTextView = (CustomFontTextView) view.findViewById(R.id.profileReferralProgramActivity_inviteFriendDescTextView);
        instance.fragmentContainer = (FrameLayout) view.findViewById(R.id.profileReferralProgramActivity_fragmentContainer);
        instance.tabLayout = (TabLayout) view.findViewById(R.id.profileReferralProgramActivity_tabLayout);
        instance.toolbarView = (ToolbarView) view.findViewById(R.id.toolbar);
        instance.centerGradientView = view.findViewById(R.id.profileReferralProgramActivity_centerGradientView);
    }

    @Override
    public void inject(MetaScope<?> scope, ProfileReferralProgramActivity instance) {
        // Fields are left untouched unless the scope is assignable to ChinaAppScope. The scope is
        // then cast to MetaScopeImpl, so a ChinaAppScope scope of a different implementation fails
        // here.
        if (scope.isAssignable(ChinaAppScope.class)) { ChinaAppScope_Metacode.MetaScopeImpl<?> scc = (ChinaAppScope_Metacode.MetaScopeImpl) scope;
            instance.prefs = scc.android_content_SharedPreferences_ChinaAppScope_MetaProducer().getInstance();
            instance.actionExecutor = scc.com_telsaria_china_actions_ActionExecutor_ChinaAppScope_MetaProducer().getInstance();
        }
    }

    @Override
    public void injectStatic(MetaScope<?> scope) {
    }

    public static class MetaProducerImpl implements ClientAppScope_Metacode.com_telsaria_sherlock_mobile_client_ui_activities_profile_discount_ProfileReferralProgramActivity_MetaProducer {

        /**
         * Holds the scope passed at construction; none of the methods shown read it.
         */
        public ClientAppScope __scope__;

        public MetaProducerImpl(ClientAppScope ___scope__) {
            __scope__ = ___scope__;
        }

        @Override
        public boolean isImplemented() {
            return true;
        }

        @Override
        public Class<? extends ProfileReferralProgramActivity> getEntityClass() {
            return ProfileReferralProgramActivity.class;
        }

        @Override
        public ProfileReferralProgramActivity getInstance() {
            // Returns a fresh activity object on every call; nothing is cached or injected here.
            return new ProfileReferralProgramActivity();
        }
    }
}
