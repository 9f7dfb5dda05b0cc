/*
 * Lists favourite bookings, optionally limited to one customer type, in descending order of
 * favourite name. Inside one transaction, it reads only ID, favourite name, service ID and
 * customer type. It then replaces each booking's service reference with the full JobService row
 * read by that ID. An SQLException is logged and an empty list is returned, so a failed read looks
 * the same as having no favourites.
 */
package com.telsaria.sherlock.mobile.client.actions.history;

import com.telsaria.china.actions.Action;
import com.telsaria.china.log.Logger;
import com.telsaria.china.orm.DbManager;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.orm.entity.BookingDetails;
import com.telsaria.sherlock.mobile.client.orm.entity.JobService;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Callable;

import org.brooth.jeta.inject.Inject;

public class GetFavouriteBookingsAction extends Action<List<BookingDetails>> {
    @Inject
    protected DbManager dbManager;

    private List<CustomerType> customerTypes;

    public GetFavouriteBookingsAction(List<CustomerType> customerTypes) {
        this.customerTypes = customerTypes;
    }

    @Override
    public List<BookingDetails> execute() {
        try {
            return dbManager.callInTransaction(new Callable<List<BookingDetails>>() {
                @Override
                public List<BookingDetails> call() throws Exception {
                    Dao<BookingDetails, UUID> bookingDetailsDao = dbManager.getDao(BookingDetails.class);
                    QueryBuilder<BookingDetails, UUID> builder2 = bookingDetailsDao.queryBuilder();
                    // false sorts descending. For example, names Airport, Home and Work come back
                    // as Work, Home, Airport.
                    builder2.selectColumns("ID", "FAVOURITE_NAME", "SERVICE_ID", "CUSTOMER_TYPE").orderBy("FAVOURITE_NAME", false);
                    Where<BookingDetails, UUID> where = builder2.where();
                    where.eq("FAVOURITE", true);
                    // The type filter applies only for exactly one type. An empty list or several
                    // types return favourites of every type.
                    if (customerTypes.size() == 1)
                        where.and().eq("CUSTOMER_TYPE", customerTypes.get(0));
                    List<BookingDetails> favourite = builder2.query();

                    Dao<JobService, UUID> jobServiceDao = dbManager.getDao(JobService.class);
                    for (BookingDetails bookingDetails : favourite) {
                        // Only the service ID column was selected, so the service object holds
                        // just its ID until it is replaced here. ORMLite's queryForId returns null
                        // when no JobService has that ID.
                        bookingDetails.service = jobServiceDao.queryForId(bookingDetails.service.id);
                    }
                    return favourite;
                }
            });
        } catch (SQLException e) {
            Logger.INSTANCE.e(e.getMessage());
        }
        return new ArrayList<>();
    }

}
