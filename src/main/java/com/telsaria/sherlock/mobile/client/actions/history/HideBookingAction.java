/*
 * Hides one booking on the server and, on success, removes it from local storage. execute sends
 * the booking id with its customer type. Only when the response status is OK does it copy the
 * booking number into the response, delete the stored booking row, delete recent and favourite
 * addresses whose caption matches any of the booking's stops, and mark the passed object hidden.
 * The database manager is injected, so it must be set before execute runs.
 */
package com.telsaria.sherlock.mobile.client.actions.history;

import com.google.common.base.Preconditions;
import com.telsaria.china.orm.DbManager;
import com.telsaria.china.rest.RestError;
import com.telsaria.sherlock.mobile.client.actions.ClientRestAction;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.orm.entity.BookingDetails;
import com.telsaria.sherlock.mobile.client.orm.entity.FavouriteAddress;
import com.telsaria.sherlock.mobile.client.orm.entity.RecentAddress;
import com.telsaria.sherlock.mobile.client.orm.entity.Stop;
import com.telsaria.sherlock.mobile.client.rest.BookingRestService;
import com.telsaria.sherlock.mobile.client.rest.ClientRestManager;
import com.telsaria.sherlock.mobile.client.rest.pojo.enums.ResponseStatus;
import com.telsaria.sherlock.mobile.client.rest.pojo.history.HideBookingResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.history.HideBookingsRequest;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.SelectArg;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.brooth.jeta.inject.Inject;

public class HideBookingAction extends ClientRestAction<HideBookingResponse> {

    @Inject
    protected DbManager dbManager;

    /**
     * The booking to hide. It must be non-null, and its stops list is walked after a successful
     * hide.
     */
    private BookingDetails bookingDetails;

    public HideBookingAction(BookingDetails bookingDetails) {
        this.bookingDetails = bookingDetails;
    }

    @Override
    public HideBookingResponse execute(ClientRestManager clientRestManager) throws RestError {
        Preconditions.checkState(bookingDetails != null);

        HideBookingsRequest request = new HideBookingsRequest();
        Map<UUID, CustomerType> bookings = new HashMap<>();
        // The request takes a map from booking id to customer type, which here holds a single
        // entry.
        bookings.put(bookingDetails.id, bookingDetails.customerType);
        request.bookingIds = bookings;
        HideBookingResponse response = clientRestManager.getService(BookingRestService.class).hideBooking(request);
        if (response != null && response.status == ResponseStatus.OK) {
            // The response's number is overwritten with the local booking's number before it is
            // returned.
            response.number = bookingDetails.number;
            try {
                final Dao<BookingDetails, UUID> bookingDetailsDao
                        = dbManager.getDao(BookingDetails.class);
                bookingDetailsDao.deleteById(bookingDetails.id);

                /**
                 * clean all addresses which has to be removed from booking
                 */
                Dao<RecentAddress, UUID> recentAddressUUIDDao = dbManager.getDao(RecentAddress.class);
                Dao<FavouriteAddress, UUID> favouriteAddressDao = dbManager.getDao(FavouriteAddress.class);

                // Matching is by caption only, so every recent or favourite address that shares a
                // stop's caption is deleted, not only addresses tied to this booking.
                for (Stop stop : bookingDetails.stops) {
                    DeleteBuilder<RecentAddress, UUID> ridb = recentAddressUUIDDao.deleteBuilder();
                    // SelectArg binds the caption as a query parameter instead of placing the text
                    // into the SQL.
                    ridb.where().eq("CAPTION", new SelectArg(stop.address.getCaption()));
                    ridb.delete();

                    DeleteBuilder favouriteAddressDeleteBuilder = favouriteAddressDao.deleteBuilder();
                    favouriteAddressDeleteBuilder.where().
                            eq("CAPTION", new SelectArg(stop.address.getCaption()));
                    favouriteAddressDeleteBuilder.delete();
                }

            } catch (SQLException e) {
                // If the database fails after the server has already hidden the booking, the error
                // surfaces as an unchecked exception and hidden is not set.
                throw new RuntimeException(e);
            }
            // Set only on an OK response; a null or non-OK response is returned unchanged and the
            // booking is left as it was.
            bookingDetails.hidden = true;
        }
        return response;
    }

}
