/*
 * Draws an animated welcome map: a map image, a centered people icon, three expanding and fading
 * rings at the center, and car icons moving along routes read from a JSON asset. The view only
 * sets center-crop scaling and installs a WelcomeMapDrawable built from a tint resource and a size
 * factor. The drawable parses the asset with Gson into Routes, Route and Coordinate, computes each
 * coordinate's heading once, then on every draw measures the elapsed wall-clock time, paints the
 * layers in order and calls invalidateSelf to request the next frame. Ring phases and each route's
 * segment index and time live in the drawable and advance by that elapsed time.
 */
package com.telsaria.sherlock.mobile.client.ui.views;

import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.BlendModeColorFilterCompat;
import androidx.core.graphics.BlendModeCompat;

import com.google.gson.Gson;
import com.telsaria.sherlock.mobile.client.R;

import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.List;

public class WelcomeMapImageView extends AppCompatImageView {

    /**
     * Size factors are fractions of the drawable's bound width, durations are in seconds, and
     * PULSATOR_ALPHA is the ring alpha at zero radius on the 0 to 255 scale.
     */
    private static final double DRIVER_SIZE_FACTOR = 0.06;
    private static final int PRECOMPUTED_IMAGE_CAR_ANGLE = 90;
    private static final double PULSATOR_ALPHA = 48.0;
    private static final double PULSATOR_DURATION = 4.0;
    private static final double PULSATOR_SIZE_FACTOR = 0.6;
    private static final double ROTATION_DURATION = 1.0;

    public WelcomeMapImageView(Context context) {
        this(context, null);
    }

    public WelcomeMapImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WelcomeMapImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs, defStyle);
    }

    /**
     * The size factor defaults to a float dimen read through TypedValue and the tint to -1, which
     * the drawable treats as no tint; XML attributes override both.
     */
    private void init(Context context, AttributeSet attrs, int defStyle) {
        int peopleTintColorId = -1;
        float peopleSizeFactor;
        TypedValue floatValue = new TypedValue();
        getResources().getValue(R.dimen.welcome_map_people_size_factor, floatValue, true);
        peopleSizeFactor = floatValue.getFloat();
        if (attrs != null) {
            TypedArray styledAttributes = context.obtainStyledAttributes(attrs, R.styleable.WelcomeMapImageView);
            peopleTintColorId = styledAttributes.getResourceId(R.styleable.WelcomeMapImageView_peopleTintColor, peopleTintColorId);
            peopleSizeFactor = styledAttributes.getFloat(R.styleable.WelcomeMapImageView_peopleSizeFactor, peopleSizeFactor);
            styledAttributes.recycle();
        }
        setScaleType(ImageView.ScaleType.CENTER_CROP);
        setImageDrawable(new WelcomeMapDrawable(peopleTintColorId, peopleSizeFactor));
    }

    /**
     * One route point as read from JSON: position in the Routes coordinate space, heading in
     * degrees, and the seconds the car takes to move from this point to the next.
     */
    public class Coordinate {
        private double dx;
        private double dy;
        private double degree;
        private double duration;
        private boolean isRightRotation;
    }

    /**
     * Besides the JSON data, currentCoordinate and currentTime hold playback state: the index
     * where the current segment starts and the seconds spent on it.
     */
    public class Route {
        public String routeId;
        public List<Coordinate> coordinates;
        public int currentCoordinate = 0;
        public double currentTime = 0.0;

        /**
         * Sets the degree of each coordinate after the first to the direction from the previous
         * point, kept continuous with the previous heading. Example: a previous degree of 170 and
         * a new direction of -170 give a delta of -340, shifted to 20, so the stored degree is 190
         * and the car turns 20 degrees instead of 340.
         */
        public void calc() {
            Coordinate prevCoordinate = null;
            for (Coordinate coordinate : coordinates) {
                if (prevCoordinate != null) {
                    double baseDegree = prevCoordinate.degree;
                    double deltaDegree = Math.toDegrees(Math.atan2(coordinate.dy - prevCoordinate.dy, coordinate.dx - prevCoordinate.dx)) - baseDegree;

                    // Take the shortest turn
                    double degreeDelta1 = deltaDegree;
                    if (degreeDelta1 > 180.0) {
                        degreeDelta1 -= 360.0;
                    } else if (degreeDelta1 < -180.0) {
                        degreeDelta1 += 360.0;
                    }

                    coordinate.degree = baseDegree + degreeDelta1;
                }
                prevCoordinate = coordinate;
            }
        }
    }

    /**
     * canvasWidth and canvasHeight define the space all route coordinates use; only the first
     * maxActiveRoutes routes are drawn, so it must not exceed the list size.
     */
    public class Routes {
        public int canvasWidth;
        public int canvasHeight;
        public int maxActiveRoutes;

        public List<Route> routes;

        public void calc() {
            for (Route route : routes) {
                route.calc();
            }
        }
    }

    public class WelcomeMapDrawable extends Drawable {

        private static final String ROUTES_JSON_FILENAME = "json/welcome_map_routes.json";

        private final Drawable mapDrawable;
        private final Drawable driverDrawable;

        private final Drawable peopleDrawable;
        private final float peopleSizeFactor;

        private final Routes routes;
        private long lastTime;

        private final Paint pulsatorPaint;
        /**
         * Phases in seconds, offset by a third of the cycle each (0, about -1.33, about -2.67), so
         * later rings start growing that much later and the three stay evenly spaced.
         */
        private final float[] pulsatorTime = new float[]{0, -(float) PULSATOR_DURATION / 3, -((float) PULSATOR_DURATION / 3) * 2};

        public WelcomeMapDrawable(int peopleTintColorId, float peopleSizeFactor) {
            this.peopleSizeFactor = peopleSizeFactor;
            // In the layout editor no asset is read, so routes stays null and no cars are drawn.
            if (!isInEditMode()) {
                this.routes = loadRoutes();
            } else {
                this.routes = null;
            }
            if (routes != null) {
                routes.calc();
            }

            mapDrawable = ContextCompat.getDrawable(getContext(), R.drawable.welcome_map);
            driverDrawable = ContextCompat.getDrawable(getContext(), R.drawable.ic_car_on_map);

            peopleDrawable = ContextCompat.getDrawable(getContext(), R.drawable.ic_welcome_map_people);

            pulsatorPaint = new Paint();
            // lastTime starts at construction, so the first frame's elapsed time covers the gap
            // until the first draw.
            lastTime = System.currentTimeMillis();
            pulsatorPaint.setColor(ContextCompat.getColor(getContext(), R.color.welcome_map_locator_color));

            // SRC_IN keeps the icon's shape and replaces its colors with the tint.
            if (peopleTintColorId != -1 && peopleDrawable != null) {
                int peopleTintColor = ContextCompat.getColor(getContext(), peopleTintColorId);
                peopleDrawable.setColorFilter(BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                        peopleTintColor, BlendModeCompat.SRC_IN));
            }
        }

        @Nullable
        private Routes loadRoutes() {
            AssetManager assets = getContext().getAssets();
            try (InputStreamReader inputStreamReader = new InputStreamReader(assets.open(ROUTES_JSON_FILENAME), StandardCharsets.UTF_8)) {
                Gson userGson = new Gson();
                return userGson.fromJson(inputStreamReader, Routes.class);
            } catch (IOException e) {
                return null;
            }
        }

        @Override
        public void draw(@NonNull Canvas canvas) {
            // Elapsed milliseconds since the previous frame drive every animation, so speed does
            // not depend on the frame rate.
            long thisTime = System.currentTimeMillis();
            int diffTime = (int) (thisTime - lastTime);
            lastTime = thisTime;

            // Painting order sets the stacking: map first, then people, rings and cars on top.
            mapDrawable.setBounds(getBounds());
            mapDrawable.draw(canvas);

            drawPeople(canvas);
            drawPulsator(canvas, diffTime);
            drawRoutes(canvas, diffTime);

            // Invalidating from inside draw asks for another frame at once, which keeps the
            // animation running; in the editor no further frame is requested.
            if (!isInEditMode())
                invalidateSelf();
        }

        private void drawPulsator(Canvas canvas, int diffTime) {
            for (int i = 0; i < pulsatorTime.length; i++) {
                // Example: bounds 1000 px wide give a full radius r of 300; at phase 2 s, a is
                // 0.5, so the ring has radius 150 and alpha 24, fading to 0 as it reaches r.
                float r = (float) ((getBounds().width() * PULSATOR_SIZE_FACTOR) / 2);
                float a = (float) ((double) pulsatorTime[i] / PULSATOR_DURATION);

                pulsatorPaint.setAlpha((int) (PULSATOR_ALPHA * (1 - a)));
                canvas.drawCircle(getBounds().width() * 0.5f, getBounds().height() * 0.5f, r * a, pulsatorPaint);

                // The phase advances in seconds and wraps by modulo, keeping the leftover time so
                // the cycle does not drift.
                pulsatorTime[i] += 0.001f * diffTime;
                if (pulsatorTime[i] >= PULSATOR_DURATION)
                    pulsatorTime[i] = (float) (pulsatorTime[i] % PULSATOR_DURATION);
            }
        }

        private void drawPeople(Canvas canvas) {
            if (peopleDrawable == null) return;

            // save and restore in finally keep the translation from reaching later layers.
            canvas.save();
            try {
                float iw = peopleDrawable.getIntrinsicWidth();
                float ih = peopleDrawable.getIntrinsicHeight();
                float a = iw / ih;

                // Both sides follow the bound width: height is width times the factor, width keeps
                // the icon's aspect. Example: 1000 px wide bounds, factor 0.2 and a 100 by 50 icon
                // give 400 by 200, centered with an x offset of 300.
                float w = getBounds().width() * peopleSizeFactor * a;
                float h = getBounds().width() * peopleSizeFactor;
                peopleDrawable.setBounds(0, 0, (int) w, (int) h);

                float tx = (getBounds().width() - peopleDrawable.getBounds().width()) * 0.5f;
                float ty = (getBounds().height() - peopleDrawable.getBounds().height()) * 0.5f;

                canvas.translate(tx, ty);
                peopleDrawable.draw(canvas);
            } finally {
                canvas.restore();
            }
        }

        public void drawRoutes(Canvas canvas, int diffTime) {
            if (routes == null) return;
            if (driverDrawable == null) return;

            // Separate x and y factors map route coordinates onto the current bounds.
            float scaleX = (float) getBounds().width() / routes.canvasWidth;
            float scaleY = (float) getBounds().height() / routes.canvasHeight;
            for (int i = 0; i < routes.maxActiveRoutes; i++) {
                Route route = routes.routes.get(i);
                // A route needs two points to form a segment; shorter ones are skipped.
                if (route.coordinates.size() <= 1) continue;

                Coordinate c1 = route.coordinates.get(route.currentCoordinate);
                Coordinate c2 = route.coordinates.get(route.currentCoordinate + 1);

                // a is the position fraction over the segment's duration, b the heading fraction
                // over one second, each clamped at 1. Example: currentTime 0.5 s on a 2 s segment
                // gives a 0.25 and b 0.5, so the car is a quarter along and halfway through its
                // turn toward c2's heading.
                double a = Math.min(1.0, route.currentTime / c1.duration);

                double b = Math.min(1.0, route.currentTime / ROTATION_DURATION);

                double dx = c1.dx + (c2.dx - c1.dx) * a;
                double dy = c1.dy + (c2.dy - c1.dy) * a;
                double degree = c1.degree + (c2.degree - c1.degree) * b;

                canvas.save();

                Matrix matrix = new Matrix();

                float iw = driverDrawable.getIntrinsicWidth();
                float ih = driverDrawable.getIntrinsicHeight();
                float ia = iw / ih;
                // Car height is 6 percent of the bound width and its width keeps the icon's aspect
                // ratio.
                int w = (int) (float) (getBounds().width() * DRIVER_SIZE_FACTOR * ia);
                int h = (int) (float) (getBounds().width() * DRIVER_SIZE_FACTOR);

                driverDrawable.setBounds(0, 0, w, h);

                float fx = -driverDrawable.getBounds().width() * 0.5f;
                float fy = -driverDrawable.getBounds().height() * 0.5f;

                // The matrix first moves the icon's center to the origin so rotation pivots there,
                // then rotates by the heading plus the fixed image angle, then moves to the scaled
                // position; without the first step the car would swing around its top-left corner.
                matrix.preTranslate(fx, fy);
                matrix.postRotate((float) degree + PRECOMPUTED_IMAGE_CAR_ANGLE);
                matrix.postTranslate((float) dx * scaleX, (float) dy * scaleY);
                canvas.concat(matrix);

                driverDrawable.draw(canvas);

                canvas.restore();

                // After a segment's duration the car moves to the next one and time restarts at
                // zero, dropping any overshoot; when the new start index is the last point it
                // wraps to 0, so with three points the car drives 0 to 1, 1 to 2, then jumps back
                // to 0.
                route.currentTime += 0.001 * diffTime;
                if (route.currentTime >= c1.duration) {
                    route.currentCoordinate += 1;
                    route.currentTime = 0.0;
                    if (route.currentCoordinate >= route.coordinates.size() - 1) {
                        route.currentCoordinate = 0;
                    }
                }
            }
        }

        /**
         * Calls to setAlpha and setColorFilter do not change the drawing.
         */
        @Override
        public void setAlpha(int alpha) {
            // Empty
        }

        @Override
        public void setColorFilter(@Nullable ColorFilter colorFilter) {
            // Empty
        }

        @Override
        public int getOpacity() {
            return PixelFormat.OPAQUE;
        }

        /**
         * The intrinsic size is the map image's, so center-crop scaling fits the map to the view
         * and every other layer follows the bounds it is given.
         */
        @Override
        public int getIntrinsicWidth() {
            return mapDrawable.getIntrinsicWidth();
        }

        @Override
        public int getIntrinsicHeight() {
            return mapDrawable.getIntrinsicHeight();
        }
    }
}
