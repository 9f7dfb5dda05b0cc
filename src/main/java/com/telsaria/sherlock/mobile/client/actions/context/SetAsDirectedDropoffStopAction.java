/*
 * Marks the job's route as directed for a number of minutes and builds a drop-off stop whose
 * caption shows that duration. It then replaces the stop at the given position, or appends the new
 * stop when no position is given. Context must be injected before execute, because the caption is
 * read from string resources.
 */
package com.telsaria.sherlock.mobile.client.actions.context;

import android.content.Context;

import com.telsaria.china.actions.Action;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.app.JobContext;
import com.telsaria.sherlock.mobile.client.orm.entity.Address;
import com.telsaria.sherlock.mobile.client.orm.entity.Stop;

import org.brooth.jeta.inject.Inject;

public class SetAsDirectedDropoffStopAction extends Action<Void> {
    @Inject
    protected Context context;

    private JobContext job;
    private Integer editStopPosition;
    private int minute;

    public SetAsDirectedDropoffStopAction(JobContext job, Integer editStopPosition, int time) {
        this.job = job;
        this.editStopPosition = editStopPosition;
        minute = time;
    }

    @Override
    public Void execute() {
        job.routeInfo.asDirected(minute);

        Address address = new Address();
        final String hour = String.valueOf(minute / 60);
        String min = String.valueOf(minute % 60);
        // Up to 59 minutes uses the minutes-only text. For 135 minutes, hour is "2" and min is
        // "15" in the hour text.
        if (minute <= 59) {
            address.caption = context.getString(R.string.bookingDetailsOptionsFragment_asDirected, String.valueOf(minute));
        } else {
            address.caption = context.getString(R.string.bookingDetailsOptionsFragment_asDirected_hour, hour, min);
        }

        Stop dropoffStop = new Stop(address);
        if (editStopPosition != null) {
            // intValue() makes this remove by index, since remove(Integer) would remove by value;
            // add then unboxes the position itself.
            job.stops.remove(editStopPosition.intValue());
            job.stops.add(editStopPosition, dropoffStop);
        } else {
            job.stops.add(dropoffStop);
        }

        return null;
    }
}
