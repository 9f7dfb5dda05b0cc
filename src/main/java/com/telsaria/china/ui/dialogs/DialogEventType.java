package com.telsaria.china.ui.dialogs;

/**
 * What happened to a dialog, as reported by BaseDialogFragment.fireEvent.
 */
public enum DialogEventType {
    CREATED,
    POSITIVE_BUTTON,
    NEGATIVE_BUTTON,
    NEUTRAL_BUTTON,
    DISMISS,
    CANCEL
}
