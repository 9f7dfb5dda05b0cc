/*
 * An abstract base for a map location pin view, which keeps a single progress flag and leaves
 * searching, failure display, delay display and the dots animation to subclasses. The constructors
 * that take attributes call the abstract `init`. The progress methods only switch `isProgressing`,
 * and subclasses that override them must call super to keep it accurate.
 */
package com.telsaria.sherlock.mobile.client.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;

/**
 * базовый класс для view с пином расположения на карте
 */

public abstract class PositionPinView extends RelativeLayout {

    public enum FailedState {
        JOB_DATE_PREBOOK,
        SERVICE_UNAVAILABLE,
        ADDRESS_NOT_FOUND,      // ошибка в определении адреса пользователя
        NO_INTERNET_CONNECTION  // отсутствие подключения к сети
    }

    protected boolean isProgressing = false;

    /**
     * Does not call `init`, unlike the constructors that take attributes.
     */
    public PositionPinView(Context context) {
        super(context);
    }

    public PositionPinView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PositionPinView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        if (!isInEditMode()) {
            init(context, attrs, defStyleAttr, 0);
        }
    }

    public PositionPinView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        if (!isInEditMode()) {
            init(context, attrs, defStyleAttr, defStyleRes);
        }
    }

    /**
     * Runs from the superclass constructor, before any subclass field initializers, so it cannot
     * rely on those fields. Any value it stores into a field that has an initializer is
     * overwritten afterwards.
     */
    abstract public void init(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes);

    abstract public void startAddressSearch();

    @CallSuper
    public void startProgress() {
        isProgressing = true;
    }

    @CallSuper
    public void stopProgress(@Nullable Integer delayValue) {
        stopProgress();
    }

    @CallSuper
    public void stopProgress() {
        isProgressing = false;
    }

    abstract public void setFailedState(FailedState failedState);

    abstract public void setDelayValue(Integer delayValue);

    abstract public void setDotsProgressEnable(boolean enable);
}
