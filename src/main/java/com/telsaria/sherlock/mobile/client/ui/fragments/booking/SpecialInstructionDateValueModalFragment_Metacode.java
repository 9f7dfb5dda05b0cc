/*
 * Binds, saves, restores and injects the annotated fields of
 * SpecialInstructionDateValueModalFragment. The two pickers are found by resource id, and the
 * instruction and the date are written to and read from a Bundle. The shared preferences are taken
 * from the app scope. Through the metacode interfaces it implements, the Jeta library applies
 * these steps to the fragment.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.booking;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TimePicker;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.orm.entity.SpecialInstruction;

import java.util.Date;

import org.brooth.androjeta.retain.RetainMetacode;
import org.brooth.androjeta.ui.FindViewMetacode;
import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class SpecialInstructionDateValueModalFragment_Metacode
        implements Metacode<SpecialInstructionDateValueModalFragment>, FindViewMetacode<SpecialInstructionDateValueModalFragment>, RetainMetacode<SpecialInstructionDateValueModalFragment>, InjectMetacode<SpecialInstructionDateValueModalFragment> {

    public Class<SpecialInstructionDateValueModalFragment> getMasterClass() {
        return SpecialInstructionDateValueModalFragment.class;
    }

    @Override
    public void applyFindViews(SpecialInstructionDateValueModalFragment master, Activity activity) {
        // Searching the window's decor view finds the pickers anywhere in the activity's
        // hierarchy, not only inside this fragment's view.
        applyFindViews(master, activity.getWindow().getDecorView());
    }

    @Override
    public void applyFindViews(SpecialInstructionDateValueModalFragment master, View view) {
        master.timePicker = (TimePicker) view.findViewById(R.id.timePicker);
        master.datePicker = (DatePicker) view.findViewById(R.id.datePicker);
    }

    @Override
    public void applySaveRetains(SpecialInstructionDateValueModalFragment master, Bundle bundle) {

        // applyRestoreRetains reads exactly these keys, so renaming one means changing both
        // places.
        bundle.putSerializable("SpecialInstructionDateValueModalFragment_instruction", master.instruction);
        bundle.putSerializable("SpecialInstructionDateValueModalFragment_currentDate", master.currentDate);

    }

    @Override
    public void applyRestoreRetains(SpecialInstructionDateValueModalFragment master, Bundle bundle) {

        // A key missing from the bundle leaves the matching field null.
        master.instruction = (SpecialInstruction) bundle.getSerializable("SpecialInstructionDateValueModalFragment_instruction");
        master.currentDate = (Date) bundle.getSerializable("SpecialInstructionDateValueModalFragment_currentDate");

    }

    @Override
    public void inject(MetaScope<?> scope, SpecialInstructionDateValueModalFragment master) {

	    // prefs is set only when the scope can be treated as ChinaAppScope; any other scope leaves
	    // the field as it was.
	    if (scope.isAssignable(ChinaAppScope.class))
		    master.prefs = ((ChinaAppScope_Metacode.MetaScopeImpl) scope).android_content_SharedPreferences_ChinaAppScope_MetaProducer().getInstance();

    }

    @Override
    public void injectStatic(MetaScope<?> scope) {
    }

}
