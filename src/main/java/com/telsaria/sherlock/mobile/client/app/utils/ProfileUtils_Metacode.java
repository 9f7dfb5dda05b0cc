/*
 * Wires ProfileUtils' two static fields from an application scope: injectStatic pulls the action
 * executor and the encrypted preferences provider from the scope's producers, and only when the
 * scope can be used as a ChinaAppScope; otherwise both fields are left untouched. The per-instance
 * inject does nothing, since ProfileUtils declares only static injected fields.
 */
package com.telsaria.sherlock.mobile.client.app.utils;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class ProfileUtils_Metacode
    implements Metacode<ProfileUtils>, InjectMetacode<ProfileUtils> {
  public Class<ProfileUtils> getMasterClass() {
    return ProfileUtils.class;
  }

  @Override
  public void injectStatic(MetaScope<?> __scope) {
    if (__scope.isAssignable(ChinaAppScope.class)) {
      ChinaAppScope_Metacode.MetaScopeImpl<?> impl = (ChinaAppScope_Metacode.MetaScopeImpl) __scope;
      ProfileUtils.actionExecutor = impl.com_telsaria_china_actions_ActionExecutor_ChinaAppScope_MetaProducer().getInstance();
      ProfileUtils.encryptedPrefsProvider = impl.com_telsaria_china_prefs_EncryptedSharedPreferencesProvider_ChinaAppScope_MetaProducer().getInstance();
    }
  }

  @Override
  public void inject(MetaScope<?> __scope,
      ProfileUtils instance) {
  }
}
