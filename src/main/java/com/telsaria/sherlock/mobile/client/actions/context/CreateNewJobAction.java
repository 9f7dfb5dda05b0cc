/*
 * Creates a fresh JobContext from the injected factory and fills in its stops, service and date.
 * The as-directed and destination-unknown actions both start from it. UpdateJobDateAction runs on
 * every new job. An explicit jobDate, when given, is written after it and makes the job non-ASAP.
 */
package com.telsaria.sherlock.mobile.client.actions.context;

import com.telsaria.china.actions.Action;
import com.telsaria.sherlock.mobile.client.app.JobContext;
import com.telsaria.sherlock.mobile.client.app.JobContextMetaFactory;
import com.telsaria.sherlock.mobile.client.orm.entity.JobService;
import com.telsaria.sherlock.mobile.client.orm.entity.Stop;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.brooth.jeta.inject.Inject;

public class CreateNewJobAction extends Action<JobContext> {

    @Inject
    protected JobContextMetaFactory jobContextMetaFactory;

    private List<Stop> stops;
    private JobService service;
    private Date jobDate;

    public CreateNewJobAction(List<Stop> stops) {
        this.stops = stops;
    }

    public CreateNewJobAction(List<Stop> stops, JobService service) {
        this(stops);
        this.service = service;
    }

    public CreateNewJobAction(List<Stop> stops, JobService service, Date jobDate) {
        this(stops, service);
        this.jobDate = jobDate;
    }

    @Override
    public JobContext execute() {
        JobContext job = jobContextMetaFactory.getJobContext();
        // Copies the list, so stops added to the job later leave the caller's list alone; null
        // stops throw NullPointerException.
        job.stops = new ArrayList<>(stops);
        job.service = service;
        executeAction(new UpdateJobDateAction(job));

        if (jobDate != null) {
            job.asap = false;
            job.date = jobDate;
        }

        return job;
    }
}
