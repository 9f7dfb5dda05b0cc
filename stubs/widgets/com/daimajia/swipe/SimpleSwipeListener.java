// Stand-in for AndroidSwipeLayout (com.daimajia.swipe), not served by any registry here: a plain
// working swipe-to-reveal layout written from this project's callers.
package com.daimajia.swipe;

/**
 * Hears a SwipeLayout open and close; override what you need.
 */
public class SimpleSwipeListener {

    /**
     * The layout starts to open, by a drag or by open().
     */
    public void onStartOpen(SwipeLayout layout) {
    }

    /**
     * The layout has come to rest open.
     */
    public void onOpen(SwipeLayout layout) {
    }

    /**
     * The layout has come to rest closed.
     */
    public void onClose(SwipeLayout layout) {
    }
}
