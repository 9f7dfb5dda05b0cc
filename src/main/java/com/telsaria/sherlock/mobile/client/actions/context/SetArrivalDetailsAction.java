/*
 * Attaches arrival details to the stop at the given index of the job's route, replacing any
 * earlier details on that stop. The index must lie within the stops list, or get throws.
 */
package com.telsaria.sherlock.mobile.client.actions.context;

import com.telsaria.china.actions.Action;
import com.telsaria.sherlock.mobile.client.app.JobContext;
import com.telsaria.sherlock.mobile.client.orm.entity.ArrivalDetails;
import com.telsaria.sherlock.mobile.client.orm.entity.Stop;

import java.util.List;

public class SetArrivalDetailsAction extends Action<Void> {
    private JobContext job;
    private ArrivalDetails arrivalDetails;
    private int stopIndex;

    public SetArrivalDetailsAction(JobContext job, ArrivalDetails arrivalDetails, int stopIndex) {
        this.job = job;
        this.arrivalDetails = arrivalDetails;
        this.stopIndex = stopIndex;
    }

    @Override
    public Void execute() {
        List<Stop> stops = job.stops;
        stops.get(stopIndex).arrivalDetails = arrivalDetails;
        return null;
    }
}
