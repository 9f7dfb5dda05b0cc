/*
 * Injects the DbManager that CreateComplaintAction needs, taking it from the ChinaAppScope
 * producer. getMasterClass ties this helper to that action type, and injectStatic has nothing to
 * do.
 */
package com.telsaria.sherlock.mobile.client.actions.complaint;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class CreateComplaintAction_Metacode implements Metacode<CreateComplaintAction>, InjectMetacode<CreateComplaintAction> {
    @Override
    public Class<CreateComplaintAction> getMasterClass() {
        return CreateComplaintAction.class;
    }

    @Override
    public void inject(MetaScope<?> metaScope, CreateComplaintAction createComplaintAction) {
        ChinaAppScope_Metacode.MetaScopeImpl chinaAppScope;
        // Any other scope leaves dbManager as it was, null by default. An action injected that way
        // fails in execute if its booking has a contact.
        if (metaScope.isAssignable(ChinaAppScope.class)) {
            chinaAppScope = (ChinaAppScope_Metacode.MetaScopeImpl) metaScope;

            createComplaintAction.dbManager = chinaAppScope.com_telsaria_china_orm_DbManager_ChinaAppScope_MetaProducer().getInstance();
        }
    }

    @Override
    public void injectStatic(MetaScope<?> metaScope) {
    }
}
