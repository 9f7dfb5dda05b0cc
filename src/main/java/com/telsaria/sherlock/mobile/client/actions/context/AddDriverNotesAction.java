/*
 * Stores free-text notes for the driver on a JobContext when executed, replacing any notes already
 * there; passing null sets them to null.
 */
package com.telsaria.sherlock.mobile.client.actions.context;

import com.telsaria.china.actions.Action;
import com.telsaria.sherlock.mobile.client.app.JobContext;

public class AddDriverNotesAction extends Action<Void> {

    private JobContext job;
    private String notes;

    public AddDriverNotesAction(JobContext job, String notes) {
        this.job = job;
        this.notes = notes;
    }

    @Override
    public Void execute() {
        job.notes = notes;
        return null;
    }
}
