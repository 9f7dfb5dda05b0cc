/*
 * Creates an "as directed" job that is booked by time instead of by destination. It builds the
 * base job with CreateNewJobAction, marks the route as directed for the given minutes, and appends
 * a placeholder stop whose caption shows that time. CreateAsDirectedJobAction_Metacode must inject
 * context before execute, because the caption strings are read through it.
 */
package com.telsaria.sherlock.mobile.client.actions.context;

import android.content.Context;

import com.telsaria.china.actions.Action;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.app.JobContext;
import com.telsaria.sherlock.mobile.client.orm.entity.Address;
import com.telsaria.sherlock.mobile.client.orm.entity.JobService;
import com.telsaria.sherlock.mobile.client.orm.entity.Stop;

import java.util.Date;
import java.util.List;

import org.brooth.jeta.inject.Inject;

public class CreateAsDirectedJobAction extends Action<JobContext> {

    @Inject
    protected Context context;

    private List<Stop> stops;
    private JobService service;
    private int minute;
    private Date jobDate;

    public CreateAsDirectedJobAction(List<Stop> stops, int minute, JobService service) {
        this.stops = stops;
        this.minute = minute;
        this.service = service;
    }

    public CreateAsDirectedJobAction(List<Stop> stops, int minute, Date jobDate, JobService service) {
        this(stops, minute, service);
        this.jobDate = jobDate;
    }

    @Override
    public JobContext execute() {
        JobContext job = executeAction(new CreateNewJobAction(stops, service));
        job.routeInfo.asDirected(minute);

        Address address = new Address();
        // Up to 59 minutes, the caption shows minutes only. Beyond that it shows whole hours and
        // the remaining minutes, so 135 gives 2 and 15.
        if (minute <= 59) {
            address.caption = context.getString(R.string.bookingDetailsOptionsFragment_asDirected,
                    String.valueOf(minute));
        } else {
            address.caption = context.getString(R.string.bookingDetailsOptionsFragment_asDirected_hour,
                    String.valueOf(minute / 60), String.valueOf(minute % 60));
        }

        // The placeholder goes after the copied stops, so it is last, and the caller's list is not
        // changed.
        Stop dummyStop = new Stop(address);
        job.stops.add(dummyStop);

        // The date is applied here, after creation. Without one, the job keeps the date set while
        // CreateNewJobAction ran.
        if (jobDate != null) {
            job.asap = false;
            job.date = jobDate;
        }

        return job;
    }
}
