// Stand-in for the Google Maps Android API (play-services-maps), which needs Google Play services
// to draw anything. Not a class of that API: it holds what GoogleMap shows and draws it.
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;

import com.google.android.gms.maps.Projection;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * The markers and polylines of one map, in the order they were added. Markers are drawn over
 * polylines, the higher z-index over the lower.
 */
public final class MapContents {
    private final Runnable onChange;
    private final List<Marker> markers = new ArrayList<>();
    private final List<Polyline> polylines = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Bitmap defaultIcon;

    /**
     * @param onChange run after every change, to redraw the map
     */
    public MapContents(Runnable onChange) {
        this.onChange = onChange;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(this, options);
        markers.add(marker);
        changed();
        return marker;
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline polyline = new Polyline(this, options);
        polylines.add(polyline);
        changed();
        return polyline;
    }

    public void clear() {
        markers.clear();
        polylines.clear();
        changed();
    }

    void remove(Object shape) {
        if (markers.remove(shape) | polylines.remove(shape)) {
            changed();
        }
    }

    void changed() {
        onChange.run();
    }

    public void draw(Canvas canvas, Projection projection, float density) {
        for (Polyline line : polylines) {
            if (line.points.size() < 2) {
                continue;
            }
            Path path = new Path();
            for (int i = 0; i < line.points.size(); i++) {
                Point p = projection.toScreenLocation(line.points.get(i));
                if (i == 0) {
                    path.moveTo(p.x, p.y);
                } else {
                    path.lineTo(p.x, p.y);
                }
            }
            paint.reset();
            paint.setAntiAlias(true);
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(line.color);
            paint.setStrokeWidth(line.width);
            paint.setStrokeCap(line.startCap != null ? line.startCap.paintCap : Paint.Cap.BUTT);
            paint.setStrokeJoin(line.jointType == JointType.ROUND ? Paint.Join.ROUND
                    : line.jointType == JointType.BEVEL ? Paint.Join.BEVEL : Paint.Join.MITER);
            canvas.drawPath(path, paint);
        }

        for (Marker marker : byZIndex()) {
            if (!marker.visible) {
                continue;
            }
            Bitmap icon = iconOf(marker, density);
            Point p = projection.toScreenLocation(marker.position);
            paint.reset();
            paint.setAlpha(Math.round(Math.max(0f, Math.min(1f, marker.alpha)) * 255));
            canvas.save();
            canvas.rotate(marker.rotation, p.x, p.y);
            canvas.drawBitmap(icon, p.x - marker.anchorU * icon.getWidth(),
                    p.y - marker.anchorV * icon.getHeight(), paint);
            canvas.restore();
        }
    }

    /**
     * The topmost visible marker whose image covers the screen point, or null.
     */
    public Marker markerAt(Projection projection, float x, float y, float density) {
        List<Marker> ordered = byZIndex();
        for (int i = ordered.size() - 1; i >= 0; i--) {
            Marker marker = ordered.get(i);
            if (!marker.visible) {
                continue;
            }
            Bitmap icon = iconOf(marker, density);
            Point p = projection.toScreenLocation(marker.position);
            float left = p.x - marker.anchorU * icon.getWidth();
            float top = p.y - marker.anchorV * icon.getHeight();
            if (x >= left && x <= left + icon.getWidth() && y >= top && y <= top + icon.getHeight()) {
                return marker;
            }
        }
        return null;
    }

    private List<Marker> byZIndex() {
        List<Marker> ordered = new ArrayList<>(markers);
        Collections.sort(ordered, Comparator.comparingDouble(m -> m.zIndex));
        return ordered;
    }

    /**
     * A marker without an icon is a red dot with a dark rim.
     */
    private Bitmap iconOf(Marker marker, float density) {
        if (marker.icon != null) {
            return marker.icon.bitmap;
        }
        if (defaultIcon == null) {
            int size = Math.max(1, Math.round(20 * density));
            defaultIcon = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(defaultIcon);
            Paint dot = new Paint(Paint.ANTI_ALIAS_FLAG);
            dot.setColor(0xff7f0000);
            canvas.drawCircle(size / 2f, size / 2f, size / 2f, dot);
            dot.setColor(0xffe53935);
            canvas.drawCircle(size / 2f, size / 2f, size / 2f - 2 * density, dot);
        }
        return defaultIcon;
    }
}
