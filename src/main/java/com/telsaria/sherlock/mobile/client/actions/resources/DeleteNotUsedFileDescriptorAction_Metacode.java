package com.telsaria.sherlock.mobile.client.actions.resources;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

/**
 * Injector metacode for DeleteNotUsedFileDescriptorAction. getMasterClass names the class it
 * serves.
 */
public class DeleteNotUsedFileDescriptorAction_Metacode implements InjectMetacode<DeleteNotUsedFileDescriptorAction>, Metacode<DeleteNotUsedFileDescriptorAction> {
  @Override
  public Class<DeleteNotUsedFileDescriptorAction> getMasterClass() {
    return DeleteNotUsedFileDescriptorAction.class;
  }

  @Override
  public void inject(MetaScope<?> scope, DeleteNotUsedFileDescriptorAction masterClass) {
    // Only a ChinaAppScope supplies dbManager. Any other scope leaves it null.
    if (scope.isAssignable(ChinaAppScope.class)) {
      ChinaAppScope_Metacode.MetaScopeImpl metaScope = (ChinaAppScope_Metacode.MetaScopeImpl) scope;
      masterClass.dbManager = metaScope.com_telsaria_china_orm_DbManager_ChinaAppScope_MetaProducer().getInstance();
    }
  }

  /**
   * There are no static injected fields, so nothing happens here.
   */
  @Override
  public void injectStatic(MetaScope<?> scope) {
  }
}
