/*
 * Fills CreditCardListAdapter.ViewHolder's two @FindView fields by looking up their ids in a row
 * layout.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.credit_card;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.telsaria.sherlock.mobile.client.R;

import org.brooth.androjeta.ui.FindViewMetacode;
import org.brooth.jeta.Metacode;

public class CreditCardListAdapter_ViewHolder_Metacode implements Metacode<CreditCardListAdapter.ViewHolder>, FindViewMetacode<CreditCardListAdapter.ViewHolder> {
    @Override public Class<CreditCardListAdapter.ViewHolder> getMasterClass() { return CreditCardListAdapter.ViewHolder.class; }

    /**
     * An activity has no single row view, so the lookup searches the whole window through its
     * decor view.
     */
    @Override public void applyFindViews(CreditCardListAdapter.ViewHolder target, Activity activity) { applyFindViews(target, activity.getWindow().getDecorView()); }
    /**
     * Both ids must exist in the row layout. Otherwise the field stays null and the first setText
     * or setImageResource call on it fails.
     */
    @Override public void applyFindViews(CreditCardListAdapter.ViewHolder target, View layout) {
        target.typeImageView = ((ImageView) layout.findViewById(R.id.creditCardItem_typeImageView));
        target.numberTextView = ((TextView) layout.findViewById(R.id.creditCardItem_numberTextView));
    }

}
