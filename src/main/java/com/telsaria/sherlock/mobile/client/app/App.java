/*
 * Application object that wires up process-wide behaviour. At start it sets up analytics, remote
 * config fetch settings, a stored default time zone and WebView debugging, then observes the whole
 * process lifecycle. Bus handlers react to failed REST responses by relogging the retail and
 * corporate accounts. An account that comes back with problems is logged out, and the user is sent
 * to the welcome screen when no account is left. Push messages with an alert become system
 * notifications that open NotificationActivity and are confirmed through
 * ConfirmPushNotificationAction. Passenger location updates run between process start and stop and
 * after a successful relogin, through one stored Subscription that each subscribe replaces.
 */
package com.telsaria.sherlock.mobile.client.app;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.webkit.WebView;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.multidex.MultiDex;

import com.google.common.collect.Lists;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.telsaria.china.actions.ActionExecutor;
import com.telsaria.china.actions.rest.RestActionResult;
import com.telsaria.china.app.BeforeKillAppEvent;
import com.telsaria.china.app.ChinaApplication;
import com.telsaria.china.events.EventBus;
import com.telsaria.china.gcm.FcmMessageService;
import com.telsaria.china.gcm.GcmMessageType;
import com.telsaria.china.log.Logger;
import com.telsaria.china.prefs.EncryptedSharedPreferencesProvider;
import com.telsaria.china.rest.UnsuccessfulResponseEvent;
import com.telsaria.china.utils.StringUtils;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.actions.ClientRestAction;
import com.telsaria.sherlock.mobile.client.actions.booking.UpdatePassengerPositionAction;
import com.telsaria.sherlock.mobile.client.actions.login.LogoutAction;
import com.telsaria.sherlock.mobile.client.actions.login.ReloginCorporateAction;
import com.telsaria.sherlock.mobile.client.actions.login.ReloginRetailAction;
import com.telsaria.sherlock.mobile.client.actions.notification.ConfirmPushNotificationAction;
import com.telsaria.sherlock.mobile.client.app.analytics.AnalyticsManager;
import com.telsaria.sherlock.mobile.client.app.utils.AppUtils;
import com.telsaria.sherlock.mobile.client.app.utils.LocationUtils;
import com.telsaria.sherlock.mobile.client.app.utils.ProfileUtils;
import com.telsaria.sherlock.mobile.client.dto.booking.CoordinateDto;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.gcm.BaseClientGcmMessage;
import com.telsaria.sherlock.mobile.client.gcm.StatusChangedGcmMessage;
import com.telsaria.sherlock.mobile.client.gcm.enums.ClientGcmMessageType;
import com.telsaria.sherlock.mobile.client.rest.pojo.login.ReloginResponse;
import com.telsaria.sherlock.mobile.client.ui.activities.WelcomeActivity;
import com.telsaria.sherlock.mobile.client.ui.activities.notification.NotificationActivity;

import java.util.Random;

import org.brooth.jeta.eventbus.BaseMessage;
import org.brooth.jeta.eventbus.Subscribe;
import org.brooth.jeta.inject.Inject;
import org.brooth.jeta.metasitory.MapMetasitory;

import rx.Observable;
import rx.Subscription;

public class App extends ChinaApplication implements LifecycleObserver {

    /**
     * Empty marker message; publishing it on the bus makes
     * onPassengerLocationAvailabilityUpdatedEvent restart location updates.
     */
    public static class UpdatePassengerLocationEvent extends BaseMessage {
    }

    /**
     * Used both when creating the channel on Oreo and newer and in every notification builder, so
     * the two must match for notifications to land in that channel.
     */
    private final static String DEFAULT_CHANNEL_ID = "job status channel";

    @Inject
    protected EventBus bus;

    @Inject
    protected EncryptedSharedPreferencesProvider encryptedPrefsProvider;

    @Inject
    protected ActionExecutor executor;

    /**
     * A class, not an instance: it is filled from the scope's entity class and used as the target
     * of the welcome-screen Intent.
     */
    @Inject
    protected Class<? extends WelcomeActivity> welcomeActivityClass;

    @Inject
    protected LocationUtils locationUtils;

    public boolean isMainActivityCreated = false;

    /**
     * Built once in onCreate from locationCallback; each subscribe starts a new run of it.
     */
    protected Observable<Location> showPassengerLocationObservable;
    /**
     * Null until the first subscribe; after that it keeps the latest subscription, even once that
     * has been unsubscribed.
     */
    protected Subscription showPassengerLocationSubscription;

    /**
     * Single slot: adding a listener replaces the previous one, and lifecycle callbacks are
     * forwarded only while it is non-null.
     */
    private ApplicationLifecycleListener lifecycleListener;

    /**
     * Each fix is sent as an UpdatePassengerPositionAction carrying latitude, longitude and the
     * customer types currently logged in; errors are ignored.
     */
    private LocationUtils.Callback<Location> locationCallback = new LocationUtils.Callback<Location>() {
        @Override
        public void onSuccess(Location location) {
            executor.execute(new UpdatePassengerPositionAction(
                    new CoordinateDto(location.getLatitude(), location.getLongitude()),
                    ProfileUtils.getLoginCustomerTypes()
            ));
        }

        @Override
        public void onError() {
        }
    };

    /**
     * The location observable must exist before ON_START reaches onAppStarted, which subscribes to
     * it; injected fields and the inherited prefs are read during these steps.
     */
    @Override
    public void onCreate() {
        super.onCreate();

        AnalyticsManager.init(this);

        initRemoteConfiguration();

        setTimeZone();

        // WebView content debugging is turned on only when the debugMode resource flag is true.
        if (getResources().getBoolean(R.bool.debugMode)) {
            WebView.setWebContentsDebuggingEnabled(true);
        }

        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);

        showPassengerLocationObservable = locationUtils.createShowPassengerLocationObservable(locationCallback);
    }

    private void initRemoteConfiguration() {
        // Remote config is fetched at most once per 3600 seconds (one hour). The fetch timeout is
        // 10 seconds when both stored keys exist; otherwise it is the HTTP_TIMEOUT preference, or
        // 30 seconds when that is unset.
        FirebaseRemoteConfigSettings config = new FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(3600)
                .setFetchTimeoutInSeconds(isSherbookApiKeyExists() ? 10 : prefs.getInt("HTTP_TIMEOUT", 30))
                .build();

        FirebaseRemoteConfig.getInstance().setConfigSettingsAsync(config);
    }

    @Override
    public void onBeforeKillAppEvent(BeforeKillAppEvent event) {
        // The listener is dropped before the base class handles the kill event, so no further
        // lifecycle callbacks reach it.
        lifecycleListener = null;
        super.onBeforeKillAppEvent(event);
    }

    /**
     * Empty override: the base implementation is not called, so no exception handler is set up
     * here.
     */
    @Override
    public void initExceptionHandler() {
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex.install runs after super.attachBaseContext because it needs the attached base
        // context.
        MultiDex.install(this);
    }

    /**
     * Reached for a ReloginFailedMessage with id 900, which on401Response publishes when one
     * account is on hold while the other is still logged in. The welcome screen opens only if the
     * other account type has since logged out.
     */
    @Subscribe
    public void onAccountOnHoldResponse(ClientRestAction.ReloginFailedMessage reloginFailedMessage) {
        Logger.INSTANCE.d("onUserOnHoldResponse()");
        openStartActivityWithErrorMessage(reloginFailedMessage.topic(), reloginFailedMessage.invalidCustomerType);
    }

    /**
     * Bound to responses with ids 401 and 403. When a user is logged in, location updates stop
     * first. Retail and corporate relogins then run in turn on the calling thread, and each
     * relogin that succeeds without problems restarts the updates. An account reported with
     * problems is logged out. If the other type is still logged in, a ReloginFailedMessage is
     * published; otherwise the welcome screen opens with the server message or the on-hold text.
     * When both relogins run, the corporate call to setEventsResolved overwrites the retail one,
     * so the corporate result decides the final resolved-all flag.
     */
    @Subscribe
    public void on401Response(UnsuccessfulResponseEvent unsuccessfulResponseEvent) {
        Logger.INSTANCE.d("on401Response()");

        if (ProfileUtils.checkAlreadyLogin()) {
            Logger.INSTANCE.d("disable passenger location updates");
            unsubscribeFromPassengerLocationUpdates();
        }

        RestActionResult<ReloginResponse> reloginRetailActionResult = null;
        RestActionResult<ReloginResponse> reloginCorporateActionResult = null;

        if (ProfileUtils.checkRetailLogin()) {
            Logger.INSTANCE.d("try to relogin retail");
            reloginRetailActionResult = executor.execute(ReloginRetailAction.newInstance());
            setEventsResolved(unsuccessfulResponseEvent, reloginRetailActionResult);
            // A failed call or one without a body changes nothing here, and the corporate branch
            // below still runs.
            if (reloginRetailActionResult.value != null && reloginRetailActionResult.isSuccessful()) {
                if (reloginRetailActionResult.value.hasProblems) {
                    Logger.INSTANCE.w("retail is banned");
                    executor.execute(new LogoutAction(Lists.newArrayList(CustomerType.RETAIL), true));
                    if (ProfileUtils.checkCorporateLogin()) {
                        Logger.INSTANCE.d("publish retail failed relogin message to corporate user");
                        // The value 900 matches the id filter on the onAccountOnHoldResponse
                        // subscription.
                        bus.publish(new ClientRestAction.ReloginFailedMessage(CustomerType.RETAIL,
                                900,
                                reloginRetailActionResult.value.errorMessage != null ? reloginRetailActionResult.value.errorMessage : getString(R.string.welcomeActivity_accountOnHoldProblem)));
                    } else {
                        Logger.INSTANCE.d("no active customers left. show start screen with error");
                        openStartActivityWithErrorMessage(reloginRetailActionResult.value.errorMessage != null ? reloginRetailActionResult.value.errorMessage : getString(R.string.welcomeActivity_accountOnHoldProblem), CustomerType.RETAIL);
                    }
                } else {
                    Logger.INSTANCE.d("retail relogged in successfully. enabled passenger location updates");
                    subscribeToPassengerLocationUpdates();
                }
            }
        }

        // corporate relogin is skipped when the retail account turned out to be banned
        if (reloginRetailActionResult == null || !reloginRetailActionResult.isSuccessful() || reloginRetailActionResult.value == null || !reloginRetailActionResult.value.hasProblems) {
            if (ProfileUtils.checkCorporateLogin()) {
                Logger.INSTANCE.d("try to relogin corporate");
                reloginCorporateActionResult = executor.execute(ReloginCorporateAction.newInstance());
                setEventsResolved(unsuccessfulResponseEvent, reloginCorporateActionResult);
                if (reloginCorporateActionResult.value != null && reloginCorporateActionResult.isSuccessful()) {
                    if (reloginCorporateActionResult.value.hasProblems) {
                        Logger.INSTANCE.d("corporate is banned");
                        executor.execute(new LogoutAction(Lists.newArrayList(CustomerType.CORPORATE), true));
                        if (ProfileUtils.checkRetailLogin()) {
                            Logger.INSTANCE.d("publish corporate failed relogin message to retail user");
                            bus.publish(new ClientRestAction.ReloginFailedMessage(CustomerType.CORPORATE,
                                    900,
                                    reloginCorporateActionResult.value.errorMessage != null ? reloginCorporateActionResult.value.errorMessage : getString(R.string.welcomeActivity_accountOnHoldProblem)));
                        } else {
                            Logger.INSTANCE.w("no active customers left. show start screen with error");
                            openStartActivityWithErrorMessage(reloginCorporateActionResult.value.errorMessage != null ? reloginCorporateActionResult.value.errorMessage : getString(R.string.welcomeActivity_accountOnHoldProblem), CustomerType.CORPORATE);
                        }
                    } else {
                        Logger.INSTANCE.d("corporate is relogged in");
                        subscribeToPassengerLocationUpdates();
                    }
                }
            }
        }
    }

    /**
     * Called after each relogin with that relogin's result, retail or corporate despite the
     * parameter name; a later call overwrites the flag set by an earlier one.
     */
    private void setEventsResolved(UnsuccessfulResponseEvent unsuccessfulResponseEvent, RestActionResult<ReloginResponse> reloginCorporateActionResult) {
        // Any network error sets resolved-all to true without looking at success or the body.
        if (reloginCorporateActionResult.networkError != null) {
            unsuccessfulResponseEvent.setResolvedAll(true);
            return;
        }
        // Otherwise resolved-all is true only when the relogin succeeded, returned a body and the
        // account has no problems.
        boolean afterResolvedAllSteps = reloginCorporateActionResult.isSuccessful() && reloginCorporateActionResult.value != null && !reloginCorporateActionResult.value.hasProblems;
        unsuccessfulResponseEvent.setResolvedAll(afterResolvedAllSteps);
    }

    /**
     * Opens the welcome screen only when the rejected account type leaves no other type logged in.
     * For example, RETAIL rejected while corporate is still logged in does nothing. Any other type
     * value, null included, never opens it.
     */
    public void openStartActivityWithErrorMessage(String errorMessage, CustomerType invalidCustomerType) {
        if ((invalidCustomerType == CustomerType.RETAIL && !ProfileUtils.checkCorporateLogin())
                || (invalidCustomerType == CustomerType.CORPORATE && !ProfileUtils.checkRetailLogin())) {
            Intent i = new Intent(App.this, welcomeActivityClass);
            i.putExtra("LOGIN_PROBLEM", true);
            i.putExtra("LOGIN_DETAILS_MESSAGE", errorMessage);
            i.putExtra("CUSTOMER_TYPE", invalidCustomerType);
            // NEW_TASK is required to start an activity from the application context, and
            // CLEAR_TASK removes the existing task so the welcome screen is the only activity
            // left.
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(i);
        }
    }

    /**
     * Bound to id 409; marks every step of the event resolved without further work.
     */
    @Subscribe
    public void on409Response(UnsuccessfulResponseEvent unsuccessfulResponseEvent) {
        Logger.INSTANCE.d("on409Response()");
        unsuccessfulResponseEvent.resolvedAll();
    }

    /**
     * Bound to id 503; marks every step of the event unresolved.
     */
    @Subscribe
    public void on503Response(UnsuccessfulResponseEvent unsuccessfulResponseEvent) {
        Logger.INSTANCE.d("on503Response()");
        unsuccessfulResponseEvent.unresolvedAll();
    }

    /**
     * Always loads the client package container, and the app's own package container only when the
     * extensionAutocodePackage flag is true, so that package's metacode is found as well.
     */
    @Override
    public void addMetasitoryContainers(MapMetasitory metasitory) {
        super.addMetasitoryContainers(metasitory);
        metasitory.loadContainer("com.telsaria.sherlock.mobile.client");
        if (getResources().getBoolean(R.bool.extensionAutocodePackage)) {
            metasitory.loadContainer(getPackageName());
        }
    }

    /**
     * The payload is cast to BaseClientGcmMessage, so any other payload type throws. Only messages
     * with a non-empty alert produce a notification and a confirmation.
     */
    @SuppressLint("MissingPermission")
    @Subscribe
    public void onGcmMessageReceived(FcmMessageService.GcmMessageReceivedEvent<Object> event) {
        Logger.INSTANCE.v("onGcmMessageReceived()");
        BaseClientGcmMessage baseClientGcmMessage = (BaseClientGcmMessage) event.getPayload();
        // A missing id defaults to "1", so all such messages share one notification id and each
        // replaces the previous one on screen.
        if (baseClientGcmMessage.pushMessageId == null) {
            baseClientGcmMessage.pushMessageId = "1";
        }
        if (StringUtils.isNotEmpty(baseClientGcmMessage.alert)) {
            // Channels exist only from Android Oreo on; creating one again with an existing id
            // does not duplicate it.
            if (AppUtils.isAndroidOreo()) {
                NotificationManager notificationManager =
                        (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                NotificationChannel mChannel = new NotificationChannel(
                        DEFAULT_CHANNEL_ID,
                        getString(R.string.app_notification_channel_name),
                        NotificationManager.IMPORTANCE_HIGH);
                notificationManager.createNotificationChannel(mChannel);
            }

            NotificationManagerCompat notificationManager = NotificationManagerCompat.from(getApplicationContext());
            NotificationCompat.Builder notificationBuilder = createNotification(baseClientGcmMessage, event.getType());
            // The notification id is the hash of the message id, so a repeated message id updates
            // the same notification instead of adding one.
            notificationManager.notify(baseClientGcmMessage.pushMessageId.hashCode(), notificationBuilder.build());

            // Confirmation is sent only when the user has notifications enabled for the app.
            if (notificationManager.areNotificationsEnabled()) {
                confirmPushNotification(baseClientGcmMessage.pushMessageId);
            }
        }
    }

    /**
     * Runs the confirmation action on a new named thread so the handler does not wait for it;
     * nothing observes its result.
     */
    private void confirmPushNotification(final String messageId) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Thread.currentThread().setName("confirmPushNotification");
                executor.execute(new ConfirmPushNotificationAction(messageId));
            }
        }).start();
    }

    /**
     * The title falls back to the app name when the message has none. For a
     * StatusChangedGcmMessage the expanded text is the alert when it has non-whitespace content,
     * and fullText otherwise. For example, an alert of only spaces passes the caller's isNotEmpty
     * check yet shows fullText here.
     */
    public NotificationCompat.Builder createNotification(BaseClientGcmMessage baseClientGcmMessage, GcmMessageType messageType) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(getApplicationContext(), DEFAULT_CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_notification_app_icon)
                .setColor(getResources().getColor(R.color.notification_primary_color))
                .setContentText(baseClientGcmMessage.alert)
                .setContentTitle(baseClientGcmMessage.title != null ? baseClientGcmMessage.title : getString(R.string.app_name))
                .setTicker(baseClientGcmMessage.alert)
                .setCategory(Notification.CATEGORY_MESSAGE)
                .setVisibility(Notification.VISIBILITY_PUBLIC)
                .setDefaults(Notification.DEFAULT_ALL)
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .setAutoCancel(true);
        if (baseClientGcmMessage instanceof StatusChangedGcmMessage) {
            StatusChangedGcmMessage statusChangedPushNotificationMessage = (StatusChangedGcmMessage) baseClientGcmMessage;
            if (StringUtils.isNotBlank(statusChangedPushNotificationMessage.alert)) {
                builder.setStyle(new NotificationCompat.BigTextStyle()
                        .bigText(statusChangedPushNotificationMessage.alert));
            } else {
                builder.setStyle(new NotificationCompat.BigTextStyle()
                        .bigText(statusChangedPushNotificationMessage.fullText));
            }
        }
        // Chat messages get no content intent, so tapping them opens nothing. Other messages get a
        // PendingIntent with a random request code, which keeps each notification's intent and
        // extras apart from earlier ones.
        if (messageType != ClientGcmMessageType.DRIVER_TO_CLIENT_CHAT) {
            builder.setContentIntent(PendingIntent.getActivity(
                    getApplicationContext(),
                    new Random().nextInt(),
                    createIntent(baseClientGcmMessage, messageType),
                    PendingIntent.FLAG_IMMUTABLE));
        }
        return builder;
    }

    /**
     * messageType is cast to ClientGcmMessageType, so it must be one; the message itself travels
     * as an extra for NotificationActivity.
     */
    public Intent createIntent(BaseClientGcmMessage baseClientGcmMessage, GcmMessageType messageType) {
        Intent in = new Intent();
        in.setClass(this, NotificationActivity.class);
        in.putExtra("PUSH_MESSAGE", baseClientGcmMessage);
        in.putExtra("PUSH_MESSAGE_TYPE", (ClientGcmMessageType) messageType);
        return in;
    }

    /**
     * A missing or blank TIME_ZONE_ID leaves the default time zone unchanged.
     */
    private void setTimeZone() {
        String timeZoneId = prefs.getString("TIME_ZONE_ID", null);
        if (StringUtils.isNotBlank(timeZoneId)) {
            AppUtils.setDefaultTimeZone(timeZoneId);
        }
    }

    /**
     * Reports the state of the whole process, not of a single activity.
     */
    public Lifecycle.State getCurrentLifecycleState() {
        return ProcessLifecycleOwner.get().getLifecycle().getCurrentState();
    }

    /**
     * Restarts location updates so that a new run of the observable begins.
     */
    @Subscribe
    public void onPassengerLocationAvailabilityUpdatedEvent(UpdatePassengerLocationEvent event) {
        Logger.INSTANCE.d("on UpdatePassengerLocationEvent received");
        unsubscribeFromPassengerLocationUpdates();
        subscribeToPassengerLocationUpdates();
    }

    /**
     * Each call unsubscribes the earlier subscription before storing the new one, so it stays
     * stoppable.
     */
    private void subscribeToPassengerLocationUpdates() {
        unsubscribeFromPassengerLocationUpdates();
        showPassengerLocationSubscription = showPassengerLocationObservable.subscribe();
    }

    /**
     * Does nothing before the first subscribe; the field is null until then.
     */
    private void unsubscribeFromPassengerLocationUpdates() {
        if (showPassengerLocationSubscription != null) {
            showPassengerLocationSubscription.unsubscribe();
        }
    }

    /**
     * ON_START is sent for the process when its first activity starts; location updates begin here
     * and end in onAppStopped.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onAppStarted() {
        Logger.INSTANCE.d("onAppStarted()");
        if (lifecycleListener != null) {
            lifecycleListener.onAppStarted();
        }
        subscribeToPassengerLocationUpdates();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onAppResumed() {
        Logger.INSTANCE.d("onAppResumed()");
        if (lifecycleListener != null) {
            lifecycleListener.onAppResumed();
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onAppPaused() {
        Logger.INSTANCE.d("onAppPaused()");
        if (lifecycleListener != null) {
            lifecycleListener.onAppPaused();
        }
    }

    /**
     * Location updates stop here, so outside relogin they run only while the process is started.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onAppStopped() {
        Logger.INSTANCE.d("onAppStopped()");
        if (lifecycleListener != null) {
            lifecycleListener.onAppStopped();
        }
        unsubscribeFromPassengerLocationUpdates();
    }

    /**
     * True only when both stored values are non-blank; the empty default makes a missing entry
     * count as absent.
     */
    private boolean isSherbookApiKeyExists() {
        return StringUtils.isNotBlank(encryptedPrefsProvider.getPrefs()
                .getString("SHERBOOK_PUBLIC_KEY", ""))
                &&
                StringUtils.isNotBlank(encryptedPrefsProvider.getPrefs()
                        .getString("SHERBOOK_AUTHENTICATION_TOKEN", ""));
    }

    /**
     * Replaces any listener set before; only one is kept.
     */
    public void addApplicationLifecycleListener(ApplicationLifecycleListener listener) {
        lifecycleListener = listener;
    }

    public void removeApplicationLifecycleListener() {
        lifecycleListener = null;
    }

    /**
     * Receives the process lifecycle events that App's onApp methods forward.
     */
    public interface ApplicationLifecycleListener {
        void onAppStarted();
        void onAppResumed();
        void onAppPaused();
        void onAppStopped();
    }
}
