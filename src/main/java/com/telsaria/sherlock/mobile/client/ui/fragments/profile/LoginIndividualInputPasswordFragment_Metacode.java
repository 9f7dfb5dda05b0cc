/*
 * Attaches views, saved state and an injected class to a LoginIndividualInputPasswordFragment. It
 * binds the password field and the forgot-password link by resource id. It saves and restores
 * phoneNumber in a Bundle under one key. Under a ClientAppScope, it injects the activity class
 * used for password recovery. Save and restore share the same key string, so changing one without
 * the other would lose the number after recreation.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.profile;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.telsaria.sherlock.mobile.client.meta.ClientAppScope;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope_Metacode;

import org.brooth.androjeta.retain.RetainMetacode;
import org.brooth.androjeta.ui.FindViewMetacode;
import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class LoginIndividualInputPasswordFragment_Metacode implements Metacode<LoginIndividualInputPasswordFragment>, FindViewMetacode<LoginIndividualInputPasswordFragment>, RetainMetacode<LoginIndividualInputPasswordFragment>, InjectMetacode<LoginIndividualInputPasswordFragment> {
  public Class<LoginIndividualInputPasswordFragment> getMasterClass() {
    return LoginIndividualInputPasswordFragment.class;
  }

  public void applyFindViews(LoginIndividualInputPasswordFragment __target, Activity source) {
    applyFindViews(__target, source.getWindow().getDecorView());
  }

  /**
   * A view whose id is missing from the layout leaves its field null.
   */
  public void applyFindViews(LoginIndividualInputPasswordFragment __target, View source) {
    __target.forgotPasswordTextView = (android.widget.TextView) source.findViewById(com.telsaria.sherlock.mobile.client.R.id.loginIndividualInputPasswordFragment_forgotPasswordTextView);
    __target.passwordEditText = (com.telsaria.sherlock.mobile.client.ui.views.CustomFontEditText) source.findViewById(com.telsaria.sherlock.mobile.client.R.id.loginIndividualInputPasswordFragment_passwordEditText);
  }

  public void applySaveRetains(LoginIndividualInputPasswordFragment __target, Bundle bundle) {
    bundle.putString("LoginIndividualInputPasswordFragment_phoneNumber", __target.phoneNumber);
  }

  public void applyRestoreRetains(LoginIndividualInputPasswordFragment __target, Bundle bundle) {
    // If the key is absent, Bundle.getString returns null and phoneNumber becomes null.
    __target.phoneNumber = bundle.getString("LoginIndividualInputPasswordFragment_phoneNumber");
  }

  public void inject(MetaScope<?> scope, LoginIndividualInputPasswordFragment fragment) {
    // Only a ClientAppScope injects the field, and the cast on the next line relies on this check.
    // Other scopes leave recoveryPasswordActivityClass unchanged.
    if (scope.isAssignable(ClientAppScope.class)) {
      ClientAppScope_Metacode.MetaScopeImpl<?> impl = (ClientAppScope_Metacode.MetaScopeImpl<?>)scope;
      // The producer supplies a class, not an instance. The fragment later uses it only to build
      // the recovery Intent.
      fragment.recoveryPasswordActivityClass = impl.com_telsaria_sherlock_mobile_client_ui_activities_profile_individual_RecoveryPasswordActivity_ClientAppScope_MetaProducer().getEntityClass();
    }
  }

  /**
   * The fragment has no static fields to inject, so this method does nothing.
   */
  public void injectStatic(MetaScope<?> scope) {
  }
}
