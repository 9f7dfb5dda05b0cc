/*
 * Editor-action listener that calls onOneEditorAction() only when the inherited canPerform() gate
 * allows it; a suppressed action returns false, which reports it as unhandled.
 */
package com.telsaria.china.ui;

import android.view.KeyEvent;
import android.widget.TextView;

public abstract class OnOneEditorActionAdapter extends AbstractOneClickAdapter implements TextView.OnEditorActionListener {
    public abstract boolean onOneEditorAction(TextView v, int actionId, KeyEvent event);

    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (canPerform()) {
            return onOneEditorAction(v, actionId, event);
        }
        return false;
    }
}
