/*
 * Static Android helpers shared across the client: cached device and screen metrics, unit
 * conversion, payment-type tests, and launchers for intents and dialogs. Most dialogs are not
 * built here but started as intents to the injected baseActionActivityClass, with a
 * FRAGMENT_CONTENT_TAG extra naming the fragment to host plus CUSTOMER_TYPE and dialog extras.
 * Screen width, height and status bar height are cached in static fields where 0 means not known
 * yet, and device info is built once from shared preferences and system settings.
 */
package com.telsaria.sherlock.mobile.client.app.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.Point;
import android.graphics.Rect;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.webkit.URLUtil;
import android.widget.TextView;

import androidx.annotation.ChecksSdkIntAtLeast;
import androidx.annotation.Nullable;

import com.google.android.gms.maps.model.LatLng;
import com.telsaria.china.R;
import com.telsaria.china.actions.rest.RestActionResult;
import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.MetaHelper;
import com.telsaria.china.utils.StringUtils;
import com.telsaria.sherlock.mobile.client.app.C;
import com.telsaria.sherlock.mobile.client.dto.DeviceDto;
import com.telsaria.sherlock.mobile.client.dto.InitialSettingsDto;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.ui.activities.base.BaseActionActivity;

import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.brooth.jeta.inject.Inject;

public class AppUtils {

    static {
        // Fills baseActionActivityClass by static injection when the class is loaded.
        MetaHelper.injectStatic(AppUtils.class);
    }

    /**
     * Activity started by every fragment launcher here; the hosted fragment is chosen by the
     * FRAGMENT_CONTENT_TAG extra.
     */
    @Inject
    protected static Class<? extends BaseActionActivity> baseActionActivityClass;

    // Device info

    private static DeviceDto deviceInfo;

    /**
     * Built on the first call and reused, so later changes to the preferences are not picked up.
     */
    public static DeviceDto getDeviceInfo() {
        if (deviceInfo == null) {
            deviceInfo = initDeviceInfo();
        }

        return deviceInfo;
    }

    private static DeviceDto initDeviceInfo() {
        Context ctx = MetaHelper.app();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(ctx);

        DeviceDto info = new DeviceDto();

        // info.imei keeps the raw stored value, which may be null, while deviceId gets the
        // fallback below.
        String imei = prefs.getString("DEVICE_ID", null);
        info.imei = imei;

        // Same as a blank test: a null, empty or whitespace-only DEVICE_ID switches to the Android
        // ID.
        if (!StringUtils.isNotBlank(imei)) {

            String aid = Settings.Secure.getString(ctx.getContentResolver(), Settings.Secure.ANDROID_ID);

            // The "AID:" prefix keeps the fallback apart from a stored DEVICE_ID value.
            imei = "AID:" + aid;
        }

        info.deviceId = imei;
        info.osVersion = android.os.Build.VERSION.RELEASE;
        info.fingerprint = Build.FINGERPRINT;
        // Falls back to the package name when APP_ID was never stored, and to an empty string for
        // the version.
        info.appId = prefs.getString("APP_ID", ctx.getPackageName());
        info.appVersion = prefs.getString("APP_VERSION_NAME", "");

        // Also fills the screenWidth and screenHeight caches as a side effect.
        Point size = getScreenSize();
        info.screenWidth = size.x;
        info.screenHeight = size.y;

        return info;
    }

    // DP to PIX calculation

    /**
     * Convert dp units to pix
     */
    public static int dpToPx(int dp) {
        Resources r = Resources.getSystem();
        // Uses system display density and truncates; 10 dp at density 2.625 is 26.25, giving 26.
        return (int) (dp * r.getDisplayMetrics().density);
    }

    /**
     * Convert dp units to pix (param is float)
     */
    public static int dpToPx(float dp) {
        Resources r = Resources.getSystem();
        return (int) (dp * r.getDisplayMetrics().density);
    }

    /**
     * Convert pix units to dp
     */
    public static int pxToDp(int px) {
        Resources r = Resources.getSystem();
        // Truncates too: 100 px at density 2.625 is about 38.1, giving 38.
        return (int) (px / r.getDisplayMetrics().density);
    }

    public static int spToPx(int sp) {
        Resources r = Resources.getSystem();
        // scaledDensity includes the user's font scale, so the result grows when system text is
        // enlarged.
        return (int) (sp * r.getDisplayMetrics().scaledDensity);
    }

    /**
     * Zero means not measured yet; getScreenSize overwrites the width and height caches on every
     * call.
     */
    private static int screenWidth = 0;
    private static int screenHeight = 0;
    private static int statusBarHeight = 0;

    public static int getScreenHeight() {
        // Only the first call, or a call after a zero result, queries the display.
        if (screenHeight == 0) {
            Point size = getScreenSize();
            screenHeight = size.y;
        }

        return screenHeight;
    }

    // Screen dimensions
    public static int getScreenWidth() {
        if (screenWidth == 0) {
            Point size = getScreenSize();
            screenWidth = size.x;
        }

        return screenWidth;
    }

    private static Point getScreenSize() {
        Display display = ((WindowManager) MetaHelper.app().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);

        // Refreshes both caches so later getScreenWidth and getScreenHeight calls skip the display
        // query.
        screenWidth = size.x;
        screenHeight = size.y;

        return size;
    }

    /**
     * Returns a height of status bar, or 0 if the system dimension is not found.
     */
    public static int getStatusBarHeight() {
        // If the dimension is missing the value stays 0, so each later call looks it up again.
        if (statusBarHeight == 0) {
            Context context = MetaHelper.app();
            int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");

            // getIdentifier returns 0 when no such resource exists, so only positive ids are read.
            if (resourceId > 0) {
                statusBarHeight = context.getResources().getDimensionPixelSize(resourceId);
            }
        }
        return statusBarHeight;
    }

    /**
     * Return a rectangle for specified view
     */
    public static Rect getRect(View view) {
        int[] pos = new int[2];

        view.getLocationInWindow(pos);

        // Window coordinates plus measured size: position (10, 40) with size 100 by 50 gives
        // Rect(10, 40, 110, 90); before measuring, the size is 0.
        return new Rect(pos[0], pos[1], pos[0] + view.getMeasuredWidth(), pos[1] + view.getMeasuredHeight());
    }

    @ChecksSdkIntAtLeast(api = Build.VERSION_CODES.O)
    public static boolean isAndroidOreo() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }

    @ChecksSdkIntAtLeast(api = Build.VERSION_CODES.R)
    public static boolean is30Api() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.R;
    }

    public static LatLng getDefaultMapPosition() {
        Context context = MetaHelper.app();

        // Both coordinates come from string resources; text that is not a number makes parseDouble
        // throw NumberFormatException.
        double latitude = Double.parseDouble(context.getString(R.string.default_map_location_latitude));
        double longitude = Double.parseDouble(context.getString(R.string.default_map_location_longitude));
        // A coordinate of exactly 0 on either axis counts as unset and gives null.
        if (latitude == 0 || longitude == 0) {
            return null;
        }
        return new LatLng(latitude, longitude);
    }

    public static boolean isRTL() {
        // Judges direction by the first character of the default locale's display name, so a name
        // that starts with an Arabic or Hebrew letter returns true.
        final int directionality = Character.getDirectionality(Locale.getDefault().getDisplayName().charAt(0));
        return directionality == Character.DIRECTIONALITY_RIGHT_TO_LEFT ||
                directionality == Character.DIRECTIONALITY_RIGHT_TO_LEFT_ARABIC;
    }

    public static boolean isCashPayment(String paymentType) {
        // Matching ignores case and null or empty input gives false; the same holds for the three
        // checks below.
        return StringUtils.isNotEmpty(paymentType) && paymentType.equalsIgnoreCase("CASH");
    }

    public static boolean isPayPalPayment(String paymentType) {
        return StringUtils.isNotEmpty(paymentType) && paymentType.equalsIgnoreCase("PAY_PAL");
    }

    public static boolean isCreditCardPayment(String paymentType) {
        return StringUtils.isNotEmpty(paymentType) && paymentType.equalsIgnoreCase("CREDIT_CARD");
    }

    public static boolean isGooglePayPayment(String paymentType) {
        return StringUtils.isNotEmpty(paymentType) && paymentType.equalsIgnoreCase("GOOGLE_PAY");
    }

    /**
     * Opens specified web url in default web browser application
     */
    public static void openWebBrowser(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        context.startActivity(intent);
    }

    public static boolean isUrlCorrect(String url) {
        // Any string starting with "http" passes, "https" included; a null url throws
        // NullPointerException.
        return url.startsWith("http") || url.startsWith("https");
    }

    public static String getHttpAcceptLanguage(char separator) {
        Locale defaultLocale = Locale.getDefault();

        // Locale en_US with '-' gives "en-US"; with no country the result ends with the separator,
        // such as "en-".
        return defaultLocale.getLanguage() + separator + defaultLocale.getCountry();
    }

    public static void createApplicationOutdatedDialog(Activity context, CustomerType customerType, String appGooglePlayUrl) {
        // The store URL travels as an extra for the hosted outdated-application fragment.
        Intent intent = new Intent(context, baseActionActivityClass);
        intent.putExtra("FRAGMENT_CONTENT_TAG", "APPLICATION_OUTDATED_FRAGMENT");
        intent.putExtra("CUSTOMER_TYPE", customerType);
        intent.putExtra("APP_GOOGLE_PLAY_URL", appGooglePlayUrl);
        context.startActivity(intent);
    }

    public static void createApplicationRatingDialog(Activity context, CustomerType customerType) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);

        // Rating is on by default and stays off once APP_RATED is true.
        boolean inAppRatingEnabled = prefs.getBoolean("IN_APP_RATING", true);
        boolean isRated = prefs.getBoolean("APP_RATED", false);

        if (inAppRatingEnabled && !isRated) {
            boolean check = true;
            // A stored remind-me-later time takes precedence over the booking count.
            if (prefs.contains("IN_APP_RATING_REMIND_ME_LATER")) {
                long previousTimeInMillis = prefs.getLong("IN_APP_RATING_REMIND_ME_LATER", 0L);
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(previousTimeInMillis);
                calendar.add(Calendar.MONTH, 2);
                Date newDate = calendar.getTime();
                // Shows again once two months have passed: a reminder saved on the 10th of one
                // month shows from the 10th two months later.
                check = !new Date().before(newDate);
            } else {
                // Without a reminder, at least 10 counted bookings are needed.
                check = prefs.getInt("IN_APP_RATING_BOOKING_COUNT", 0) >= 10;
            }

            if (check) {
                Intent intent = new Intent(context, baseActionActivityClass);
                intent.putExtra("FRAGMENT_CONTENT_TAG", "APPLICATION_RATING_FRAGMENT");
                intent.putExtra("CUSTOMER_TYPE", customerType);
                context.startActivity(intent);
            }
        }
    }

    public static void setDefaultTimeZone(String timeZone) {
        Logger.INSTANCE.i("set default time zone = %s", timeZone);
        // TimeZone.getTimeZone gives GMT for an unknown id, and the change applies to the whole
        // process.
        TimeZone.setDefault(TimeZone.getTimeZone(timeZone));
    }

    public static void call(final Context context, String phoneNumber, boolean callImmediately) {
        // ACTION_CALL dials at once and needs the CALL_PHONE permission; ACTION_DIAL only opens
        // the dialer with the number filled in.
        Intent callIntent = new Intent((callImmediately) ? Intent.ACTION_CALL : Intent.ACTION_DIAL);
        callIntent.setData(Uri.parse("tel:" + phoneNumber));

        // When no app can handle the intent, the number is shown in a dialog instead of starting
        // an activity.
        if (!isIntentHandleable(callIntent)) {
            Logger.INSTANCE.i("Making call failed");

            TextView textView = (TextView) View.inflate(context, R.layout.view__no_dialer_number, null);
            textView.setText(phoneNumber);

            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle(R.string.uiDelegator_noDialerDialog_title);
            builder.setView(textView);
            builder.setPositiveButton(R.string.uiDelegator_noDialerDialog_ok, null);
            builder.create().show();
        } else {
            Logger.INSTANCE.i("Making call");

            context.startActivity(callIntent);
        }
    }

    /**
     * Checks whether this intent maps to at least one application activity
     */
    public static boolean isIntentHandleable(Intent intent) {
        // An empty result means startActivity would find no activity to handle this intent.
        List<ResolveInfo> activities = MetaHelper.app().getPackageManager().queryIntentActivities(intent, PackageManager.GET_RESOLVED_FILTER);
        return !activities.isEmpty();
    }

    public static void showMessageFragment(Activity activity, int messageResId, CustomerType customerType) {
        showMessageFragment(activity, activity.getString(messageResId), customerType);
    }

    public static void showMessageFragment(Activity activity, String message, CustomerType customerType) {
        // Uses icon 0 and no title.
        showMessageFragment(activity, 0, null, message, customerType);
    }

    public static void onCheckWsConnectionProblem(Activity activity, @Nullable RestActionResult result, CustomerType customerType) {
        if (activity != null
                && !activity.isFinishing()
                && (result == null || !result.isSuccessful())) {
            // A null result counts as a network problem; a result with no networkError means the
            // server answered, so serverError is shown.
            int messageId = ((result != null) && (result.networkError == null))
                    ? com.telsaria.sherlock.mobile.client.R.string.serverError
                    : com.telsaria.sherlock.mobile.client.R.string.networkProblems;
            showMessageFragment(activity, com.telsaria.sherlock.mobile.client.R.drawable.ic_network_problem_modal, null,
                    activity.getString(messageId), customerType);
        }
    }

    public static void showMessageFragment(Activity activity, int iconResId, String title, String message, CustomerType customerType) {
        // Blank messages are dropped and no activity starts.
        if (StringUtils.isNotBlank(message)) {
            Logger.INSTANCE.i("Show message (text: \"%s\")", message);

            Intent intent = new Intent(activity, baseActionActivityClass);
            intent.putExtra("FRAGMENT_CONTENT_TAG", "MESSAGE_DIALOG_FRAGMENT");

            intent.putExtra("DIALOG_TITLE", title);
            intent.putExtra("DIALOG_MESSAGE", message);
            intent.putExtra("DIALOG_ICON_RES_ID", iconResId);
            intent.putExtra("CUSTOMER_TYPE", customerType);
            activity.startActivity(intent);
        }
    }

    public static boolean checkInternetConnection() {
        ConnectivityManager cm = (ConnectivityManager) MetaHelper.app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // True when any network is active, even if it cannot reach the internet.
        return cm.getActiveNetworkInfo() != null;
    }

    public static boolean isGpsProviderEnabled() {
        LocationManager locationManager = (LocationManager) MetaHelper.app().getSystemService(Context.LOCATION_SERVICE);
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    public static void showAsDirectedFragment(Activity activity, CustomerType customerType, int currentValue, int min, int max, @Nullable Bundle extra) {
        Logger.INSTANCE.i("Showing As Directed dialog");

        Intent intent = new Intent(activity, baseActionActivityClass);
        intent.putExtra("FRAGMENT_CONTENT_TAG", "AS_DIRECTED_FRAGMENT");
        intent.putExtra("CUSTOMER_TYPE", customerType);
        intent.putExtra("DIALOG_NUMBER_CURRENT_VALUE", currentValue);
        intent.putExtra("DIALOG_NUMBER_MIN_VALUE", min);
        intent.putExtra("DIALOG_NUMBER_MAX_VALUE", max);
        // The "data" extra is added only when extra is non-null.
        if (extra != null)
            intent.putExtra("data", extra);

        // The result comes back to the calling activity's onActivityResult with request code
        // C.requests.SET_AS_DIRECTED.
        activity.startActivityForResult(intent, C.requests.SET_AS_DIRECTED);
    }

    public static String createPrivacyPolicyLink(InitialSettingsDto initialSettings, String privacyPolicyTemplate,
        String privacyPolicyText, String termsAndConditionText) {

        // Each text becomes an HTML anchor only when its URL is valid; with null settings both
        // stay plain text.
        String privacyPolicy = (initialSettings != null) && URLUtil.isValidUrl(initialSettings.privacyPolicyUrl)
                ? "<a href=\"" + initialSettings.privacyPolicyUrl + "\">" + privacyPolicyText + "</a>"
                : privacyPolicyText;

        String termAndCondition = (initialSettings != null) && URLUtil.isValidUrl(initialSettings.termsAndConditionUrl)
                ? "<a href=\"" + initialSettings.termsAndConditionUrl + "\">" + termsAndConditionText + "</a>"
                : termsAndConditionText;

        // The template gets terms first and privacy policy second, so its first placeholder is for
        // terms and conditions.
        return String.format(privacyPolicyTemplate, termAndCondition, privacyPolicy);
    }

    public static String toBcp47Language(Locale displayLanguage) {
        // Locale en_US gives "en-US".
        return displayLanguage.toLanguageTag();
    }

    public static void openAndroidAppSettingsScreen(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The package URI points the settings screen at this app's own details page.
        Uri uri = Uri.fromParts("package", context.getPackageName(), null);
        intent.setData(uri);
        context.startActivity(intent);
    }

    public static boolean readContactsFunctionEnabled(Context context) {
        // Both flags are read from boolean resources, so they change per build resources, not at
        // run time.
        return context.getResources().getBoolean(com.telsaria.sherlock.mobile.client.R.bool.enableReadContactsFunction);
    }

    public static boolean isProductionEnv(Context context) {
        return context.getResources().getBoolean(com.telsaria.sherlock.mobile.client.R.bool.productionEnv);
    }
}
