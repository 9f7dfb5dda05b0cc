/*
 * Inserts a stop into a job's route just before its last stop, so the final stop stays last.
 */
package com.telsaria.sherlock.mobile.client.actions.context;

import com.telsaria.china.actions.Action;
import com.telsaria.sherlock.mobile.client.app.JobContext;
import com.telsaria.sherlock.mobile.client.orm.entity.Stop;

public class AddIntermediateStopAction extends Action<Void> {
    private JobContext job;
    private Stop stop;

    public AddIntermediateStopAction(JobContext job, Stop stop) {
        this.job = job;
        this.stop = stop;
    }

    @Override
    public Void execute() {
        // Needs at least one stop. On an empty list the index is -1 and add throws
        // IndexOutOfBoundsException.
        job.stops.add(job.stops.size() - 1, stop);
        return null;
    }
}
