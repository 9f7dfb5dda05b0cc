/*
 * Binds the annotated fields of ChangeIndividualPasswordModalFragment for the Jeta framework.
 * applyFindViews looks up each view by its resource id, and inject fills the preference fields
 * from the app scope. The fragment has no static injected members, so injectStatic does nothing.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.profile;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.ui.views.CustomFontEditText;
import com.pnikosis.materialishprogress.ProgressWheel;

import org.brooth.androjeta.ui.FindViewMetacode;
import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class ChangeIndividualPasswordModalFragment_Metacode implements Metacode<ChangeIndividualPasswordModalFragment>,
  FindViewMetacode<ChangeIndividualPasswordModalFragment>, InjectMetacode<ChangeIndividualPasswordModalFragment> {
  @Override
  public Class<ChangeIndividualPasswordModalFragment> getMasterClass() {
    return ChangeIndividualPasswordModalFragment.class;
  }

  @Override
  public void applyFindViews(ChangeIndividualPasswordModalFragment instance, Activity activity) {
    // The Activity variant searches from the window's decor view, which covers the whole window.
    applyFindViews(instance, activity.getWindow().getDecorView());
  }

  @Override
  public void applyFindViews(ChangeIndividualPasswordModalFragment instance, View view) {
    // Each cast assumes the layout holds a view of that type under that id; an id that is not
    // found leaves the field null.
    instance.resendAfterTextView = (TextView)view.findViewById(R.id.changeIndividualPasswordModalFragment_resendAfterTextView);
    instance.forgotPasswordTextView = (TextView)view.findViewById(R.id.changeIndividualPasswordModalFragment_forgotPasswordTextView);
    instance.forgotPasswordProgressBar = (ProgressWheel)view.findViewById(R.id.changeIndividualPasswordModalFragment_forgotPasswordProgressBar);
    instance.currentPasswordEditText = (CustomFontEditText)view.findViewById(R.id.changeIndividualPasswordModalFragment_currentPasswordEditText);
  }

  @Override
  public void inject(MetaScope<?> scope, ChangeIndividualPasswordModalFragment instance) {
    // Fields are injected only for ChinaAppScope or a scope assignable to it; any other scope
    // leaves them unset.
    if (scope.isAssignable(ChinaAppScope.class)) {
      ChinaAppScope_Metacode.MetaScopeImpl<?> scopeImpl = (ChinaAppScope_Metacode.MetaScopeImpl<?>)scope;
      instance.encryptedPrefsProvider = scopeImpl.com_telsaria_china_prefs_EncryptedSharedPreferencesProvider_ChinaAppScope_MetaProducer().getInstance();
      instance.prefs = scopeImpl.android_content_SharedPreferences_ChinaAppScope_MetaProducer().getInstance();
    }
  }

  @Override
  public void injectStatic(MetaScope<?> scope) {
  }
}
