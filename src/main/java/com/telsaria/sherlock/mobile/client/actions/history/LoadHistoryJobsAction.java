/*
 * Loads one page of archived bookings from the server, stores it in the local database and returns
 * it, optionally keeping only completed bookings. The first page (offset zero) is a delta request
 * keyed by a last-update timestamp kept in SharedPreferences per customer type, and its answer
 * moves that timestamp forward. All database work runs under the shared history lock in
 * C.monitors, which is tried rather than waited on. Unless only completed bookings are wanted, a
 * second request fetches active bookings, deletes stored BOOKED rows the server no longer reports,
 * and appends the active ones to the result.
 */
package com.telsaria.sherlock.mobile.client.actions.history;

import android.content.SharedPreferences;

import com.google.common.collect.FluentIterable;
import com.google.common.collect.Lists;
import com.telsaria.china.log.Logger;
import com.telsaria.china.orm.DbManager;
import com.telsaria.china.rest.RestError;
import com.telsaria.china.rest.RestNetworkError;
import com.telsaria.china.rest.RestServerError;
import com.telsaria.china.utils.ArrayUtils;
import com.telsaria.sherlock.mobile.client.app.C;
import com.telsaria.sherlock.mobile.client.dto.enums.BookingStatus;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.orm.entity.BookingDetails;
import com.telsaria.sherlock.mobile.client.rest.BookingRestService;
import com.telsaria.sherlock.mobile.client.rest.ClientRestManager;
import com.telsaria.sherlock.mobile.client.rest.pojo.CustomerDataRequest;
import com.telsaria.sherlock.mobile.client.rest.pojo.enums.ResponseStatus;
import com.telsaria.sherlock.mobile.client.rest.pojo.history.ArchiveBookingsRequest;
import com.telsaria.sherlock.mobile.client.rest.pojo.history.DetailedArchiveBookingsResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.history.DetailedBookingsResponse;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Callable;

import org.brooth.jeta.inject.Inject;

public class LoadHistoryJobsAction extends BaseBookingDetailsAction<DetailedBookingsResponse> {
    /**
     * Set from the application scope by LoadHistoryJobsAction_Metacode; used for the
     * hidden-booking removal and the stale-booking check.
     */
    @Inject
    protected DbManager dbManager;
    @Inject
    protected SharedPreferences prefs;

    /**
     * The first page asks for 50 bookings and every later page for 20; the same pair sets the
     * request limit and the finishPaging test, so they must change together.
     */
    private static final int FIRST_PAGE_SIZE = 50;
    private static final int PAGE_SIZE = 20;

    private List<CustomerType> customerTypes;
    private boolean onlyDoneBooking;
    /**
     * Zero marks the first page: only then is the stored last-update date sent, the larger limit
     * used and the new date written back.
     */
    private int offset = 0;

    public LoadHistoryJobsAction(List<CustomerType> customerTypes, boolean onlyDoneBooking) {
        this.customerTypes = customerTypes;
        this.onlyDoneBooking = onlyDoneBooking;
    }

    public LoadHistoryJobsAction(List<CustomerType> customerTypes, boolean onlyDoneBooking, int firstResult) {
        this(customerTypes, onlyDoneBooking);
        this.offset = firstResult;
    }

    @Override
    public DetailedBookingsResponse execute(ClientRestManager restManager) throws RestError {
        DetailedBookingsResponse result = new DetailedBookingsResponse();
        result.bookings = new ArrayList<>();
        // With no customer types no request is made and the caller gets an empty, non-null
        // bookings list with finishPaging left at its default.
        if (ArrayUtils.isEmpty(customerTypes)) {
            return result;
        }
        DetailedArchiveBookingsResponse response;
        ArchiveBookingsRequest request = new ArchiveBookingsRequest();
        request.customerTypes = customerTypes;
        // Later pages send no date, so paging walks the full history while the first page may
        // return only what changed since the saved timestamp.
        request.lastUpdateDate = offset == 0 ? getLastUpdateTsDate() : null;
        request.offset = offset;
        request.limit = offset == 0 ? FIRST_PAGE_SIZE : PAGE_SIZE;
        // The network call happens before the lock is tried, so a RestError propagates without the
        // lock ever being taken.
        response = restManager.getService(BookingRestService.class).loadFullJobsHistory(request);
        // If another holder has the lock, all storing and the active-bookings request are skipped
        // and the result keeps an empty bookings list, discarding the fetched page.
        if (C.monitors.historyLock.tryLock()) {
            try {
                if (response != null && response.status == ResponseStatus.OK) {
                    if (ArrayUtils.isNotEmpty(response.hiddenBookings)) {
                        Logger.INSTANCE.d("removing hidden bookings");
                        // All hidden ids are removed in one transaction; ids with no stored
                        // booking are skipped.
                        dbManager.callInTransaction(new Callable<Void>() {
                            public Void call() throws Exception {
                                long t = System.currentTimeMillis();
                                for (UUID id : response.hiddenBookings) {
                                    BookingDetails bookingDetails = dbManager.cascadeQuery(BookingDetails.class, id);
                                    if (bookingDetails != null)
                                        dbManager.cascadeDelete(bookingDetails);
                                }
                                Logger.INSTANCE.d("delete hidden booking done in %1$s ms", System.currentTimeMillis() - t);
                                return null;
                            }
                        });
                    }
                    if (ArrayUtils.isNotEmpty(response.bookings)) {
                        Logger.INSTANCE.d("creating bookings");
                        // Every returned booking is stored before filtering, so the database keeps
                        // all statuses even when only DONE ones are handed back.
                        cascadeCreateOrUpdate(response.bookings);
                        if (onlyDoneBooking) {
                            result.bookings.addAll(FluentIterable.from(response.bookings)
                                    .filter(input -> input != null && input.status == BookingStatus.DONE)
                                    .toList());
                        } else {
                            result.bookings.addAll(response.bookings);
                        }
                    }
                    // For example, at offset 0 a page of 30 bookings sets finishPaging (30 < 50)
                    // while a full 50 does not; an empty page finishes paging only when offset is
                    // not zero.
                    result.finishPaging = ArrayUtils.isNotEmpty(response.bookings) ? response.bookings.size() < (offset == 0 ? FIRST_PAGE_SIZE : PAGE_SIZE) : offset != 0;
                    // Only the first page moves the timestamp forward, so later pages cannot
                    // overwrite it.
                    if (offset == 0)
                        setLastUpdateTsDate(response.lastUpdateDate);
                }

                // Runs even when the archive response was null or not OK, so active bookings can
                // still be returned on their own.
                if (!onlyDoneBooking) {
                    DetailedBookingsResponse activeBookingsResponse = makeActiveBookingRequest(restManager);
                    if (activeBookingsResponse != null && activeBookingsResponse.status == ResponseStatus.OK) {
                        // Runs before the active bookings are written, so the BOOKED rows it scans
                        // are those stored earlier, including any just written from the archive
                        // page.
                        checkActiveBookingsInDB(activeBookingsResponse, result);
                        if (ArrayUtils.isNotEmpty(activeBookingsResponse.bookings)) {
                            cascadeCreateOrUpdate(activeBookingsResponse.bookings);
                            result.bookings.addAll(activeBookingsResponse.bookings);
                        }
                    }
                }
            } catch (SQLException e) {
                // SQLException becomes unchecked; the finally block still releases the lock.
                throw new RuntimeException(e);
            } finally {
                // Reached only inside the branch where tryLock succeeded, so the lock is released
                // only by the thread that took it.
                C.monitors.historyLock.unlock();
            }
        }
        return result;
    }

    /**
     * Sends the same customer types as the history request, with no date or paging fields.
     */
    private DetailedBookingsResponse makeActiveBookingRequest(ClientRestManager restManager) throws RestNetworkError, RestServerError {
        CustomerDataRequest request1 = new CustomerDataRequest();
        request1.customerTypes = customerTypes;
        return restManager.getService(BookingRestService.class).loadDetailedActiveBookings(request1);
    }

    // remove stale active bookings from DB
    private void checkActiveBookingsInDB(final DetailedBookingsResponse activeBookingsResponse, final DetailedBookingsResponse resultResponse) throws SQLException {
        // Deletes every stored BOOKED booking absent from the server's active list and records it
        // in resultResponse.removedBookings.
        dbManager.callInTransaction(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                // Only ID and JOB_DATE are read, so the objects deleted and put into
                // removedBookings carry just those two columns.
                Dao<BookingDetails, UUID> dao = dbManager.getDao(BookingDetails.class);
                QueryBuilder<BookingDetails, UUID> queryBuilder = dao
                        .queryBuilder()
                        .selectColumns("ID", "JOB_DATE");
                queryBuilder.where().eq("STATUS", BookingStatus.BOOKED);
                List<BookingDetails> allNewBookings = queryBuilder.query();
                // With no BOOKED rows, removedBookings is left unset rather than an empty list.
                if (ArrayUtils.isEmpty(allNewBookings)) return null;
                resultResponse.removedBookings = Lists.newArrayList();
                for (BookingDetails booking : allNewBookings) {
                    // contains relies on BookingDetails equality; a null active list means every
                    // BOOKED row is deleted.
                    if (activeBookingsResponse.bookings != null && activeBookingsResponse.bookings.contains(booking)) continue;
                    dbManager.cascadeDelete(booking);
                    resultResponse.removedBookings.add(booking);
                }
                return null;
            }
        });
    }

    /**
     * Returns null when nothing is stored; with both customer types the older of the two dates is
     * used, so retail 1000 and corporate 0 gives min 0 and hence null, a full load.
     */
    private Date getLastUpdateTsDate() {
        long lastUpdateDate;
        if (customerTypes.size() == 1) {
            if (customerTypes.get(0) == CustomerType.RETAIL)
                lastUpdateDate = prefs.getLong("RETAIL_BOOKING_DETAILS_LAST_UPDATE_DATE", 0L);
            else
                lastUpdateDate = prefs.getLong("CORPORATE_BOOKING_DETAILS_LAST_UPDATE_DATE", 0L);
        } else {
            lastUpdateDate = Math.min(prefs.getLong("RETAIL_BOOKING_DETAILS_LAST_UPDATE_DATE", 0L),
                    prefs.getLong("CORPORATE_BOOKING_DETAILS_LAST_UPDATE_DATE", 0L));
        }
        if (lastUpdateDate == 0L) return null;
        return new Date(lastUpdateDate);
    }

    /**
     * With one customer type only its key is written; otherwise both keys get the same date,
     * matching the min used when reading.
     */
    private void setLastUpdateTsDate(Date date) {
        SharedPreferences.Editor editPrefs = prefs.edit();
        if (customerTypes.size() == 1) {
            if (customerTypes.get(0) == CustomerType.RETAIL)
                editPrefs.putLong("RETAIL_BOOKING_DETAILS_LAST_UPDATE_DATE", date.getTime());
            else
                editPrefs.putLong("CORPORATE_BOOKING_DETAILS_LAST_UPDATE_DATE", date.getTime());
        } else {
            editPrefs.putLong("RETAIL_BOOKING_DETAILS_LAST_UPDATE_DATE", date.getTime());
            editPrefs.putLong("CORPORATE_BOOKING_DETAILS_LAST_UPDATE_DATE", date.getTime());
        }
        editPrefs.apply();
    }
}
