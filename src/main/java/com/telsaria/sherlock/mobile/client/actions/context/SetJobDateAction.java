/*
 * Copies a pickup-time choice, made of an asap flag, a date and a delay, onto the job context; the
 * second constructor takes all three from arrival details.
 */
package com.telsaria.sherlock.mobile.client.actions.context;

import com.telsaria.china.actions.Action;
import com.telsaria.sherlock.mobile.client.app.JobContext;
import com.telsaria.sherlock.mobile.client.orm.entity.ArrivalDetails;

import java.util.Date;

public class SetJobDateAction extends Action<Void> {
    private JobContext job;
    private boolean asap;
    private Date date;
    private int delay;

    public SetJobDateAction(JobContext job, boolean asap, Date date, Integer pickupTimeDelay) {
        this.job = job;
        this.asap = asap;
        this.date = date;
        // A null delay is stored as 0, so the job's delay always gets a number from this action.
        this.delay = pickupTimeDelay != null ? pickupTimeDelay : 0;
    }

    public SetJobDateAction(JobContext job, ArrivalDetails arrivalDetails) {
        // arrivalDetails must be non-null; its arrived flag becomes asap and its arrivalTime
        // becomes the date.
        this(job, arrivalDetails.arrived, arrivalDetails.arrivalTime, arrivalDetails.pickupTimeDelay);
    }

    @Override
    public Void execute() {
        job.date = date;
        job.asap = asap;
        job.delay = delay;
        return null;
    }
}
