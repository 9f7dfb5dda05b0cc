/*
 * Injects BaseLoginAction's fields from a Jeta scope. The Application comes from ChinaAppScope and
 * the MetaFactory from ClientAppScope, each only when the scope is assignable to that type. A
 * scope of neither kind leaves both fields null.
 */
package com.telsaria.sherlock.mobile.client.actions.login;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;
import com.telsaria.sherlock.mobile.client.actions.settings.LoadBookingSettingsAction;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope_Metacode;

import java.util.List;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class BaseLoginAction_Metacode implements Metacode<BaseLoginAction>, InjectMetacode<BaseLoginAction> {
    public Class<BaseLoginAction> getMasterClass() {
        return BaseLoginAction.class;
    }

    public void inject(MetaScope<?> scope, BaseLoginAction instance) {
        if (scope.isAssignable(ChinaAppScope.class)) {
            ChinaAppScope_Metacode.MetaScopeImpl chinaScope = (ChinaAppScope_Metacode.MetaScopeImpl) scope;
            instance.application = chinaScope.android_app_Application_ChinaAppScope_MetaProducer().getInstance();
        }
        if (scope.isAssignable(ClientAppScope.class)) {
            final ClientAppScope_Metacode.MetaScopeImpl clientScope = (ClientAppScope_Metacode.MetaScopeImpl) scope;
            // The anonymous factory keeps the captured client scope and asks its
            // LoadBookingSettingsAction producer on every call. Each call therefore returns
            // whatever that producer gives for the supplied customer types.
            instance.factory = new BaseLoginAction.MetaFactory() {
                public LoadBookingSettingsAction getLoadBookingSettingsAction(List<CustomerType> customerTypes) {
                    return clientScope.com_telsaria_sherlock_mobile_client_actions_settings_LoadBookingSettingsAction_ClientAppScope_MetaProducer().getInstance(customerTypes);
                }
            };
        }
    }

    /**
     * No static members are injected.
     */
    public void injectStatic(MetaScope<?> scope) {
    }
}
