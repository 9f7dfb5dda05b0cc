/*
 * Types a text out one character at a time, each frame followed by a cursor, using a Handler that
 * reposts one Runnable until the repeat budget is used up. animateText resets the shared state
 * (index, direction, remaining repeats), shows only the cursor and schedules the first tick after
 * startDelay. Each tick then steps index and reposts itself after delay. repeatCount is copied
 * into repeats only by animateText, while delay and repeatMode are read on every tick. Listeners
 * hear onStart when animateText runs and onStop when the budget reaches zero.
 */
package com.telsaria.sherlock.mobile.client.ui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.util.AttributeSet;

import com.google.common.collect.Lists;
import com.telsaria.sherlock.mobile.client.R;

import java.util.Collections;
import java.util.List;

public class TypeWriterTextView extends CustomFontTextView{

    /**
     * With INFINITE as the repeat count, repeats stays at -1, because the tick only decrements
     * when repeatCount differs from it, so the animation loops until it is cancelled or the view
     * is detached.
     */
    public static final int INFINITE = -1;
    /**
     * With RESTART each pass types the text again from empty; with REVERSE the text is typed
     * forward and then erased, and each direction counts as one pass.
     */
    public static final int RESTART = 1;
    public static final int REVERSE = 2;

    public static final String DEFAULT_CURSOR = "|";

    private CharSequence text;
    /**
     * Number of characters currently shown, between 0 and text.length() during a run.
     */
    private int index = 0;
    private long delay = 150; //In ms

    private long startDelay = 750; //In ms

    private int repeatCount = 1;
    /**
     * Passes still to run; the tick stops only when this is exactly zero.
     */
    private int repeats = 1;
    private int repeatMode = RESTART;
    private String cursor = DEFAULT_CURSOR;
    private boolean forward = true;
    private List<AnimationEventListener> observers = Collections.synchronizedList(Lists.<AnimationEventListener>newArrayList());

    @Override
    public void onDetachedFromWindow() {
        // Removes the pending tick so the Runnable stops reposting itself once the view leaves the
        // window.
        handler.removeCallbacks(characterAdder);
        super.onDetachedFromWindow();
    }

    public void registerAnimationListener(AnimationEventListener animationListener){
        observers.add(animationListener);
    }

    public void unregisterAnimationListener(AnimationEventListener animationListener){
        observers.remove(animationListener);
    }

    public void unergisterAllAnimationListeners(){
        observers.clear();
    }

    public void animateText(CharSequence text) {
        this.text = text;
        animateText();
    }

    /**
     * text must be non-null here, since every tick calls text.length(). Removing pending callbacks
     * first keeps a restart from leaving two ticks running at once.
     */
    public void animateText() {
        handler.removeCallbacks(characterAdder);
        index = 0;
        forward = true;
        // A repeatCount of 0 stops on the first tick after one character, because repeats is
        // checked after the step; values below -1 are decremented but never reach zero, so they
        // loop like INFINITE.
        repeats = repeatCount;
        setText(cursor);
        handler.postDelayed(characterAdder, startDelay);
        for (AnimationEventListener listener : observers){
            listener.onStart();
        }
    }

    /**
     * Only removes the pending tick; listeners get no onStop and the last frame stays visible.
     */
    public void cancelAnimation(){
        handler.removeCallbacks(characterAdder);
    }

    public void setDelay(long delay) {
        this.delay = delay;
    }

    public void setRepeatCount(int repeatCount) {
        this.repeatCount = repeatCount;
    }

    public void setRepeatMode(int repeatMode) {
        this.repeatMode = repeatMode;
    }

    /**
     * Views built in code skip init and keep the field defaults.
     */
    public TypeWriterTextView(Context context) {
        super(context);
    }

    public TypeWriterTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        if (!isInEditMode()) {
            init(context, attrs, 0, 0);
        }
    }

    public TypeWriterTextView(Context context, AttributeSet attrs,
                              int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        if (!isInEditMode()) {
            init(context, attrs, defStyleAttr, 0);
        }
    }

    /**
     * Fallbacks match the field initializers; text read from the attribute is only stored and
     * shows once animateText() is called.
     */
    private void init(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        if (attrs == null) {
            return;
        }
        TypedArray a = context.getTheme().obtainStyledAttributes(
                attrs, R.styleable.TypeWriterTextView, defStyle, defStyleRes);

        try {
            delay = a.getInteger(R.styleable.TypeWriterTextView_delay, 150);
            startDelay = a.getInteger(R.styleable.TypeWriterTextView_startDelay, 750);
            repeatCount = a.getInteger(R.styleable.TypeWriterTextView_repeatCount, 1);
            repeatMode = a.getInt(R.styleable.TypeWriterTextView_repeatMode, RESTART);
            text = a.getString(R.styleable.TypeWriterTextView_animateText);
            String attrCursor = a.getString(R.styleable.TypeWriterTextView_cursor);
            cursor = attrCursor != null ? attrCursor : DEFAULT_CURSOR;
        } finally {
            a.recycle();
        }
    }

    /**
     * new Handler() binds to the Looper of the thread that builds the view, so every tick runs on
     * that thread.
     */
    private Handler handler = new Handler();
    private Runnable characterAdder = new Runnable() {
        @Override
        public void run() {
            // Example with text "ab", RESTART and repeatCount 1: tick one shows "a" plus cursor,
            // tick two shows "ab" plus cursor, reaches the end, resets index to 0 and drops
            // repeats to 0, so onStop fires and nothing is reposted.
            if(forward){
                index++;
            } else {
                index--;
            }
            // The bounds check keeps subSequence valid; with empty text the first tick has index 1
            // and draws nothing before the end-of-text branch runs.
            if (index >= 0 && index <= text.length()) {
                String temp = text.subSequence(0, index)+DEFAULT_CURSOR;
                setText(temp);
            }

            // At the end REVERSE only flips direction, so index stays at the length and the next
            // tick steps back to one less.
            if (index >= text.length()) {
                if(repeatMode == RESTART) {
                    index = 0;
                } else if(repeatMode == REVERSE){
                    forward = false;
                }
                if(repeatCount != INFINITE) {
                    repeats--;
                }
            }
            // Reaching empty text while moving backward ends a reverse pass; with REVERSE and
            // repeatCount 2, "ab" is typed, then erased, and onStop follows the tick that shows
            // only the cursor.
            if(index <=0 && !forward){
                forward = true;
                if(repeatCount != INFINITE) {
                    repeats--;
                }
            }
            if (repeats == 0) {
                for (AnimationEventListener listener : observers){
                    listener.onStop();
                }
                return;
            }
            if (index <= text.length()) {
                handler.postDelayed(characterAdder, delay);
            }
        }
    };

    public interface AnimationEventListener {
        void onStart();
        void onStop();
    }
}
