/*
 * Opens the right screen when a push notification is tapped. onCreate reads the message type and
 * payload from its launching intent. createNewIntent chooses a target class and extras for each
 * type, and the result is started only if a class was set. For booking messages, the booking
 * details are fetched through actionExecutor to obtain the customer type. If the user is not
 * logged in or the main activity has not been created yet, the splash screen becomes the target
 * instead. In that case a flag extra names the screen it should lead to.
 */
package com.telsaria.sherlock.mobile.client.ui.activities.notification;

import android.content.Intent;
import android.os.Bundle;

import com.telsaria.china.actions.ActionExecutor;
import com.telsaria.china.log.Logger;
import com.telsaria.china.ui.activities.ChinaActivity;
import com.telsaria.china.utils.StringUtils;
import com.telsaria.sherlock.mobile.client.actions.history.GetBookingDetailsCustomerTypeAction;
import com.telsaria.sherlock.mobile.client.app.App;
import com.telsaria.sherlock.mobile.client.app.utils.ProfileUtils;
import com.telsaria.sherlock.mobile.client.dto.enums.AddressSearchType;
import com.telsaria.sherlock.mobile.client.gcm.StatusChangedGcmMessage;
import com.telsaria.sherlock.mobile.client.gcm.enums.ClientGcmMessageType;
import com.telsaria.sherlock.mobile.client.gcm.enums.StatusChangedGcmMessageType;
import com.telsaria.sherlock.mobile.client.orm.entity.BookingDetails;
import com.telsaria.sherlock.mobile.client.orm.entity.enums.DiscountType;
import com.telsaria.sherlock.mobile.client.ui.activities.HistoryItemActivity;
import com.telsaria.sherlock.mobile.client.ui.activities.MainActivity;
import com.telsaria.sherlock.mobile.client.ui.activities.SplashScreenActivity;
import com.telsaria.sherlock.mobile.client.ui.activities.profile.discount.ProfileDiscountListActivity;

import java.util.UUID;

import org.brooth.jeta.inject.Inject;

public class NotificationActivity extends ChinaActivity {

    /**
     * These are Class objects rather than instances, and they are used as Intent targets.
     */
    @Inject
    protected Class<? extends HistoryItemActivity> historyItemActivityClass;
    @Inject
    protected Class<? extends MainActivity> mainActivityClass;
    @Inject
    protected Class<? extends ProfileDiscountListActivity> profileDiscountListActivityClass;
    @Inject
    protected Class<? extends SplashScreenActivity> splashScreenActivityClass;

    @Inject
    protected ActionExecutor actionExecutor;

    // region LifeCycle

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.INSTANCE.v("onCreate()");
        final Intent intent = createNewIntent();
        // A message type with no matching case, or a driver change with an empty jobId, leaves the
        // component null, and nothing is started.
        if (intent.getComponent() != null) {
            startActivity(intent);
        }
    }

    // endregion

    // region Private helpers

    private Intent createNewIntent() {
        final Intent intent = new Intent();
        // Both extras are read from the intent that launched this activity, under the keys
        // "PUSH_MESSAGE_TYPE" and "PUSH_MESSAGE".
        final ClientGcmMessageType pushMessageType = (ClientGcmMessageType) getIntent().getSerializableExtra("PUSH_MESSAGE_TYPE");
        final StatusChangedGcmMessage pushMessage = (StatusChangedGcmMessage) getIntent().getSerializableExtra("PUSH_MESSAGE");

        switch (pushMessageType) {
            case JOB_IS_CHANGED_BY_DRIVER:
                // With an empty jobId this case adds no class and no extra.
                if (StringUtils.isNotEmpty(pushMessage.jobId)) {
                    final UUID activityBookingHistoryItemId = UUID.fromString(pushMessage.jobId);
                    createBookingDetailsChangedIntent(intent, activityBookingHistoryItemId);
                    // The id is put after the helper has run, so the history target and the splash
                    // target both receive it.
                    intent.putExtra("BOOKING_HISTORY_ITEM_ID", activityBookingHistoryItemId);
                }
                break;
            case STATUS_CHANGED:
                final UUID activityBookingHistoryItemId = UUID.fromString(pushMessage.jobId);
                // A messageType equal to the DONE id leads to the survey flow. Any other status
                // opens the booking details.
                if (pushMessage.messageType.equals(StatusChangedGcmMessageType.DONE.getId())) {
                    BookingDetails bookingDetails = (BookingDetails) actionExecutor.execute(new GetBookingDetailsCustomerTypeAction(activityBookingHistoryItemId));
                    // When the lookup returns null, no CUSTOMER_TYPE is added, but the survey flag
                    // is still set.
                    if (bookingDetails != null) {
                        intent.putExtra("CUSTOMER_TYPE", bookingDetails.customerType);
                    }
                    intent.putExtra("OPEN_SURVEY_ACTIVITY", true);
                    // Example: the user is logged in and isMainActivityCreated is true, so
                    // MainActivity opens with a PICKUP address type. If either check is false, the
                    // splash screen receives the same extras.
                    if (ProfileUtils.checkAlreadyLogin() && ((App) getApplication()).isMainActivityCreated) {
                        intent.putExtra("ADDRESS_TYPE", AddressSearchType.PICKUP);
                        intent.setClass(this, mainActivityClass);
                    } else {
                        intent.setClass(getApplicationContext(), splashScreenActivityClass);
                    }
                } else {
                    createBookingDetailsChangedIntent(intent, activityBookingHistoryItemId);
                }
                intent.putExtra("BOOKING_HISTORY_ITEM_ID", activityBookingHistoryItemId);
                break;
            case REFERRAL_CODE:
                // If the user is logged in and the main screen exists, the voucher list opens for
                // the last active customer type. Otherwise the splash screen is told to open the
                // referral screen.
                if (ProfileUtils.checkAlreadyLogin() && (((App) getApplication()).isMainActivityCreated)) {
                    intent.setClass(this, profileDiscountListActivityClass);
                    intent.putExtra("DISCOUNT_TYPE", DiscountType.VOUCHER);
                    intent.putExtra("CUSTOMER_TYPE", ProfileUtils.getLastActiveCustomerType());
                } else {
                    intent.setClass(getApplicationContext(), splashScreenActivityClass);
                    intent.putExtra("OPEN_REFERRAL_ACTIVITY", true);
                }

                break;
            case BONUS_PROGRAM:
                if (ProfileUtils.checkAlreadyLogin() && (((App) getApplication()).isMainActivityCreated)) {
                    intent.putExtra("ADDRESS_TYPE", AddressSearchType.PICKUP);
                    intent.setClass(this, mainActivityClass);

                } else {
                    intent.setClass(getApplicationContext(), splashScreenActivityClass);
                }
                // The alert text is passed on whichever target was chosen.
                intent.putExtra("BONUS_PROGRAM_TEXT", pushMessage.alert);

                break;
        }
        // start in a new task and clear the activities above an existing instance of the target activity
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);

        return intent;
    }

    /**
     * Sends the user to the booking history item when they are logged in, the booking details were
     * found, and the main activity exists. Otherwise it goes to the splash screen with
     * OPEN_HISTORY_ITEM_ACTIVITY. execute returns the details directly, so they are available
     * before the target is chosen.
     */
    private void createBookingDetailsChangedIntent(final Intent intent, final UUID activityBookingHistoryItemId) {
        BookingDetails bookingDetails = (BookingDetails) actionExecutor.execute(new GetBookingDetailsCustomerTypeAction(activityBookingHistoryItemId));
        if (ProfileUtils.checkAlreadyLogin() && bookingDetails != null && (((App) getApplication()).isMainActivityCreated)) {
            intent.setClass(this, historyItemActivityClass);
            // CUSTOMER_TYPE is set only on this route. The splash route gets only the flag and the
            // id that the caller adds.
            intent.putExtra("CUSTOMER_TYPE", bookingDetails.customerType);
        } else {
            intent.setClass(getApplicationContext(), splashScreenActivityClass);
            intent.putExtra("OPEN_HISTORY_ITEM_ACTIVITY", true);
        }
    }

    // endregion
}
