/*
 * Reads a trimmed list of locally stored bookings inside one database transaction. It first
 * selects a fixed subset of booking columns, optionally filtered by customer type and done status.
 * It then fills each row's payment type, route info, stops with their addresses, passenger
 * contacts, service and driver through further lookups. The database manager is set by injection,
 * so it must be in place before execute runs. An SQLException from the transaction is logged and
 * turns into an empty list.
 */
package com.telsaria.sherlock.mobile.client.actions.history;

import com.telsaria.china.actions.Action;
import com.telsaria.china.log.Logger;
import com.telsaria.china.orm.DbManager;
import com.telsaria.china.utils.ArrayUtils;
import com.telsaria.sherlock.mobile.client.dto.enums.BookingStatus;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.orm.entity.Address;
import com.telsaria.sherlock.mobile.client.orm.entity.BookingDetails;
import com.telsaria.sherlock.mobile.client.orm.entity.Contact;
import com.telsaria.sherlock.mobile.client.orm.entity.Driver;
import com.telsaria.sherlock.mobile.client.orm.entity.JobService;
import com.telsaria.sherlock.mobile.client.orm.entity.PaymentType;
import com.telsaria.sherlock.mobile.client.orm.entity.RouteInfo;
import com.telsaria.sherlock.mobile.client.orm.entity.Stop;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.GenericRawResults;
import com.j256.ormlite.dao.RawRowMapper;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Callable;

import org.brooth.jeta.inject.Inject;

public class GetSmallBookingDetailsListAction extends Action<List<BookingDetails>> {

    @Inject
    protected DbManager dbManager;

    /**
     * The customer-type filter is applied only when exactly one type is given; with zero or
     * several types, rows of every customer type are read. The list must not be null, since its
     * size is read.
     */
    private List<CustomerType> customerTypes;
    /**
     * When true, only rows whose STATUS is DONE are kept.
     */
    private boolean onlyDoneBooking;

    public GetSmallBookingDetailsListAction(List<CustomerType> customerTypes, boolean onlyDoneBooking) {
        this.customerTypes = customerTypes;
        this.onlyDoneBooking = onlyDoneBooking;
    }

    @Override
    public List<BookingDetails> execute() {
        try {
            // The whole read, including each per-booking lookup, runs as one callable passed to
            // callInTransaction, and that callable's return value is the method's result.
            return dbManager.callInTransaction(new Callable<List<BookingDetails>>() {
                @Override
                public List<BookingDetails> call() throws Exception {
                    final Dao<BookingDetails, UUID> bookingDetailsDao = dbManager.getDao(BookingDetails.class);
                    final Dao<Stop, UUID> stopDao = dbManager.getDao(Stop.class);
                    final Dao<RouteInfo, UUID> routeInfoDao = dbManager.getDao(RouteInfo.class);
                    final Dao<JobService, UUID> jobServiceDao = dbManager.getDao(JobService.class);
                    final Dao<Driver, UUID> driverDao = dbManager.getDao(Driver.class);
                    final Dao<PaymentType, UUID> paymentTypeDao = dbManager.getDao(PaymentType.class);
                    final Dao<Contact, UUID> contactDao = dbManager.getDao(Contact.class);
                    // Only these columns are loaded, and other BookingDetails fields keep their
                    // defaults. The foreign-key columns give related objects that carry just an
                    // id, and the loop below replaces those objects with full rows.
                    QueryBuilder<BookingDetails, UUID> bookingDetailsQueryBuilder = bookingDetailsDao.queryBuilder()
                            .selectColumns("ID",
                                    "CUSTOMER_TYPE",
                                    "STATUS",
                                    "NUMBER",
                                    "JOB_DATE",
                                    "ROUTE_INFO_ID",
                                    "FAVOURITE",
                                    "FAVOURITE_NAME",
                                    "SERVICE_ID",
                                    "RATE",
                                    "RATE_SKIPPED",
                                    "DRIVER_ID",
                                    "CONTACT_ID",
                                    "AMENDABLE",
                                    "CANCELLABLE",
                                    "PAYMENT_TYPE_ID",
                                    "VERSION",
                                    "SHAREABLE");
                    // For example, types [A] with onlyDoneBooking true gives CUSTOMER_TYPE = A AND
                    // STATUS = DONE; [A, B] with true gives only STATUS = DONE; [A, B] with false
                    // adds no WHERE clause.
                    if (customerTypes.size() == 1) {
                        Where<BookingDetails, UUID> where = bookingDetailsQueryBuilder.where();
                        where.eq("CUSTOMER_TYPE", customerTypes.get(0));
                        if (onlyDoneBooking) {
                            where.and().eq("STATUS", BookingStatus.DONE);
                        }
                    } else if (onlyDoneBooking) {
                        bookingDetailsQueryBuilder.where().eq("STATUS", BookingStatus.DONE);
                    }

                    List<BookingDetails> bookingDetailsList = bookingDetailsQueryBuilder.query();
                    // An empty result returns a fresh list at once, skipping the mappers and all
                    // per-booking queries.
                    if (ArrayUtils.isEmpty(bookingDetailsList)) {
                        return new ArrayList<>();
                    }
                    // Maps each raw stop row to a Stop holding only an Address whose id is parsed
                    // from the first column; the full address is loaded later in the loop. The
                    // column must hold a UUID string, or UUID.fromString throws.
                    final RawRowMapper<Stop> stopRawRowMapper = new RawRowMapper<Stop>() {
                        @Override
                        public Stop mapRow(String[] columnNames, String[] resultColumns) throws SQLException {
                            Stop stop = new Stop();
                            stop.address = new Address();
                            stop.address.id = UUID.fromString(resultColumns[0]);
                            return stop;
                        }
                    };
                    // Maps columns by position, first to name and second to phone, which matches
                    // the NAME,PHONE order in contactsSql.
                    final RawRowMapper<Contact> contactRawRowMapper = new RawRowMapper<Contact>() {
                        @Override
                        public Contact mapRow(String[] columnNames, String[] resultColumns) throws SQLException {
                            Contact contact = new Contact();
                            contact.name = resultColumns[0];
                            contact.phone = resultColumns[1];
                            return contact;
                        }
                    };
                    for (BookingDetails bookingDetails : bookingDetailsList) {
                        // Each row must carry a payment type, route info and service, because
                        // their ids are read without a null check; only the driver may be absent.
                        bookingDetails.paymentType = paymentTypeDao.queryForId(bookingDetails.paymentType.id);
                        bookingDetails.routeInfo = routeInfoDao.queryForId(bookingDetails.routeInfo.id);
                        // The booking id as a string is the bound parameter for both raw queries
                        // below.
                        final String bdId = bookingDetails.id.toString();
                        String sql = "SELECT `ADDRESS`.`ID` FROM `STOP` INNER JOIN `ADDRESS` ON `STOP`.`ADDRESS_ID` " +
                                "= `ADDRESS`.`ID` WHERE `STOP`.`BOOKING_DETAILS_ID` = ?";
                        GenericRawResults<Stop> stopGenericRawResults = stopDao.queryRaw(sql, stopRawRowMapper, bdId);
                        if (stopGenericRawResults != null) {
                            bookingDetails.stops = new ArrayList<>();
                            for (Stop stop : stopGenericRawResults.getResults()) {
                                // Replaces the id-only address from the mapper with the address
                                // that the database manager loads for that id.
                                stop.address = dbManager.cascadeQuery(Address.class, stop.address.id);
                                bookingDetails.stops.add(stop);
                            }
                        }
                        String contactsSql = "SELECT NAME,PHONE FROM CONTACT WHERE CONTACT.BOOKING_DETAILS_ID = ?";
                        GenericRawResults<Contact> contactsResults = contactDao.queryRaw(contactsSql, contactRawRowMapper, bdId);
                        if (contactsResults != null) {
                            // Passengers are the booking's contacts with only name and phone
                            // filled in.
                            bookingDetails.passengers = contactsResults.getResults();
                        }
                        bookingDetails.service = jobServiceDao.queryForId(bookingDetails.service.id);
                        // A booking with no driver keeps driver as null instead of being looked
                        // up.
                        if (bookingDetails.driver != null) {
                            bookingDetails.driver = driverDao.queryForId(bookingDetails.driver.id);
                        }
                    }
                    return bookingDetailsList;
                }
            });
        } catch (SQLException ex) {
            // Only the message is logged, and the method then falls through to return an empty
            // list, so callers see a failure the same way as having no bookings.
            Logger.INSTANCE.e(ex.getMessage());
        }
        return new ArrayList<>();
    }

}
