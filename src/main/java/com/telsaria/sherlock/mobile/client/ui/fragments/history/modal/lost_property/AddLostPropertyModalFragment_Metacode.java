/*
 * Binds the single text field and carries three fields across recreation for
 * AddLostPropertyModalFragment. The View overload assigns the field by id, and the Activity
 * overload searches the window's root view. Save and restore use identical keys, so changing one
 * side alone loses the value on restore.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.history.modal.lost_property;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.dto.lost_property.LostPropertyDto;
import com.telsaria.sherlock.mobile.client.ui.views.CustomFontEditText;

import java.util.UUID;

import org.brooth.androjeta.retain.RetainMetacode;
import org.brooth.androjeta.ui.FindViewMetacode;
import org.brooth.jeta.Metacode;

public class AddLostPropertyModalFragment_Metacode implements Metacode<AddLostPropertyModalFragment>, FindViewMetacode<AddLostPropertyModalFragment>, RetainMetacode<AddLostPropertyModalFragment> {
    public Class<AddLostPropertyModalFragment> getMasterClass() {
        return AddLostPropertyModalFragment.class;
    }

    public void applyFindViews(AddLostPropertyModalFragment fragment, Activity activity) {
        applyFindViews(fragment, activity.getWindow().getDecorView());
    }

    public void applyFindViews(AddLostPropertyModalFragment fragment, View view) {
        // Unchecked until runtime: a view of another type under this id throws ClassCastException,
        // and a missing id leaves editText null.
        fragment.editText = (CustomFontEditText) view.findViewById(R.id.addLostPropertyModalFragment_editText);
    }

    public void applySaveRetains(AddLostPropertyModalFragment fragment, Bundle bundle) {
        bundle.putSerializable("AddLostPropertyModalFragment_bookingId", fragment.bookingId);
        // In ADD mode lostProperty may be null; it is stored as null and comes back null.
        bundle.putSerializable("AddLostPropertyModalFragment_lostProperty", fragment.lostProperty);
        bundle.putSerializable("AddLostPropertyModalFragment_actionType", fragment.actionType);
    }

    public void applyRestoreRetains(AddLostPropertyModalFragment fragment, Bundle bundle) {
        // Each read is cast back to the field's type; a missing key yields null.
        fragment.bookingId = (UUID) bundle.getSerializable("AddLostPropertyModalFragment_bookingId");
        fragment.lostProperty = (LostPropertyDto) bundle.getSerializable("AddLostPropertyModalFragment_lostProperty");
        fragment.actionType = (AddLostPropertyModalFragment.ActionType) bundle.getSerializable("AddLostPropertyModalFragment_actionType");
    }
}
