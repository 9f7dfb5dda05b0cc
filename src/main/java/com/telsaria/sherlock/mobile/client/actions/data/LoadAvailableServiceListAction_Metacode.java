/*
 * Performs dependency injection for LoadAvailableServiceListAction. inject fills dbManager from
 * the DbManager producer of a ChinaAppScope. injectStatic does nothing because the action declares
 * no static injected fields.
 */
package com.telsaria.sherlock.mobile.client.actions.data;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class LoadAvailableServiceListAction_Metacode implements Metacode<LoadAvailableServiceListAction>, InjectMetacode<LoadAvailableServiceListAction> {

    public Class<LoadAvailableServiceListAction> getMasterClass() {
        return LoadAvailableServiceListAction.class;
    }

    public void inject(MetaScope<?> __scope__, LoadAvailableServiceListAction __entity__) {

        // In any scope that is not a ChinaAppScope, dbManager is left as it was.
        if (__scope__.isAssignable(ChinaAppScope.class)) {
            __entity__.dbManager = ((ChinaAppScope_Metacode.MetaScopeImpl<?>)__scope__).com_telsaria_china_orm_DbManager_ChinaAppScope_MetaProducer().getInstance();
        }

    }

    public void injectStatic(MetaScope<?> __scope__) {

    }
}
