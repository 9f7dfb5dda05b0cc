/*
 * Merges a batch of booking details from a REST action into the local database inside one
 * transaction. For each incoming record, a light query reads only the stored ID, version and
 * status. A missing record is created with its children. A stored record with a lower version or a
 * different status is deleted and recreated, after the local favourite flag and name are copied
 * onto the incoming object. Subclasses get the injected DbManager and call cascadeCreateOrUpdate
 * with the parsed list.
 */
package com.telsaria.sherlock.mobile.client.actions.history;

import com.telsaria.china.log.Logger;
import com.telsaria.china.orm.DbManager;
import com.telsaria.sherlock.mobile.client.actions.ClientRestAction;
import com.telsaria.sherlock.mobile.client.orm.entity.BookingDetails;
import com.telsaria.sherlock.mobile.client.rest.pojo.BaseResponse;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;

import java.sql.SQLException;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Callable;

import org.brooth.jeta.inject.Inject;

public abstract class BaseBookingDetailsAction<T extends BaseResponse> extends ClientRestAction<T> {

    @Inject
    protected DbManager dbManager;

    /**
     * The whole list runs in one transaction, so an SQLException from any item leaves
     * callInTransaction as the thrown error. Records whose stored version is equal or higher and
     * whose status matches are left untouched.
     */
    public void cascadeCreateOrUpdate(final List<BookingDetails> bookingDetailsList) throws SQLException {
        dbManager.callInTransaction(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                long start = System.currentTimeMillis();
                for (BookingDetails bookingDetails : bookingDetailsList) {
                    BookingDetails oldBooking = getBookingForId(bookingDetails.id, dbManager);

                    if (oldBooking == null) {
                        dbManager.cascadeCreate(bookingDetails);
                    } else {
                        // Example: stored version 3 and incoming version 4 means the record is
                        // replaced. Stored 4 and incoming 4 with the same status means it is
                        // skipped. Stored 4 and incoming 4 with a different status means it is
                        // replaced.
                        if (oldBooking.version < bookingDetails.version || oldBooking.status != bookingDetails.status) {
                            BookingDetails oldBookingDetails = dbManager.cascadeQuery(BookingDetails.class, bookingDetails.id);
                            // The favourite flag and name are carried from the stored row onto the
                            // incoming object before the delete, so replacing the record keeps
                            // them.
                            bookingDetails.favourite = oldBookingDetails.favourite;
                            bookingDetails.favouriteName = oldBookingDetails.favouriteName;
                            dbManager.cascadeDelete(oldBookingDetails);
                            dbManager.cascadeCreate(bookingDetails);
                        }
                    }
                }
                Logger.INSTANCE.d("Cascade create or update complete in %1$s ms", System.currentTimeMillis() - start);
                return null;
            }
        });
    }

    private BookingDetails getBookingForId(UUID id, DbManager dbManager) throws SQLException {
        Dao<BookingDetails, UUID> bookingDetailsDao = dbManager.getDao(BookingDetails.class);
        QueryBuilder<BookingDetails, UUID> builder = bookingDetailsDao.queryBuilder();
        // Only three columns are selected, so the returned object is partial and serves only the
        // comparison above. The full row is loaded with cascadeQuery only when a replacement is
        // needed.
        builder.selectColumns("ID", "VERSION", "STATUS");
        builder.where().eq("ID", id);
        return builder.queryForFirst();
    }
}
