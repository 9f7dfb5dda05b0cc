/*
 * Binds and persists the annotated fields of SpecialInstructionEnumValueModalFragment. The toolbar
 * and the container of value buttons are found by resource id, and the instruction is saved to and
 * restored from a Bundle under one fixed key. There is no injection step, since the fragment
 * declares no injected fields.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.booking;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.orm.entity.SpecialInstruction;
import com.telsaria.sherlock.mobile.client.ui.views.ToolbarView;

import org.brooth.androjeta.retain.RetainMetacode;
import org.brooth.androjeta.ui.FindViewMetacode;
import org.brooth.jeta.Metacode;

public class SpecialInstructionEnumValueModalFragment_Metacode
        implements Metacode<SpecialInstructionEnumValueModalFragment>, FindViewMetacode<SpecialInstructionEnumValueModalFragment>, RetainMetacode<SpecialInstructionEnumValueModalFragment> {

    public Class<SpecialInstructionEnumValueModalFragment> getMasterClass() {
        return SpecialInstructionEnumValueModalFragment.class;
    }

    @Override
    public void applyFindViews(SpecialInstructionEnumValueModalFragment master, Activity activity) {
        // Looks through the whole window by way of its decor view.
        applyFindViews(master, activity.getWindow().getDecorView());
    }

    @Override
    public void applyFindViews(SpecialInstructionEnumValueModalFragment master, View view) {
        master.toolbarView = (ToolbarView) view.findViewById(R.id.specialInstructionEnumValueModalFragment_toolbarView);
        master.enumRadioGroup = (LinearLayout) view.findViewById(R.id.specialInstructionEnumValueModalFragment_enumRadioGroup);
    }

    @Override
    public void applySaveRetains(SpecialInstructionEnumValueModalFragment master, Bundle bundle) {

        // applyRestoreRetains reads this same key, so the two must change together; a missing key
        // restores null.
        bundle.putSerializable("SpecialInstructionEnumValueModalFragment_instruction", master.instruction);

    }

    @Override
    public void applyRestoreRetains(SpecialInstructionEnumValueModalFragment master, Bundle bundle) {

        master.instruction = (SpecialInstruction) bundle.getSerializable("SpecialInstructionEnumValueModalFragment_instruction");

    }

}
