/*
 * Starts history, rating, complaint, cancellation and favourite work for past bookings. Every
 * method builds one action, wraps it in an ActiveModelTask with a name and a C.tasks code, and
 * hands it to the inherited execute. The model holds no fields. Several pairs share both name and
 * code: server and database booking details, and both forms of cancelBooking and
 * getCancellationCharge. The two history-list overloads share a name but not a code, so handlers
 * must check the code to tell those results apart. Methods that list or search history read
 * customer types from the login profile at call time.
 */
package com.telsaria.sherlock.mobile.client.model;

import com.telsaria.sherlock.mobile.client.actions.booking.GetBookingShareInfoAction;
import com.telsaria.sherlock.mobile.client.actions.booking.cancellation.CancelBookingAction;
import com.telsaria.sherlock.mobile.client.actions.booking.cancellation.GetCancellationChargeAction;
import com.telsaria.sherlock.mobile.client.actions.complaint.CreateComplaintAction;
import com.telsaria.sherlock.mobile.client.actions.complaint.LoadComplaintAction;
import com.telsaria.sherlock.mobile.client.actions.history.CreateFavouriteBookingAction;
import com.telsaria.sherlock.mobile.client.actions.history.HideBookingAction;
import com.telsaria.sherlock.mobile.client.actions.history.LoadHistoryJobsAction;
import com.telsaria.sherlock.mobile.client.actions.history.LoadHistoryJobsDbAction;
import com.telsaria.sherlock.mobile.client.actions.history.LoadJobDetailsAction;
import com.telsaria.sherlock.mobile.client.actions.history.LoadJobDetailsDbAction;
import com.telsaria.sherlock.mobile.client.actions.history.QuickBookingAction;
import com.telsaria.sherlock.mobile.client.actions.history.RemoveFavouriteBookingAction;
import com.telsaria.sherlock.mobile.client.actions.history.SearchHistoryBookingAction;
import com.telsaria.sherlock.mobile.client.actions.rate.ConfirmSurveyAction;
import com.telsaria.sherlock.mobile.client.actions.rate.ConfirmTipsAction;
import com.telsaria.sherlock.mobile.client.actions.rate.LoadSurveyAction;
import com.telsaria.sherlock.mobile.client.actions.rate.LoadSurveyResultAction;
import com.telsaria.sherlock.mobile.client.actions.rate.LoadTipsRangeAction;
import com.telsaria.sherlock.mobile.client.actions.rate.LoadUnratedBookingsAction;
import com.telsaria.sherlock.mobile.client.app.C;
import com.telsaria.sherlock.mobile.client.app.utils.ProfileUtils;
import com.telsaria.sherlock.mobile.client.dto.enums.BookingOperationType;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.dto.rate.AnswerDto;
import com.telsaria.sherlock.mobile.client.orm.entity.BookingDetails;
import com.telsaria.sherlock.mobile.client.orm.entity.PriceField;

import java.util.List;
import java.util.UUID;

public class JobHistoryModel extends ActiveModel {

    /**
     * Uses the database action with its own name and code, so its results stay apart from the
     * server history loads below. Customer types come from the login profile.
     */
    public void loadDbHistoryList(boolean onlyDoneBooking) {
        execute(this, new ActiveModelTask<>(
                new LoadHistoryJobsDbAction(ProfileUtils.getLoginCustomerTypes(), onlyDoneBooking), "load-db-history-list", C.tasks.LOAD_DB_HISTORY_LIST));
    }

    /**
     * Shares the "load-ws-history-list" name with the overload below but runs under code
     * C.tasks.LOAD_HISTORY_LIST instead of C.tasks.LOAD_MORE_HISTORY_ITEMS. Handlers can use the
     * code to tell whether an offset was supplied.
     */
    public void loadWsHistoryList(boolean onlyDoneBooking) {
        execute(this, new ActiveModelTask<>(
                new LoadHistoryJobsAction(ProfileUtils.getLoginCustomerTypes(), onlyDoneBooking), "load-ws-history-list", C.tasks.LOAD_HISTORY_LIST));
    }

    /**
     * offset is forwarded to the action. This overload uses code C.tasks.LOAD_MORE_HISTORY_ITEMS,
     * unlike the plain version, which uses C.tasks.LOAD_HISTORY_LIST.
     */
    public void loadWsHistoryList(boolean onlyDoneBooking, int offset) {
        execute(this, new ActiveModelTask<>(
                new LoadHistoryJobsAction(ProfileUtils.getLoginCustomerTypes(), onlyDoneBooking, offset), "load-ws-history-list", C.tasks.LOAD_MORE_HISTORY_ITEMS));
    }

    public void loadSurveyResult(CustomerType type, UUID surveyResultId) {
        execute(this, new ActiveModelTask<>(new LoadSurveyResultAction(type, surveyResultId), "load-survey-result", C.tasks.LOAD_SURVEY_RESULT));
    }

    /**
     * loadTipsRange and confirmTips run as separate tasks with separate codes. Nothing here ties a
     * confirmed tip to a range loaded earlier.
     */
    public void loadTipsRange(CustomerType type, UUID bookingId) {
        execute(this, new ActiveModelTask<>(new LoadTipsRangeAction(type, bookingId), "load-tips-range", C.tasks.LOAD_TIPS_RANGE));
    }

    public void loadSurvey(CustomerType type, UUID bookingDetailsId) {
        execute(this, new ActiveModelTask<>(new LoadSurveyAction(type, bookingDetailsId), "load-survey", C.tasks.LOAD_SURVEY));
    }

    /**
     * Takes only the customer type, so which bookings count as unrated is not decided by this
     * method.
     */
    public void loadUnratedBookings(CustomerType type) {
        execute(this, new ActiveModelTask<>(new LoadUnratedBookingsAction(type), "load-unrated-bookings", C.tasks.LOAD_UNRATED_BOOKINGS));
    }

    /**
     * surveyResultRate is a boxed Integer, so a null can be passed and reaches the action
     * unchanged. skipped is forwarded alongside the answers.
     */
    public void confirmSurvey(UUID bookingId, CustomerType type, List<AnswerDto> answers, Integer surveyResultRate, boolean skipped, UUID surveyId) {
        execute(this, new ActiveModelTask<>(new ConfirmSurveyAction(bookingId, type, answers, surveyResultRate, skipped, surveyId), "confirm-survey", C.tasks.CONFIRM_SURVEY));
    }

    public void confirmTips(CustomerType type, UUID bookingDetailsId, PriceField tips) {
        execute(this, new ActiveModelTask<>(new ConfirmTipsAction(type, bookingDetailsId, tips), "confirm-tips", C.tasks.CONFIRM_TIPS));
    }

    public void loadComplaint(CustomerType type, UUID complaintId) {
        execute(this, new ActiveModelTask<>(new LoadComplaintAction(type, complaintId), "load-complaint", C.tasks.LOAD_COMPLAINT));
    }

    /**
     * Takes the full BookingDetails and free text. Unlike loadComplaint, it has no customer type
     * argument.
     */
    public void createComplaint(BookingDetails bookingDetails, String description) {
        execute(this, new ActiveModelTask<>(new CreateComplaintAction(bookingDetails, description), "create-complaint", C.tasks.CREATE_COMPLAINT));
    }

    /**
     * This method and loadBookingDetailsFromDb share the name "load-booking-details" and code
     * C.tasks.LOAD_BOOKING_DETAILS. Server and database results therefore arrive under the same
     * identity.
     */
    public void loadBookingDetails(CustomerType customerType, UUID bookingId) {
        execute(this, new ActiveModelTask<>(new LoadJobDetailsAction(customerType, bookingId), "load-booking-details", C.tasks.LOAD_BOOKING_DETAILS));
    }

    /**
     * No customer type is passed for the database read, unlike the server version.
     */
    public void loadBookingDetailsFromDb(UUID bookingId) {
        execute(this, new ActiveModelTask<>(new LoadJobDetailsDbAction(bookingId), "load-booking-details", C.tasks.LOAD_BOOKING_DETAILS));
    }

    public void hideBooking(BookingDetails bookingDetails) {
        execute(this, new ActiveModelTask<>(new HideBookingAction(bookingDetails), "hide-booking", C.tasks.HIDE_BOOKING));
    }

    /**
     * Both overloads use "cancel-booking" and code C.tasks.CANCEL_BOOKING. One starts from full
     * BookingDetails, the other from a booking id plus customer type.
     */
    public void cancelBooking(BookingDetails bookingDetails) {
        execute(this, new ActiveModelTask<>(new CancelBookingAction(bookingDetails), "cancel-booking", C.tasks.CANCEL_BOOKING));
    }

    public void cancelBooking(UUID bookingId, CustomerType customerType) {
        execute(this, new ActiveModelTask<>(new CancelBookingAction(bookingId, customerType), "cancel-booking", C.tasks.CANCEL_BOOKING));
    }

    /**
     * As with cancelBooking, both overloads share one name and code ("get-cancellation-charge",
     * C.tasks.GET_CANCELLATION_CHARGE) whichever input form is used.
     */
    public void getCancellationCharge(BookingDetails bookingDetails) {
        execute(this, new ActiveModelTask<>(new GetCancellationChargeAction(bookingDetails), "get-cancellation-charge", C.tasks.GET_CANCELLATION_CHARGE));
    }

    public void getCancellationCharge(UUID bookingId, CustomerType customerType) {
        execute(this, new ActiveModelTask<>(new GetCancellationChargeAction(bookingId, customerType), "get-cancellation-charge", C.tasks.GET_CANCELLATION_CHARGE));
    }

    /**
     * The chosen favourite name goes to the action with the booking, while removeFavouriteBooking
     * needs only the booking.
     */
    public void createFavouriteBooking(BookingDetails bookingDetails, String name) {
        execute(this, new ActiveModelTask<>(
                new CreateFavouriteBookingAction(bookingDetails, name),
                "create-favourite-booking",
                C.tasks.CREATE_FAVOURITE_BOOKING));
    }

    public void removeFavouriteBooking(BookingDetails bookingDetails) {
        execute(this, new ActiveModelTask<>(
                new RemoveFavouriteBookingAction(bookingDetails), "remove-favourite-booking", C.tasks.REMOVE_FAVOURITE_BOOKING));
    }

    public void quickBooking(BookingDetails bookingDetails, BookingOperationType bookingOperationType) {
        // The task name is built from the operation type: an id of "x" gives "x-booking". The name
        // changes with the operation while the code stays C.tasks.QUICK_BOOKING. The action is
        // constructed before getId() is called, and a null bookingOperationType throws
        // NullPointerException when the name is formed.
        execute(this, new ActiveModelTask<>(
                new QuickBookingAction(bookingDetails, bookingOperationType), bookingOperationType.getId() + "-booking",
                C.tasks.QUICK_BOOKING));
    }

    /**
     * The customer types come from the login profile at call time. onlyDoneBooking is
     * forwarded unchanged to the action.
     */
    public void searchHistoryBooking(String text, boolean onlyDoneBooking) {
        execute(this, new ActiveModelTask<>(
                new SearchHistoryBookingAction(ProfileUtils.getLoginCustomerTypes(), text, onlyDoneBooking),
                "search-history-booking",
                C.tasks.SEARCH_HISTORY_BOOKING));
    }

    /**
     * The action class is GetBookingShareInfoAction, while the name and code speak of a booking
     * link. Search by either when tracing results.
     */
    public void loadBookingLink(UUID bookingId, CustomerType type) {
        execute(this, new ActiveModelTask<>(
                new GetBookingShareInfoAction(bookingId, type),
                "load-booking-link",
                C.tasks.LOAD_BOOKING_LINK));
    }
}
