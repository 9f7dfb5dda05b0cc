/*
 * Shows a progress dialog that cannot be cancelled and has a fixed title and message. Each factory
 * stores the title and the message under either a text key or a resource-id key. The overloads
 * that take data build the base fragment first, then set the data through the base-class setter.
 * createDialog turns both values into strings and builds a ProgressDialog.
 */
package com.telsaria.china.ui.dialogs;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;

public class ProgressDialogFragment extends BaseDialogFragment {

    public static ProgressDialogFragment newInstance(String title, String message) {
        ProgressDialogFragment fragment = new ProgressDialogFragment();
        Bundle args = new Bundle();
        args.putString("DIALOG_TITLE", title);
        args.putString("DIALOG_MESSAGE", message);
        fragment.setArguments(args);

        return fragment;
    }

    public static ProgressDialogFragment newInstance(int title, int message) {
        ProgressDialogFragment fragment = new ProgressDialogFragment();
        Bundle args = new Bundle();
        args.putInt("DIALOG_TITLE_ID", title);
        args.putInt("DIALOG_MESSAGE_ID", message);
        fragment.setArguments(args);

        return fragment;
    }

    public static ProgressDialogFragment newInstance(int title, String message) {
        ProgressDialogFragment fragment = new ProgressDialogFragment();
        Bundle args = new Bundle();
        args.putInt("DIALOG_TITLE_ID", title);
        args.putString("DIALOG_MESSAGE", message);
        fragment.setArguments(args);

        return fragment;
    }

    public static ProgressDialogFragment newInstance(String title, int message) {
        ProgressDialogFragment fragment = new ProgressDialogFragment();
        Bundle args = new Bundle();
        args.putString("DIALOG_TITLE", title);
        args.putInt("DIALOG_MESSAGE_ID", message);
        fragment.setArguments(args);

        return fragment;
    }

    public static ProgressDialogFragment newInstance(String title, String message, Bundle data) {
        ProgressDialogFragment fragment = newInstance(title, message);
        fragment.setData(data);

        return fragment;
    }

    public static ProgressDialogFragment newInstance(String title, int message, Bundle data) {
        ProgressDialogFragment fragment = newInstance(title, message);
        fragment.setData(data);

        return fragment;
    }

    public static ProgressDialogFragment newInstance(int title, String message, Bundle data) {
        ProgressDialogFragment fragment = newInstance(title, message);
        fragment.setData(data);

        return fragment;
    }

    public static ProgressDialogFragment newInstance(int title, int message, Bundle data) {
        ProgressDialogFragment fragment = newInstance(title, message);
        fragment.setData(data);

        return fragment;
    }

    @Override
    public Dialog createDialog(Bundle savedInstanceState) {
        Bundle args = getArguments();
        Context context = getActivity();
        // The text key is checked first; otherwise the resource id is resolved through the
        // activity. Every factory here sets one of the two keys for the title and one for the
        // message.
        String title = args.containsKey("DIALOG_TITLE") ? args.getString("DIALOG_TITLE") : context.getString(args.getInt("DIALOG_TITLE_ID"));
        String message = args.containsKey("DIALOG_MESSAGE") ? args.getString("DIALOG_MESSAGE") : context.getString(args.getInt("DIALOG_MESSAGE_ID"));

        // Both title and message are already resolved strings, so they come out the same whether
        // given as text or as resource ids.
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setTitle(title);
        dialog.setMessage(message);
        dialog.setIndeterminate(false);
        // Cancellation is turned off on the dialog itself and on the fragment, so the back button
        // and touches outside do not dismiss it. The caller has to dismiss the fragment when the
        // work ends.
        dialog.setCancelable(false);
        setCancelable(false);

        return dialog;
    }
}
