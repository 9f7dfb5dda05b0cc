/*
 * Supplies TipsModalFragment's dependencies. inject sets storageBean from the ClientAppScope
 * producer when the scope matches ClientAppScope, and injectStatic does nothing because no static
 * fields are filled.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.history.modal.survey;

import com.telsaria.sherlock.mobile.client.meta.ClientAppScope;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class TipsModalFragment_Metacode implements Metacode<TipsModalFragment>, InjectMetacode<TipsModalFragment> {
    @Override
    public Class<TipsModalFragment> getMasterClass() {
        return TipsModalFragment.class;
    }

    @Override
    public void inject(MetaScope<?> scope, TipsModalFragment entity) {
        // TipsModalFragment's constructor reads storageBean right after injecting, so it must run
        // under a ClientAppScope. Any other scope leaves storageBean null.
        if (scope.isAssignable(ClientAppScope.class)) {
            ClientAppScope_Metacode.MetaScopeImpl s = (ClientAppScope_Metacode.MetaScopeImpl) scope;
            entity.storageBean = s.com_telsaria_sherlock_mobile_client_app_utils_StorageBean_ClientAppScope_MetaProducer().getInstance();
        }
    }

    @Override
    public void injectStatic(MetaScope<?> scope) {
    }
}
