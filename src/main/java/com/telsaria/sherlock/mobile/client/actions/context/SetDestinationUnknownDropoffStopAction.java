/*
 * Marks the job's route as destination-unknown and puts a placeholder drop-off stop, captioned
 * with a localized string, into the job's stop list, either replacing the stop at a given index or
 * appending it.
 */
package com.telsaria.sherlock.mobile.client.actions.context;

import android.content.Context;

import com.telsaria.china.actions.Action;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.app.JobContext;
import com.telsaria.sherlock.mobile.client.orm.entity.Address;
import com.telsaria.sherlock.mobile.client.orm.entity.Stop;

import org.brooth.jeta.inject.Inject;

public class SetDestinationUnknownDropoffStopAction extends Action<Void> {
    private JobContext job;
    private Integer editStopPosition;

    @Inject
    protected Context context;

    public SetDestinationUnknownDropoffStopAction(JobContext job, Integer editStopPosition) {
        this.job = job;
        this.editStopPosition = editStopPosition;
    }

    @Override
    public Void execute() {
        job.routeInfo.destinationUnknown();
        Address address = new Address();
        // The context is injected, so it must be filled before execute runs or this line fails.
        address.caption = context.getString(R.string.bookingDetailsOptionsFragment_destinationUnknown);
        Stop destinationUnknownDropoffStop = new Stop(address);
        // A null position appends a new last stop; for example, position 1 in a three-stop list
        // swaps out the second stop in place.
        if (editStopPosition != null) {
            // intValue() makes this List.remove(int), removing by index; the boxed Integer would
            // select remove(Object) and search for an equal element instead.
            job.stops.remove(editStopPosition.intValue());
            job.stops.add(editStopPosition, destinationUnknownDropoffStop);
        } else {
            job.stops.add(destinationUnknownDropoffStop);
        }
        return null;
    }
}
