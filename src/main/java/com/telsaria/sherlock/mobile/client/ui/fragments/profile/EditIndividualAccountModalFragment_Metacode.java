/*
 * Wires an EditIndividualAccountModalFragment for the androjeta and jeta libraries. Views are
 * bound to its @FindView fields by resource id, and its @Inject preference fields are filled from
 * the application scope.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.profile;

import android.app.Activity;
import android.content.SharedPreferences;
import android.view.View;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;
import com.telsaria.china.prefs.EncryptedSharedPreferencesProvider;
import com.telsaria.sherlock.mobile.client.R;

import org.brooth.androjeta.ui.FindViewMetacode;
import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class EditIndividualAccountModalFragment_Metacode implements Metacode<EditIndividualAccountModalFragment>, FindViewMetacode<EditIndividualAccountModalFragment>, InjectMetacode<EditIndividualAccountModalFragment> {
  @Override
  public Class<EditIndividualAccountModalFragment> getMasterClass() {
    return EditIndividualAccountModalFragment.class;
  }

  @Override
  public void applyFindViews(EditIndividualAccountModalFragment obj, Activity activity) {
    // For an activity, the whole window's decor view is searched, then the view-based overload
    // does the binding.
    applyFindViews(obj, activity.getWindow().getDecorView());
  }

  @Override
  public void applyFindViews(EditIndividualAccountModalFragment obj, View view) {
    // Each id is looked up in the given view only, and the result is assigned without a check, so
    // an id absent from that layout leaves the field null.
    obj.nameEditText = view.findViewById(R.id.editIndividualAccountModalFragment_nameEditText);
    obj.emailLayout = view.findViewById(R.id.editIndividualAccountModalFragment_emailLayout);
    obj.emailEditText = view.findViewById(R.id.editIndividualAccountModalFragment_emailEditText);
    obj.nameLayout = view.findViewById(R.id.editIndividualAccountModalFragment_nameLayout);
  }

  @Override
  public void inject(MetaScope<?> scope, EditIndividualAccountModalFragment master) {
    // Fields are filled only for a scope assignable to ChinaAppScope, which also makes the cast
    // below valid. Any other scope leaves both fields unset.
    if (scope.isAssignable(ChinaAppScope.class)) {
      ChinaAppScope_Metacode.MetaScopeImpl _scope = (ChinaAppScope_Metacode.MetaScopeImpl) scope;
      master.prefs = ((SharedPreferences)_scope.android_content_SharedPreferences_ChinaAppScope_MetaProducer().getInstance());
      master.encryptedPrefsProvider = ((EncryptedSharedPreferencesProvider)_scope.com_telsaria_china_prefs_EncryptedSharedPreferencesProvider_ChinaAppScope_MetaProducer().getInstance());
    }
  }

  @Override
  public void injectStatic(MetaScope<?> scope) {
  }
}
