/*
 * Clears stored booking history for the given customer types. Inside one transaction, it loads the
 * matching bookings, cascade-deletes each one, and deletes the app file named after its ID and
 * version. It then removes the last-update-date preference for RETAIL and for CORPORATE when each
 * is in the list. An SQLException is logged and the action still returns null.
 */
package com.telsaria.sherlock.mobile.client.actions.history;

import android.content.SharedPreferences;

import com.telsaria.china.actions.Action;
import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.MetaHelper;
import com.telsaria.china.orm.DbManager;
import com.telsaria.china.utils.ArrayUtils;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.orm.entity.BookingDetails;
import com.j256.ormlite.stmt.QueryBuilder;

import java.sql.SQLException;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Callable;

import org.brooth.jeta.inject.Inject;

public class DeleteBookingDetailsListAction extends Action<Void> {

    @Inject
    protected DbManager dbManager;
    @Inject
    protected SharedPreferences prefs;

    private List<CustomerType> customerTypes;

    public DeleteBookingDetailsListAction(List<CustomerType> customerTypes) {
        this.customerTypes = customerTypes;
    }

    @Override
    public Void execute() {
        try {
            dbManager.callInTransaction(new Callable<Void>() {
                @Override
                public Void call() throws Exception {
                    QueryBuilder<BookingDetails, UUID> builder = dbManager.getDao(BookingDetails.class).queryBuilder();
                    // The filter is added only for exactly one type. With two or more types, or an
                    // empty list, every booking row is loaded and deleted.
                    if (customerTypes.size() == 1)
                        builder.where().eq("CUSTOMER_TYPE", customerTypes.get(0));
                    List<BookingDetails> detailsList = builder.query();
                    // Returning early here ends only the transaction body, so the preference
                    // removal below still runs.
                    if (ArrayUtils.isEmpty(detailsList)) {
                        //there is no job history
                        return null;
                    }
                    for (BookingDetails details : detailsList) {
                        dbManager.cascadeDelete(details);
                        // Example: a booking at version 5 maps to history_item_ followed by its
                        // ID, then _5. The name uses the version the deleted row held.
                        String fileName = "history_item_" + details.id.toString() + "_" + details.version;
                        MetaHelper.app().deleteFile(fileName);
                    }
                    return null;
                }
            });
            //reset last update date
            SharedPreferences.Editor editor = prefs.edit();
            if (customerTypes.contains(CustomerType.RETAIL)) {
                editor.remove("RETAIL_BOOKING_DETAILS_LAST_UPDATE_DATE");
            }

            if (customerTypes.contains(CustomerType.CORPORATE)) {
                editor.remove("CORPORATE_BOOKING_DETAILS_LAST_UPDATE_DATE");
            }
            // apply writes the removals asynchronously. The editor code is skipped when the
            // transaction throws an SQLException, because the catch below only logs it.
            editor.apply();
        } catch (SQLException e) {
            Logger.INSTANCE.e(e.getMessage());
        }
        return null;
    }
}
