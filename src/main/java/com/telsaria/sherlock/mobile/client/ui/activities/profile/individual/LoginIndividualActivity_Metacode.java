/*
 * Binds LoginIndividualActivity's seven annotated views by id from its layout. It also provides
 * the producer that the client app scope uses to obtain the activity class or a new instance. View
 * binding works from the decor view of an Activity or from any View given as the root. Fields the
 * base class declares are bound separately by BaseLoginIndividualActivity_Metacode.
 */
package com.telsaria.sherlock.mobile.client.ui.activities.profile.individual;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope_Metacode;

import org.brooth.androjeta.ui.FindViewMetacode;
import org.brooth.jeta.Metacode;

public class LoginIndividualActivity_Metacode implements Metacode<LoginIndividualActivity>,
  FindViewMetacode<LoginIndividualActivity> {

  @Override
  public Class<LoginIndividualActivity> getMasterClass() {
    return LoginIndividualActivity.class;
  }

  @Override
  public void applyFindViews(LoginIndividualActivity target, Activity parent) {
    // Delegates to the View overload using the window's decor view as the search root.
    applyFindViews(target, parent.getWindow().getDecorView());
  }

  @Override
  public void applyFindViews(LoginIndividualActivity target, View parent) {
    // Any id not present in the current layout leaves the matching field null.
    target.headerTextView = (TextView)parent.findViewById(R.id.loginIndividualActivity_headerTextView);
    target.subHeaderTextView = (TextView)parent.findViewById(R.id.loginIndividualActivity_subHeaderTextView);
    target.centerImageView = (ImageView)parent.findViewById(R.id.loginIndividualActivity_centerImageView);
    target.scrollView = (NestedScrollView)parent.findViewById(R.id.loginIndividualActivity_scrollView);
    target.centerImageLayout = (RelativeLayout)parent.findViewById(R.id.loginIndividualActivity_centerImageLayout);
    target.circleImageView = (ImageView)parent.findViewById(R.id.loginIndividualActivity_circleImageView);
    target.topLayout = (LinearLayout)parent.findViewById(R.id.loginIndividualActivity_topLayout);
  }

  /**
   * Producer registered under the client app scope. The stored scope is not read by the methods
   * shown here.
   */
  public static class MetaProducerImpl implements ClientAppScope_Metacode.com_telsaria_sherlock_mobile_client_ui_activities_profile_individual_LoginIndividualActivity_MetaProducer {
    public ClientAppScope __scope__;

    public MetaProducerImpl(ClientAppScope s) {
      this.__scope__ = s;
    }

    @Override
    public Class<? extends LoginIndividualActivity> getEntityClass() {
      return LoginIndividualActivity.class;
    }

    @Override
    public LoginIndividualActivity getInstance() {
      // Each call makes a new, separate activity object.
      return new LoginIndividualActivity();
    }

    @Override
    public boolean isImplemented() {
      // Reports to the scope that this producer supplies a real implementation.
      return true;
    }
  }
}
