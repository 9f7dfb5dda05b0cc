/*
 * Provides view binding and instance production for RecoveryPasswordActivity. applyFindViews
 * assigns each @FindView field by looking up its id in the view tree, and MetaProducerImpl hands
 * out new instances under ClientAppScope.
 */
package com.telsaria.sherlock.mobile.client.ui.activities.profile.individual;

import android.app.Activity;
import android.view.View;

import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope_Metacode;

import org.brooth.androjeta.ui.FindViewMetacode;
import org.brooth.jeta.Metacode;

public class RecoveryPasswordActivity_Metacode
    implements Metacode<RecoveryPasswordActivity>, FindViewMetacode<RecoveryPasswordActivity> {
  /**
   * Producer registered under ClientAppScope; it holds the scope it was built with.
   */
  public static class MetaProducerImpl
      implements ClientAppScope_Metacode.com_telsaria_sherlock_mobile_client_ui_activities_profile_individual_RecoveryPasswordActivity_MetaProducer {

    public ClientAppScope __scope__;

    public MetaProducerImpl(ClientAppScope scope) {
      this.__scope__ = scope;
    }

    public Class<? extends RecoveryPasswordActivity> getEntityClass(
        ) {
      return RecoveryPasswordActivity.class;
    }

    /**
     * Returns a new activity on every call; nothing is cached.
     */
    public RecoveryPasswordActivity getInstance() {
      return new RecoveryPasswordActivity();
    }

    /**
     * Always reports the producer as available.
     */
    public boolean isImplemented() {
      return true;
    }
  }

  public void applyFindViews(RecoveryPasswordActivity object,
      Activity activity) {
    // Uses the window's decor view as the root, so any id in the activity's window can be found.
    applyFindViews(object, activity.getWindow().getDecorView());
  }

  public void applyFindViews(RecoveryPasswordActivity object,
      View view) {
    // Each field is assigned from findViewById by its id; an id missing from the layout leaves
    // that field null.
    object.phoneTextView = (android.widget.TextView) view.findViewById(R.id.recoveryPasswordActivity_phoneTextView);
    object.resendTextView = (android.widget.TextView) view.findViewById(R.id.recoveryPasswordActivity_resendTextView);
    object.resendAfterSecondsTextView = (android.widget.TextView) view.findViewById(R.id.recoveryPasswordActivity_resendAfterSecondsTextView);
    object.centerImageView = (android.widget.ImageView) view.findViewById(R.id.recoveryPasswordActivity_centerImageView);
    object.passwordView = (com.telsaria.sherlock.mobile.client.ui.views.PasswordView) view.findViewById(R.id.recoveryPasswordActivity_passwordView);
    object.circleImageView = (android.widget.ImageView) view.findViewById(R.id.recoveryPasswordActivity_circleImageView);
  }

  /**
   * Names the class whose fields this binding fills.
   */
  public Class<RecoveryPasswordActivity> getMasterClass() {
    return RecoveryPasswordActivity.class;
  }
}
