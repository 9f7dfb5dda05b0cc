/*
 * Fills the fragment's @FindView fields from a view tree and saves or restores its @Retain field
 * bookingDetails in a Bundle, so the annotation library can call these methods on
 * CreateFavoriteBookingModalFragment.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.history.modal;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.google.android.material.textfield.TextInputLayout;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.orm.entity.BookingDetails;
import com.telsaria.sherlock.mobile.client.ui.views.CustomFontEditText;

import org.brooth.androjeta.retain.RetainMetacode;
import org.brooth.androjeta.ui.FindViewMetacode;
import org.brooth.jeta.Metacode;

public class CreateFavoriteBookingModalFragment_Metacode implements
        Metacode<CreateFavoriteBookingModalFragment>,
        FindViewMetacode<CreateFavoriteBookingModalFragment>,
        RetainMetacode<CreateFavoriteBookingModalFragment> {
    @Override
    public Class<CreateFavoriteBookingModalFragment> getMasterClass() {
        return CreateFavoriteBookingModalFragment.class;
    }

    @Override
    public void applyFindViews(CreateFavoriteBookingModalFragment target, Activity activity) {
        // This variant looks up the views from the activity window's decor view, so the ids must
        // be present in the activity's whole hierarchy.
        applyFindViews(target, activity.getWindow().getDecorView());
    }

    @Override
    public void applyFindViews(CreateFavoriteBookingModalFragment target, View view) {
        // findViewById returns null when an id is not in the tree, which leaves that field null; a
        // view of a different type fails the cast.
        target.editLayout = (TextInputLayout) view.findViewById(R.id.createFavoriteBookingModalFragment_editLayout);
        target.iconImageView = (ImageView) view.findViewById(R.id.createFavoriteBookingModalFragment_iconImageView);
        target.favoriteEditText = (CustomFontEditText) view.findViewById(R.id.createFavoriteBookingModalFragment_favoriteEditText);
    }

    @Override
    public void applySaveRetains(CreateFavoriteBookingModalFragment target, Bundle state) {
        // Save and restore must use this exact key; renaming it on only one side makes restore
        // return null.
        state.putSerializable("CreateFavoriteBookingModalFragment_bookingDetails", target.bookingDetails);
    }

    @Override
    public void applyRestoreRetains(CreateFavoriteBookingModalFragment target, Bundle state) {
        target.bookingDetails = (BookingDetails) state.getSerializable("CreateFavoriteBookingModalFragment_bookingDetails");
    }
}
