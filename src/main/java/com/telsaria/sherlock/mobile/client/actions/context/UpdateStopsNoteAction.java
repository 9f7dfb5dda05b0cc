/*
 * Copies notes from favourite addresses onto the stops that use them.
 */
package com.telsaria.sherlock.mobile.client.actions.context;

import com.telsaria.china.actions.Action;
import com.telsaria.china.utils.ArrayUtils;
import com.telsaria.china.utils.StringUtils;
import com.telsaria.sherlock.mobile.client.app.JobContext;
import com.telsaria.sherlock.mobile.client.orm.entity.Address;
import com.telsaria.sherlock.mobile.client.orm.entity.FavouriteAddress;
import com.telsaria.sherlock.mobile.client.orm.entity.Stop;

public class UpdateStopsNoteAction extends Action<Void> {
    private JobContext jobContext;

    public UpdateStopsNoteAction(JobContext jobContext) {
        this.jobContext = jobContext;
    }

    @Override
    public Void execute() {
        if (ArrayUtils.isNotEmpty(jobContext.stops)) {
            for (Stop stop : jobContext.stops) {
                Address address = stop.address;
                // Only a FavouriteAddress with a non-blank note counts. A plain address or a blank
                // note leaves the stop's notes unchanged, while a match overwrites any notes
                // already on the stop.
                if (address instanceof FavouriteAddress && StringUtils.isNotBlank(((FavouriteAddress) address).note)) {
                    stop.notes = stop.address.note;
                }
            }
        }
        return null;
    }
}
