/*
 * Fills the dbManager field of DeleteFileDescriptorAction from a scope. When the scope is
 * assignable to ChinaAppScope, it casts the scope and takes the instance from its DbManager
 * producer. For any other scope the field is left unchanged.
 */
package com.telsaria.sherlock.mobile.client.actions.resources;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class DeleteFileDescriptorAction_Metacode implements InjectMetacode<DeleteFileDescriptorAction>, Metacode<DeleteFileDescriptorAction> {
  @Override
  public Class<DeleteFileDescriptorAction> getMasterClass() {
    return DeleteFileDescriptorAction.class;
  }

  @Override
  public void inject(MetaScope<?> scope, DeleteFileDescriptorAction masterClass) {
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
