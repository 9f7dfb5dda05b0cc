/*
 * Re-derives the job's pickup time by running SetJobDateAction as a nested action.
 */
package com.telsaria.sherlock.mobile.client.actions.context;

import com.telsaria.china.actions.Action;
import com.telsaria.sherlock.mobile.client.app.JobContext;

public class UpdateJobDateAction extends Action<Void> {
    private JobContext job;

    public UpdateJobDateAction(JobContext job) {
        this.job = job;
    }

    @Override
    public Void execute() {
        // With arrival details, the first stop's details supply asap, date and delay; otherwise
        // the current asap and date are kept and the delay resets to 0.
        if (job.isArrivalDetailsExist()) {
            executeAction(new SetJobDateAction(job, job.stops.get(0).arrivalDetails));
        } else {
            executeAction(new SetJobDateAction(job, job.asap, job.date, 0));
        }
        return null;
    }
}
