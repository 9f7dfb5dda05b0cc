/*
 * Gives the Jeta framework ReferencesModalFragment's view bindings and retained state. It looks up
 * the toolbar, the Done button and the row container by id, and it saves and restores the
 * reference list in a Bundle under one class-prefixed key.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.booking;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.orm.entity.Reference;
import com.telsaria.sherlock.mobile.client.ui.views.CustomerTypeButton;
import com.telsaria.sherlock.mobile.client.ui.views.ToolbarView;

import java.util.ArrayList;

import org.brooth.androjeta.retain.RetainMetacode;
import org.brooth.androjeta.ui.FindViewMetacode;
import org.brooth.jeta.Metacode;

public class ReferencesModalFragment_Metacode implements Metacode<ReferencesModalFragment>,
    FindViewMetacode<ReferencesModalFragment>,
    RetainMetacode<ReferencesModalFragment> {

  public Class<ReferencesModalFragment> getMasterClass() {
    return ReferencesModalFragment.class;
  }

  @Override
  public void applyFindViews(ReferencesModalFragment referencesModalFragment, Activity activity) {
    // Searches the activity's decor view, the root of its whole view tree.
    applyFindViews(referencesModalFragment, activity.getWindow().getDecorView());
  }

  @Override
  public void applyFindViews(ReferencesModalFragment referencesModalFragment, View view) {
    referencesModalFragment.toolbarView = (ToolbarView) view.findViewById(R.id.referencesModalFragment_toolbarView);
    referencesModalFragment.doneButton = (CustomerTypeButton) view.findViewById(R.id.referencesModalFragment_doneButton);
    referencesModalFragment.referenceListLayout = (LinearLayout) view.findViewById(R.id.referencesModalFragment_referenceListLayout);
  }

  @Override
  public void applySaveRetains(ReferencesModalFragment referencesModalFragment, Bundle bundle) {
    bundle.putSerializable("ReferencesModalFragment_references", referencesModalFragment.references);
  }

  @Override
  public void applyRestoreRetains(ReferencesModalFragment referencesModalFragment, Bundle bundle) {
    // The unchecked cast relies on applySaveRetains having stored an ArrayList of Reference under
    // the same key. With no such key, the field becomes null.
    referencesModalFragment.references = (ArrayList<Reference>) bundle.getSerializable("ReferencesModalFragment_references");
  }
}
