// Stand-in for the Google Maps Android API (play-services-maps), which needs Google Play services
// to draw anything. Not a class of that API: the view SupportMapFragment shows for its GoogleMap.
package com.google.android.gms.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Draws the map and turns touches into drags and taps. Over the map lies a layout with the
 * attribution label, tagged "GoogleWatermark", whose margins callers may move.
 */
final class MapRendererView extends FrameLayout {
    private final GoogleMap map;
    private final int touchSlop;
    private float downX;
    private float downY;
    private float lastX;
    private float lastY;
    private boolean dragging;

    MapRendererView(Context context, GoogleMap map) {
        super(context);
        this.map = map;
        this.touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setWillNotDraw(false);

        RelativeLayout controls = new RelativeLayout(context);
        TextView label = new TextView(context);
        label.setText("Map");
        label.setTag("GoogleWatermark");
        RelativeLayout.LayoutParams labelParams = new RelativeLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        labelParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        labelParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        controls.addView(label, labelParams);
        addView(controls, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.NO_GRAVITY));
        map.attach(this);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        map.onViewSized();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        map.render(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = x;
                downY = y;
                lastX = x;
                lastY = y;
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && map.isScrollEnabled() && Math.hypot(x - downX, y - downY) > touchSlop) {
                    dragging = true;
                    map.onDragStarted();
                }
                if (dragging) {
                    map.onDragged(x - lastX, y - lastY);
                    lastX = x;
                    lastY = y;
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    dragging = false;
                    map.onDragEnded();
                } else {
                    map.onTapped(x, y);
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    map.onDragEnded();
                }
                return true;
            default:
                return true;
        }
    }
}
