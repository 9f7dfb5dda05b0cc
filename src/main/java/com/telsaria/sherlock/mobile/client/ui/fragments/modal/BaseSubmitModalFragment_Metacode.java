/*
 * Binds the annotated view fields of BaseSubmitModalFragment by looking each one up by id in a
 * given view tree and casting it to the field's type.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.modal;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.ui.views.CustomFontTextView;
import com.telsaria.sherlock.mobile.client.ui.views.SubmitGroupButtonsContainer;

import org.brooth.androjeta.ui.FindViewMetacode;
import org.brooth.jeta.Metacode;

public class BaseSubmitModalFragment_Metacode
        implements Metacode<BaseSubmitModalFragment>, FindViewMetacode<BaseSubmitModalFragment> {

    /**
     * Names the class whose fields this binder writes.
     */
    @Override
    public Class<BaseSubmitModalFragment> getMasterClass() {
        return BaseSubmitModalFragment.class;
    }

    @Override
    public void applyFindViews(BaseSubmitModalFragment master, Activity view) {
        // An Activity is searched through its window's decor view, so the same id lookups cover
        // the whole window.
        applyFindViews(master, view.getWindow().getDecorView());
    }

    @Override
    public void applyFindViews(BaseSubmitModalFragment master, View view) {
        // findViewById returns null for an id that is absent from the tree, which leaves that
        // field null; a view of another type under the id makes the cast throw ClassCastException.
        master.fragmentLayout = (ConstraintLayout) view.findViewById(R.id.baseSubmitModalFragment_fragmentLayout);
        master.titleTextView = (CustomFontTextView) view.findViewById(R.id.baseSubmitModalFragment_titleTextView);
        master.submitGroupButtonsContainer = (SubmitGroupButtonsContainer) view.findViewById(R.id.baseSubmitModalFragment_submitGroupButtonsContainer);
        master.leftButtonImageView = (ImageView) view.findViewById(R.id.baseSubmitModalFragment_leftButtonImageView);
        master.rightButtonImageView = (ImageView) view.findViewById(R.id.baseSubmitModalFragment_rightButtonImageView);
        master.titleIconImageView = (ImageView) view.findViewById(R.id.baseSubmitModalFragment_titleIconImageView);
        master.contentLayout = (RelativeLayout) view.findViewById(R.id.baseSubmitModalFragment_contentLayout);
    }
}
