/*
 * Wraps the platform toast so callers can build and show one from any thread, and can skip passing
 * a Context once the static context is filled. The overloads that take a Context create the
 * platform toast. The context-free overloads and the static show helpers go through them using the
 * shared static context. The instance show posts to the main looper when it is called elsewhere.
 */
package com.telsaria.china.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.StringRes;

import com.telsaria.china.meta.MetaHelper;

import org.brooth.jeta.inject.Inject;

public class Toast {

    public static final int LENGTH_SHORT = android.widget.Toast.LENGTH_SHORT;
    public static final int LENGTH_LONG = android.widget.Toast.LENGTH_LONG;

    /**
     * Used by every context-free makeText call. Toast_Metacode.injectStatic assigns it; until that
     * happens those overloads pass null.
     */
    @Inject
    protected static Context context;

    protected android.widget.Toast toast;

    static {
        // Runs once when the class loads, so static injection is requested before any context-free
        // overload can read the context.
        MetaHelper.injectStatic(Toast.class);
    }

    public static Toast makeText(Context context, @StringRes int resId, int duration) {
        final Toast toast = new Toast();
        toast.toast = android.widget.Toast.makeText(context, resId, duration);
        return toast;
    }

    public static Toast makeText(Context context, CharSequence text, int duration) {
        final Toast toast = new Toast();
        toast.toast = android.widget.Toast.makeText(context, text, duration);
        return toast;
    }

    public static Toast makeText(@StringRes int resId, int duration) {
        return makeText(Toast.context, resId, duration);
    }

    public static Toast makeText(CharSequence text, int duration) {
        return makeText(Toast.context, text, duration);
    }

    public static void show(@StringRes int resId, int duration) {
        makeText(resId, duration).show();
    }

    public static void show(CharSequence text, int duration) {
        makeText(text, duration).show();
    }

    public android.widget.Toast getBaseToast() {
        return toast;
    }

    public void show() {
        // Off the main thread the show is posted to the main looper's queue, so this call returns
        // before the toast appears.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            toast.show();
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    toast.show();
                }
            });
        }
    }
}
