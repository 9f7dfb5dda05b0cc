/*
 * Loads one booking with its related data by ID, inside a transaction. It returns the booking with
 * its child collections copied into ArrayLists, or null when the query yields none. SQL failures
 * are rethrown as unchecked exceptions.
 */
package com.telsaria.sherlock.mobile.client.actions.history;

import com.telsaria.china.actions.Action;
import com.telsaria.china.orm.DbManager;
import com.telsaria.china.utils.ArrayUtils;
import com.telsaria.sherlock.mobile.client.orm.entity.BookingDetails;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.UUID;

import org.brooth.jeta.inject.Inject;

public class GetBookingDetailsByIdAction extends Action<BookingDetails> {

    @Inject
    protected DbManager dbManager;

    private UUID bookingId;

    public GetBookingDetailsByIdAction(UUID bookingId) {
        this.bookingId = bookingId;
    }

    @Override
    public BookingDetails execute() {
        try {
            BookingDetails bookingDetails = dbManager.callInTransaction(() -> dbManager.cascadeQuery(BookingDetails.class, bookingId));
            if (bookingDetails != null) {
                // stops is copied on every loaded booking, so it has to be non-null there. The
                // other three collections are copied only when non-empty, so null or empty values
                // stay as loaded. Each copy holds the same elements in an ArrayList instead of the
                // collection type the query produced.
                bookingDetails.stops = new ArrayList<>(bookingDetails.stops);
                if (ArrayUtils.isNotEmpty(bookingDetails.instructions)) {
                    bookingDetails.instructions = new ArrayList<>(bookingDetails.instructions);
                }
                if (ArrayUtils.isNotEmpty(bookingDetails.passengers)) {
                    bookingDetails.passengers = new ArrayList<>(bookingDetails.passengers);
                }
                if (ArrayUtils.isNotEmpty(bookingDetails.references)) {
                    bookingDetails.references = new ArrayList<>(bookingDetails.references);
                }
            }
            return bookingDetails;
        } catch (SQLException e) {
            // This differs from the customer-type lookup in this package, which logs and returns
            // null.
            throw new RuntimeException(e);
        }
    }
}
