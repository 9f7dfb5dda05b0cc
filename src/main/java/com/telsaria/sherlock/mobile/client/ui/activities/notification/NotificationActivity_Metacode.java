/*
 * Fills NotificationActivity's @Inject fields from a Jeta MetaScope. The action executor comes
 * from a ChinaAppScope producer instance. The four activity classes come from the entity classes
 * of the ClientAppScope producers. Each group is assigned only when the scope is assignable to its
 * scope type, so a scope of neither type leaves all five fields unset.
 */
package com.telsaria.sherlock.mobile.client.ui.activities.notification;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class NotificationActivity_Metacode implements Metacode<NotificationActivity>, InjectMetacode<NotificationActivity> {
    @Override
    public Class<NotificationActivity> getMasterClass() {
        return NotificationActivity.class;
    }

    @Override
    public void injectStatic(MetaScope<?> metaScope) {
    }

    @Override
    public void inject(MetaScope<?> scope, NotificationActivity instance) {
        if (scope.isAssignable(ChinaAppScope.class)) {
            // The cast is reached only after the isAssignable check on ChinaAppScope passes.
            instance.actionExecutor = ((ChinaAppScope_Metacode.MetaScopeImpl) scope).com_telsaria_china_actions_ActionExecutor_ChinaAppScope_MetaProducer().getInstance();
        }
        if (scope.isAssignable(ClientAppScope.class)) {
            ClientAppScope_Metacode.MetaScopeImpl<?> cScope = (ClientAppScope_Metacode.MetaScopeImpl) scope;
            // getEntityClass supplies the class to launch without creating an activity.
            // NotificationActivity later hands it to Intent.setClass.
            instance.historyItemActivityClass = cScope.com_telsaria_sherlock_mobile_client_ui_activities_HistoryItemActivity_ClientAppScope_MetaProducer().getEntityClass();
            instance.mainActivityClass = cScope.com_telsaria_sherlock_mobile_client_ui_activities_MainActivity_ClientAppScope_MetaProducer().getEntityClass();
            instance.splashScreenActivityClass = cScope.com_telsaria_sherlock_mobile_client_ui_activities_SplashScreenActivity_ClientAppScope_MetaProducer().getEntityClass();
            instance.profileDiscountListActivityClass = cScope.com_telsaria_sherlock_mobile_client_ui_activities_profile_discount_ProfileDiscountListActivity_ClientAppScope_MetaProducer().getEntityClass();
        }
    }
}
