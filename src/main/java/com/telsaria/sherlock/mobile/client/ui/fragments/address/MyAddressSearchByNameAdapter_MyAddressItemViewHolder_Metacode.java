/*
 * Binds MyAddressItemViewHolder's noteTextView for Jeta FindView. The Activity overload passes the
 * window's decor view to the View overload, which does the single lookup by
 * addressItem_noteTextView and casts the result to TextView.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.address;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.telsaria.sherlock.mobile.client.R;

import org.brooth.androjeta.ui.FindViewMetacode;
import org.brooth.jeta.Metacode;

public class MyAddressSearchByNameAdapter_MyAddressItemViewHolder_Metacode implements Metacode<MyAddressSearchByNameAdapter.MyAddressItemViewHolder>, FindViewMetacode<MyAddressSearchByNameAdapter.MyAddressItemViewHolder> {

    public Class<MyAddressSearchByNameAdapter.MyAddressItemViewHolder> getMasterClass() {
        return MyAddressSearchByNameAdapter.MyAddressItemViewHolder.class;
    }

    @Override
    public void applyFindViews(MyAddressSearchByNameAdapter.MyAddressItemViewHolder entity, Activity activity) {
        // Delegating with the decor view keeps the id lookup in one place for both overloads.
        applyFindViews(entity,activity.getWindow().getDecorView());
    }

    @Override
    public void applyFindViews(MyAddressSearchByNameAdapter.MyAddressItemViewHolder entity, View root) {
        entity.noteTextView = (TextView) root.findViewById(R.id.addressItem_noteTextView);
    }

}
