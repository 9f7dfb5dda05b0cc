/*
 * Fills the text and check box fields of a TipsAdapter.ViewHolder by looking up their ids in a
 * given view; the activity variant searches the window's decor view instead. A missing id leaves
 * its field null, and TipsAdapter's binding would then throw NullPointerException when it uses
 * that field.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.history.modal.survey;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.ui.views.CircleCheckBox;

import org.brooth.androjeta.ui.FindViewMetacode;
import org.brooth.jeta.Metacode;

public class TipsAdapter_ViewHolder_Metacode implements Metacode<TipsAdapter.ViewHolder>,
        FindViewMetacode<TipsAdapter.ViewHolder> {
    @Override
    public Class<TipsAdapter.ViewHolder> getMasterClass() {
        return TipsAdapter.ViewHolder.class;
    }

    @Override
    public void applyFindViews(TipsAdapter.ViewHolder entity, Activity activity) {
        applyFindViews(entity, activity.getWindow().getDecorView());
    }

    @Override
    public void applyFindViews(TipsAdapter.ViewHolder entity, View view) {
        // The casts throw ClassCastException if the views under these ids are not a CircleCheckBox
        // and a TextView.
        entity.checkBox = (CircleCheckBox) view.findViewById(R.id.viewHolder_checkBox);
        entity.textView = (TextView) view.findViewById(R.id.viewHolder_textView);
    }
}
