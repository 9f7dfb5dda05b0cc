/*
 * Clears the favourite mark on one stored booking and reports the name it had. The in-memory
 * BookingDetails is set to not favourite, and an ORMLite update resets FAVOURITE and
 * FAVOURITE_NAME on the row with the same ID. The RestManager argument is not used.
 */
package com.telsaria.sherlock.mobile.client.actions.history;

import com.telsaria.china.orm.DbManager;
import com.telsaria.china.rest.RestError;
import com.telsaria.china.rest.RestManager;
import com.telsaria.sherlock.mobile.client.actions.SecurityRestAction;
import com.telsaria.sherlock.mobile.client.orm.entity.BookingDetails;
import com.telsaria.sherlock.mobile.client.rest.pojo.history.RemoveFavouriteBookingResponse;
import com.j256.ormlite.stmt.UpdateBuilder;

import java.sql.SQLException;
import java.util.UUID;

import org.brooth.jeta.inject.Inject;

public class RemoveFavouriteBookingAction extends SecurityRestAction<RemoveFavouriteBookingResponse> {

    @Inject
    protected DbManager dbManager;

    private BookingDetails bookingDetails;

    public RemoveFavouriteBookingAction(BookingDetails bookingDetails) {
        this.bookingDetails = bookingDetails;
    }

    @Override
    public RemoveFavouriteBookingResponse execute(RestManager restManager) throws RestError {
        RemoveFavouriteBookingResponse response = new RemoveFavouriteBookingResponse();
        // This is read before the row's FAVOURITE_NAME is set to null, so the response keeps the
        // name being removed.
        response.favouriteName = bookingDetails.favouriteName;
        bookingDetails.favourite = false;
        try {
            UpdateBuilder<BookingDetails, UUID> updateBuilder = dbManager.getDao(BookingDetails.class).updateBuilder();
            updateBuilder.updateColumnValue("FAVOURITE", Boolean.FALSE);
            updateBuilder.updateColumnValue("FAVOURITE_NAME", null);
            // Without this filter the update would change every booking row.
            updateBuilder.where().eq("ID", bookingDetails.id);
            updateBuilder.update();
        } catch (SQLException e) {
            // execute declares only RestError, so a database failure is rethrown unchecked.
            throw new RuntimeException(e);
        }
        return response;
    }
}
