/*
 * Assigns the job's service and keeps the state that depends on it consistent. Clearing the
 * service also empties the instruction list. Switching to a different service whose route settings
 * forbid wait-and-return resets the route info if wait-and-return was on.
 */
package com.telsaria.sherlock.mobile.client.actions.context;

import com.telsaria.china.actions.Action;
import com.telsaria.china.utils.ArrayUtils;
import com.telsaria.sherlock.mobile.client.app.JobContext;
import com.telsaria.sherlock.mobile.client.orm.entity.JobService;
import com.telsaria.sherlock.mobile.client.orm.entity.RouteInfo;
import com.telsaria.sherlock.mobile.client.orm.entity.RouteSettings;

public class SetJobServiceAction extends Action<Void> {
    private JobContext job;
    private JobService service;

    public SetJobServiceAction(JobContext job, JobService service) {
        this.job = job;
        this.service = service;
    }

    @Override
    public Void execute() {
        if (service == null) {
            job.service = null;
            // The emptiness check means clear() is called only when there is something to remove.
            if (ArrayUtils.isNotEmpty(job.instructions)) {
                job.instructions.clear();
            }
        } else if (!service.equals(job.service)) {
            job.service = service;
            RouteSettings routeSettings = job.service.routeSettings;
            // Missing route settings impose no restriction, so the route info is kept.
            if (routeSettings != null) {
                if (!routeSettings.waitAndReturnAvailable) {
                    RouteInfo routeInfo = job.routeInfo;
                    // clearState runs only when wait-and-return is set, so other route states are
                    // left alone.
                    if (routeInfo.waitAndReturn) {
                        routeInfo.clearState();
                    }
                }
            }
        }
        return null;
    }
}
