/*
 * Binds the eight @FindView fields of BaseNumberPickerModalFragment and saves and restores its
 * three @Retain fields in a Bundle. The Activity overload searches from the window decor view by
 * way of the View overload. Save and restore use matching keys, so values written by
 * applySaveRetains, including the -1 defaults of asapButtonTextId and titleId, come back
 * unchanged.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.modal;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.ui.views.ToolbarView;

import org.brooth.androjeta.retain.RetainMetacode;
import org.brooth.androjeta.ui.FindViewMetacode;
import org.brooth.jeta.Metacode;

public class BaseNumberPickerModalFragment_Metacode implements Metacode<BaseNumberPickerModalFragment>, FindViewMetacode<BaseNumberPickerModalFragment>, RetainMetacode<BaseNumberPickerModalFragment> {
  @Override
  public Class<BaseNumberPickerModalFragment> getMasterClass() {
    return BaseNumberPickerModalFragment.class;
  }

  @Override
  public void applyFindViews(BaseNumberPickerModalFragment object, Activity view) {
    // The decor view is the root of the window, so ids anywhere in the activity are found.
    applyFindViews(object, view.getWindow().getDecorView());
  }

  @Override
  public void applyFindViews(BaseNumberPickerModalFragment object, View view) {
    object.asapLayout = (RelativeLayout) view.findViewById(R.id.baseNumberPickerModalFragment_asapLayout);
    object.buttonsLayout = (LinearLayout) view.findViewById(R.id.baseNumberPickerModalFragment_buttonsLayout);
    object.positiveButton = (AppCompatButton) view.findViewById(R.id.baseNumberPickerModalFragment_positiveButton);
    object.negativeButton = (AppCompatButton) view.findViewById(R.id.baseNumberPickerModalFragment_negativeButton);
    // Unlike the other fields, the toolbar is looked up by an id with the
    // serviceCapacityModalFragment_ prefix, so the inflated frame layout must contain that id.
    object.toolbarView = (ToolbarView) view.findViewById(R.id.serviceCapacityModalFragment_toolbarView);
    object.asapTextView = (TextView) view.findViewById(R.id.baseNumberPickerModalFragment_asapTextView);
    object.messageTextView = (TextView) view.findViewById(R.id.baseNumberPickerModalFragment_messageTextView);
    // The cast to View accepts any view type for the divider.
    object.buttonsDivider = (View) view.findViewById(R.id.baseNumberPickerModalFragment_buttonsDivider);
  }

  @Override
  public void applySaveRetains(BaseNumberPickerModalFragment object, Bundle icicle) {
    // A null message is stored and restored as null, which hides the message view in
    // onViewCreated.
    icicle.putString("BaseNumberPickerModalFragment_message", object.message);
    icicle.putInt("BaseNumberPickerModalFragment_asapButtonTextId", object.asapButtonTextId);
    icicle.putInt("BaseNumberPickerModalFragment_titleId", object.titleId);
  }

  @Override
  public void applyRestoreRetains(BaseNumberPickerModalFragment object, Bundle icicle) {
    object.message = icicle.getString("BaseNumberPickerModalFragment_message");
    // getInt returns 0 for an absent key, not -1. A Bundle written by applySaveRetains always has
    // the key, so a -1 survives the round trip. For example, titleId -1 is saved, restored as -1,
    // and the toolbar title is left alone.
    object.asapButtonTextId = icicle.getInt("BaseNumberPickerModalFragment_asapButtonTextId");
    object.titleId = icicle.getInt("BaseNumberPickerModalFragment_titleId");
  }
}
