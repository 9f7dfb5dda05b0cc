/*
 * Fills the fragment's annotated fields. It binds the text box by view id, saves and restores job
 * under a fixed Bundle key, and injects the action executor from the application scope. The view
 * lookup only finds the box once the fragment's layout exists. Restore reads the same key that
 * save writes.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.booking;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.app.JobContext;
import com.telsaria.sherlock.mobile.client.ui.views.CustomFontEditText;

import org.brooth.androjeta.retain.RetainMetacode;
import org.brooth.androjeta.ui.FindViewMetacode;
import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class AddDriverNotesModalFragment_Metacode
        implements Metacode<AddDriverNotesModalFragment>, FindViewMetacode<AddDriverNotesModalFragment>, RetainMetacode<AddDriverNotesModalFragment>, InjectMetacode<AddDriverNotesModalFragment> {

    @Override
    public Class<AddDriverNotesModalFragment> getMasterClass() {
        return AddDriverNotesModalFragment.class;
    }

    @Override
    public void applyFindViews(AddDriverNotesModalFragment master, Activity activity) {
        // Given an activity, it searches the whole window through its decor view.
        applyFindViews(master, activity.getWindow().getDecorView());
    }

    @Override
    public void applyFindViews(AddDriverNotesModalFragment master, View container) {

        // The lookup yields null if the id is absent from the container. The cast throws if the id
        // belongs to another view type.
        master.editText = (CustomFontEditText) container.findViewById(R.id.addDriverNotesModalFragment_editText);
    }

    @Override
    public void applySaveRetains(AddDriverNotesModalFragment master, Bundle outState) {
        // job goes in as a Serializable, so JobContext must be serializable.
        outState.putSerializable("AddDriverNotesModalFragment_job", master.job);
    }

    @Override
    public void applyRestoreRetains(AddDriverNotesModalFragment master, Bundle savedState) {
        // If the bundle lacks this key, job becomes null.
        master.job = (JobContext) savedState.getSerializable("AddDriverNotesModalFragment_job");
    }


    @Override
    public void inject(MetaScope<?> scope, AddDriverNotesModalFragment master) {
        // Injection happens only for a scope assignable to ChinaAppScope; any other scope leaves
        // actionExecutor unset.
        if (scope.isAssignable(ChinaAppScope.class)) {
            master.actionExecutor = ((ChinaAppScope_Metacode.MetaScopeImpl) scope).com_telsaria_china_actions_ActionExecutor_ChinaAppScope_MetaProducer().getInstance();
        }
    }

    @Override
    public void injectStatic(MetaScope<?> scope) {

    }
}
