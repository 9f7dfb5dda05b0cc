/*
 * Performs the static injection for PermissionsUtils. prefs is taken from a scope assignable to
 * ChinaAppScope. The two permission activity classes are taken from a scope assignable to
 * ClientAppScope, each as the entity class of its producer. The two checks are independent: a
 * scope that matches both fills all three fields, and one that matches neither leaves them null.
 * No instance fields are injected.
 */
package com.telsaria.sherlock.mobile.client.app.utils;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class PermissionsUtils_Metacode implements Metacode<PermissionsUtils>, InjectMetacode<PermissionsUtils> {

    @Override
    public Class<PermissionsUtils> getMasterClass() {
        return PermissionsUtils.class;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void injectStatic(MetaScope<?> scope) {
        if (scope.isAssignable(ChinaAppScope.class)) {
            PermissionsUtils.prefs = ((ChinaAppScope_Metacode.MetaScopeImpl)scope).android_content_SharedPreferences_ChinaAppScope_MetaProducer().getInstance();
        }
        if (scope.isAssignable(ClientAppScope.class)) {
            // Only the entity class is taken, not an instance, so the producer decides which
            // activity subclass PermissionsUtils will launch.
            PermissionsUtils.getNotificaitionPermissionsActivityClass = ((ClientAppScope_Metacode.MetaScopeImpl<?>)scope).com_telsaria_sherlock_mobile_client_ui_activities_GetNotificationPermissionsActivity_ClientAppScope_MetaProducer().getEntityClass();
            PermissionsUtils.getLocationPermissionsActivityClass = ((ClientAppScope_Metacode.MetaScopeImpl<?>)scope).com_telsaria_sherlock_mobile_client_ui_activities_GetLocationPermissionsActivity_ClientAppScope_MetaProducer().getEntityClass();
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void inject(MetaScope<?> scope, PermissionsUtils bean) {
        // Nothing to inject instance
    }

}
