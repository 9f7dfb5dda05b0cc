/*
 * Switches wait-and-return on the job's route info: true calls waitAndReturn() and false calls
 * clearState().
 */
package com.telsaria.sherlock.mobile.client.actions.context;

import com.telsaria.china.actions.Action;
import com.telsaria.sherlock.mobile.client.app.JobContext;

public class SetWaitAndReturnAction extends Action<Void> {
    private JobContext job;
    private boolean used;

    public SetWaitAndReturnAction(JobContext job, boolean used) {
        this.job = job;
        this.used = used;
    }

    @Override
    public Void execute() {
        if (used) {
            job.routeInfo.waitAndReturn();
        } else {
            job.routeInfo.clearState();
        }
        return null;
    }
}
