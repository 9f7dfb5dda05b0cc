/*
 * Fills the dbManager field of GetFileDescriptorByEntityIdAction. For a scope assignable to
 * ChinaAppScope, the scope is cast and the instance comes from its DbManager producer. For other
 * scopes the field stays as it was, and execute would then fail on the null manager.
 */
package com.telsaria.sherlock.mobile.client.actions.resources;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class GetFileDescriptorByEntityIdAction_Metacode implements InjectMetacode<GetFileDescriptorByEntityIdAction>, Metacode<GetFileDescriptorByEntityIdAction> {
  @Override
  public Class<GetFileDescriptorByEntityIdAction> getMasterClass() {
    return GetFileDescriptorByEntityIdAction.class;
  }

  @Override
  public void inject(MetaScope<?> scope, GetFileDescriptorByEntityIdAction masterClass) {
    if (scope.isAssignable(ChinaAppScope.class)) {
      ChinaAppScope_Metacode.MetaScopeImpl metaScope = (ChinaAppScope_Metacode.MetaScopeImpl) scope;
      masterClass.dbManager = metaScope.com_telsaria_china_orm_DbManager_ChinaAppScope_MetaProducer().getInstance();
    }
  }

  /**
   * Empty because the action declares no static injected fields.
   */
  @Override
  public void injectStatic(MetaScope<?> scope) {
  }
}
