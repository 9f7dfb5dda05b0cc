/*
 * Binds RootDetectedModalFragment's two FindView fields by looking up their IDs, either in a given
 * view or in an activity's window. The Activity overload delegates to the View overload, so both
 * paths fill the same fields.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments;

import android.app.Activity;
import android.view.View;

import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.ui.views.CircleImageWithCityBackgroundView;
import com.telsaria.sherlock.mobile.client.ui.views.SubmitGroupButtonsContainer;

import org.brooth.androjeta.ui.FindViewMetacode;
import org.brooth.jeta.Metacode;

public class RootDetectedModalFragment_Metacode
    implements Metacode<RootDetectedModalFragment>, FindViewMetacode<RootDetectedModalFragment> {

  public Class<RootDetectedModalFragment> getMasterClass() {
    return RootDetectedModalFragment.class;
  }

  public void applyFindViews(RootDetectedModalFragment __object__, Activity __source__) {
    applyFindViews(__object__, __source__.getWindow().getDecorView());
  }

  /**
   * findViewById returns null for an ID absent from the tree, so call this only after the fragment
   * layout exists.
   */
  public void applyFindViews(RootDetectedModalFragment __object__, View __source__) {
    __object__.submitGroupButtonsContainer = (SubmitGroupButtonsContainer)__source__.findViewById(R.id.rootDetectedModalFragment_submitGroupButtonsContainer);
    __object__.placeholderImageView = (CircleImageWithCityBackgroundView)__source__.findViewById(R.id.rootDetectedModalFragment_placeholderImageView);
  }

}
