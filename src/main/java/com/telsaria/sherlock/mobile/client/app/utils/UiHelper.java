/*
 * Static UI helpers for the Android client. They map a CustomerType to retail ("individual") or
 * corporate colors and drawables, and set status-bar icon contrast from a color's luminance. They
 * also adjust picker dividers and text cursors, using reflection below the API levels that expose
 * public setters. Other helpers rasterize vector and shape drawables into Bitmaps for map markers
 * and image views, build styled and highlighted text spans, and run the shake and login-progress
 * animations. No state is kept; the login overlay works as a pair, where showLoginProgressLayout
 * appends the overlay as the last child of a ConstraintLayout and hideLoginProgressLayout later
 * finds it at that position.
 */
package com.telsaria.sherlock.mobile.client.app.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.Window;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.telsaria.china.meta.MetaHelper;
import com.telsaria.china.ui.OnOneClickAdapter;
import com.telsaria.china.utils.StringUtils;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.resources.CountryFlagResourceHelper;

import java.lang.reflect.Field;

@SuppressWarnings({"unused", "deprecation"})
public class UiHelper {

    // Every CustomerType color getter from here to getProfilePaymentTypeIconColor follows the same
    // rule: only RETAIL picks the individual color, and any other value, null included, picks the
    // corporate one. Each resolves the color against the context from MetaHelper.app().
    public static int getCustomerTypePrimaryColor(CustomerType customerType){
        return ContextCompat.getColor(MetaHelper.app(), customerType == CustomerType.RETAIL ?
                R.color.individual_primary_color : R.color.corporate_primary_color);
    }

    public static int getCustomerTypeTextColor(CustomerType customerType){
        return ContextCompat.getColor(MetaHelper.app(), customerType == CustomerType.RETAIL ?
                R.color.individual_primary_text_color : R.color.corporate_primary_text_color);
    }

    public static int getToolbarNavigationButtonCustomerTypePrimaryColor(CustomerType customerType){
        return ContextCompat.getColor(MetaHelper.app(), customerType == CustomerType.RETAIL ?
                R.color.individual_toolbar_navigation_button_color : R.color.corporate_toolbar_navigation_button_color);
    }

    public static int getCustomerTypePlainColor(CustomerType customerType){
        return ContextCompat.getColor(MetaHelper.app(), customerType == CustomerType.RETAIL ?
                R.color.individual_plain_color : R.color.corporate_plain_color);
    }

    public static int getToolbarCustomerTypePrimaryColor(CustomerType customerType){
        return ContextCompat.getColor(MetaHelper.app(), customerType == CustomerType.RETAIL ?
                R.color.individual_toolbar_bg : R.color.corporate_toolbar_bg);
    }

    public static int getAddressAdapterCustomerIconColor(CustomerType customerType){
        return ContextCompat.getColor(MetaHelper.app(), customerType == CustomerType.RETAIL ?
                R.color.individual_address_adapter_icon_color : R.color.corporate_address_adapter_icon_color);
    }

    public static int getContactAdapterCustomerIconColor(CustomerType customerType){
        return ContextCompat.getColor(MetaHelper.app(), customerType == CustomerType.RETAIL ?
                R.color.individual_contact_adapter_icon_color : R.color.corporate_contact_adapter_icon_color);
    }

    public static int getCustomerServiceIconColor(CustomerType customerType){
        return ContextCompat.getColor(MetaHelper.app(), customerType == CustomerType.RETAIL ?
                R.color.individual_customer_service_icon_color : R.color.corporate_customer_service_icon_color);
    }

    public static int getCustomerTypeActionTextColor(CustomerType customerType){
        return ContextCompat.getColor(MetaHelper.app(), customerType == CustomerType.RETAIL ?
                R.color.individual_action_text_color : R.color.corporate_action_text_color);
    }

    public static int getCustomerTypeImageColor(CustomerType customerType){
        return ContextCompat.getColor(MetaHelper.app(), customerType == CustomerType.RETAIL ?
                R.color.individual_customer_image_color : R.color.corporate_customer_image_color);
    }

    public static int getCustomerTypeToolbarItemsColor(CustomerType customerType){
        return ContextCompat.getColor(MetaHelper.app(), customerType == CustomerType.RETAIL ?
                R.color.individual_toolbar_button_image_color : R.color.corporate_toolbar_button_image_color);
    }

    public static int getCustomerOptionsIconColor(CustomerType customerType){
        return ContextCompat.getColor(MetaHelper.app(), customerType == CustomerType.RETAIL ?
                R.color.individual_options_icon_color : R.color.corporate_options_icon_color);
    }

    public static int getProfilePaymentTypeIconColor(CustomerType customerType){
        return ContextCompat.getColor(MetaHelper.app(), customerType == CustomerType.RETAIL ?
                R.color.profile_payment_type_selected_icon_color_individual :
                R.color.profile_payment_type_selected_icon_color_corporate);
    }

    // Delegates the lookup to CountryFlagResourceHelper using the app context. Any exception it
    // throws is swallowed, and the method then returns 1 rather than propagating the error.
    public static int getCountryFlagResId(String countryCode) {
        try {
            return CountryFlagResourceHelper.getCountryFlagResId(MetaHelper.app(), countryCode);
        } catch (Exception ignored) {
            return 1;
        }
    }

    // Only CORPORATE uses the corporate toolbar color; RETAIL, null and any other value use the
    // individual one. The toolbar color's luminance then decides the icon contrast.
    public static void setStatusBarThemeByCustomerType(Activity activity, CustomerType customerType){
        if (customerType == CustomerType.CORPORATE) {
            boolean darknessColor = isDarknessColor(ContextCompat.getColor(activity, R.color.corporate_toolbar_bg));
            setSystemBarTheme(activity, darknessColor);
        } else {
            boolean darknessColor = isDarknessColor(ContextCompat.getColor(activity, R.color.individual_toolbar_bg));
            setSystemBarTheme(activity, darknessColor);
        }
    }

    // Light status-bar appearance means dark icons. Passing isDark = true therefore turns that
    // off, giving light icons that stay readable on a dark bar.
    public static void setSystemBarTheme(final Activity activity, final boolean isDark) {
        Window window = activity.getWindow();
        View view = window.getDecorView();
        WindowInsetsControllerCompat wic = new WindowInsetsControllerCompat(window, view);
        wic.setAppearanceLightStatusBars(!isDark);
    }

    // Sets the NumberPicker selection divider thickness, which the public setter takes in pixels.
    // Below API 29 there is no public setter, so the private field is written by reflection
    // instead.
    public static void setPickerDividerHeight(NumberPicker numberPicker, int height) {
        if (Build.VERSION.SDK_INT < 29) {
            try {
                Field selectionDivider = null;
                try {
                    // If the platform's NumberPicker has no field by this name, the stack trace is
                    // printed and the picker is left unchanged.
                    selectionDivider = NumberPicker.class
                            .getDeclaredField("mSelectionDividerHeight");
                } catch (NoSuchFieldException e) {
                    e.printStackTrace();
                    return;
                }
                selectionDivider.setAccessible(true);
                selectionDivider.set(numberPicker, height);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        } else {
            numberPicker.setSelectionDividerHeight(height);
        }
    }

    // Expects the TimePicker's inflated layout to contain NumberPicker children under the
    // framework ids "hour" and "minute". getIdentifier returns 0 when an id name is not found, and
    // findViewById then finds nothing.
    public static void setPickerDividerHeight(TimePicker timePicker, int height) {
        Resources system = Resources.getSystem();
        int hourNumberPickerId = system.getIdentifier("hour", "id", "android");
        int minuteNumberPickerId = system.getIdentifier("minute", "id", "android");

        NumberPicker hoursNumberPicker = timePicker.findViewById(hourNumberPickerId);
        NumberPicker minutesNumberPicker = timePicker.findViewById(minuteNumberPickerId);

        setPickerDividerHeight(hoursNumberPicker, height);
        setPickerDividerHeight(minutesNumberPicker, height);
    }

    // Applies the same divider height to the day, month and year NumberPickers, found through the
    // framework's "android" id names. Like the TimePicker overload, it relies on the picker's
    // layout containing views with those ids.
    public static void setPickerDividerHeight(DatePicker datePicker, int height) {
        Resources system = Resources.getSystem();
        int dayNumberPickerId = system.getIdentifier("day", "id", "android");
        int monthNumberPickerId = system.getIdentifier("month", "id", "android");
        int yearNumberPickerId = system.getIdentifier("year", "id", "android");

        NumberPicker dayNumberPicker = datePicker.findViewById(dayNumberPickerId);
        NumberPicker monthNumberPicker = datePicker.findViewById(monthNumberPickerId);
        NumberPicker yearNumberPicker = datePicker.findViewById(yearNumberPickerId);

        setPickerDividerHeight(dayNumberPicker, height);
        setPickerDividerHeight(monthNumberPicker, height);
        setPickerDividerHeight(yearNumberPicker, height);
    }

    // Moves focus to the field immediately, but defers showing the soft keyboard by delay
    // milliseconds.
    public static void requestFocusAfterErrorAnimation(final EditText editText, int delay) {
        editText.requestFocus();
        // The runnable is posted on the EditText's own message queue. SHOW_IMPLICIT marks the
        // request as not explicitly made by the user.
        editText.postDelayed(() -> {
            InputMethodManager imm = (InputMethodManager) MetaHelper.app()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }, delay);
    }

    // Inflates the login progress overlay, stretches it over baseLayout, and tints it by customer
    // type. It then runs a 500 ms circular reveal while fading in the title text.
    public static void showLoginProgressLayout(Activity activity, ConstraintLayout baseLayout,
                                               CustomerType customerType) {
        RelativeLayout loginProgressRelativeLayout = (RelativeLayout) View.inflate(activity,
                R.layout.layout__login_progress, null);
        // An empty click handler makes the overlay clickable, so taps land on it instead of
        // passing to the views underneath.
        loginProgressRelativeLayout.setOnClickListener(new OnOneClickAdapter() {
            @Override
            public void onOneClick(View v) {

            }
        });
        ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT);
        // The overlay is appended as the last child. hideLoginProgressLayout depends on this,
        // because it finds the overlay by that position.
        baseLayout.addView(loginProgressRelativeLayout, layoutParams);

        loginProgressRelativeLayout.setBackgroundColor(customerType == CustomerType.RETAIL ?
                ContextCompat.getColor(activity, R.color.progress_layout_individual_bg) :
                ContextCompat.getColor(activity, R.color.progress_layout_corporate_bg));

        // The final radius is the full screen diagonal: for a 1080 × 1920 screen, hypot gives
        // about 2203. That is larger than the half-diagonal (about 1101) needed to cover the
        // screen from its center.
        float finalRadius = (float) Math.hypot(AppUtils.getScreenWidth(), AppUtils.getScreenHeight());
        // Reveal coordinates are relative to the overlay. Screen width/2 and height/2 therefore
        // match the overlay's center only when baseLayout fills the screen.
        Animator revealAnimator = ViewAnimationUtils.createCircularReveal(loginProgressRelativeLayout,
                AppUtils.getScreenWidth() / 2, AppUtils.getScreenHeight() / 2, 0, finalRadius);
        revealAnimator.setDuration(500);
        revealAnimator.start();

        TextView textView = loginProgressRelativeLayout.findViewById(
                R.id.loginProgressLayout_textView);
        ProgressBar progressBar = loginProgressRelativeLayout.findViewById(
                R.id.loginProgressLayout_progressBar);

        progressBar.animate()
                .alpha(1)
                .scaleX(1)
                .scaleY(1)
                .setInterpolator(new DecelerateInterpolator())
                .setDuration(500);

        textView.animate()
                .alpha(1)
                .translationY(0)
                .setInterpolator(new DecelerateInterpolator())
                .setDuration(500)
                .start();
    }

    // Must follow showLoginProgressLayout with no other child added to baseLayout since, otherwise
    // the cast below picks the wrong view. On success it chains three animations before running
    // runnable. On failure it fades to an error background, shrinks the overlay and removes it.
    // Either way, the title and progress bar fade out at the same time.
    public static void hideLoginProgressLayout(Activity activity, ConstraintLayout baseLayout,
                                               CustomerType customerType, boolean isLoginSucces,
                                               Runnable runnable) {
        // Gets the overlay that showLoginProgressLayout appended as the last child.
        RelativeLayout loginProgressRelativeLayout = (RelativeLayout) baseLayout.getChildAt(
                baseLayout.getChildCount() - 1);

        ImageView sucessLoginImageView = loginProgressRelativeLayout.findViewById(
                R.id.loginProgressLayout_successImageView);
        ProgressBar progressBar = loginProgressRelativeLayout.findViewById(
                R.id.loginProgressLayout_progressBar);
        TextView titleTextView = loginProgressRelativeLayout.findViewById(
                R.id.loginProgressLayout_textView);
        View revealView = loginProgressRelativeLayout.findViewById(
                R.id.loginProgressLayout_revealView);

        // Sets the reveal view's background before either branch, so the success animation grows
        // an already-tinted view.
        revealView.setBackgroundResource(customerType == CustomerType.RETAIL ?
                R.drawable.shape__individual_login_progress_reveal_bg :
                R.drawable.shape__corporate_login_progress_reveal_bg);

        // Success chain: the check image pops in with a strong overshoot (500 ms). The reveal view
        // then grows and fades in (700 ms). Finally the image scales to 4× while fading out (500
        // ms), and only after that does runnable run.
        if (isLoginSucces) {
            sucessLoginImageView.animate()
                    .scaleX(1)
                    .scaleY(1)
                    .alpha(1)
                    .setInterpolator(new OvershootInterpolator(6))
                    .setDuration(500)
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            revealView.animate()
                                    .alpha(1)
                                    .scaleX(1)
                                    .scaleY(1)
                                    .setInterpolator(new DecelerateInterpolator())
                                    .setDuration(700)
                                    .setListener(new AnimatorListenerAdapter() {
                                        @Override
                                        public void onAnimationEnd(Animator animation) {
                                            sucessLoginImageView.animate()
                                                    .scaleX(4)
                                                    .scaleY(4)
                                                    .alpha(0)
                                                    .setInterpolator(new DecelerateInterpolator())
                                                    .setDuration(500)
                                                    .setListener(new AnimatorListenerAdapter() {
                                                        @Override
                                                        public void onAnimationEnd(Animator animation) {
                                                            // In the success path, runnable is called only at
                                                            // the end of the last chained animation, and the
                                                            // overlay stays attached to baseLayout.
                                                            runnable.run();
                                                        }
                                                    })
                                                    .start();
                                        }
                                    })
                                    .start();
                        }
                    });
        } else {

            // These background resources must be transition drawables, because the next line casts
            // the background to TransitionDrawable.
            loginProgressRelativeLayout.setBackgroundResource(customerType == CustomerType.RETAIL ?
                    R.drawable.transition__individual_login_progress_error_layout_bg :
                    R.drawable.transition__corporate_login_progress_error_layout_bg);

            TransitionDrawable drawable = (TransitionDrawable) loginProgressRelativeLayout.getBackground();
            drawable.startTransition(400);
            // This reverses the reveal: the radius shrinks from the screen height to 0 around the
            // same center over 500 ms.
            final Animator revealAnimator = ViewAnimationUtils.createCircularReveal(loginProgressRelativeLayout,
                    AppUtils.getScreenWidth() / 2, AppUtils.getScreenHeight() / 2, AppUtils.getScreenHeight(), 0);
            revealAnimator.setDuration(500);
            revealAnimator.start();
            // The 500 ms delay matches the reveal duration. runnable runs first, and the overlay
            // is removed from baseLayout after it.
            loginProgressRelativeLayout.postDelayed(() -> {
                runnable.run();
                baseLayout.removeView(loginProgressRelativeLayout);
            }, 500);
        }

        // Runs in both branches, in parallel with them: the title slides down 80 px as it fades
        // out.
        titleTextView.animate()
                .alpha(0)
                .translationY(80)
                .setInterpolator(new DecelerateInterpolator())
                .setDuration(500);

        progressBar.animate()
                .alpha(0)
                .scaleX(4)
                .scaleY(4)
                .setInterpolator(new DecelerateInterpolator())
                .setDuration(500)
                .start();
    }

    // Computes perceived darkness as 1 minus weighted luma (0.299 R + 0.587 G + 0.114 B) over 255.
    // Pure red gives 1 − 0.299 = 0.701, so it counts as dark. White gives 0, so it counts as
    // light.
    public static boolean isDarknessColor(@ColorInt int color) {
        double darkness = 1 - (0.299 * Color.red(color) + 0.587 * Color.green(color)
                + 0.114 * Color.blue(color)) / 255;
        // The threshold is 0.5, inclusive on the dark side. Mid-gray 128 gives 1 − 128/255 ≈
        // 0.498, which is treated as light.
        return darkness < 0.5 ? false : true;
    }

    public static BitmapDescriptor createBitmapDescriptorFromVector(Context context,
                                                                    @DrawableRes int vectorDrawableResId) {
        return BitmapDescriptorFactory.fromBitmap(createBitmapFromVector(context,
                vectorDrawableResId, 1));
    }

    // Produces a map marker icon from a vector drawable at its intrinsic size times scale. The
    // overload without scale uses 1.
    public static BitmapDescriptor createBitmapDescriptorFromVector(Context context,
                                                                    @DrawableRes int vectorDrawableResId,
                                                                    float scale) {
        return BitmapDescriptorFactory.fromBitmap(createBitmapFromVector(context,
                vectorDrawableResId, scale));
    }

    public static BitmapDescriptor createBitmapDescriptorFromShape(Context context,
                                                                   @DrawableRes int shapeDrawableResId,
                                                                   int height,
                                                                   int width) {
        return BitmapDescriptorFactory.fromBitmap(createBitmapFromShape(context,
                shapeDrawableResId, height, width));
    }

    // The int scale widens to float, so only whole-number scales are possible through this method.
    public static Drawable createDrawableFromVector(Context context,
                                                    @DrawableRes int vectorDrawableResId,
                                                    int scale) {
        return new BitmapDrawable(context.getResources(),
                createBitmapFromVector(context, vectorDrawableResId, scale));
    }

    public static Drawable createDrawableFromShape(Context context,
                                                   @DrawableRes int shapeDrawableResId,
                                                    int height,
                                                    int width) {
        return new BitmapDrawable(context.getResources(),
                createBitmapFromShape(context, shapeDrawableResId, height, width));
    }

    // The bitmap is sized to the intrinsic size times scale, rounded: a 24 × 24 drawable at scale
    // 1.5 gives 36 × 36. A drawable with no intrinsic size reports −1, and Bitmap.createBitmap
    // rejects non-positive sizes.
    private static Bitmap createBitmapFromVector(Context context,
                                                 @DrawableRes int vectorDrawableResId,
                                                 float scale) {
        Drawable vectorDrawable = ContextCompat.getDrawable(context, vectorDrawableResId);
        // Without these bounds the drawable would not draw into the bitmap area. They use the same
        // rounded size as the bitmap, so the image fills it exactly.
        vectorDrawable.setBounds(0, 0, Math.round(vectorDrawable.getIntrinsicWidth() * scale),
                Math.round(vectorDrawable.getIntrinsicHeight() * scale));
        Bitmap bitmap = Bitmap.createBitmap(Math.round(vectorDrawable.getIntrinsicWidth() * scale),
                Math.round(vectorDrawable.getIntrinsicHeight() * scale), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        vectorDrawable.draw(canvas);
        return bitmap;
    }

    // Callers pass height before width, but the bitmap is created as width × height. Explicit
    // sizes are needed because shape drawables often have no intrinsic size.
    private static Bitmap createBitmapFromShape(Context context,
                                                @DrawableRes int shapeDrawableResId,
                                                int height,
                                                int width) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Drawable shapeDrawable = ContextCompat.getDrawable(context, shapeDrawableResId);
        shapeDrawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
        // mutate() gives this drawable its own copy of constant state before drawing.
        shapeDrawable.mutate().draw(canvas);
        return bitmap;
    }

    public static void changeTextViewCursorColor(TextView textView) {
        changeTextViewCursorColor(textView, R.drawable.shape__search_view_cursor);
    }

    public static void changeTextViewCursorColor(TextView textView, CustomerType customerType) {
        changeTextViewCursorColor(textView, customerType == CustomerType.RETAIL ?
                R.drawable.shape__search_toolbar_individual_cursor :
                R.drawable.shape__search_toolbar_corporate_cursor);
    }

    // On API 29 and above, the cursor is set through the public resource setter. Below that, the
    // TextView's private cursor-resource field is written by reflection. Any exception is ignored,
    // which leaves the cursor unchanged.
    public static void changeTextViewCursorColor(TextView textView, @DrawableRes int drawableRes) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                textView.setTextCursorDrawable(drawableRes);
            } else {
                Field field = TextView.class.getDeclaredField("mCursorDrawableRes");
                field.setAccessible(true);
                field.set(textView, drawableRes);
            }
        } catch (Exception ignored) {

        }
    }

    public static void showKeyboard(EditText editText) {
        InputMethodManager imm = (InputMethodManager) editText.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // Flag value 1 is InputMethodManager.SHOW_IMPLICIT.
        imm.showSoftInput(editText, 1);
    }

    // Hiding needs the view's window token, so the view must be attached to a window for the
    // request to apply.
    public static void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    // Builds a two-line title with the first line bold and the second line smaller and in the
    // secondary text color. A null secondLineAddress is concatenated as the text "null", while a
    // null address fails at address.length().
    public static CharSequence getParentAddressToolbarTitle(Context context, String address,
                                                            String secondLineAddress) {
        String fullTitle = address + "\n" + secondLineAddress;

        SpannableStringBuilder spannable = new SpannableStringBuilder(fullTitle);

        // The bold span covers exactly the first line. For "Main St" and "Apt 4", that is indices
        // 0–7 of the 13-character string "Main St\nApt 4".
        spannable.setSpan(new StyleSpan(Typeface.BOLD), 0, address.length(),
                Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        // The size and color spans start at address.length(), so they also cover the newline. In
        // the same example they run over indices 7–13.
        spannable.setSpan(new RelativeSizeSpan(0.7f), address.length(), fullTitle.length(),
                Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        spannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.secondary_text)),
                address.length(), fullTitle.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        return spannable;
    }

    // Draws the drawable at its intrinsic size. It needs a positive intrinsic width and height,
    // otherwise Bitmap.createBitmap fails.
    public static Bitmap getBitmapFromVectorDrawable(@NonNull Drawable drawable) {
        Bitmap bitmap = Bitmap
                .createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(),
                        Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    // Renders a vector resource into a 110 dp square, clipped to a circle. drawableRes must be a
    // vector drawable that VectorDrawableCompat can inflate.
    public static Bitmap getCircleBitmap(@DrawableRes int drawableRes) {
        Context context = MetaHelper.app();
        int width = AppUtils.dpToPx(110);
        int height = AppUtils.dpToPx(110);

        Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);

        Path path = new Path();
        // With a 330 px square, the circle is centered at 164.5 with radius 165. Centering at
        // (size − 1)/2 aligns it with the last pixel's index.
        path.addCircle((float) (width - 1) / 2,
                (float) (height - 1) / 2,
                (float) (Math.min(width, height)) / 2,
                Path.Direction.CCW);

        // The clip must be set before drawing, so only pixels inside the circle are painted.
        canvas.clipPath(path);

        VectorDrawableCompat vdc = VectorDrawableCompat.create(context.getResources(),
                drawableRes, null);
        Bitmap bitmap = getBitmapFromVectorDrawable(vdc);
        // The source bitmap is drawn at the drawable's intrinsic size, then stretched into the
        // full square through the source and destination rects.
        canvas.drawBitmap(bitmap,
                new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()),
                new Rect(0, 0, width, height), null);

        return output;
    }

    public static void startErrorEditTextAnimation(View layoutWithEditText,
                                                   EditText editTextToFocus) {
        // Shakes the layout horizontally with damped swings of ±25, ±15 and ±6 px before settling
        // back to 0, over 500 ms.
        ObjectAnimator.ofFloat(layoutWithEditText, "translationX", 0, 25, -25, 25, -25, 15, -15, 6, -6, 0)
                .setDuration(500).start();
        if (editTextToFocus != null) {
            // The 500 ms delay equals the shake duration, so the keyboard appears once the shake
            // has finished.
            UiHelper.requestFocusAfterErrorAnimation(editTextToFocus, 500);
        }
    }

    // Despite their names, rightPadding and bottomPadding are used as absolute right and bottom
    // screen coordinates, while leftPadding and topPadding are left and top bounds. The pin is
    // treated as extending pinSize pixels right and down from its projected point.
    public static boolean checkPinOnScreenVisible(GoogleMap googleMap, LatLng latLng, int pinSize,
                                                  int leftPadding, int rightPadding, int topPadding, int bottomPadding) {
        Point point = googleMap.getProjection().toScreenLocation(latLng);
        // All comparisons are strict, so a point lying exactly on a bound counts as not visible.
        if (point.x > leftPadding && point.x < rightPadding && point.y > topPadding && point.y < bottomPadding) {
            // Example with bounds 0/1080/0/1920 and pinSize 100: point (1000, 500) passes the
            // first check, but 1100 is not less than 1080, so the method returns false.
            if (point.x + pinSize < rightPadding && point.y + pinSize < bottomPadding) {
                return true;
            }
        }
        return false;
    }

    // Wraps the text in a new SpannableStringBuilder, so the span is added to that copy.
    public static CharSequence highlightText(String text, String highlight) {
        Spannable spannable = new SpannableStringBuilder(text);
        return highlightText(spannable, highlight);
    }

    // Marks only the first case-insensitive match with the search highlight background. The span
    // is added to the given spannable itself, and that same object is returned.
    public static CharSequence highlightText(Spannable spannable, String highlight) {
        if (StringUtils.isNotEmpty(highlight)) {
            // Both strings are lower-cased so the match ignores case. The match indices come from
            // the lower-cased copy and are applied to the original spannable.
            String highlightTextLowerCase = spannable.toString().toLowerCase();
            String highlightLowerCase = highlight.toLowerCase();
            if (highlightTextLowerCase.contains(highlightLowerCase)) {
                int start = highlightTextLowerCase.indexOf(highlightLowerCase);
                // end is measured with the highlight's own length. For "Hello World" and "wor",
                // start = 6 and end = 9.
                int end = start + highlight.length();
                spannable.setSpan(new BackgroundColorSpan(MetaHelper.app().getResources()
                        .getColor(R.color.search_highlight_color)), start, end,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        // When StringUtils.isNotEmpty rejects highlight, or no match is found, the spannable is
        // returned without a new span.
        return spannable;
    }
}
