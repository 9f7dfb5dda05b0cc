// Stand-in for AndroidSwipeLayout (com.daimajia.swipe), not served by any registry here: a plain
// working swipe-to-reveal layout written from this project's callers.
package com.daimajia.swipe;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * A surface (the last child) over bottom views (the other children). Sliding the surface sideways
 * reveals the bottom view of that edge. Without addDrag, the first child is the right edge's bottom
 * view.
 */
public class SwipeLayout extends FrameLayout {
    private static final long ANIMATION_MS = 200;

    public enum DragEdge {Left, Right}

    /**
     * LayDown: the bottom view stays put under the surface. PullOut: it slides in with the surface.
     */
    public enum ShowMode {LayDown, PullOut}

    public enum Status {Middle, Open, Close}

    private final Map<DragEdge, View> bottomViews = new EnumMap<>(DragEdge.class);
    private final List<SimpleSwipeListener> listeners = new ArrayList<>();
    private final int touchSlop;
    private DragEdge currentEdge = DragEdge.Right;
    private ShowMode showMode = ShowMode.PullOut;
    private boolean swipeEnabled = true;
    private boolean rightSwipeEnabled = true;
    private boolean clickToClose;
    private Status status = Status.Close;
    private boolean opening;
    private float offset;
    private ValueAnimator animator;
    private float downX;
    private float downY;
    private float downOffset;
    private boolean dragging;

    public SwipeLayout(Context context) {
        this(context, null);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public View getSurfaceView() {
        return getChildCount() == 0 ? null : getChildAt(getChildCount() - 1);
    }

    public void addDrag(DragEdge edge, View bottomView) {
        bottomViews.put(edge, bottomView);
        currentEdge = edge;
        requestLayout();
    }

    public void setShowMode(ShowMode mode) {
        showMode = mode;
        applyOffset();
    }

    public void setSwipeEnabled(boolean enabled) {
        swipeEnabled = enabled;
    }

    public void setRightSwipeEnabled(boolean enabled) {
        rightSwipeEnabled = enabled;
    }

    /**
     * When set, a tap on the open surface closes the layout instead of clicking the surface.
     */
    public void setClickToClose(boolean clickToClose) {
        this.clickToClose = clickToClose;
    }

    public Status getOpenStatus() {
        return status;
    }

    public void addSwipeListener(SimpleSwipeListener listener) {
        listeners.add(listener);
    }

    public void removeSwipeListener(SimpleSwipeListener listener) {
        listeners.remove(listener);
    }

    public void open(boolean smooth, boolean notify) {
        open(smooth, notify, currentEdge);
    }

    public void open(boolean smooth, boolean notify, DragEdge edge) {
        currentEdge = edge;
        slide(true, smooth, notify);
    }

    public void close(boolean smooth) {
        close(smooth, true);
    }

    public void close(boolean smooth, boolean notify) {
        slide(false, smooth, notify);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (bottomViews.isEmpty() && getChildCount() > 1) {
            bottomViews.put(DragEdge.Right, getChildAt(0));
        }
    }

    /**
     * The surface fills the layout; each bottom view is laid at its edge.
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        for (Map.Entry<DragEdge, View> entry : bottomViews.entrySet()) {
            View view = entry.getValue();
            int width = view.getMeasuredWidth();
            int x = entry.getKey() == DragEdge.Left ? 0 : right - left - width;
            view.layout(x, 0, x + width, bottom - top);
        }
        if (status == Status.Open && animator == null) {
            offset = openOffset();
        }
        applyOffset();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                downOffset = offset;
                dragging = false;
                return false;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getX() - downX;
                if (swipeEnabled && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(event.getY() - downY)) {
                    startDrag();
                    return true;
                }
                return false;
            case MotionEvent.ACTION_UP:
                // A tap on the open surface only closes it.
                if (clickToClose && status == Status.Open && isOnSurface(event.getX(), event.getY())) {
                    close(true);
                    return true;
                }
                return false;
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                downOffset = offset;
                return swipeEnabled;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && swipeEnabled && Math.abs(event.getX() - downX) > touchSlop) {
                    startDrag();
                }
                if (dragging) {
                    dragTo(downOffset + event.getX() - downX);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    float open = openOffset();
                    slide(open != 0 && Math.abs(offset) > Math.abs(open) / 2, true, true);
                }
                return true;
            default:
                return true;
        }
    }

    private void startDrag() {
        dragging = true;
        cancelAnimation();
        getParent().requestDisallowInterceptTouchEvent(true);
    }

    /**
     * Follows the finger within the bottom views that may be revealed: a left one to the right of
     * the closed position, a right one to the left.
     */
    private void dragTo(float target) {
        View leftView = bottomViews.get(DragEdge.Left);
        View rightView = rightSwipeEnabled ? bottomViews.get(DragEdge.Right) : null;
        float max = leftView != null ? leftView.getWidth() : 0;
        float min = rightView != null ? -rightView.getWidth() : 0;
        float clamped = Math.max(min, Math.min(max, target));
        if (clamped != 0) {
            currentEdge = clamped > 0 ? DragEdge.Left : DragEdge.Right;
            if (status == Status.Close && !opening) {
                opening = true;
                notifyStartOpen();
            }
        }
        status = Status.Middle;
        offset = clamped;
        applyOffset();
    }

    /**
     * Brings the surface to rest open (at the current edge) or closed. Before the layout has a
     * size the status changes at once and the offset follows at layout.
     */
    private void slide(boolean open, boolean smooth, boolean notify) {
        cancelAnimation();
        if (open && notify && !opening && status != Status.Open) {
            notifyStartOpen();
        }
        opening = false;
        float target = open ? openOffset() : 0;
        Status end = open ? Status.Open : Status.Close;
        if (!smooth || offset == target) {
            settle(target, end, notify);
            return;
        }
        status = Status.Middle;
        ValueAnimator slide = ValueAnimator.ofFloat(offset, target);
        slide.setDuration(ANIMATION_MS);
        slide.addUpdateListener(a -> {
            offset = (float) a.getAnimatedValue();
            applyOffset();
        });
        slide.addListener(new AnimatorListenerAdapter() {
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator a) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator a) {
                if (!cancelled) {
                    animator = null;
                    settle(target, end, notify);
                }
            }
        });
        animator = slide;
        slide.start();
    }

    private void settle(float target, Status end, boolean notify) {
        offset = target;
        applyOffset();
        Status before = status;
        status = end;
        if (notify && before != end) {
            for (SimpleSwipeListener listener : new ArrayList<>(listeners)) {
                if (end == Status.Open) {
                    listener.onOpen(this);
                } else {
                    listener.onClose(this);
                }
            }
        }
    }

    private void notifyStartOpen() {
        for (SimpleSwipeListener listener : new ArrayList<>(listeners)) {
            listener.onStartOpen(this);
        }
    }

    private void cancelAnimation() {
        if (animator != null) {
            ValueAnimator running = animator;
            animator = null;
            running.cancel();
        }
    }

    /**
     * Where the surface rests when the current edge is open: moved by its bottom view's width.
     */
    private float openOffset() {
        View bottom = bottomViews.get(currentEdge);
        int width = bottom != null ? bottom.getWidth() : 0;
        return currentEdge == DragEdge.Left ? width : -width;
    }

    private void applyOffset() {
        View surface = getSurfaceView();
        if (surface == null) {
            return;
        }
        surface.setTranslationX(offset);
        for (Map.Entry<DragEdge, View> entry : bottomViews.entrySet()) {
            View view = entry.getValue();
            if (view == surface) {
                continue;
            }
            float hidden = entry.getKey() == DragEdge.Left ? -view.getWidth() : view.getWidth();
            view.setTranslationX(showMode == ShowMode.PullOut && entry.getKey() == currentEdge ? hidden + offset : 0);
        }
    }

    private boolean isOnSurface(float x, float y) {
        View surface = getSurfaceView();
        float left = surface.getLeft() + surface.getTranslationX();
        return x >= left && x <= left + surface.getWidth() && y >= surface.getTop() && y <= surface.getBottom();
    }
}
