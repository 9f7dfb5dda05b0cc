/*
 * Wires a SaveProfileDetailsAction from a scope using two independent checks. A ChinaAppScope
 * supplies the encrypted-preferences provider, and a ClientAppScope supplies a MetaFactory for
 * profile DTOs. A scope that matches both fills both fields, and one that matches neither leaves
 * both null.
 */
package com.telsaria.sherlock.mobile.client.actions.profile;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;
import com.telsaria.sherlock.mobile.client.dto.ProfileDto;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class SaveProfileDetailsAction_Metacode implements
        Metacode<SaveProfileDetailsAction>, InjectMetacode<SaveProfileDetailsAction> {
    @Override
    public Class<SaveProfileDetailsAction> getMasterClass() {
        return SaveProfileDetailsAction.class;
    }

    @Override
    public void inject(MetaScope<?> scope, SaveProfileDetailsAction object) {
        if (scope.isAssignable(ChinaAppScope.class)) {
            ChinaAppScope_Metacode.MetaScopeImpl s = (ChinaAppScope_Metacode.MetaScopeImpl) scope;
            object.encryptedPrefsProvider = s.com_telsaria_china_prefs_EncryptedSharedPreferencesProvider_ChinaAppScope_MetaProducer().getInstance();

        }
        // This is a separate if rather than an else-if, so a scope assignable to both types also
        // sets the factory.
        if (scope.isAssignable(ClientAppScope.class)) {
            ClientAppScope_Metacode.MetaScopeImpl s = (ClientAppScope_Metacode.MetaScopeImpl) scope;
            // The anonymous factory captures the scope and asks its ProfileDto producer on every
            // createProfileDto call. The DTO is therefore obtained when execute runs, not at
            // injection time.
            object.factory = new SaveProfileDetailsAction.MetaFactory() {
                @Override
                public ProfileDto createProfileDto() {
                    return s.com_telsaria_sherlock_mobile_client_dto_ProfileDto_ClientAppScope_MetaProducer().getInstance();
                }
            };
        }
    }

    @Override
    public void injectStatic(MetaScope<?> scope) {
    }
}
