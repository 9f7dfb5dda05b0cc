/*
 * Binds an AccountInfoActivity to its layout views and to shared services from a dependency scope,
 * and lets a ClientAppScope create the activity. The Activity overload of applyFindViews takes the
 * window's decor view and passes it to the View overload, which looks up each field by resource id
 * and casts it to the field's widget type. inject fills the action executor, preferences,
 * encrypted-preferences provider and event bus only when the scope is assignable to ChinaAppScope.
 * Any other scope leaves those four fields as they were. MetaProducerImpl reports the activity
 * class and builds a new instance on each getInstance call.
 */
package com.telsaria.sherlock.mobile.client.ui.activities.profile;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope_Metacode;
import com.telsaria.sherlock.mobile.client.ui.views.BottomButton;
import com.telsaria.sherlock.mobile.client.ui.views.CityProfileHeaderView2;
import com.telsaria.sherlock.mobile.client.ui.views.CustomFontTextView;
import com.telsaria.sherlock.mobile.client.ui.views.ToolbarView;
import com.zl.reik.dilatingdotsprogressbar.DilatingDotsProgressBar;

import org.brooth.androjeta.ui.FindViewMetacode;
import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class AccountInfoActivity_Metacode implements Metacode<AccountInfoActivity>, FindViewMetacode<AccountInfoActivity>, InjectMetacode<AccountInfoActivity> {
    @Override
    public Class<AccountInfoActivity> getMasterClass() {
        return AccountInfoActivity.class;
    }

    @Override
    public void applyFindViews(AccountInfoActivity target, Activity root) {
        // The decor view is the window's root, so the lookups search the whole activity hierarchy.
        // If this runs before the content view is set, no ids are found and every field stays
        // null.
        applyFindViews(target, root.getWindow().getDecorView());
    }

    @Override
    public void applyFindViews(AccountInfoActivity target, View root) {
        // findViewById returns null when an id is absent, so that field stays null. A view of the
        // wrong type fails here with ClassCastException rather than at first use.
        target.nameTextView = (TextView) root.findViewById(R.id.accountInfoActivity_nameTextView);
        // Unlike the other lookups, this one uses the shared toolbar id, so the layout's view with
        // that id must be a ToolbarView.
        target.toolbarView = (ToolbarView) root.findViewById(R.id.toolbar);
        target.activitySubHeader = (TextView) root.findViewById(R.id.accountInfoActivity_activitySubHeader);
        target.activityHeader = (TextView) root.findViewById(R.id.accountInfoActivity_activityHeader);
        target.destinationUnknownImageView = (ImageView) root.findViewById(R.id.accountInfoActivity_destinationUnknownImageView);
        target.accountInfoLayout = (LinearLayout) root.findViewById(R.id.accountInfoActivity_accountInfoLayout);
        target.destinationUnknownLayout = (LinearLayout) root.findViewById(R.id.accountInfoActivity_destinationUnknownLayout);
        target.destinationUnknownDesc = (CustomFontTextView) root.findViewById(R.id.accountInfoActivity_destinationUnknownDesc);
        target.phoneTextView = (TextView) root.findViewById(R.id.accountInfoActivity_phoneTextView);
        target.changePasswordLayout = (LinearLayout) root.findViewById(R.id.accountInfoActivity_changePasswordLayout);
        target.showPassengerLocationLayout = (LinearLayout) root.findViewById(R.id.accountInfoActivity_showPassengerLocationLayout);
        target.accountNameProgressBar = (DilatingDotsProgressBar) root.findViewById(R.id.accountInfoActivity_accountNameProgressBar);
        target.profileLayout = (LinearLayout) root.findViewById(R.id.accountInfoActivity_profileLayout);
        target.emailTextView = (TextView) root.findViewById(R.id.accountInfoActivity_emailTextView);
        target.editProfileTextView = (TextView) root.findViewById(R.id.accountInfoActivity_editProfileTextView);
        target.logoutButton = (BottomButton) root.findViewById(R.id.accountInfoActivity_logoutButton);
        target.deleteAccountLayout = (LinearLayout) root.findViewById(R.id.accountInfoActivity_deleteAccountLayout);
        target.profileImageView = (ImageView) root.findViewById(R.id.accountInfoActivity_profileImageView);
        target.showPassengerLocationDesc = (CustomFontTextView) root.findViewById(R.id.accountInfoActivity_showPassengerLocationDesc);
        target.whatsAppNotificationsDesc = (CustomFontTextView) root.findViewById(R.id.accountInfoActivity_whatsAppNotificationsDesc);
        target.cityProfileHeaderView = (CityProfileHeaderView2) root.findViewById(R.id.accountInfoActivity_cityProfileHeaderView);
        target.settingsLayout = (LinearLayout) root.findViewById(R.id.accountInfoActivity_settingsLayout);
        target.whatsAppNotificationsLayout = (LinearLayout) root.findViewById(R.id.accountInfoActivity_whatsAppNotificationsLayout);
    }

    @Override
    public void inject(MetaScope<?> __scope__, AccountInfoActivity target) {
        // The cast below is valid only after isAssignable has accepted the scope. A scope that
        // fails the check injects nothing.
        if (__scope__.isAssignable(ChinaAppScope.class)) {
            ChinaAppScope_Metacode.MetaScopeImpl<?> s = ((ChinaAppScope_Metacode.MetaScopeImpl<?>) __scope__);
            target.actionExecutor = s.com_telsaria_china_actions_ActionExecutor_ChinaAppScope_MetaProducer().getInstance();
            target.prefs = s.android_content_SharedPreferences_ChinaAppScope_MetaProducer().getInstance();
            target.encryptedPrefsProvider = s.com_telsaria_china_prefs_EncryptedSharedPreferencesProvider_ChinaAppScope_MetaProducer().getInstance();
            target.bus = s.com_telsaria_china_events_EventBus_ChinaAppScope_MetaProducer().getInstance();
        }
    }

    @Override
    public void injectStatic(MetaScope<?> __scope__) {
    }

    /**
     * Exposes AccountInfoActivity as an entity of ClientAppScope. The stored scope is kept, but no
     * method here reads it.
     */
    public static class MetaProducerImpl implements ClientAppScope_Metacode.com_telsaria_sherlock_mobile_client_ui_activities_profile_AccountInfoActivity_MetaProducer {
        public ClientAppScope __scope__;

        public MetaProducerImpl(ClientAppScope __scope__) {
            this.__scope__ = __scope__;
        }

        @Override
        public Class<? extends AccountInfoActivity> getEntityClass() {
            return AccountInfoActivity.class;
        }

        @Override
        public boolean isImplemented() {
            // Always true, so the scope treats this producer as able to supply instances.
            return true;
        }

        @Override
        public AccountInfoActivity getInstance() {
            // A plain object is created on every call; it is not started through an Intent or
            // attached to a window.
            return new AccountInfoActivity();
        }
    }
}
