/*
 * Builds a screenshot of a FragmentActivity's content view, optionally cropping off the status bar
 * height, tinting it with an overlay colour and blurring it. Setters store options and return this
 * for chaining, and take() reads them. take() draws the content view into a bitmap. If the
 * activity holds a SupportMapFragment, it waits for an asynchronous map snapshot and puts it under
 * that bitmap; otherwise it finishes at once. finishDrawing applies the overlay and blur and hands
 * the result to the callback, so delivery may be synchronous or later.
 */
package com.telsaria.china.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.Window;

import androidx.annotation.ColorRes;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;

import java.util.List;

/**
 * Used to take application screenshot. Works correctly with GoogleMaps
 */
public class ScreenshotBuilder {

    private FragmentActivity activity;
    private ScreenshotReadyCallback callback;
    private boolean considerStatusBar = false;
    /**
     * -1 marks "no overlay" for both colour fields, so an overlay of 0xFFFFFFFF (opaque white) is
     * treated as none.
     */
    private int overlayColor = -1;
    private int overlayColorResId = -1;
    private float blurScale = 1.0f;
    /**
     * -1 means no blur, and blurScale is used only when a radius is set.
     */
    private float blurRadius = -1f;

    /**
     * This stays 0 unless considerStatusBarHeight(true) was set before take().
     */
    private int statusBarHeight = 0;

    public ScreenshotBuilder() {
    }

    public ScreenshotBuilder setRoot(FragmentActivity activity) {
        this.activity = activity;
        return this;
    }

    public ScreenshotBuilder setOnReadyCallback(ScreenshotReadyCallback callback) {
        this.callback = callback;
        return this;
    }

    public ScreenshotBuilder considerStatusBarHeight(boolean isEnabled) {
        this.considerStatusBar = isEnabled;
        return this;
    }

    public ScreenshotBuilder setOverlayColor(int overlayColor) {
        this.overlayColor = overlayColor;
        return this;
    }

    public ScreenshotBuilder setOverlayColorResource(@ColorRes int overlayColorResId) {
        this.overlayColorResId = overlayColorResId;
        return this;
    }

    public ScreenshotBuilder setBluringImageScale(float blurScale) {
        this.blurScale = blurScale;
        return this;
    }

    public ScreenshotBuilder setBlurRadius(float blurRadius) {
        this.blurRadius = blurRadius;
        return this;
    }

    public void take() {
        // Without an activity and a callback, take() returns without any result or callback.
        if (activity == null || callback == null) {
            return;
        }

        // This must run first, because the drawing below reads statusBarHeight and overlayColor.
        prepareResources();

        //take whole screenshot
        View rootView = activity.getWindow().getDecorView();
        View screenView = rootView.findViewById(android.R.id.content);
        // Bitmap.createBitmap throws IllegalArgumentException if the content view has zero width
        // or height, for example before layout.
        Bitmap backBitmap = Bitmap.createBitmap(screenView.getWidth(), screenView.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(backBitmap);
        screenView.draw(canvas);

        List<Fragment> fragments = activity.getSupportFragmentManager().getFragments();
        if (ArrayUtils.isNotEmpty(fragments)) {
            for (final Fragment fragment : fragments) {
                if (fragment instanceof SupportMapFragment) {
                    SupportMapFragment mapFragment = (SupportMapFragment) fragment;
                    // Only the first SupportMapFragment is used. take() returns right after
                    // requesting it, so the fallback below does not run and the callback fires
                    // once, later.
                    mapFragment.getMapAsync(new OnMapReadyCallback() {
                        @Override
                        public void onMapReady(GoogleMap googleMap) {
                            googleMap.snapshot(new GoogleMap.SnapshotReadyCallback() {
                                @Override
                                public void onSnapshotReady(Bitmap snapshot) {
                                    // The map snapshot is drawn at 0,0 if the fragment has no
                                    // view.
                                    int[] pos = new int[]{0, 0};
                                    final Bitmap bitmap;

                                    View mapView = fragment.getView();
                                    if (mapView != null) {
                                        mapView.getLocationOnScreen(pos);
                                    }

                                    bitmap = Bitmap.createBitmap(backBitmap.getWidth(),
                                            backBitmap.getHeight() - statusBarHeight,
                                            backBitmap.getConfig());
                                    Canvas snapshotCanvas = new Canvas(bitmap);
                                    // The snapshot is drawn first. finishDrawing then paints the
                                    // content bitmap over it, so the map shows only where that
                                    // bitmap is transparent.
                                    snapshotCanvas.drawBitmap(snapshot, pos[0], pos[1], null);
                                    finishDrawing(bitmap, snapshotCanvas, backBitmap);
                                }
                            });
                        }
                    });

                    //we have only one map
                    return;
                }
            }
        }

        // With no map fragment, the output is the content size minus statusBarHeight rows.
        Bitmap bitmap = Bitmap.createBitmap(backBitmap.getWidth(), backBitmap.getHeight() - statusBarHeight, backBitmap.getConfig());
        canvas = new Canvas(bitmap);
        finishDrawing(bitmap, canvas, backBitmap);
    }

    private void prepareResources() {
        if (overlayColorResId != -1) {
            // A colour resource, when set, replaces any value given to setOverlayColor.
            overlayColor = activity.getResources().getColor(overlayColorResId);
        }

        if (considerStatusBar) {
            Rect rectangle = new Rect();
            Window window = activity.getWindow();
            window.getDecorView().getWindowVisibleDisplayFrame(rectangle);
            // The top of the window's visible display frame is taken as the status bar height.
            statusBarHeight = rectangle.top;
        }
    }

    private void finishDrawing(Bitmap bitmap, Canvas canvas, Bitmap backBitmap) {
        // Drawing at -statusBarHeight crops the top rows. For content 1920 high with a status bar
        // of 72, rows 72 to 1919 fill an output 1848 high.
        canvas.drawBitmap(backBitmap, 0, -statusBarHeight, null);
        if (overlayColor != -1) {
            // drawColor blends with source-over, so a translucent colour tints the image instead
            // of replacing it.
            canvas.drawColor(overlayColor);
        }
        Bitmap finalBitmap = bitmap;
        if (blurRadius != -1f) {
            finalBitmap = BlurBuilder.blur(activity, bitmap, blurScale, blurRadius);
        }
        callback.onScreenshotReady(finalBitmap);
    }

    public interface ScreenshotReadyCallback {

        void onScreenshotReady(Bitmap bitmap);
    }
}
