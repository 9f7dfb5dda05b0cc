/*
 * Creates a job whose destination is not yet known. It builds the base job with
 * CreateNewJobAction, marks the route as destination unknown, and appends a placeholder stop with
 * a caption from a string resource. CreateDestinationUnknownJobAction_Metacode must inject context
 * before execute.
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

public class CreateDestinationUnknownJobAction extends Action<JobContext> {

    @Inject
    protected Context context;

    private List<Stop> stops;
    private JobService service;
    private Date date;

    public CreateDestinationUnknownJobAction(List<Stop> stops, JobService service) {
        this.stops = stops;
        this.service = service;
    }

    public CreateDestinationUnknownJobAction(List<Stop> stops, Date date, JobService service) {
        this(stops, service);
        this.date = date;
    }

    @Override
    public JobContext execute() {
        JobContext job = executeAction(new CreateNewJobAction(stops, service));
        job.routeInfo.destinationUnknown();

        Address address = new Address();
        address.caption = context.getString(R.string.bookingDetailsOptionsFragment_destinationUnknown);

        // The placeholder goes after the copied stops, so it is last, and the caller's list is not
        // changed.
        Stop dummyStop = new Stop(address);
        job.stops.add(dummyStop);

        // A given date makes the job scheduled instead of as soon as possible. Without one, the
        // job keeps the date set during creation.
        if (date != null) {
            job.asap = false;
            job.date = date;
        }

        return job;
    }
}
