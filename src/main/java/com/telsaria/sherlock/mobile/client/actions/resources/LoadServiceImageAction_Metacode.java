/*
 * Fills the context and dbManager fields of LoadServiceImageAction, each from its own producer on
 * a scope assignable to ChinaAppScope. For any other scope both fields keep their previous values.
 */
package com.telsaria.sherlock.mobile.client.actions.resources;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class LoadServiceImageAction_Metacode implements InjectMetacode<LoadServiceImageAction>, Metacode<LoadServiceImageAction> {
  @Override
  public Class<LoadServiceImageAction> getMasterClass() {
    return LoadServiceImageAction.class;
  }

  @Override
  public void inject(MetaScope<?> scope, LoadServiceImageAction masterClass) {
    if (scope.isAssignable(ChinaAppScope.class)) {
      ChinaAppScope_Metacode.MetaScopeImpl metaScope = (ChinaAppScope_Metacode.MetaScopeImpl) scope;
      masterClass.context = metaScope.android_app_Application_ChinaAppScope_MetaProducer().getInstance();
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
