package com.telsaria.sherlock.mobile.client.ui.fragments.history;

import com.telsaria.china.ui.fragments.ChinaFragment;
import com.telsaria.sherlock.mobile.client.model.JobHistoryModel;

/**
 * Headless holder of HistoryItemActivity's model. ChinaFragment retains its instance, so the model and
 * its running tasks outlive a configuration change of the activity.
 */
public class HistoryActiveModelFragment extends ChinaFragment {

    private JobHistoryModel jobHistoryModel = new JobHistoryModel();

    public JobHistoryModel getJobHistoryModel() {
        return jobHistoryModel;
    }
}
