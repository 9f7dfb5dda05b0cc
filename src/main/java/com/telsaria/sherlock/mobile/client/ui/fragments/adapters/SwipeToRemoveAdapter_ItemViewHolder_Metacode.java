/*
 * Binds the four @FindView fields of SwipeToRemoveAdapter.ItemViewHolder by looking up their
 * layout ids, either in a given view or in an activity's window. The injection library calls it to
 * fill the holder's fields.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.adapters;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import com.telsaria.sherlock.mobile.client.R;
import com.pnikosis.materialishprogress.ProgressWheel;

import org.brooth.androjeta.ui.FindViewMetacode;
import org.brooth.jeta.Metacode;

public class SwipeToRemoveAdapter_ItemViewHolder_Metacode implements Metacode<SwipeToRemoveAdapter.ItemViewHolder>, FindViewMetacode<SwipeToRemoveAdapter.ItemViewHolder> {

    public Class<SwipeToRemoveAdapter.ItemViewHolder> getMasterClass() {
        return SwipeToRemoveAdapter.ItemViewHolder.class;
    }

    @Override
    public void applyFindViews(SwipeToRemoveAdapter.ItemViewHolder it, Activity scope) {
        // Lookup within an activity is done through its window's decor view, so both overloads
        // share one lookup.
        applyFindViews(it, scope.getWindow().getDecorView());
    }

    @Override
    public void applyFindViews(SwipeToRemoveAdapter.ItemViewHolder it, View scope) {
        // findViewById returns null when the id is absent from the scope, and the field is then
        // null.
        it.removeImageView = (ImageView) scope.findViewById(R.id.itemViewHolder_removeImageView);
        it.removeButton = scope.findViewById(R.id.itemViewHolder_removeButton);
        it.removeProgressWheel = (ProgressWheel) scope.findViewById(R.id.itemViewHolder_removeProgressWheel);
        it.removeCompleteImageView = (ImageView) scope.findViewById(R.id.itemViewHolder_removeCompleteImageView);
    }
}
