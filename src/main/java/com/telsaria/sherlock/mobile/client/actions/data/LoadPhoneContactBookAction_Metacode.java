/*
 * Injection helper for LoadPhoneContactBookAction. inject sets the action's context field from the
 * Context producer of the scope. injectStatic is empty because the action has no static fields to
 * inject.
 */
package com.telsaria.sherlock.mobile.client.actions.data;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class LoadPhoneContactBookAction_Metacode implements Metacode<LoadPhoneContactBookAction>, InjectMetacode<LoadPhoneContactBookAction> {
  public Class<LoadPhoneContactBookAction> getMasterClass() {
    return LoadPhoneContactBookAction.class;
  }

  public void inject(MetaScope<?> metaScope, LoadPhoneContactBookAction instance) {
    // Only scopes assignable to ChinaAppScope supply the context. Any other scope leaves it unset,
    // and execute would then fail on its first query.
    if (metaScope.isAssignable(ChinaAppScope.class)) {
      instance.context = ((ChinaAppScope_Metacode.MetaScopeImpl)metaScope).android_content_Context_ChinaAppScope_MetaProducer().getInstance();
    }
  }

  public void injectStatic(MetaScope<?> metaScope) {
  }
}
