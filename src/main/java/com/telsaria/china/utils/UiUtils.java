/*
 * Gathers app-wide UI helpers: which activities resolve an intent, running services and tasks, the
 * soft keyboard, toasts, theme attributes, and REST results turned into error toasts. Its four
 * dependencies are injected in the constructor, so every helper can rely on them once an instance
 * exists. UiUtils_Metacode hands out one lazily created shared instance.
 */
package com.telsaria.china.utils;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.net.Uri;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.annotation.AttrRes;
import androidx.annotation.MainThread;
import androidx.annotation.StringRes;

import com.telsaria.china.R;
import com.telsaria.china.actions.rest.RestActionResult;
import com.telsaria.china.app.BeforeKillAppEvent;
import com.telsaria.china.events.EventBus;
import com.telsaria.china.meta.MetaHelper;

import java.util.List;

import org.brooth.jeta.inject.Inject;
import org.brooth.jeta.inject.Producer;

@Producer
public class UiUtils {

    @Inject protected ActivityManager activityManager;
    @Inject protected Application application;
    @Inject protected EventBus bus;
    @Inject protected Resources resources;

    public UiUtils() {
        // Injection runs inside the constructor, so the fields are set before any method can be
        // called.
        MetaHelper.inject(this);
    }

    public void killApp() {
        // The event goes out before the kill, because nothing runs after this process kills its
        // own pid.
        bus.publish(new BeforeKillAppEvent());
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    public boolean isIntentActionHandleable(String action) {
        // The string is parsed as a URI for an ACTION_VIEW intent; for example, "tel:123" asks
        // whether any activity can view that URI.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(action));
        return isIntentHandleable(intent);
    }

    public boolean isIntentHandleable(Intent intent) {
        return getIntentResolvers(intent).size() > 0;
    }

    /**
     * Checks resolvers do they solvers for app in which we are. Use when start intent from top activity.
     */
    public boolean isIntentHandling(Intent intent) {
        // Takes the first running task as the active one. Returns true only if some resolver
        // belongs to the package of that task's top activity.
        String topActivityPackage = getActiveTask().topActivity.getPackageName();
        List<ResolveInfo> resolversInfo = getIntentResolvers(intent);
        for (ResolveInfo resolveInfo : resolversInfo) {
            if (resolveInfo.activityInfo.packageName.equals(topActivityPackage)) {
                return true;
            }
        }
        return false;
    }

    public List<ResolveInfo> getIntentResolvers(Intent intent) {
        // GET_RESOLVED_FILTER makes each ResolveInfo carry its matching filter. An empty list
        // means nothing resolves the intent.
        return application.getPackageManager().queryIntentActivities(intent, PackageManager.GET_RESOLVED_FILTER);
    }


    public boolean isServiceRunning(Class<? extends Service> cls) {
        // Integer.MAX_VALUE asks for all running services. Matching compares only the fully
        // qualified class name, not the owning package.
        for (ActivityManager.RunningServiceInfo i : activityManager.getRunningServices(Integer.MAX_VALUE)) {
            if (cls.getName().equals(i.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    public ActivityManager.RunningTaskInfo getActiveTask() {
        // Asks for at most one task and reads index 0, so an empty list makes get throw
        // IndexOutOfBoundsException.
        return activityManager.getRunningTasks(1).get(0);
    }

    public void showKeyboard(Context context, EditText et) {
        InputMethodManager imm = (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(et, InputMethodManager.SHOW_IMPLICIT);
    }

    public void hideKeyboard(Context context, View v) {
        InputMethodManager imm = (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    /**
     * Shows directly without posting, unlike Toast.show, so callers must already be on the main
     * thread.
     */
    @MainThread
    public void showToast(@StringRes int messageResId, int durationKey) {
        showToast(resources.getString(messageResId), durationKey);
    }

    @MainThread
    public void showToast(String message, int durationKey) {
        getToast(message, durationKey).show();
    }

    public android.widget.Toast getToast(String message, int durationKey) {
        // Built with the application context, so no activity context is needed.
        return android.widget.Toast.makeText(application, message, durationKey);
    }

    public int getStyledResourceId(Context context, @AttrRes int attrId) {
        TypedValue typedValue = new TypedValue();
        Resources.Theme theme = context.getTheme();
        // Passing true follows attribute references, so resourceId names the final resource rather
        // than another attribute.
        theme.resolveAttribute(attrId, typedValue, true);
        return typedValue.resourceId;
    }

    /**
     * Check common rest errors: network problems and server error, shows Toast if there are errors
     * @param result result of rest call
     * @param <T> type of the result value
     * @return returns true if there are no network problems and server error
     */
    public <T> boolean checkRestResult(RestActionResult<T> result) {
        return checkRestResult(result, R.string.networkProblems, R.string.serverError);
    }

    public <T> boolean checkRestResult(RestActionResult<T> result, int networkProblemsMessage) {
        return checkRestResult(result, networkProblemsMessage, R.string.serverError);
    }

    public <T> boolean checkRestResult(RestActionResult<T> result, @StringRes int networkProblemsMessage, @StringRes int serverErrorMessage) {
        // The network error is checked first. A result with both errors set shows only the network
        // message and returns false; with neither set, nothing is shown and the result is true.
        if (result.networkError != null) {
            showToast(networkProblemsMessage, Toast.LENGTH_LONG);
            return false;
        } else if (result.serverError != null) {
            showToast(serverErrorMessage, Toast.LENGTH_LONG);
            return false;
        }
        return true;
    }
}
