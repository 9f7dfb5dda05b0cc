/*
 * Binds BaseLoginIndividualActivity's annotated members for the Jeta and Androjeta libraries. It
 * finds parentLayout by view id, and it saves requirePolicyAgreement to a Bundle and restores it
 * from one. It also fills prefs and recoveryPasswordActivityClass from whichever MetaScope is
 * passed in. Each method works on the target instance it is given and keeps no state of its own.
 */
package com.telsaria.sherlock.mobile.client.ui.activities.profile.individual;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope_Metacode;

import org.brooth.androjeta.retain.RetainMetacode;
import org.brooth.androjeta.ui.FindViewMetacode;
import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class BaseLoginIndividualActivity_Metacode implements Metacode<BaseLoginIndividualActivity>,
  FindViewMetacode<BaseLoginIndividualActivity>,
  RetainMetacode<BaseLoginIndividualActivity>,
  InjectMetacode<BaseLoginIndividualActivity> {

  @Override
  public Class<BaseLoginIndividualActivity> getMasterClass() {
    return BaseLoginIndividualActivity.class;
  }

  @Override
  public void applyFindViews(BaseLoginIndividualActivity target, Activity parent) {
    // The Activity variant searches from the window's decor view, so it covers the whole content
    // hierarchy.
    applyFindViews(target, parent.getWindow().getDecorView());
  }

  @Override
  public void applyFindViews(BaseLoginIndividualActivity target, View parent) {
    // findViewById returns null if the current layout has no view with this id.
    target.parentLayout = (ConstraintLayout)parent.findViewById(R.id.loginIndividualActivity_parentLayout);
  }

  @Override
  public void applySaveRetains(BaseLoginIndividualActivity target, Bundle state) {
    // The key is prefixed with the class name so it cannot collide with other retained values in
    // the same Bundle.
    state.putBoolean("BaseLoginIndividualActivity_requirePolicyAgreement", target.requirePolicyAgreement);
  }

  @Override
  public void applyRestoreRetains(BaseLoginIndividualActivity target, Bundle state) {
    // getBoolean gives false when the key is missing, for example on a Bundle that was never saved
    // by applySaveRetains.
    target.requirePolicyAgreement = state.getBoolean("BaseLoginIndividualActivity_requirePolicyAgreement");
  }

  @Override
  public void inject(MetaScope<?> s, BaseLoginIndividualActivity target) {
    // Each field is set only when the scope can supply it. With a scope of neither kind, both
    // fields keep their current values.
    if (s.isAssignable(ChinaAppScope.class))
      target.prefs = ((ChinaAppScope_Metacode.MetaScopeImpl)s).android_content_SharedPreferences_ChinaAppScope_MetaProducer().getInstance();

    if (s.isAssignable(ClientAppScope.class))
      target.recoveryPasswordActivityClass = ((ClientAppScope_Metacode.MetaScopeImpl)s).com_telsaria_sherlock_mobile_client_ui_activities_profile_individual_RecoveryPasswordActivity_ClientAppScope_MetaProducer().getEntityClass();
  }

  /**
   * The class has no static members to inject.
   */
  @Override
  public void injectStatic(MetaScope<?> s) {
  }
}
