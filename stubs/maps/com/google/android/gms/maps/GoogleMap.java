// Stand-in for the Google Maps Android API (play-services-maps), which needs Google Play services
// to draw anything. The map here is a plain renderer kept by GoogleMap.
package com.google.android.gms.maps;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MapContents;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

/**
 * The map: keeps the camera, markers and polylines, draws them in its view, and tells the
 * listeners about camera moves (started, each step, idle), marker taps and loading. All calls
 * belong on the main thread.
 */
public final class GoogleMap {
    static final float MIN_ZOOM = 2f;
    static final float MAX_ZOOM = 21f;
    private static final int DEFAULT_ANIMATION_MS = 1000;
    private static final int BACKGROUND_COLOR = 0xffe8e4d8;

    private final Context context;
    private final float density;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final UiSettings uiSettings = new UiSettings();
    private final MapContents contents;
    private final int[] padding = new int[4];
    private CameraPosition camera;
    private MapRendererView view;
    private boolean loaded;
    private boolean myLocationEnabled;

    private ValueAnimator animator;
    private CancelableCallback animationCallback;

    private OnCameraMoveStartedListener cameraMoveStartedListener;
    private OnCameraMoveListener cameraMoveListener;
    private OnCameraIdleListener cameraIdleListener;
    private OnMarkerClickListener markerClickListener;
    private OnMapLoadedCallback mapLoadedCallback;
    private final List<SnapshotReadyCallback> pendingSnapshots = new ArrayList<>();

    GoogleMap(Context context, GoogleMapOptions options) {
        this.context = context.getApplicationContext();
        this.density = context.getResources().getDisplayMetrics().density;
        this.contents = new MapContents(this::invalidate);
        CameraPosition start = options != null ? options.getCamera() : null;
        this.camera = clamp(start != null ? start : CameraPosition.fromLatLngZoom(new LatLng(0, 0), MIN_ZOOM));
        if (options != null && options.getLiteMode()) {
            uiSettings.setAllGesturesEnabled(false);
        }
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public Projection getProjection() {
        return new Projection(camera, width(), height(), padding.clone(), density);
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public Marker addMarker(MarkerOptions options) {
        return contents.addMarker(options);
    }

    public Polyline addPolyline(PolylineOptions options) {
        return contents.addPolyline(options);
    }

    /**
     * Removes every marker and polyline.
     */
    public void clear() {
        contents.clear();
    }

    /**
     * Moves the target away from the middle of the view: the projection centres it in the view
     * less this padding.
     */
    public void setPadding(int left, int top, int right, int bottom) {
        padding[0] = left;
        padding[1] = top;
        padding[2] = right;
        padding[3] = bottom;
        invalidate();
    }

    public void moveCamera(CameraUpdate update) {
        CameraPosition next = resolve(update);
        stopAnimation();
        setCamera(next);
        notifyMoveStarted(OnCameraMoveStartedListener.REASON_DEVELOPER_ANIMATION);
        notifyMove();
        notifyIdle();
    }

    public void animateCamera(CameraUpdate update, CancelableCallback callback) {
        animateCamera(update, DEFAULT_ANIMATION_MS, callback);
    }

    /**
     * Glides the camera there in the given time, reporting each step to the move listener. A
     * later move or a drag cancels it, and the callback hears onCancel instead of onFinish.
     */
    public void animateCamera(CameraUpdate update, int durationMs, CancelableCallback callback) {
        if (durationMs <= 0) {
            throw new IllegalArgumentException("durationMs must be positive: " + durationMs);
        }
        CameraPosition to = resolve(update);
        CameraPosition from = camera;
        stopAnimation();

        ValueAnimator glide = ValueAnimator.ofFloat(0f, 1f);
        glide.setDuration(durationMs);
        glide.setInterpolator(new AccelerateDecelerateInterpolator());
        glide.addUpdateListener(a -> {
            setCamera(interpolate(from, to, a.getAnimatedFraction()));
            notifyMove();
        });
        glide.addListener(new AnimatorListenerAdapter() {
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator a) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator a) {
                if (cancelled || animator != a) {
                    return;
                }
                animator = null;
                animationCallback = null;
                setCamera(to);
                notifyMove();
                if (callback != null) {
                    callback.onFinish();
                }
                notifyIdle();
            }
        });
        animator = glide;
        animationCallback = callback;
        notifyMoveStarted(OnCameraMoveStartedListener.REASON_DEVELOPER_ANIMATION);
        glide.start();
    }

    public boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    /**
     * Needs a location permission, as the layer shows where the device is.
     */
    public void setMyLocationEnabled(boolean enabled) {
        if (enabled
                && context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            throw new SecurityException("my location requires permission ACCESS_FINE_LOCATION or ACCESS_COARSE_LOCATION");
        }
        myLocationEnabled = enabled;
    }

    /**
     * Checks a style: false when its JSON is not an array of rules. The plain renderer draws every
     * style the same.
     */
    public boolean setMapStyle(MapStyleOptions style) {
        if (style == null) {
            return true;
        }
        try {
            new JSONArray(style.getJson());
            return true;
        } catch (JSONException | NullPointerException e) {
            return false;
        }
    }

    public void setOnCameraMoveStartedListener(OnCameraMoveStartedListener listener) {
        cameraMoveStartedListener = listener;
    }

    public void setOnCameraMoveListener(OnCameraMoveListener listener) {
        cameraMoveListener = listener;
    }

    public void setOnCameraIdleListener(OnCameraIdleListener listener) {
        cameraIdleListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    /**
     * Called once, when the map has been drawn at its size; at once if it already has.
     */
    public void setOnMapLoadedCallback(OnMapLoadedCallback callback) {
        mapLoadedCallback = callback;
        if (callback != null && loaded) {
            mainHandler.post(this::deliverLoaded);
        }
    }

    /**
     * Draws the map as it is now into a bitmap of the view's size, once the view has a size.
     */
    public void snapshot(SnapshotReadyCallback callback) {
        pendingSnapshots.add(callback);
        if (loaded) {
            mainHandler.post(this::deliverSnapshots);
        }
    }

    // ---- the view's side ----

    void attach(MapRendererView view) {
        this.view = view;
    }

    void detach(MapRendererView view) {
        if (this.view == view) {
            stopAnimation();
            this.view = null;
            loaded = false;
        }
    }

    /**
     * The first layout with a size loads the map: the camera settles at its start, unless an
     * animation already runs, whose end reports the idle.
     */
    void onViewSized() {
        if (!loaded && width() > 0 && height() > 0) {
            loaded = true;
            mainHandler.post(() -> {
                if (animator == null) {
                    notifyIdle();
                }
                deliverLoaded();
                deliverSnapshots();
            });
        }
    }

    void render(Canvas canvas) {
        canvas.drawColor(BACKGROUND_COLOR);
        contents.draw(canvas, getProjection(), density);
    }

    void onDragStarted() {
        stopAnimation();
        notifyMoveStarted(OnCameraMoveStartedListener.REASON_GESTURE);
    }

    /**
     * The map follows the finger: the target moves against the drag.
     */
    void onDragged(float dx, float dy) {
        Projection projection = getProjection();
        Point centre = projection.toScreenLocation(camera.target);
        LatLng target = projection.fromScreenLocation(new Point(Math.round(centre.x - dx), Math.round(centre.y - dy)));
        setCamera(new CameraPosition(target, camera.zoom, camera.tilt, camera.bearing));
        notifyMove();
    }

    void onDragEnded() {
        notifyIdle();
    }

    /**
     * A tap on a marker goes to the click listener; unless it takes the tap, the camera moves to
     * the marker.
     */
    void onTapped(float x, float y) {
        Marker marker = contents.markerAt(getProjection(), x, y, density);
        if (marker != null && (markerClickListener == null || !markerClickListener.onMarkerClick(marker))) {
            animateCamera(CameraUpdateFactory.newLatLng(marker.getPosition()), DEFAULT_ANIMATION_MS / 4, null);
        }
    }

    boolean isScrollEnabled() {
        return uiSettings.isScrollGesturesEnabled();
    }

    // ---- internals ----

    private CameraPosition resolve(CameraUpdate update) {
        return clamp(update.target.resolve(camera, width(), height(), padding.clone(), density));
    }

    private void setCamera(CameraPosition position) {
        camera = clamp(position);
        invalidate();
    }

    private void stopAnimation() {
        ValueAnimator running = animator;
        CancelableCallback callback = animationCallback;
        animator = null;
        animationCallback = null;
        if (running != null) {
            running.cancel();
            if (callback != null) {
                callback.onCancel();
            }
        }
    }

    private static CameraPosition clamp(CameraPosition position) {
        float zoom = Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, position.zoom));
        return zoom == position.zoom ? position
                : new CameraPosition(position.target, zoom, position.tilt, position.bearing);
    }

    /**
     * The target moves straight in projected space, the shorter way round the globe.
     */
    private static CameraPosition interpolate(CameraPosition from, CameraPosition to, float f) {
        double fromX = Projection.mercatorX(from.target.longitude);
        double dx = Projection.mercatorX(to.target.longitude) - fromX;
        dx -= Math.floor(dx + 0.5);
        double fromY = Projection.mercatorY(from.target.latitude);
        double y = fromY + (Projection.mercatorY(to.target.latitude) - fromY) * f;
        LatLng target = new LatLng(Projection.latitudeOf(y), (fromX + dx * f) * 360.0 - 180.0);
        return new CameraPosition(target, from.zoom + (to.zoom - from.zoom) * f,
                from.tilt + (to.tilt - from.tilt) * f, from.bearing + (to.bearing - from.bearing) * f);
    }

    private int width() {
        return view != null ? view.getWidth() : 0;
    }

    private int height() {
        return view != null ? view.getHeight() : 0;
    }

    private void invalidate() {
        if (view != null) {
            view.invalidate();
        }
    }

    private void notifyMoveStarted(int reason) {
        if (cameraMoveStartedListener != null) {
            cameraMoveStartedListener.onCameraMoveStarted(reason);
        }
    }

    private void notifyMove() {
        if (cameraMoveListener != null) {
            cameraMoveListener.onCameraMove();
        }
    }

    private void notifyIdle() {
        if (cameraIdleListener != null) {
            cameraIdleListener.onCameraIdle();
        }
    }

    private void deliverLoaded() {
        OnMapLoadedCallback callback = mapLoadedCallback;
        if (callback != null && loaded) {
            mapLoadedCallback = null;
            callback.onMapLoaded();
        }
    }

    private void deliverSnapshots() {
        if (!loaded || pendingSnapshots.isEmpty()) {
            return;
        }
        List<SnapshotReadyCallback> callbacks = new ArrayList<>(pendingSnapshots);
        pendingSnapshots.clear();
        for (SnapshotReadyCallback callback : callbacks) {
            Bitmap bitmap = Bitmap.createBitmap(width(), height(), Bitmap.Config.ARGB_8888);
            render(new Canvas(bitmap));
            callback.onSnapshotReady(bitmap);
        }
    }

    public interface CancelableCallback {
        void onFinish();

        void onCancel();
    }

    public interface OnCameraMoveStartedListener {
        int REASON_GESTURE = 1;
        int REASON_API_ANIMATION = 2;
        int REASON_DEVELOPER_ANIMATION = 3;

        void onCameraMoveStarted(int reason);
    }

    public interface OnCameraMoveListener {
        void onCameraMove();
    }

    public interface OnCameraIdleListener {
        void onCameraIdle();
    }

    public interface OnMarkerClickListener {
        /**
         * @return true when the tap is handled, so the map does not move to the marker
         */
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMapLoadedCallback {
        void onMapLoaded();
    }

    public interface SnapshotReadyCallback {
        void onSnapshotReady(Bitmap snapshot);
    }
}
