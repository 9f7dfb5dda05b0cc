/*
 * Assigns BaseMenuModalFragment's only @FindView field, toolbarView, from the
 * menuModalFragment_toolbarView id. It searches either under a given view or under an activity's
 * window decor view. There is no Bundle handling because that class retains no fields.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.modal;

import android.app.Activity;
import android.view.View;

import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.ui.views.ToolbarView;

import org.brooth.androjeta.ui.FindViewMetacode;
import org.brooth.jeta.Metacode;

public class BaseMenuModalFragment_Metacode implements Metacode<BaseMenuModalFragment>, FindViewMetacode<BaseMenuModalFragment> {
  @Override
  public Class<BaseMenuModalFragment> getMasterClass() {
    return BaseMenuModalFragment.class;
  }

  @Override
  public void applyFindViews(BaseMenuModalFragment object, Activity view) {
    applyFindViews(object, view.getWindow().getDecorView());
  }

  @Override
  public void applyFindViews(BaseMenuModalFragment object, View view) {
    // The field stays null if the searched tree has no view with this id.
    object.toolbarView = (ToolbarView) view.findViewById(R.id.menuModalFragment_toolbarView);
  }
}
