/*
 * Assigns the seven @FindView fields of BaseConfirmModalFragment by looking up ids with the
 * baseConfirmModalFragment_ prefix. The Activity overload searches from the window decor view by
 * passing it to the View overload. There is no Bundle handling here; the customerType that the
 * fragment reads is saved by BaseModalFragment_Metacode.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.modal;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.ui.views.CustomerTypeButton;

import org.brooth.androjeta.ui.FindViewMetacode;
import org.brooth.jeta.Metacode;

public class BaseConfirmModalFragment_Metacode implements Metacode<BaseConfirmModalFragment>, FindViewMetacode<BaseConfirmModalFragment> {
  @Override
  public Class<BaseConfirmModalFragment> getMasterClass() {
    return BaseConfirmModalFragment.class;
  }

  @Override
  public void applyFindViews(BaseConfirmModalFragment object, Activity view) {
    // The decor view is the root of the whole window, so the lookups below cover every view
    // attached to the activity.
    applyFindViews(object, view.getWindow().getDecorView());
  }

  @Override
  public void applyFindViews(BaseConfirmModalFragment object, View view) {
    // An id missing from the searched tree leaves its field null. onViewCreated would then fail
    // when it first uses that field. Each cast assumes the layout uses the declared view type.
    object.headerTextView = (TextView) view.findViewById(R.id.baseConfirmModalFragment_headerTextView);
    object.messageTextView = (TextView) view.findViewById(R.id.baseConfirmModalFragment_messageTextView);
    object.titleTextView = (TextView) view.findViewById(R.id.baseConfirmModalFragment_titleTextView);
    object.additionalContentLayout = (FrameLayout) view.findViewById(R.id.baseConfirmModalFragment_additionalContentLayout);
    object.positiveButton = (CustomerTypeButton) view.findViewById(R.id.baseConfirmModalFragment_positiveButton);
    object.titleIconImageView = (ImageView) view.findViewById(R.id.baseConfirmModalFragment_titleIconImageView);
    object.negativeButtonTextView = (TextView) view.findViewById(R.id.baseConfirmModalFragment_negativeButtonTextView);
  }
}
