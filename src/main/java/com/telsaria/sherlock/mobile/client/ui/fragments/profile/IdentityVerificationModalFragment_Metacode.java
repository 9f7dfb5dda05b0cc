/*
 * Attaches views and shared-preference dependencies to an IdentityVerificationModalFragment. It
 * looks up four views by resource id and stores them in the fragment's fields. When the scope is a
 * ChinaAppScope, it also fills prefs and encryptedPrefsProvider from that scope's producers. The
 * Activity overload passes the window's decor view to the View overload, so both overloads look up
 * the same ids.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.profile;

import android.app.Activity;
import android.view.View;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;

import org.brooth.androjeta.ui.FindViewMetacode;
import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class IdentityVerificationModalFragment_Metacode implements Metacode<IdentityVerificationModalFragment>, FindViewMetacode<IdentityVerificationModalFragment>, InjectMetacode<IdentityVerificationModalFragment> {
  public Class<IdentityVerificationModalFragment> getMasterClass() {
    return IdentityVerificationModalFragment.class;
  }

  public void applyFindViews(IdentityVerificationModalFragment __target, Activity source) {
    applyFindViews(__target, source.getWindow().getDecorView());
  }

  /**
   * Each findViewById result is cast to its field's type. If an id is absent from the inflated
   * layout, that field is set to null.
   */
  public void applyFindViews(IdentityVerificationModalFragment __target, View source) {
    __target.forgotPasswordTextView = (android.widget.TextView) source.findViewById(com.telsaria.sherlock.mobile.client.R.id.identityVerificationModalFragment_forgotPasswordTextView);
    __target.currentPasswordEditText = (com.telsaria.sherlock.mobile.client.ui.views.CustomFontEditText) source.findViewById(com.telsaria.sherlock.mobile.client.R.id.identityVerificationModalFragment_currentPasswordEditText);
    __target.resendAfterTextView = (android.widget.TextView) source.findViewById(com.telsaria.sherlock.mobile.client.R.id.identityVerificationModalFragment_resendAfterTextView);
    __target.forgotPasswordProgressBar = (com.pnikosis.materialishprogress.ProgressWheel) source.findViewById(com.telsaria.sherlock.mobile.client.R.id.identityVerificationModalFragment_forgotPasswordProgressBar);
  }

  public void inject(MetaScope<?> scope, IdentityVerificationModalFragment fragment) {
    // Injection happens only for a scope assignable to ChinaAppScope, and the cast on the next
    // line relies on this check. For any other scope, prefs and encryptedPrefsProvider keep their
    // previous values.
    if (scope.isAssignable(ChinaAppScope.class)) {
      ChinaAppScope_Metacode.MetaScopeImpl<?> impl = (ChinaAppScope_Metacode.MetaScopeImpl<?>)scope;
      fragment.prefs = impl.android_content_SharedPreferences_ChinaAppScope_MetaProducer().getInstance();
      fragment.encryptedPrefsProvider = impl.com_telsaria_china_prefs_EncryptedSharedPreferencesProvider_ChinaAppScope_MetaProducer().getInstance();
    }
  }

  /**
   * The fragment has no static fields to fill, so this method does nothing.
   */
  public void injectStatic(MetaScope<?> scope) {
  }
}
