/*
 * Fills in missing "from" coordinates on each stop of the job. For each stop, the address's
 * latitude and longitude seed the address's from fields when those are null. Those from fields
 * then seed the stop's own from fields when those are null. Values already set are never
 * overwritten, and latitude and longitude are handled separately.
 */
package com.telsaria.sherlock.mobile.client.actions.context;

import com.telsaria.china.actions.Action;
import com.telsaria.china.utils.ArrayUtils;
import com.telsaria.sherlock.mobile.client.app.JobContext;
import com.telsaria.sherlock.mobile.client.orm.entity.Address;
import com.telsaria.sherlock.mobile.client.orm.entity.Stop;

public class UpdateStopCoordinatesAction extends Action<Void> {
    private JobContext jobContext;

    public UpdateStopCoordinatesAction(JobContext jobContext) {
        this.jobContext = jobContext;
    }

    @Override
    public Void execute() {
        if (ArrayUtils.isNotEmpty(jobContext.stops)) {
            for (Stop stop : jobContext.stops) {
                Address address = stop.address;
                // Address fields are filled first so that the stop checks below can copy values
                // set in this same pass; for example, latitude 51.5 with both fromLatitudes null
                // ends with both equal to 51.5.
                if (address.latitude != null && address.fromLatitude == null) {
                    address.fromLatitude = address.latitude;
                }

                if (address.longitude != null && address.fromLongitude == null) {
                    address.fromLongitude = address.longitude;
                }

                if (address.fromLatitude != null && stop.fromLatitude == null) {
                    stop.fromLatitude = address.fromLatitude;
                }

                if (address.fromLongitude != null && stop.fromLongitude == null) {
                    stop.fromLongitude = address.fromLongitude;
                }
            }
        }
        return null;
    }
}
