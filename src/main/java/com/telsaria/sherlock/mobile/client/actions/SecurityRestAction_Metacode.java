/*
 * Fills the injected fields of a SecurityRestAction from a Jeta MetaScope. When the scope is
 * assignable to ChinaAppScope, it takes the rest manager, the shared preferences and the
 * application from that scope's matching producers via getInstance. It writes each one straight
 * into the component's field. A scope of any other type leaves all three fields as they were.
 */
package com.telsaria.sherlock.mobile.client.actions;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class SecurityRestAction_Metacode implements Metacode<SecurityRestAction>,
    InjectMetacode<SecurityRestAction> {

  public Class<SecurityRestAction> getMasterClass() {
    return SecurityRestAction.class;
  }

  public void inject(MetaScope<?> _scope, SecurityRestAction component) {
    if (_scope.isAssignable(ChinaAppScope.class)) {
      ChinaAppScope_Metacode.MetaScopeImpl<?> scope = (ChinaAppScope_Metacode.MetaScopeImpl<?>) _scope;
      component.rest = (com.telsaria.china.rest.RestManager) scope.com_telsaria_china_rest_RestManager_ChinaAppScope_MetaProducer().getInstance();
    }
    if (_scope.isAssignable(ChinaAppScope.class)) {
      ChinaAppScope_Metacode.MetaScopeImpl<?> scope = (ChinaAppScope_Metacode.MetaScopeImpl<?>) _scope;
      component.prefs = (android.content.SharedPreferences) scope.android_content_SharedPreferences_ChinaAppScope_MetaProducer().getInstance();
    }
    if (_scope.isAssignable(ChinaAppScope.class)) {
      ChinaAppScope_Metacode.MetaScopeImpl<?> scope = (ChinaAppScope_Metacode.MetaScopeImpl<?>) _scope;
      component.app = (android.app.Application) scope.android_app_Application_ChinaAppScope_MetaProducer().getInstance();
    }
  }

  /**
   * There are no static fields to inject, so this does nothing.
   */
  public void injectStatic(MetaScope<?> _scope) {
  }
}
