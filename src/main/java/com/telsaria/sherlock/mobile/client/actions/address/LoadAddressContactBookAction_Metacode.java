/*
 * Sets the context field of a LoadAddressContactBookAction from the scope's Context producer, only
 * when the scope is assignable to ChinaAppScope. Any other scope leaves context untouched, and
 * execute needs it to reach the content resolver.
 */
package com.telsaria.sherlock.mobile.client.actions.address;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class LoadAddressContactBookAction_Metacode implements Metacode<LoadAddressContactBookAction>,
    InjectMetacode<LoadAddressContactBookAction> {

  public Class<LoadAddressContactBookAction> getMasterClass() {
    return LoadAddressContactBookAction.class;
  }

  public void inject(MetaScope<?> _scope, LoadAddressContactBookAction component) {
    if (_scope.isAssignable(ChinaAppScope.class)) {
      ChinaAppScope_Metacode.MetaScopeImpl<?> scope = (ChinaAppScope_Metacode.MetaScopeImpl<?>) _scope;
      component.context = (android.content.Context) scope.android_content_Context_ChinaAppScope_MetaProducer().getInstance();
    }
  }

  /**
   * There are no static fields to inject.
   */
  public void injectStatic(MetaScope<?> _scope) {
  }
}
