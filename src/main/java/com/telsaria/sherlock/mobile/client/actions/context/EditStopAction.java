/*
 * Replaces the stop at a given position in the job's route with a new stop. When the edit comes
 * from a drop-off search, it first clears the route info if the route was flagged as destination
 * unknown or as directed.
 */
package com.telsaria.sherlock.mobile.client.actions.context;

import com.telsaria.china.actions.Action;
import com.telsaria.sherlock.mobile.client.app.JobContext;
import com.telsaria.sherlock.mobile.client.dto.enums.AddressSearchType;
import com.telsaria.sherlock.mobile.client.orm.entity.RouteInfo;
import com.telsaria.sherlock.mobile.client.orm.entity.Stop;

import java.util.List;

public class EditStopAction extends Action<Void> {
    private JobContext job;
    private int editStopPosition;
    private Stop newStop;
    private AddressSearchType addressSearchType;

    public EditStopAction(JobContext job, int position, Stop newStop, AddressSearchType addressSearchType) {
        this.job = job;
        editStopPosition = position;
        this.newStop = newStop;
        this.addressSearchType = addressSearchType;
    }

    @Override
    public Void execute() {
        JobContext job = this.job;
        List<Stop> stops = job.stops;
        // Other search types never touch routeInfo, so their flags stay as they were.
        if (addressSearchType == AddressSearchType.DROPOFF) {
            RouteInfo routeInfo = job.routeInfo;
            if (routeInfo.destinationUnknown || routeInfo.asDirected) {
                routeInfo.clearState();
            }
        }
        // This is the same remove-then-insert replace as for passengers: editing index 1 of [A, B,
        // C] gives [A, new, C].
        stops.remove(editStopPosition);
        stops.add(editStopPosition, newStop);
        return null;
    }
}
