// Stand-in for Google Pay / play-services-wallet (com.google.android.gms.wallet), which needs Google
// Play services. Its card recognition scans a card with the camera: the stand-in's scanner fails,
// as on a device without one, unless test code gives it a recognised card (StandInSwitch).
package com.google.android.gms.wallet;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/**
 * Client of the wallet services for one environment.
 */
public class PaymentsClient {
    /** The action of the stand-in's scanner screen, which Google Play services would show. */
    public static final String ACTION_RECOGNIZE_PAYMENT_CARD = "com.google.android.gms.wallet.RECOGNIZE_PAYMENT_CARD";

    private final Activity activity;
    private final Wallet.WalletOptions options;

    PaymentsClient(Activity activity, Wallet.WalletOptions options) {
        this.activity = activity;
        this.options = options;
    }

    /**
     * The intent of the scanner screen, which reads the card test code set in StandInSwitch and
     * answers RESULT_OK with what it read: this intent's extras, those PaymentCardRecognitionResult
     * takes. With no card set it fails with API_NOT_CONNECTED: there is no card scanner to start.
     */
    public Task<PaymentCardRecognitionIntentResponse> getPaymentCardRecognitionIntent(
            PaymentCardRecognitionIntentRequest request) {
        String number = StandInSwitch.recognisedCardNumber;
        if (number != null) {
            Intent scanner = new Intent(ACTION_RECOGNIZE_PAYMENT_CARD).setPackage("com.google.android.gms")
                    .putExtra("pan", number)
                    .putExtra("expirationMonth", StandInSwitch.recognisedExpiryMonth)
                    .putExtra("expirationYear", StandInSwitch.recognisedExpiryYear);
            return Tasks.forResult(new PaymentCardRecognitionIntentResponse(PendingIntent.getActivity(activity, 0, scanner,
                    PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT)));
        }
        return Tasks.forException(new ApiException(new Status(CommonStatusCodes.API_NOT_CONNECTED,
                "Payment card recognition is not available on this device (environment "
                        + options.environment + ")")));
    }
}
