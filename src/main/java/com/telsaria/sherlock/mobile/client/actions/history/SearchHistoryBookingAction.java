/*
 * Searches locally stored booking history for a free-text term. Inside one database transaction,
 * an ORMLite query matches the term against the booking number, a status derived from the term,
 * the formatted job date, stop address captions, driver name and car, and job service captions.
 * Each hit then gets its route info and stop captions reloaded, because the query loads only some
 * columns. Filters for customer type and then done-only run afterwards in memory.
 */
package com.telsaria.sherlock.mobile.client.actions.history;

import com.google.common.base.Preconditions;
import com.telsaria.china.log.Logger;
import com.telsaria.china.orm.DbManager;
import com.telsaria.china.rest.RestError;
import com.telsaria.china.rest.RestManager;
import com.telsaria.china.utils.ArrayUtils;
import com.telsaria.sherlock.mobile.client.actions.SecurityRestAction;
import com.telsaria.sherlock.mobile.client.app.utils.JobHelper;
import com.telsaria.sherlock.mobile.client.dto.enums.BookingStatus;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.orm.entity.Address;
import com.telsaria.sherlock.mobile.client.orm.entity.BookingDetails;
import com.telsaria.sherlock.mobile.client.orm.entity.Driver;
import com.telsaria.sherlock.mobile.client.orm.entity.JobService;
import com.telsaria.sherlock.mobile.client.orm.entity.RouteInfo;
import com.telsaria.sherlock.mobile.client.orm.entity.Stop;
import com.telsaria.sherlock.mobile.client.rest.pojo.history.SearchHistoryBookingResponse;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.GenericRawResults;
import com.j256.ormlite.dao.RawRowMapper;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.SelectArg;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Callable;

import org.brooth.jeta.inject.Inject;

public class SearchHistoryBookingAction extends SecurityRestAction<SearchHistoryBookingResponse> {

    @Inject
    protected DbManager dbManager;

    /**
     * Must not be empty, which execute checks. One type keeps only bookings of that type; two or
     * more keep every match.
     */
    private List<CustomerType> customerTypes;
    /**
     * Must not be null, because it is lowercased for the status lookup.
     */
    private String searchText;
    private boolean onlyDoneBooking;

    public SearchHistoryBookingAction(List<CustomerType> customerTypes, String searchText, boolean onlyDoneBooking) {
        this.customerTypes = customerTypes;
        this.searchText = searchText;
        this.onlyDoneBooking = onlyDoneBooking;
    }

    /**
     * Runs entirely against the local database. Database errors are logged rather than thrown, so
     * the caller may get an empty list.
     */
    @Override
    public SearchHistoryBookingResponse execute(RestManager restManager) throws RestError {
        // Guava's checkState throws IllegalStateException before any query runs when ArrayUtils
        // reports the type list as empty.
        Preconditions.checkState(ArrayUtils.isNotEmpty(customerTypes));

        final SearchHistoryBookingResponse response = new SearchHistoryBookingResponse();
        response.bookings = new ArrayList<>();
        try {
            dbManager.callInTransaction(new Callable<Void>() {
                @Override
                public Void call() throws Exception {
                    // Wrapping the term in % turns each LIKE into a substring match. This single
                    // SelectArg is bound to every LIKE placeholder below, so they all test the
                    // same pattern.
                    String searchTextStr = "%" + searchText + "%";
                    SelectArg selectArg = new SelectArg(searchTextStr);

                    Dao<BookingDetails, UUID> bookingDetailsDao = dbManager.getDao(BookingDetails.class);
                    Dao<Stop, UUID> stopDao = dbManager.getDao(Stop.class);
                    Dao<RouteInfo, UUID> routeInfoDao = dbManager.getDao(RouteInfo.class);

                    QueryBuilder<Stop, UUID> bookedStopBuilder = stopDao.queryBuilder();
                    QueryBuilder<Address, UUID> addressBuilder = dbManager.getDao(Address.class).queryBuilder();
                    addressBuilder.where().like("CAPTION", selectArg);
                    // joinOr adds the address condition to the outer WHERE with OR, so a caption
                    // match alone is enough.
                    bookedStopBuilder.joinOr(addressBuilder);

                    QueryBuilder<Driver, UUID> driverBuilder = dbManager.getDao(Driver.class).queryBuilder();
                    driverBuilder.where().like("NAME", selectArg).or()
                                .like("CAR_MODEL", selectArg).or()
                                .like("CAR_REG_NUMBER", selectArg);

                    QueryBuilder<JobService, UUID> jobServiceBuilder = dbManager.getDao(JobService.class).queryBuilder();
                    jobServiceBuilder.where().like("CAPTION", selectArg);

                    // The stop and job service joins are inner joins, so a booking appears only
                    // with at least one stop and one job service row. The driver join is a left
                    // join, so bookings without a driver remain.
                    QueryBuilder<BookingDetails, UUID> bookingDetailsBuilder = bookingDetailsDao.queryBuilder();
                    // Only the listed columns are loaded, so fields such as stops stay unset until
                    // filled below. distinct drops repeats when several joined rows match one
                    // booking, and the newest JOB_DATE comes first.
                    bookingDetailsBuilder.distinct()
                            .selectColumns("ID", "CUSTOMER_TYPE", "STATUS",
                                          "NUMBER", "JOB_DATE", "ROUTE_INFO_ID",
                                          "RATE_SKIPPED", "RATE", "FAVOURITE")
                            .orderBy("JOB_DATE", false)
                            .join(bookedStopBuilder)
                            .leftJoinOr(driverBuilder)
                            .joinOr(jobServiceBuilder);

                    // The status clause binds the status whose description contains the term; when
                    // none does, null is bound and that clause matches no row. The raw clause
                    // formats JOB_DATE as day/month/year, so typing part of a displayed date
                    // matches.
                    bookingDetailsBuilder.where().like("NUMBER", selectArg).or()
                                .eq("STATUS", new SelectArg(getBookingStatusByName(searchText.toLowerCase()))).or()
                                .raw("STRFTIME('%d/%m/%Y', `BOOKING_DETAILS`.`JOB_DATE`) LIKE ?", selectArg);
                    List<BookingDetails> bookingList = bookingDetailsBuilder.query();
                    if (ArrayUtils.isNotEmpty(bookingList)) {
                        // Maps each raw row to a bare Stop whose address holds only the caption
                        // from the first selected column.
                        RawRowMapper<Stop> stopMapper = new RawRowMapper<Stop>() {

                            @Override
                            public Stop mapRow(String[] columnNames, String[] resultColumns) throws SQLException {
                                Stop stop = new Stop();
                                stop.address = new Address();
                                stop.address.caption = resultColumns[0];
                                return stop;
                            }
                        };

                        for (BookingDetails bookingDetails : bookingList) {
                            // Only ROUTE_INFO_ID was selected, so the full route info is loaded by
                            // that id.
                            bookingDetails.routeInfo = routeInfoDao.queryForId(bookingDetails.routeInfo.id);
                            // Fetches only the address captions of this booking's stops, binding
                            // the booking id as a string.
                            GenericRawResults<Stop> stops = stopDao.queryRaw(
                                    "SELECT `ADDRESS`.`CAPTION` FROM `STOP` INNER JOIN `ADDRESS` " +
                                            "ON `STOP`.`ADDRESS_ID` = `ADDRESS`.`ID` " +
                                            "WHERE `STOP`.`BOOKING_DETAILS_ID` = ?", stopMapper, bookingDetails.id.toString());
                            if (stops != null) {
                                bookingDetails.stops = new ArrayList<>();
                                for (Stop stop : stops.getResults()) {
                                    bookingDetails.stops.add(stop);
                                }
                            }
                        }

                        // We pick up bookings from booking list only if there is one CustomerType.
                        // The most we find bookings of this CustomerType.
                        if (customerTypes.size() == 1) {
                            CustomerType customerType = customerTypes.get(0);
                            for (BookingDetails booking : bookingList) {
                                if (booking.customerType == customerType) {
                                    response.bookings.add(booking);
                                }
                            }
                            // Otherwise, it means if there are more than one CustomerType, we get bookings of all
                            // CustomerType, ie. we would get all bookings.
                        } else {
                            response.bookings.addAll(bookingList);
                        }

                        if (onlyDoneBooking) {
                            // The type-filtered list is copied before clearing, so the done filter
                            // runs after the type filter and keeps the original order.
                            List<BookingDetails> sourceBookings = new ArrayList<>(response.bookings);
                            response.bookings.clear();
                            for (BookingDetails booking : sourceBookings) {
                                if (booking.status == BookingStatus.DONE) {
                                    response.bookings.add(booking);
                                }
                            }
                        }
                    }

                    return null;
                }
            });
        } catch (SQLException e) {
            // Only SQLException is caught. The response is still returned, and its list may be
            // empty.
            Logger.INSTANCE.e(e.getMessage());
        }

        return response;
    }

    /**
     * Returns the first status, in the fixed order below, whose lowercased description contains
     * name. For example, a term found in both the booked and done descriptions yields BOOKED. An
     * empty name is contained in every description, so it yields WAITING_FOR_PAYMENT. Null means
     * no status matched.
     */
    private BookingStatus getBookingStatusByName(String name) {
        String waitingForPaymentStr = JobHelper.getBookingStatusDescription(BookingStatus.WAITING_FOR_PAYMENT);
        String waitingForConfirmationStr = JobHelper.getBookingStatusDescription(BookingStatus.WAITING_FOR_CONFIRMATION);
        String bookingStatusStr = JobHelper.getBookingStatusDescription(BookingStatus.BOOKED);
        String driverOnWayStr = JobHelper.getBookingStatusDescription(BookingStatus.DRIVER_ON_WAY);
        String passengerOnBoardStr = JobHelper.getBookingStatusDescription(BookingStatus.PASSENGER_ON_BOARD);
        String doneStatusStr = JobHelper.getBookingStatusDescription(BookingStatus.DONE);
        String cancelledStatusStr = JobHelper.getBookingStatusDescription(BookingStatus.CANCELLED);

        if (waitingForPaymentStr.toLowerCase().contains(name)) {
            return BookingStatus.WAITING_FOR_PAYMENT;
        } else if (waitingForConfirmationStr.toLowerCase().contains(name)) {
            return BookingStatus.WAITING_FOR_CONFIRMATION;
        } else if (bookingStatusStr.toLowerCase().contains(name)) {
            return BookingStatus.BOOKED;
        } else if (driverOnWayStr.toLowerCase().contains(name)) {
            return BookingStatus.DRIVER_ON_WAY;
        } else if (passengerOnBoardStr.toLowerCase().contains(name)) {
            return BookingStatus.PASSENGER_ON_BOARD;
        } else if (doneStatusStr.toLowerCase().contains(name)) {
            return BookingStatus.DONE;
        } else if (cancelledStatusStr.toLowerCase().contains(name)){
            return BookingStatus.CANCELLED;
        } else {
            return null;
        }
    }
}
