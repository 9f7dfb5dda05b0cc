/*
 * Binds and persists the annotated fields of SpecialInstructionPrimitiveValueModalFragment. The
 * title and the edit text are found by the resource ids of the driver-notes layout that the
 * fragment uses, and the instruction is saved to and restored from a Bundle under one fixed key.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.booking;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.orm.entity.SpecialInstruction;
import com.telsaria.sherlock.mobile.client.ui.views.CustomFontEditText;

import org.brooth.androjeta.retain.RetainMetacode;
import org.brooth.androjeta.ui.FindViewMetacode;
import org.brooth.jeta.Metacode;

public class SpecialInstructionPrimitiveValueModalFragment_Metacode
        implements Metacode<SpecialInstructionPrimitiveValueModalFragment>, FindViewMetacode<SpecialInstructionPrimitiveValueModalFragment>, RetainMetacode<SpecialInstructionPrimitiveValueModalFragment> {

    public Class<SpecialInstructionPrimitiveValueModalFragment> getMasterClass() {
        return SpecialInstructionPrimitiveValueModalFragment.class;
    }

    @Override
    public void applyFindViews(SpecialInstructionPrimitiveValueModalFragment master, Activity activity) {
        // Resolves through the window's decor view, so the whole activity hierarchy is searched.
        applyFindViews(master, activity.getWindow().getDecorView());
    }

    @Override
    public void applyFindViews(SpecialInstructionPrimitiveValueModalFragment master, View view) {
        // These ids come from fragment__modal_add_driver_notes, the layout returned by
        // getContentLayoutResId, so the layout and these lookups must stay in step.
        master.titleTextView = (TextView) view.findViewById(R.id.addDriverNotesModalFragment_titleTextView);
        master.editText = (CustomFontEditText) view.findViewById(R.id.addDriverNotesModalFragment_editText);
    }

    @Override
    public void applySaveRetains(SpecialInstructionPrimitiveValueModalFragment master, Bundle bundle) {

        bundle.putSerializable("SpecialInstructionPrimitiveValueModalFragment_instruction", master.instruction);

    }

    @Override
    public void applyRestoreRetains(SpecialInstructionPrimitiveValueModalFragment master, Bundle bundle) {

        // Reads the key written by applySaveRetains; a missing key leaves instruction null.
        master.instruction = (SpecialInstruction) bundle.getSerializable("SpecialInstructionPrimitiveValueModalFragment_instruction");

    }

}
