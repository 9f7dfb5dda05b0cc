/*
 * Binds, saves, restores and injects the fields of GetLocationPermissionsActivity, and creates new
 * instances of it. applyFindViews fills the four view fields from layout ids. applySaveRetains and
 * applyRestoreRetains move isPermissionsAsked through a Bundle, and inject sets prefs from the
 * application scope. MetaProducerImpl lets ClientAppScope produce the activity.
 */
package com.telsaria.sherlock.mobile.client.ui.activities;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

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
public class GetLocationPermissionsActivity_Metacode implements Metacode<GetLocationPermissionsActivity>, FindViewMetacode<GetLocationPermissionsActivity>, RetainMetacode<GetLocationPermissionsActivity>, InjectMetacode<GetLocationPermissionsActivity> {
    
    @Override
    public Class<GetLocationPermissionsActivity> getMasterClass() {
        return GetLocationPermissionsActivity.class; 
    }
    
    @Override
    public void applyFindViews(GetLocationPermissionsActivity entity, Activity host) {
        // Looks the views up from the window's decor view, so it finds them only after the layout
        // has been set as the content.
        applyFindViews(entity, host.getWindow().getDecorView());
    }
    
    @Override
    public void applyFindViews(GetLocationPermissionsActivity entity, View root) {
        // findViewById returns null for an id that is absent from the current layout, and the
        // casts pass that null through into the field.
        entity.header = (TextView) root.findViewById(R.id.getLocationPermissionsActivity_header);
        entity.accountTypeTextView = (TextView) root.findViewById(R.id.getLocationPermissionsActivity_accountTypeTextView);
        entity.placeholderImageView = (CircleImageWithCityBackgroundView) root.findViewById(R.id.getLocationPermissionsActivity_placeholderImageView);
        entity.requestButton = (BottomButton) root.findViewById(R.id.getLocationPermissionsActivity_requestButton);
    }
    
    @Override
    public void applySaveRetains(GetLocationPermissionsActivity entity, Bundle state) {
        // The key carries the class name, which keeps it apart from other retained values in the
        // same Bundle.
        state.putSerializable("GetLocationPermissionsActivity_isPermissionsAsked", entity.isPermissionsAsked);
    }
    
    @Override
    public void applyRestoreRetains(GetLocationPermissionsActivity entity, Bundle state) {
        // If the Bundle lacks the key, getSerializable gives null, so the field becomes null
        // rather than false.
        entity.isPermissionsAsked = (Boolean) state.getSerializable("GetLocationPermissionsActivity_isPermissionsAsked");
    }
    
    @Override
    public void inject(MetaScope<?> scope, GetLocationPermissionsActivity entity) {
        // prefs is set only when the scope is assignable to ChinaAppScope, and the cast then
        // requires the scope to be ChinaAppScope_Metacode.MetaScopeImpl; for any other scope prefs
        // is left unset.
        if (scope.isAssignable(ChinaAppScope.class))
            entity.prefs = ((ChinaAppScope_Metacode.MetaScopeImpl)scope).android_content_SharedPreferences_ChinaAppScope_MetaProducer().getInstance();
    }
    
    @Override
    public void injectStatic(MetaScope<?> scope) {
    }
    
    public static class MetaProducerImpl implements ClientAppScope_Metacode.com_telsaria_sherlock_mobile_client_ui_activities_GetLocationPermissionsActivity_MetaProducer {
        public ClientAppScope __scope__;

        public MetaProducerImpl(ClientAppScope scope) {
            this.__scope__ = scope;
        }

        @Override
        public Class<? extends GetLocationPermissionsActivity> getEntityClass() {
            return GetLocationPermissionsActivity.class;
        }

        @Override
        public GetLocationPermissionsActivity getInstance() {
            // Each call returns a new activity; this call neither injects prefs nor binds any
            // views.
            return new GetLocationPermissionsActivity();
        }

        @Override
        public boolean isImplemented() {
            return true;
        }
    }
}
