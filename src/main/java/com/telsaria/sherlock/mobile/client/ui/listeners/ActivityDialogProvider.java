package com.telsaria.sherlock.mobile.client.ui.listeners;

import com.telsaria.china.actions.rest.RestActionResult;

/**
 * Implemented by the client's activities, so that their fragments can show the progress and
 * message dialogs and report a failed server call through the host.
 */
public interface ActivityDialogProvider {

    void showProgressDialog();

    void dismissProgressDialog();

    void showMessageFragment(int resId);

    void showMessageFragment(String message);

    void onCheckWsConnectionProblem(RestActionResult result);
}
