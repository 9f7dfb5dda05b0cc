/*
 * Binds, saves, restores and injects the fields of GetNotificationPermissionsActivity, and creates
 * new instances of it. applyFindViews fills five view fields, among them notificationLayout, which
 * the activity's pulse animation scales. isPermissionsAsked goes through a Bundle under its own
 * key. inject sets prefs from the application scope, and MetaProducerImpl lets ClientAppScope
 * produce the activity.
 */
package com.telsaria.sherlock.mobile.client.ui.activities;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope_Metacode;
import com.telsaria.sherlock.mobile.client.ui.views.BottomButton;
import com.telsaria.sherlock.mobile.client.ui.views.CircleImageWithCityBackgroundView;

import org.brooth.androjeta.retain.RetainMetacode;
import org.brooth.androjeta.ui.FindViewMetacode;
import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

@SuppressWarnings("unchecked")
public class GetNotificationPermissionsActivity_Metacode implements Metacode<GetNotificationPermissionsActivity>, FindViewMetacode<GetNotificationPermissionsActivity>, RetainMetacode<GetNotificationPermissionsActivity>, InjectMetacode<GetNotificationPermissionsActivity> {
    
    @Override
    public Class<GetNotificationPermissionsActivity> getMasterClass() {
        return GetNotificationPermissionsActivity.class; 
    }
    
    @Override
    public void applyFindViews(GetNotificationPermissionsActivity entity, Activity host) {
        // Searches the window's decor view, so the content layout must already be set for any view
        // to be found.
        applyFindViews(entity, host.getWindow().getDecorView());
    }
    
    @Override
    public void applyFindViews(GetNotificationPermissionsActivity entity, View root) {
        // An id absent from the current layout gives null, and the casts pass that null into the
        // field.
        entity.requestButton = (BottomButton) root.findViewById(R.id.getNotificationPermissionsActivity_requestButton);
        entity.placeholderImageView = (CircleImageWithCityBackgroundView) root.findViewById(R.id.getNotificationPermissionsActivity_placeholderImageView);
        entity.serviceClipLayout = (FrameLayout) root.findViewById(R.id.getNotificationPermissionsActivity_serviceClipLayout);
        entity.notificationLayout = (ConstraintLayout) root.findViewById(R.id.getNotificationPermissionsActivity_notificationLayout);
        entity.accountTypeTextView = (TextView) root.findViewById(R.id.getNotificationPermissionsActivity_accountTypeTextView);
    }
    
    @Override
    public void applySaveRetains(GetNotificationPermissionsActivity entity, Bundle state) {
        // The key is distinct from the location screen's key, so the two flags cannot overwrite
        // each other in one Bundle.
        state.putSerializable("GetNotificationPermissionsActivity_isPermissionsAsked", entity.isPermissionsAsked);
    }
    
    @Override
    public void applyRestoreRetains(GetNotificationPermissionsActivity entity, Bundle state) {
        // An absent key leaves the field null rather than its false initial value.
        entity.isPermissionsAsked = (Boolean) state.getSerializable("GetNotificationPermissionsActivity_isPermissionsAsked");
    }
    
    @Override
    public void inject(MetaScope<?> scope, GetNotificationPermissionsActivity entity) {
        // Injection happens only for a scope assignable to ChinaAppScope, and the cast then
        // requires it to be ChinaAppScope_Metacode.MetaScopeImpl; for other scopes prefs is left
        // as it was.
        if (scope.isAssignable(ChinaAppScope.class))
            entity.prefs = ((ChinaAppScope_Metacode.MetaScopeImpl)scope).android_content_SharedPreferences_ChinaAppScope_MetaProducer().getInstance();
    }
    
    /**
     * The activity has no static fields marked for injection, so this does nothing.
     */
    @Override
    public void injectStatic(MetaScope<?> scope) {
    }
    
    public static class MetaProducerImpl implements ClientAppScope_Metacode.com_telsaria_sherlock_mobile_client_ui_activities_GetNotificationPermissionsActivity_MetaProducer {
        public ClientAppScope __scope__;

        public MetaProducerImpl(ClientAppScope scope) {
            this.__scope__ = scope;
        }

        @Override
        public Class<? extends GetNotificationPermissionsActivity> getEntityClass() {
            return GetNotificationPermissionsActivity.class;
        }

        @Override
        public GetNotificationPermissionsActivity getInstance() {
            // Returns a new activity on each call; its views and prefs are filled by
            // applyFindViews and inject, not here.
            return new GetNotificationPermissionsActivity();
        }

        @Override
        public boolean isImplemented() {
            return true;
        }
    }
}
