package com.telsaria.china.ui;

import android.view.View;
import android.widget.AdapterView;

/**
 * Adapter to protect form multiple clicks on items in {@link AdapterView}
 * All inheritors should implement {@link OnItemOneClickAdapter#onItemOneClick(AdapterView, View, int, long)}
 * <pre> {@code
 *      mListView.setOnItemClickListener(new OnItemOneClickAdapter() {
 *          @Override
 *          public void onItemOneClick(AdapterView<?> adapterView, View view, int position, long id) {
 *              // method would be called only once in oneClickThreshold
 *          }
 *      });
 * } </pre>
 * To configure timeout threshold use {@link OnItemOneClickAdapter#OnItemOneClickAdapter(long)}
 */
public abstract class OnItemOneClickAdapter extends AbstractOneClickAdapter implements AdapterView.OnItemClickListener  {
    public OnItemOneClickAdapter() { }

    /**
     * The threshold is in milliseconds, compared against SystemClock.elapsedRealtime.
     */
    public OnItemOneClickAdapter(long oneClickThreshold) {
        super(oneClickThreshold);
    }

    public abstract void onItemOneClick(AdapterView<?> adapterView, View view, int position, long id);

    /**
     * Final so subclasses cannot skip the throttle. All items share one timer, so a click on a
     * different item within the threshold is also dropped silently.
     */
    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        if (canPerform()) {
            onItemOneClick(adapterView, view, position, id);
        }
    }
}
