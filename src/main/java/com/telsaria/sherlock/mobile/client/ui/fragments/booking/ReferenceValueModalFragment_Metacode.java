/*
 * Binds views and saves and restores retained state for a ReferenceValueModalFragment on behalf of
 * the Jeta framework, writing directly into the fragment's fields. The find-views step looks up
 * the title text view and the edit text by id. The retain pair carries the reference list, the
 * selected reference and the add-new-value flag through a Bundle under class-prefixed keys, so
 * save and restore must use the same key strings.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.booking;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.orm.entity.Reference;
import com.telsaria.sherlock.mobile.client.ui.views.CustomFontEditText;

import java.util.ArrayList;

import org.brooth.androjeta.retain.RetainMetacode;
import org.brooth.androjeta.ui.FindViewMetacode;
import org.brooth.jeta.Metacode;

public class ReferenceValueModalFragment_Metacode implements Metacode<ReferenceValueModalFragment>,
    FindViewMetacode<ReferenceValueModalFragment>,
    RetainMetacode<ReferenceValueModalFragment> {

  public Class<ReferenceValueModalFragment> getMasterClass() {
    return ReferenceValueModalFragment.class;
  }

  @Override
  public void applyFindViews(ReferenceValueModalFragment referenceValueModalFragment, Activity activity) {
    // Uses the window's decor view as the root, so both ids are searched across the activity's
    // whole view tree.
    applyFindViews(referenceValueModalFragment, activity.getWindow().getDecorView());
  }

  @Override
  public void applyFindViews(ReferenceValueModalFragment referenceValueModalFragment, View view) {
    referenceValueModalFragment.titleTextView = (TextView) view.findViewById(R.id.addDriverNotesModalFragment_titleTextView);
    referenceValueModalFragment.editText = (CustomFontEditText) view.findViewById(R.id.addDriverNotesModalFragment_editText);
  }

  @Override
  public void applySaveRetains(ReferenceValueModalFragment referenceValueModalFragment, Bundle bundle) {
    bundle.putSerializable("ReferenceValueModalFragment_references", referenceValueModalFragment.references);
    bundle.putSerializable("ReferenceValueModalFragment_reference", referenceValueModalFragment.reference);
    bundle.putBoolean("ReferenceValueModalFragment_addNewValue", referenceValueModalFragment.addNewValue);
  }

  @Override
  public void applyRestoreRetains(ReferenceValueModalFragment referenceValueModalFragment, Bundle bundle) {
    // The unchecked cast relies on an ArrayList of Reference having been saved under this key. A
    // missing key gives null for the list and the reference and false for the flag, which are the
    // Bundle getters' defaults.
    referenceValueModalFragment.references = (ArrayList<Reference>) bundle.getSerializable("ReferenceValueModalFragment_references");
    referenceValueModalFragment.reference = (Reference) bundle.getSerializable("ReferenceValueModalFragment_reference");
    referenceValueModalFragment.addNewValue = bundle.getBoolean("ReferenceValueModalFragment_addNewValue");
  }
}
