/*
 * Fills the context field of LoadDriverPhotoAction from the Context producer of a scope assignable
 * to ChinaAppScope. For other scopes the field is left alone, and execute would fail when it calls
 * getCacheDir.
 */
package com.telsaria.sherlock.mobile.client.actions.resources;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class LoadDriverPhotoAction_Metacode implements InjectMetacode<LoadDriverPhotoAction>, Metacode<LoadDriverPhotoAction> {
  @Override
  public Class<LoadDriverPhotoAction> getMasterClass() {
    return LoadDriverPhotoAction.class;
  }

  @Override
  public void inject(MetaScope<?> scope, LoadDriverPhotoAction masterClass) {
    if (scope.isAssignable(ChinaAppScope.class)) {
      ChinaAppScope_Metacode.MetaScopeImpl metaScope = (ChinaAppScope_Metacode.MetaScopeImpl) scope;
      masterClass.context = metaScope.android_content_Context_ChinaAppScope_MetaProducer().getInstance();
    }
  }

  /**
   * Empty because the action has no static injected fields.
   */
  @Override
  public void injectStatic(MetaScope<?> scope) {
  }
}
