// Stand-in for Google Pay / play-services-wallet (com.google.android.gms.wallet), which needs Google
// Play services. Its card recognition scans a card with the camera; the stand-in device has no
// such scanner, so asking for one fails and the app offers typing the card in.
package com.google.android.gms.wallet;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/**
 * Client of the wallet services for one environment.
 */
public class PaymentsClient {
    private final Wallet.WalletOptions options;

    PaymentsClient(Wallet.WalletOptions options) {
        this.options = options;
    }

    /**
     * Fails with API_NOT_CONNECTED: there is no card scanner to start.
     */
    public Task<PaymentCardRecognitionIntentResponse> getPaymentCardRecognitionIntent(
            PaymentCardRecognitionIntentRequest request) {
        return Tasks.forException(new ApiException(new Status(CommonStatusCodes.API_NOT_CONNECTED,
                "Payment card recognition is not available on this device (environment "
                        + options.environment + ")")));
    }
}
