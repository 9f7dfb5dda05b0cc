/*
 * Replaces the job's references with a new list holding the given entries.
 */
package com.telsaria.sherlock.mobile.client.actions.context;

import com.telsaria.china.actions.Action;
import com.telsaria.china.utils.ArrayUtils;
import com.telsaria.sherlock.mobile.client.app.JobContext;
import com.telsaria.sherlock.mobile.client.orm.entity.Reference;

import java.util.ArrayList;
import java.util.List;

public class SetJobReferenceAction extends Action<Void> {
    private JobContext job;
    private List<Reference> references;

    public SetJobReferenceAction(JobContext job, List<Reference> references) {
        this.job = job;
        this.references = references;
    }

    @Override
    public Void execute() {
        // A new list is always created, so adding to or removing from the caller's list later does
        // not reach the job, and an empty input leaves the job with an empty list.
        job.references = new ArrayList<>();
        if (ArrayUtils.isNotEmpty(references)) {
            job.references.addAll(references);
        }
        return null;
    }
}
