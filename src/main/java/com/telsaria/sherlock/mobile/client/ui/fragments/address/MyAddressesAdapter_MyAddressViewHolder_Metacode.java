/*
 * Fills the @FindView fields of MyAddressViewHolder by looking up each one by view id under a
 * given root and casting the result to the field's type. The Activity overload searches the whole
 * window through its decor view, and the View overload does the actual assignment of all nine
 * fields.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.address;

import android.app.Activity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.ui.views.CustomFontTextView;
import com.pnikosis.materialishprogress.ProgressWheel;

import org.brooth.androjeta.ui.FindViewMetacode;
import org.brooth.jeta.Metacode;

public class MyAddressesAdapter_MyAddressViewHolder_Metacode implements Metacode<MyAddressesAdapter.MyAddressViewHolder>, FindViewMetacode<MyAddressesAdapter.MyAddressViewHolder> {

    @Override
	public Class<MyAddressesAdapter.MyAddressViewHolder> getMasterClass() {
		return MyAddressesAdapter.MyAddressViewHolder.class;
	}

    /**
     * Searching from the decor view covers the entire window, so the ids must not repeat elsewhere
     * in it.
     */
    public void applyFindViews(MyAddressesAdapter.MyAddressViewHolder target, Activity activity) {
		applyFindViews(target, activity.getWindow().getDecorView());
	}

    /**
     * Any id that is not found leaves its field null, and a view of the wrong class throws
     * ClassCastException at the cast.
     */
    public void applyFindViews(MyAddressesAdapter.MyAddressViewHolder target, View parent) {
		target.removeButton = (RelativeLayout) parent.findViewById(R.id.myAddressItem_removeButton);
		target.image = (androidx.appcompat.widget.AppCompatImageView) parent.findViewById(R.id.myAddressItem_image);
		target.removeCompleteImageView = (androidx.appcompat.widget.AppCompatImageView) parent.findViewById(R.id.itemViewHolder_removeCompleteImageView);
		target.noteTitle = (TextView) parent.findViewById(R.id.myAddressItem_noteTitle);
		target.removeImageView = (androidx.appcompat.widget.AppCompatImageView) parent.findViewById(R.id.itemViewHolder_removeImageView);
		target.noteLayout = (RelativeLayout) parent.findViewById(R.id.myAddressItem_noteLayout);
		target.removeProgressWheel = (ProgressWheel) parent.findViewById(R.id.itemViewHolder_removeProgressWheel);
		target.desc = (TextView) parent.findViewById(R.id.myAddressItem_desc);
		target.title = (CustomFontTextView) parent.findViewById(R.id.myAddressItem_title);
	}
}
