/*
 * Binds the date-time picker fragment's two views, saves and restores its three retained fields,
 * and injects its preferences. Save and restore use the same keys, so restoring reads back what
 * was saved, and currentDate and minDate travel as Serializable values that are cast back to Date.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.booking;

import com.telsaria.sherlock.mobile.client.R;

import org.brooth.androjeta.retain.RetainMetacode;
import org.brooth.androjeta.ui.FindViewMetacode;
import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;

public class JobDateTimePickerModalFragment_Metacode implements Metacode<JobDateTimePickerModalFragment>, FindViewMetacode<JobDateTimePickerModalFragment>, RetainMetacode<JobDateTimePickerModalFragment>, InjectMetacode<JobDateTimePickerModalFragment> {
  public Class<JobDateTimePickerModalFragment> getMasterClass() {
    return JobDateTimePickerModalFragment.class;
  }

  public void applyFindViews(JobDateTimePickerModalFragment entity, android.app.Activity rootActivity) {
    // Searches the whole window through its decor view, so the ids must be unique across the
    // activity.
    applyFindViews(entity, rootActivity.getWindow().getDecorView());
  }

  public void applyFindViews(JobDateTimePickerModalFragment entity, android.view.View rootView) {
    entity.timePicker = (android.widget.TimePicker)rootView.findViewById(R.id.jobDateTimePickerModalFragment_timePicker);
    entity.numberPicker = (android.widget.NumberPicker)rootView.findViewById(R.id.jobDateTimePickerModalFragment_numberPicker);
  }

  public void applySaveRetains(JobDateTimePickerModalFragment entity, android.os.Bundle outState) {
    outState.putSerializable("JobDateTimePickerModalFragment_currentDate", entity.currentDate);
    outState.putBoolean("JobDateTimePickerModalFragment_isNegativeButtonAvailable", entity.isNegativeButtonAvailable);
    outState.putSerializable("JobDateTimePickerModalFragment_minDate", entity.minDate);
  }

  public void applyRestoreRetains(JobDateTimePickerModalFragment entity, android.os.Bundle savedInstanceState) {
    entity.currentDate = (java.util.Date)savedInstanceState.getSerializable("JobDateTimePickerModalFragment_currentDate");
    // A missing key reads as false, and onViewCreated then hides the negative button.
    entity.isNegativeButtonAvailable = savedInstanceState.getBoolean("JobDateTimePickerModalFragment_isNegativeButtonAvailable");
    entity.minDate = (java.util.Date)savedInstanceState.getSerializable("JobDateTimePickerModalFragment_minDate");
  }

  public void injectStatic(org.brooth.jeta.inject.MetaScope<?> scope) {
  }

  public void inject(org.brooth.jeta.inject.MetaScope<?> scope, JobDateTimePickerModalFragment entity) {
    // prefs is set only when the scope is assignable to the app-wide scope, and otherwise it stays
    // null.
    if (scope.isAssignable(com.telsaria.china.meta.ChinaAppScope.class)) {
      entity.prefs = ((com.telsaria.china.meta.ChinaAppScope_Metacode.MetaScopeImpl)scope).android_content_SharedPreferences_ChinaAppScope_MetaProducer().getInstance();
    }
  }
}
