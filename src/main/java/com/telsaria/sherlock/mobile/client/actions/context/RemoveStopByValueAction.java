/*
 * Removes a stop from the job's route by equality. If the route is flagged as destination unknown
 * or as directed, and the removed stop is the last one, the route info is cleared first.
 */
package com.telsaria.sherlock.mobile.client.actions.context;

import com.telsaria.china.actions.Action;
import com.telsaria.sherlock.mobile.client.app.JobContext;
import com.telsaria.sherlock.mobile.client.orm.entity.RouteInfo;
import com.telsaria.sherlock.mobile.client.orm.entity.Stop;

import java.util.List;

public class RemoveStopByValueAction extends Action<Void> {
    private JobContext job;
    private Stop stop;

    public RemoveStopByValueAction(JobContext job, Stop stop) {
        this.job = job;
        this.stop = stop;
    }

    @Override
    public Void execute() {
        JobContext job = this.job;
        List<Stop> stops = job.stops;
        RouteInfo routeInfo = job.routeInfo;
        if (routeInfo.destinationUnknown || routeInfo.asDirected) {
            // indexOf finds the first equal stop: in [A, B, C], removing C clears the state and
            // removing B does not.
            if (stops.indexOf(stop) == stops.size() - 1) {
                job.routeInfo.clearState();
            }
        }
        stops.remove(stop);
        return null;
    }
}
