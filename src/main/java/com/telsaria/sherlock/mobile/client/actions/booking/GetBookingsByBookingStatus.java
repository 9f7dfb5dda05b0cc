/*
 * Reads the locally stored bookings whose status is one of the given statuses. The query runs
 * inside a database transaction, and any SQL failure is logged and turned into an empty list, so
 * callers never receive an exception from the query itself.
 */
package com.telsaria.sherlock.mobile.client.actions.booking;

import com.telsaria.china.actions.Action;
import com.telsaria.china.log.Logger;
import com.telsaria.china.orm.DbManager;
import com.telsaria.sherlock.mobile.client.dto.enums.BookingStatus;
import com.telsaria.sherlock.mobile.client.orm.entity.BookingDetails;
import com.j256.ormlite.stmt.QueryBuilder;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.brooth.jeta.inject.Inject;

public class GetBookingsByBookingStatus extends Action<List<BookingDetails>> {

    @Inject
    protected DbManager dbManager;
    private List<BookingStatus> requiredStatuses;

    public GetBookingsByBookingStatus(List<BookingStatus> status) {
        this.requiredStatuses = status;
    }

    @Override
    public List<BookingDetails> execute() {
        try {
            return dbManager.callInTransaction(() -> {
                QueryBuilder query = dbManager.getDao(BookingDetails.class).queryBuilder();
                // Only the ID and STATUS columns are selected, so every other field of the
                // returned BookingDetails is left at its default and must not be relied on.
                query.selectColumns("ID", "STATUS")
                        .where()
                        .in("STATUS", requiredStatuses);
                return query.query();
            });
        } catch (SQLException e) {
            // The error is logged and swallowed, so an empty list can mean either no matching
            // bookings or a failed query.
            Logger.INSTANCE.e(e.getMessage());
            return new ArrayList<>();
        }

    }
}
