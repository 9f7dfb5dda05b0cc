/*
 * Collects helpers an activity delegates to: lifecycle flags, REST error toasts, window and
 * orientation modes, the soft keyboard, task queries, intent resolution and app shutdown. The
 * constructor fills the @Inject fields through MetaHelper. onResume and onPause set the flag that
 * isActive() reads, so the owning activity must forward those calls. Methods that touch the
 * activity field fail after detachActivity(), so callers can check isActivityAttached() first.
 */
package com.telsaria.china.ui;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Process;
import android.telephony.TelephonyManager;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.annotation.AttrRes;

import com.telsaria.china.R;
import com.telsaria.china.actions.rest.RestActionResult;
import com.telsaria.china.app.BeforeKillAppEvent;
import com.telsaria.china.events.EventBus;
import com.telsaria.china.meta.MetaHelper;
import com.telsaria.china.utils.UiUtils;

import java.util.List;

import org.brooth.jeta.inject.Inject;

public class BaseUiDelegator {
    /**
     * Play Store page for Google Play services, in a form that isIntentActionHandleable can test.
     */
    public static final String GMS_INTENT_URI = "market://details?id=com.google.android.gms";

    protected Activity activity;

    @Inject protected ActivityManager activityManager;
    @Inject protected UiUtils uiUtils;
    @Inject protected TelephonyManager telephonyManager;
    @Inject protected EventBus bus;
    protected boolean isActive;
    /**
     * Written by holdActivityOrientation(true) and read back by holdActivityOrientation(false), so
     * the two calls are meant to come in that order.
     */
    protected int defaultOrientation;

    public BaseUiDelegator(Activity activity) {
        this.activity = activity;
        // Two injection passes, the second also given the activity; the generated metacode fills
        // fields only for a ChinaAppScope scope.
        MetaHelper.inject(this);
        MetaHelper.inject(this, activity);
    }

    public boolean isActivityAttached() {
        return activity != null;
    }

    public void detachActivity() {
        activity = null;
    }

    public void onCreate(Bundle savedInstanceState) { }

    public void onResume() {
        isActive = true;
    }

    public void onPause() {
        isActive = false;
    }

    public void onStart() { }

    public void onStop() { }

    public void onDestroy() { }

    public <T> boolean checkRestResult(RestActionResult<T> restResult) {
        return checkRestResult(restResult, R.string.networkProblems, R.string.serverError);
    }

    public <T> boolean checkRestResult(RestActionResult<T> restResult, int networkErrorMessageId) {
        return checkRestResult(restResult, networkErrorMessageId, R.string.serverError);
    }

    /**
     * A network error is checked first, so when both errors are set only the network toast shows;
     * true means neither error is present.
     */
    public <T> boolean checkRestResult(RestActionResult<T> restResult, int networkErrorMessageId, int serverErrorMessageId) {
        if (restResult.networkError != null) {
            uiUtils.showToast(networkErrorMessageId, Toast.LENGTH_LONG);
            return false;
        } else if (restResult.serverError != null) {
            uiUtils.showToast(serverErrorMessageId, Toast.LENGTH_LONG);
            return false;
        }
        return true;
    }

    public void setFullScreenMode() {
        // Android only accepts requestWindowFeature before the content view is set, so this has to
        // be called early in onCreate.
        activity.requestWindowFeature(Window.FEATURE_NO_TITLE);
        activity.getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    public void setKeepScreenOnMode() {
        Window window = activity.getWindow();
        window.setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    public void setWakeupAndKeepOnScreenMode() {
        Window window = activity.getWindow();
        // addFlags keeps existing window flags while adding these four, which turn the screen on
        // and show the activity over the keyguard.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON |
                WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON |
                WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED |
                WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
    }

    public void holdActivityOrientation(boolean hold) {
        if (hold) {
            // Saves the requested orientation, then locks to the current one; any configuration
            // that is not landscape is locked as portrait.
            defaultOrientation = activity.getRequestedOrientation();
            activity.setRequestedOrientation(
                    activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ?
                            ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE :
                            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            activity.setRequestedOrientation(defaultOrientation);
        }
    }

    public void showKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    public void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hiding is keyed by the view's window token, with no extra flags.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public void closeTopActivities() {
        // Brings this task forward first; if another activity is still on top, relaunching with
        // CLEAR_TOP finishes the activities above this one.
        moveTaskToFront();

        if (!isTopActivity()) {
            reopenActivity();
        }
    }

    public void reopenActivity() {
        Intent intent = activity.getIntent();
        // setFlags replaces every flag the original intent carried, and SINGLE_TOP delivers it to
        // the existing instance rather than creating a new one.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_SINGLE_TOP);
        activity.startActivity(intent);
    }

    public void moveTaskToFront() {
        activityManager.moveTaskToFront(activity.getTaskId(), 0);
    }


    public boolean isActive() {
        return activity != null && isActive;
    }

    public boolean isTopActivity(){
        // Expects at least one task in the list; get(0) throws when it is empty.
        List<ActivityManager.RunningTaskInfo> aTasks = activityManager.getRunningTasks(1);
        ComponentName baseActivity = aTasks.get(0).topActivity;
        return activity.getComponentName().equals(baseActivity);
    }

    public ComponentName getTopActivity() {
        List<ActivityManager.RunningTaskInfo> aTasks = activityManager.getRunningTasks(1);
        return aTasks.get(0).topActivity;
    }

    public ActivityManager.RunningTaskInfo getActiveTask() {
        List<ActivityManager.RunningTaskInfo> aTasks = activityManager.getRunningTasks(1);
        return aTasks.get(0);
    }

    public boolean isIntentActionHandleable(String uri) {
        return isIntentHandleable(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)));
    }

    public boolean isIntentHandleable(Intent intent) {
        return !getIntentResolvers(intent).isEmpty();
    }

    public boolean isBroadcastIntentHandleable(Intent intent) {
        return !getBroadcastIntentResolvers(intent).isEmpty();
    }

    public boolean isIntentHandling(Intent intent) {
        // True when any activity able to handle the intent belongs to the same package as the top
        // activity of the current task.
        String packageName = getActiveTask().topActivity.getPackageName();
        for (ResolveInfo resolveInfo : getIntentResolvers(intent)) {
            if (resolveInfo.activityInfo.packageName.equals(packageName))
                return true;
        }

        return false;
    }

    public List<ResolveInfo> getIntentResolvers(Intent intent) {
        PackageManager pm = activity.getApplicationContext().getPackageManager();
        // GET_RESOLVED_FILTER makes each ResolveInfo carry the intent filter that matched.
        return pm.queryIntentActivities(intent, PackageManager.GET_RESOLVED_FILTER);
    }

    public List<ResolveInfo> getBroadcastIntentResolvers(Intent intent) {
        PackageManager pm = activity.getApplicationContext().getPackageManager();
        return pm.queryBroadcastReceivers(intent, PackageManager.GET_RESOLVED_FILTER);
    }

    public boolean isServiceRunning(Class<? extends Service> serviceClass) {
        // Integer.MAX_VALUE requests every running service, and a match compares fully qualified
        // class names.
        List<ActivityManager.RunningServiceInfo> services = activityManager.getRunningServices(Integer.MAX_VALUE);
        for (ActivityManager.RunningServiceInfo service: services) {
            if (serviceClass.getName().equals(service.service.getClassName()))
                return true;
        }
        return false;
    }

    public boolean isTelephonyEnabled(){
        if (telephonyManager != null) {
            int simState = telephonyManager.getSimState();
            // && binds tighter than ||, so a ready SIM is enough; with no ready SIM, a non-GSM
            // phone type such as CDMA still counts if the device reports the telephony feature.
            return simState == TelephonyManager.SIM_STATE_READY
                    || telephonyManager.getPhoneType() != TelephonyManager.PHONE_TYPE_GSM
                    && activity.getPackageManager().hasSystemFeature(PackageManager.FEATURE_TELEPHONY);
        } else {
            return false;
        }
    }

    public void forceCloseApp(){
        // Sends the user to the home screen and finishes this activity before the process is
        // killed.
        Intent startMain = new Intent(Intent.ACTION_MAIN);
        startMain.addCategory(Intent.CATEGORY_HOME);
        startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(startMain);
        activity.finish();
        killApp();
    }

    public void killApp(){
        // The event is published before killProcess because nothing in this process runs once it
        // is killed.
        bus.publish(new BeforeKillAppEvent());
        Process.killProcess(Process.myPid());
    }

    public Intent createIntent(Class<? extends Activity> activityClass) {
        return MetaHelper.createIntent(activity, activityClass);
    }

    public int getStyledResourceId(@AttrRes int attributeResourceId) {
        TypedValue typedValue = new TypedValue();
        activity.getTheme().resolveAttribute(attributeResourceId, typedValue, true);
        // resourceId stays 0 when the attribute is missing or resolves to a plain value rather
        // than a resource reference.
        return typedValue.resourceId;
    }
}
