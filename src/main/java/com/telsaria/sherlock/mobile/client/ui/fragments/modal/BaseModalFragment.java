/*
 * Common base for modals. It holds the retained customerType that subclasses use to pick colors
 * and backgrounds, and forwards connection-problem checks to the host activity.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.modal;

import androidx.annotation.Nullable;

import com.telsaria.china.actions.rest.RestActionResult;
import com.telsaria.china.ui.base.ChinaFragment;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.ui.listeners.ActivityDialogProvider;

import org.brooth.androjeta.retain.Retain;

public abstract class BaseModalFragment extends ChinaFragment {
    /**
     * Saved and restored by BaseModalFragment_Metacode. It stays null if nothing ever set it.
     */
    @Retain
    protected CustomerType customerType;

    public void onCheckWsConnectionProblem(@Nullable RestActionResult actionResult) {
        // Skipped when the fragment is detached or the activity is finishing. Otherwise the cast
        // requires the host activity to implement ActivityDialogProvider.
        if (getActivity() != null && !getActivity().isFinishing()) {
            ((ActivityDialogProvider) getActivity()).onCheckWsConnectionProblem(actionResult);
        }
    }
}
