/*
 * Provides view binding and instance production for RegisterIndividualActivity. applyFindViews
 * fills each @FindView field from its id in the view tree, and MetaProducerImpl hands out new
 * instances under ClientAppScope.
 */
package com.telsaria.sherlock.mobile.client.ui.activities.profile.individual;

import android.app.Activity;
import android.view.View;

import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope_Metacode;

import org.brooth.androjeta.ui.FindViewMetacode;
import org.brooth.jeta.Metacode;

public class RegisterIndividualActivity_Metacode
    implements Metacode<RegisterIndividualActivity>, FindViewMetacode<RegisterIndividualActivity> {
  /**
   * Producer registered under ClientAppScope; it keeps the scope passed at construction.
   */
  public static class MetaProducerImpl
      implements ClientAppScope_Metacode.com_telsaria_sherlock_mobile_client_ui_activities_profile_individual_RegisterIndividualActivity_MetaProducer {

    public ClientAppScope __scope__;

    public MetaProducerImpl(ClientAppScope scope) {
      this.__scope__ = scope;
    }

    public Class<? extends RegisterIndividualActivity> getEntityClass(
        ) {
      return RegisterIndividualActivity.class;
    }

    /**
     * Every call creates a new activity; no instance is shared.
     */
    public RegisterIndividualActivity getInstance() {
      return new RegisterIndividualActivity();
    }

    /**
     * The producer always reports itself as available.
     */
    public boolean isImplemented() {
      return true;
    }
  }

  public void applyFindViews(RegisterIndividualActivity object,
      Activity activity) {
    // Searches from the window's decor view, so ids anywhere in the activity's window are
    // reachable.
    applyFindViews(object, activity.getWindow().getDecorView());
  }

  public void applyFindViews(RegisterIndividualActivity object,
      View view) {
    // Fields are assigned directly by id; an id missing from the current layout leaves that field
    // null.
    object.emailEditText = (com.telsaria.sherlock.mobile.client.ui.views.CustomFontEditText) view.findViewById(R.id.registerIndividualActivity_emailEditText);
    object.nameEditText = (com.telsaria.sherlock.mobile.client.ui.views.CustomFontEditText) view.findViewById(R.id.registerIndividualActivity_nameEditText);
    object.profileAddFloatingActionButton = (com.google.android.material.floatingactionbutton.FloatingActionButton) view.findViewById(R.id.registerIndividualActivity_profileAddFloatingActionButton);
    object.circleImageView = (android.widget.ImageView) view.findViewById(R.id.registerIndividualActivity_circleImageView);
    object.profileImageView = (android.widget.ImageView) view.findViewById(R.id.registerIndividualActivity_profileImageView);
  }

  /**
   * Returns the class whose fields this binding fills.
   */
  public Class<RegisterIndividualActivity> getMasterClass() {
    return RegisterIndividualActivity.class;
  }
}
