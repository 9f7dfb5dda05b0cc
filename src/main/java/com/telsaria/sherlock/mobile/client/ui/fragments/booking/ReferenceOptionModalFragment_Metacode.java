/*
 * Binds and persists the option list fragment's fields: applyFindViews looks up the search toolbar
 * and the add button by id under a root view, and the retain methods write customerType,
 * reference, references and masterValue to a Bundle and read them back under class-prefixed keys.
 * The Activity overload of applyFindViews uses the window's decor view as the root.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.booking;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.orm.entity.Reference;
import com.telsaria.sherlock.mobile.client.ui.views.CustomerTypeButton;
import com.telsaria.sherlock.mobile.client.ui.views.SearchToolbarView;

import java.util.ArrayList;

import org.brooth.androjeta.retain.RetainMetacode;
import org.brooth.androjeta.ui.FindViewMetacode;
import org.brooth.jeta.Metacode;

public class ReferenceOptionModalFragment_Metacode implements Metacode<ReferenceOptionModalFragment>, FindViewMetacode<ReferenceOptionModalFragment>, RetainMetacode<ReferenceOptionModalFragment> {
  public Class<ReferenceOptionModalFragment> getMasterClass() {
    return ReferenceOptionModalFragment.class;
  }

  public void applyFindViews(ReferenceOptionModalFragment slave, Activity activity) {
    applyFindViews(slave, activity.getWindow().getDecorView());
  }

  public void applyFindViews(ReferenceOptionModalFragment slave, View view) {
    slave.searchToolbarView = (SearchToolbarView)view.findViewById(R.id.search_toolbar);
    slave.addButton = (CustomerTypeButton)view.findViewById(R.id.referenceOptionModalFragment_addButton);
  }

  /**
   * reference and references go through putSerializable, so Reference and the list's elements must
   * be serializable for the state to be stored.
   */
  public void applySaveRetains(ReferenceOptionModalFragment slave, Bundle bundle) {
    bundle.putSerializable("ReferenceOptionModalFragment_customerType", slave.customerType);
    bundle.putSerializable("ReferenceOptionModalFragment_reference", slave.reference);
    bundle.putSerializable("ReferenceOptionModalFragment_references", slave.references);
    bundle.putString("ReferenceOptionModalFragment_masterValue", slave.masterValue);
  }

  public void applyRestoreRetains(ReferenceOptionModalFragment slave, Bundle bundle) {
    slave.customerType = (CustomerType)bundle.getSerializable("ReferenceOptionModalFragment_customerType");
    slave.reference = (Reference)bundle.getSerializable("ReferenceOptionModalFragment_reference");
    // The raw ArrayList cast is unchecked, so element types are not verified here; any missing key
    // restores its field as null.
    slave.references = (ArrayList)bundle.getSerializable("ReferenceOptionModalFragment_references");
    slave.masterValue = bundle.getString("ReferenceOptionModalFragment_masterValue");
  }
}
