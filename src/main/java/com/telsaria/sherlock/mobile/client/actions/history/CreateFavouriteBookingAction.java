/*
 * Marks a stored booking as a favourite under a given name. All the work is done in the local
 * database, and the rest manager passed to execute is not used. It first looks for any favourite
 * row already using that name. If one exists, it returns a response with OPERATION_UNAVAILABLE and
 * changes nothing. Otherwise it sets the favourite flag and name on the row with the booking's ID
 * and mirrors the flag on the passed object.
 */
package com.telsaria.sherlock.mobile.client.actions.history;

import com.telsaria.china.orm.DbManager;
import com.telsaria.china.rest.RestError;
import com.telsaria.china.rest.RestManager;
import com.telsaria.sherlock.mobile.client.actions.SecurityRestAction;
import com.telsaria.sherlock.mobile.client.orm.entity.BookingDetails;
import com.telsaria.sherlock.mobile.client.rest.pojo.enums.ResponseStatus;
import com.telsaria.sherlock.mobile.client.rest.pojo.history.CreateFavouriteBookingResponse;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.SelectArg;
import com.j256.ormlite.stmt.UpdateBuilder;

import java.sql.SQLException;
import java.util.UUID;

import org.brooth.jeta.inject.Inject;

public class CreateFavouriteBookingAction extends SecurityRestAction<CreateFavouriteBookingResponse> {

    @Inject
    protected DbManager dbManager;

    private BookingDetails bookingDetails;
    private String favouriteName;

    public CreateFavouriteBookingAction(BookingDetails bookingDetails, String favouriteName) {
        this.bookingDetails = bookingDetails;
        this.favouriteName = favouriteName;
    }

    @Override
    public CreateFavouriteBookingResponse execute(RestManager restManager) throws RestError {
        CreateFavouriteBookingResponse response = new CreateFavouriteBookingResponse();
        try {
            //check if there is already the booking with the same favourite name
            Dao<BookingDetails, UUID> bookingDetailsDao = dbManager.getDao(BookingDetails.class);
            QueryBuilder<BookingDetails, UUID> builder2 = bookingDetailsDao.queryBuilder();
            builder2.selectColumns("FAVOURITE", "FAVOURITE_NAME");
            // SelectArg binds the name as a query parameter instead of placing it in the SQL text.
            // The match is on the exact name, so reusing the name the same booking already holds
            // also counts as taken.
            builder2.where().eq("FAVOURITE", true).and().eq("FAVOURITE_NAME", new SelectArg(favouriteName));
            BookingDetails bd = builder2.queryForFirst();
            if (bd != null) {
                response.status = ResponseStatus.OPERATION_UNAVAILABLE;
                return response;
            }
            UpdateBuilder<BookingDetails, UUID> updateBuilder = bookingDetailsDao.updateBuilder();
            updateBuilder.updateColumnValue("FAVOURITE", true);
            updateBuilder.updateColumnValue("FAVOURITE_NAME", new SelectArg(favouriteName));
            updateBuilder.where().eq("ID", bookingDetails.id);
            // The number of updated rows is not read, so the response does not depend on whether a
            // row had this ID.
            updateBuilder.update();
        } catch (SQLException e) {
            // Database errors surface as unchecked exceptions, not as a RestError or a response
            // status.
            throw new RuntimeException(e);
        }
        // Only the flag is set on the in-memory object. The name reaches the caller through the
        // response's favouriteName field.
        bookingDetails.favourite = true;
        response.favouriteName = favouriteName;
        return response;
    }
}
