/*
 * Clears the job's special instructions by setting the field to null, so later readers see null
 * rather than an empty list.
 */
package com.telsaria.sherlock.mobile.client.actions.context;

import com.telsaria.china.actions.Action;
import com.telsaria.sherlock.mobile.client.app.JobContext;

public class RemoveSpecialInstructionListAction extends Action<Void> {
    private JobContext job;

    public RemoveSpecialInstructionListAction(JobContext job) {
        this.job = job;
    }

    @Override
    public Void execute() {
        job.instructions = null;
        return null;
    }
}
