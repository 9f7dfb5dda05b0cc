/*
 * Binds ProfilePaymentTypeActivity to its views, saves and restores its card field through
 * instance-state bundles, and injects services and activity classes from scopes. Views are found
 * by id below the decor view and cast to their declared types. The card is written and read under
 * one fixed key, so the save and restore methods must keep that key identical. inject checks two
 * scopes separately: ChinaAppScope supplies preferences and an action executor, and ClientAppScope
 * supplies three activity classes. A scope assignable to both fills all five fields.
 * MetaProducerImpl lets ClientAppScope create new instances.
 */
package com.telsaria.sherlock.mobile.client.ui.activities.profile;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.dto.booking.CreditCardDto;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope_Metacode;
import com.telsaria.sherlock.mobile.client.ui.views.CityProfileHeaderView2;
import com.telsaria.sherlock.mobile.client.ui.views.CustomFontTextView;
import com.telsaria.sherlock.mobile.client.ui.views.ProfileRecyclerEmptyLayout;
import com.pnikosis.materialishprogress.ProgressWheel;

import org.brooth.androjeta.retain.RetainMetacode;
import org.brooth.androjeta.ui.FindViewMetacode;
import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class ProfilePaymentTypeActivity_Metacode implements Metacode<ProfilePaymentTypeActivity>, FindViewMetacode<ProfilePaymentTypeActivity>, RetainMetacode<ProfilePaymentTypeActivity>, InjectMetacode<ProfilePaymentTypeActivity> {
    @Override
    public Class<ProfilePaymentTypeActivity> getMasterClass() {
        return ProfilePaymentTypeActivity.class;
    }

    @Override
    public void applyFindViews(ProfilePaymentTypeActivity target, Activity root) {
        applyFindViews(target, root.getWindow().getDecorView());
    }

    @Override
    public void applyFindViews(ProfilePaymentTypeActivity target, View root) {
        target.addPaymentLayout = (RelativeLayout) root.findViewById(R.id.profilePaymentTypeActivity_addPaymentLayout);
        target.toolbarTitle = (CustomFontTextView) root.findViewById(R.id.profilePaymentTypeActivity_toolbarTitle);
        target.contentScrollView = (NestedScrollView) root.findViewById(R.id.profilePaymentTypeActivity_contentScrollView);
        target.listProgressBar = (ProgressWheel) root.findViewById(R.id.profilePaymentTypeActivity_listProgressBar);
        target.progressContainer = (LinearLayout) root.findViewById(R.id.profilePaymentTypeActivity_progressContainer);
        target.addPaymentImage = (ImageView) root.findViewById(R.id.profilePaymentTypeActivity_addPaymentImage);
        // Here the shared toolbar id is cast to ConstraintLayout, not ToolbarView. This screen's
        // layout must therefore use a ConstraintLayout, or a subclass of it, for that id.
        target.toolbarView = (ConstraintLayout) root.findViewById(R.id.toolbar);
        target.profilePaymentsLayout = (LinearLayout) root.findViewById(R.id.profilePaymentTypeActivity_profilePaymentsLayout);
        target.emptyLayout = (ProfileRecyclerEmptyLayout) root.findViewById(R.id.profilePaymentTypeActivity_emptyLayout);
        target.toolbarRightButtonTextView = (CustomFontTextView) root.findViewById(R.id.profilePaymentTypeActivity_toolbarRightButtonTextView);
        target.toolbarLeftButtonImageView = (AppCompatImageView) root.findViewById(R.id.profilePaymentTypeActivity_toolbarLeftButtonImageView);
        target.cityProfileHeaderView = (CityProfileHeaderView2) root.findViewById(R.id.profilePaymentTypeActivity_cityProfileHeaderView);
        target.addPaymentTextView = (CustomFontTextView) root.findViewById(R.id.profilePaymentTypeActivity_addPaymentTextView);
        target.contentContainer = (LinearLayout) root.findViewById(R.id.profilePaymentTypeActivity_contentContainer);
    }

    @Override
    public void applySaveRetains(ProfilePaymentTypeActivity target, Bundle out) {
        // putSerializable accepts CreditCardDto, so it is Serializable. A null card is saved as
        // null.
        out.putSerializable("ProfilePaymentTypeActivity_card", target.card);
    }

    @Override
    public void applyRestoreRetains(ProfilePaymentTypeActivity target, Bundle in) {
        // If the bundle lacks the key, getSerializable returns null and card becomes null,
        // overwriting any earlier value.
        target.card = (CreditCardDto) in.getSerializable("ProfilePaymentTypeActivity_card");
    }

    @Override
    public void inject(MetaScope<?> __scope__, ProfilePaymentTypeActivity target) {
        // The two checks are independent, not an if/else, so one scope can satisfy both.
        if (__scope__.isAssignable(ChinaAppScope.class)) {
            ChinaAppScope_Metacode.MetaScopeImpl<?> s = ((ChinaAppScope_Metacode.MetaScopeImpl<?>) __scope__);
            target.prefs = s.android_content_SharedPreferences_ChinaAppScope_MetaProducer().getInstance();
            target.actionExecutor = s.com_telsaria_china_actions_ActionExecutor_ChinaAppScope_MetaProducer().getInstance();
        }
        if (__scope__.isAssignable(ClientAppScope.class)) {
            ClientAppScope_Metacode.MetaScopeImpl<?> s = ((ClientAppScope_Metacode.MetaScopeImpl<?>) __scope__);
            // Only Class objects are taken, through getEntityClass, so no activity instance is
            // created during injection.
            target.baseActionActivityClass = s.com_telsaria_sherlock_mobile_client_ui_activities_base_BaseActionActivity_ClientAppScope_MetaProducer().getEntityClass();
            target.caymanRedirectActivityClass = s.com_telsaria_sherlock_mobile_client_ui_activities_CaymanRedirectActivity_ClientAppScope_MetaProducer().getEntityClass();
            target.redirectActivityClass = s.com_telsaria_sherlock_mobile_client_ui_activities_RedirectActivity_ClientAppScope_MetaProducer().getEntityClass();
        }
    }

    @Override
    public void injectStatic(MetaScope<?> __scope__) {
    }

    /**
     * Exposes ProfilePaymentTypeActivity as an entity of ClientAppScope. The stored scope is not
     * read by any method here.
     */
    public static class MetaProducerImpl implements ClientAppScope_Metacode.com_telsaria_sherlock_mobile_client_ui_activities_profile_ProfilePaymentTypeActivity_MetaProducer {
        public ClientAppScope __scope__;

        public MetaProducerImpl(ClientAppScope __scope__) {
            this.__scope__ = __scope__;
        }

        @Override
        public Class<? extends ProfilePaymentTypeActivity> getEntityClass() {
            return ProfilePaymentTypeActivity.class;
        }

        @Override
        public boolean isImplemented() {
            // Always true, so the scope treats this producer as able to supply instances.
            return true;
        }

        @Override
        public ProfilePaymentTypeActivity getInstance() {
            // Returns a fresh, unstarted object on every call, outside the Android activity
            // lifecycle.
            return new ProfilePaymentTypeActivity();
        }
    }
}
