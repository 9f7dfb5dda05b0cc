/*
 * Binds the four FindView fields of NewIndividualPasswordModalFragment by looking each view up by
 * its resource id, either within a given view or, for an Activity, within the window's decor view.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.profile;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;
import com.telsaria.sherlock.mobile.client.R;

import org.brooth.androjeta.ui.FindViewMetacode;
import org.brooth.jeta.Metacode;

public class NewIndividualPasswordModalFragment_Metacode implements Metacode<NewIndividualPasswordModalFragment>, FindViewMetacode<NewIndividualPasswordModalFragment> {

    @Override
    public Class<NewIndividualPasswordModalFragment> getMasterClass() {
        return NewIndividualPasswordModalFragment.class;
    }

    @Override
    public void applyFindViews(NewIndividualPasswordModalFragment master, Activity activity) {
        // The Activity form delegates to the View form using the window's root decor view, so the
        // lookups search the whole window.
        applyFindViews(master, activity.getWindow().getDecorView());
    }

    @Override
    public void applyFindViews(NewIndividualPasswordModalFragment master, View view) {
        // findViewById returns null when an id is not in the searched hierarchy, and the field is
        // then left null.
        master.confirmPasswordEditText = (EditText) view.findViewById(R.id.newIndividualPasswordModalFragment_confirmPasswordEditText);
        master.confirmPasswordLayout = (TextInputLayout) view.findViewById(R.id.newIndividualPasswordModalFragment_confirmPasswordLayout);
        master.newPasswordEditText = (EditText) view.findViewById(R.id.newIndividualPasswordModalFragment_newPasswordEditText);
        master.newPasswordLayout = (TextInputLayout) view.findViewById(R.id.newIndividualPasswordModalFragment_newPasswordLayout);
    }
}
