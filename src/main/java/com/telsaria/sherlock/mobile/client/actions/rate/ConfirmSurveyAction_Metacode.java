/*
 * Injects the DbManager into a ConfirmSurveyAction. When the scope is assignable to ChinaAppScope,
 * it casts the scope to its implementation and takes the producer's instance. Other scopes leave
 * the field null, and there is nothing static to inject.
 */
package com.telsaria.sherlock.mobile.client.actions.rate;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class ConfirmSurveyAction_Metacode implements
        Metacode<ConfirmSurveyAction>, InjectMetacode<ConfirmSurveyAction> {
    @Override
    public Class<ConfirmSurveyAction> getMasterClass() {
        return ConfirmSurveyAction.class;
    }

    @Override
    public void inject(MetaScope<?> scope, ConfirmSurveyAction object) {
        if (scope.isAssignable(ChinaAppScope.class)) {
            ChinaAppScope_Metacode.MetaScopeImpl s = (ChinaAppScope_Metacode.MetaScopeImpl) scope;
            object.dbManager = s.com_telsaria_china_orm_DbManager_ChinaAppScope_MetaProducer().getInstance();
        }
    }

    @Override
    public void injectStatic(MetaScope<?> scope) {
    }
}
