/*
 * Injection helper for LoadAvailableVouchersAction. Its inject method fills the action's dbManager
 * field from the DbManager producer of the scope it is given. injectStatic does nothing, so the
 * action has no static state to set up.
 */
package com.telsaria.sherlock.mobile.client.actions.data;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class LoadAvailableVouchersAction_Metacode implements Metacode<LoadAvailableVouchersAction>, InjectMetacode<LoadAvailableVouchersAction> {
  public Class<LoadAvailableVouchersAction> getMasterClass() {
    return LoadAvailableVouchersAction.class;
  }

  public void inject(MetaScope<?> metaScope, LoadAvailableVouchersAction instance) {
    // Only a scope assignable to ChinaAppScope sets the field. Any other scope leaves dbManager as
    // it was. The cast below also relies on that scope being a
    // ChinaAppScope_Metacode.MetaScopeImpl.
    if (metaScope.isAssignable(ChinaAppScope.class)) {
      instance.dbManager = ((ChinaAppScope_Metacode.MetaScopeImpl)metaScope).com_telsaria_china_orm_DbManager_ChinaAppScope_MetaProducer().getInstance();
    }
  }

  public void injectStatic(MetaScope<?> metaScope) {
  }
}
