/*
 * Fills the dbManager field of GetFileDescriptorListAction. It uses the DbManager producer of a
 * scope assignable to ChinaAppScope and leaves the field untouched for any other scope.
 */
package com.telsaria.sherlock.mobile.client.actions.resources;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class GetFileDescriptorListAction_Metacode implements InjectMetacode<GetFileDescriptorListAction>, Metacode<GetFileDescriptorListAction> {
  @Override
  public Class<GetFileDescriptorListAction> getMasterClass() {
    return GetFileDescriptorListAction.class;
  }

  @Override
  public void inject(MetaScope<?> scope, GetFileDescriptorListAction masterClass) {
    if (scope.isAssignable(ChinaAppScope.class)) {
      ChinaAppScope_Metacode.MetaScopeImpl metaScope = (ChinaAppScope_Metacode.MetaScopeImpl) scope;
      masterClass.dbManager = metaScope.com_telsaria_china_orm_DbManager_ChinaAppScope_MetaProducer().getInstance();
    }
  }

  /**
   * Empty because the action has no static injected fields.
   */
  @Override
  public void injectStatic(MetaScope<?> scope) {
  }
}
