package com.telsaria.china.ui;

import android.view.View;

/**
 * Adapter to protect form multiple clicks on views.
 * All inheritors should implement {@link OnOneClickAdapter#onOneClick(View)}
 * <pre> {@code
 *      mLoginButton.setOnClickListener(new OnOneClickAdapter() {
 *          @Override
 *          public void onOneClick(View v){
 *              // method would be only once in oneClickThreshold
 *          }
 *      });
 * } </pre>
 * To configure timeout threshold use {@link OnOneClickAdapter#OnOneClickAdapter(long)}
 */
public abstract class OnOneClickAdapter extends AbstractOneClickAdapter implements View.OnClickListener {

    public OnOneClickAdapter() { }
    /**
     * The threshold is in milliseconds, compared against SystemClock.elapsedRealtime.
     */
    public OnOneClickAdapter(long oneClickThreshold) {
        super(oneClickThreshold);
    }

    public abstract void onOneClick(View view);

    /**
     * Final so the throttle cannot be bypassed. Views sharing one adapter instance share one
     * timer.
     */
    @Override
    public final void onClick(View view) {
        if (canPerform()) {
            onOneClick(view);
        }
    }
}
