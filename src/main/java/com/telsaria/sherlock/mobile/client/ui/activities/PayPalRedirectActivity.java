/*
 * Ends a web redirect flow by turning the loaded page's URL into a PayPalFeedbackDto and returning
 * it as the PAYPAL_FEEDBACK extra with RESULT_OK.
 */
package com.telsaria.sherlock.mobile.client.ui.activities;

import android.content.Intent;
import android.net.UrlQuerySanitizer;

import com.telsaria.china.log.Logger;
import com.telsaria.sherlock.mobile.client.dto.paypal.PayPalFeedbackDto;

import java.util.UUID;

public class PayPalRedirectActivity extends RedirectActivity {
    @Override
    public void jobMirrorPageFinished() {
        Logger.INSTANCE.i("jobMirrorPageFinished: back with result - OK");

        String info = webView.getUrl();
        Intent result = new Intent();
        PayPalFeedbackDto redirectInfo = getFeedBackFromUrlParams(info);
        result.putExtra("PAYPAL_FEEDBACK", redirectInfo);
        setResult(RESULT_OK, result);
        finish();
    }

    // Reads the id, success and token query parameters of the return URL
    private PayPalFeedbackDto getFeedBackFromUrlParams(String info) {
        UrlQuerySanitizer sanitizer = new UrlQuerySanitizer();
        // No parameters are registered with the sanitizer, so without this flag it would drop
        // every query parameter.
        sanitizer.setAllowUnregisteredParamaters(true);
        sanitizer.parseUrl(info);
        PayPalFeedbackDto redirectInfo = new PayPalFeedbackDto();
        // The id must parse as a UUID, otherwise UUID.fromString throws; success is true only for
        // the text true in any letter case, so a missing value gives false.
        redirectInfo.transactionId = UUID.fromString(sanitizer.getValue("id"));
        redirectInfo.success = Boolean.parseBoolean(sanitizer.getValue("success"));
        redirectInfo.token = sanitizer.getValue("token");
        return redirectInfo;
    }
}
