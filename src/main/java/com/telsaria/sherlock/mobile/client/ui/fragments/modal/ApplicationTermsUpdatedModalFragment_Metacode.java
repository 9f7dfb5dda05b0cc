/*
 * Binds four view fields of ApplicationTermsUpdatedModalFragment by resource id and carries its
 * initialSettings field across a Bundle. The Activity overload of applyFindViews takes the
 * window's decor view and passes it to the View overload, so both overloads search with the same
 * code. applySaveRetains and applyRestoreRetains use the same key, so whatever the first writes is
 * what the second reads back.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.modal;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.SwitchCompat;

import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.dto.InitialSettingsDto;
import com.telsaria.sherlock.mobile.client.ui.views.BottomButton;
import com.telsaria.sherlock.mobile.client.ui.views.CustomFontTextView;

import org.brooth.androjeta.retain.RetainMetacode;
import org.brooth.androjeta.ui.FindViewMetacode;
import org.brooth.jeta.Metacode;

public class ApplicationTermsUpdatedModalFragment_Metacode implements Metacode<ApplicationTermsUpdatedModalFragment>, FindViewMetacode<ApplicationTermsUpdatedModalFragment>, RetainMetacode<ApplicationTermsUpdatedModalFragment> {
  @Override
  public Class<ApplicationTermsUpdatedModalFragment> getMasterClass() {
    return ApplicationTermsUpdatedModalFragment.class;
  }

  @Override
  public void applyFindViews(ApplicationTermsUpdatedModalFragment object, Activity view) {
    // Searching from the decor view finds these ids anywhere in the activity window, not only
    // inside the fragment's own layout.
    applyFindViews(object, view.getWindow().getDecorView());
  }

  @Override
  public void applyFindViews(ApplicationTermsUpdatedModalFragment object, View view) {
    // findViewById returns null for an id that is not in the searched tree. Each cast assumes the
    // id belongs to a view of the declared type; any other type throws ClassCastException.
    object.agreeSwitcher = (SwitchCompat) view.findViewById(R.id.applicationTermsUpdatedModalFragment_agreeSwitcher);
    object.positiveButton = (BottomButton) view.findViewById(R.id.applicationTermsUpdatedModalFragment_positiveButton);
    object.messageTextView = (CustomFontTextView) view.findViewById(R.id.applicationTermsUpdatedModalFragment_messageTextView);
    object.subHeaderTextView = (CustomFontTextView) view.findViewById(R.id.applicationTermsUpdatedModalFragment_subHeaderTextView);
  }

  @Override
  public void applySaveRetains(ApplicationTermsUpdatedModalFragment object, Bundle icicle) {
    // A null initialSettings is stored as null and restored as null.
    icicle.putSerializable("ApplicationTermsUpdatedModalFragment_initialSettings", object.initialSettings);
  }

  @Override
  public void applyRestoreRetains(ApplicationTermsUpdatedModalFragment object, Bundle icicle) {
    // The key must match the one in applySaveRetains. A Bundle without that key gives null here.
    object.initialSettings = (InitialSettingsDto) icicle.getSerializable("ApplicationTermsUpdatedModalFragment_initialSettings");
  }
}
