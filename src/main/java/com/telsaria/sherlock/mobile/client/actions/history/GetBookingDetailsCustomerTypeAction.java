/*
 * Reads a partial booking by ID holding only its ID, customer type and number. It returns null
 * when no row matches, or when the query throws an SQLException, which is logged.
 */
package com.telsaria.sherlock.mobile.client.actions.history;

import com.telsaria.china.actions.Action;
import com.telsaria.china.log.Logger;
import com.telsaria.china.orm.DbManager;
import com.telsaria.sherlock.mobile.client.orm.entity.BookingDetails;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;

import java.sql.SQLException;
import java.util.UUID;

import org.brooth.jeta.inject.Inject;

public class GetBookingDetailsCustomerTypeAction extends Action<BookingDetails> {

    @Inject
    protected DbManager dbManager;

    private UUID bookingId;

    public GetBookingDetailsCustomerTypeAction(UUID id) {
        bookingId = id;
    }

    @Override
    public BookingDetails execute() {
        try {
            Dao<BookingDetails, UUID> bookingDetailsDao = dbManager.getDao(BookingDetails.class);
            QueryBuilder<BookingDetails, UUID> builder = bookingDetailsDao.queryBuilder();
            // Every other field of the returned object stays at its default value, so callers get
            // a lookup result, not a full booking.
            builder.selectColumns("ID", "CUSTOMER_TYPE", "NUMBER");
            builder.where().eq("ID", bookingId);
            return builder.queryForFirst();
        } catch (SQLException e) {
            Logger.INSTANCE.e(e.getMessage());
        }

        return null;
    }
}
