/*
 * Shows a message in an alert dialog with one positive button. Static factories store the message,
 * title, icon, button label and event scope in the arguments bundle, and can add data through
 * base-class setters. Each piece of text can be given as a string or as a resource id, under
 * separate keys. Every factory starts from one of the two single-message overloads, which create
 * the bundle; the others add keys to it. createDialog reads the keys back and registers the
 * fragment itself as the listener for the positive button.
 */
package com.telsaria.china.ui.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import com.telsaria.china.R;

/**
 * A wrapper over {@link AlertDialog.Builder} showing a message with a single positive button.
 */
public class MessageDialogFragment extends BaseDialogFragment {

    /**
     * One of the two base factories. It stores the message as a plain string and creates the
     * arguments bundle that the other overloads extend.
     */
    public static MessageDialogFragment newInstance(String msg) {
        MessageDialogFragment fragment = new MessageDialogFragment();
        Bundle args = new Bundle();
        args.putString("DIALOG_MESSAGE", msg);
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * The other base factory. It stores the message as a string resource id, which createDialog
     * prefers over a text message.
     */
    public static MessageDialogFragment newInstance(int msg) {
        MessageDialogFragment fragment = new MessageDialogFragment();
        Bundle args = new Bundle();
        args.putInt("DIALOG_MESSAGE_ID", msg);
        fragment.setArguments(args);

        return fragment;
    }

    public static MessageDialogFragment newInstance(String msg, Bundle data) {
        MessageDialogFragment fragment = newInstance(msg);
        fragment.setData(data);

        return fragment;
    }

    public static MessageDialogFragment newInstance(int msg, Bundle data) {
        MessageDialogFragment fragment = newInstance(msg);
        fragment.setData(data);

        return fragment;
    }

    /**
     * Adds a text title to the bundle created by the single-message factory. createDialog prefers
     * a text title over a title resource id.
     */
    public static MessageDialogFragment newInstance(String title, String msg) {
        MessageDialogFragment fragment = newInstance(msg);
        fragment.getArguments().putString("DIALOG_TITLE", title);

        return fragment;
    }

    public static MessageDialogFragment newInstance(int title, int msg) {
        MessageDialogFragment fragment = newInstance(msg);
        fragment.getArguments().putInt("DIALOG_TITLE_ID", title);

        return fragment;
    }

    /**
     * The button label is a string resource id. It is resolved with getString when the dialog is
     * created, not here.
     */
    public static MessageDialogFragment newInstance(String title, String msg, int buttonResId) {
        MessageDialogFragment fragment = newInstance(title, msg);
        fragment.getArguments().putInt("DIALOG_POSITIVE_BUTTON_ID", buttonResId);

        return fragment;
    }

    public static MessageDialogFragment newInstance(int eventScope, int title, int msg) {
        MessageDialogFragment fragment = newInstance(title, msg);
        fragment.setEventScope(eventScope);

        return fragment;
    }

    /**
     * A drawableId of 0 is stored but produces no icon, because createDialog skips zero.
     */
    public static MessageDialogFragment newInstance(int eventScope, int title, int msg, int drawableId) {
        MessageDialogFragment fragment = newInstance(title, msg);
        fragment.setEventScope(eventScope);
        fragment.getArguments().putInt("DIALOG_DRAWABLE_ID", drawableId);

        return fragment;
    }

    public static MessageDialogFragment newInstance(int eventScope, String title, String msg, int drawableId) {
        MessageDialogFragment fragment = newInstance(title, msg);
        fragment.setEventScope(eventScope);
        fragment.getArguments().putInt("DIALOG_DRAWABLE_ID", drawableId);

        return fragment;
    }

    public static MessageDialogFragment newInstance(int title, String msg) {
        MessageDialogFragment fragment = newInstance(msg);
        fragment.getArguments().putInt("DIALOG_TITLE_ID", title);

        return fragment;
    }

    public static MessageDialogFragment newInstance(int title, String msg, int drawableId) {
        MessageDialogFragment fragment = newInstance(msg);
        fragment.getArguments().putInt("DIALOG_TITLE_ID", title);
        fragment.getArguments().putInt("DIALOG_DRAWABLE_ID", drawableId);

        return fragment;
    }

    public static MessageDialogFragment newInstance(String title, int msg) {
        MessageDialogFragment fragment = newInstance(msg);
        fragment.getArguments().putString("DIALOG_TITLE", title);

        return fragment;
    }

    public static MessageDialogFragment newInstance(String title, String msg, Bundle data) {
        MessageDialogFragment fragment = newInstance(msg, data);
        fragment.getArguments().putString("DIALOG_TITLE", title);

        return fragment;
    }

    /**
     * Same as the (title, msg, data) overload plus an icon resource. The data is set before the
     * title and icon keys are added to the same bundle.
     */
    public static MessageDialogFragment newInstance(String title, String msg, Bundle data, int drawableId) {
        MessageDialogFragment fragment = newInstance(msg, data);
        fragment.getArguments().putString("DIALOG_TITLE", title);
        fragment.getArguments().putInt("DIALOG_DRAWABLE_ID", drawableId);
        return fragment;
    }

    public static MessageDialogFragment newInstance(int title, int msg, Bundle data) {
        MessageDialogFragment fragment = newInstance(msg, data);
        fragment.getArguments().putInt("DIALOG_TITLE_ID", title);

        return fragment;
    }

    public static MessageDialogFragment newInstance(String title, int msg, Bundle data) {
        MessageDialogFragment fragment = newInstance(msg, data);
        fragment.getArguments().putString("DIALOG_TITLE", title);

        return fragment;
    }

    public static MessageDialogFragment newInstance(int title, String msg, Bundle data) {
        MessageDialogFragment fragment = newInstance(msg, data);
        fragment.getArguments().putInt("DIALOG_TITLE_ID", title);

        return fragment;
    }

    /**
     * The event scope is set through the base-class setter and is not kept in the arguments
     * bundle, unlike the button and icon ids.
     */
    public static MessageDialogFragment newInstance(int eventScope, int title, int msg, int buttonResId, int drawableId) {
        MessageDialogFragment fragment = newInstance(title, msg);
        fragment.setEventScope(eventScope);
        fragment.getArguments().putInt("DIALOG_POSITIVE_BUTTON_ID", buttonResId);
        fragment.getArguments().putInt("DIALOG_DRAWABLE_ID", drawableId);

        return fragment;
    }

    public static MessageDialogFragment newInstance(int title, String msg, int buttonResId, int drawableId) {
        MessageDialogFragment fragment = newInstance(title, msg);
        fragment.getArguments().putInt("DIALOG_POSITIVE_BUTTON_ID", buttonResId);
        fragment.getArguments().putInt("DIALOG_DRAWABLE_ID", drawableId);

        return fragment;
    }

    @Override
    public Dialog createDialog(Bundle savedInstanceState) {
        Bundle args = getArguments();
        AlertDialog.Builder builder;
        // A theme resource under DIALOG_STYLE is used when present. Otherwise the builder uses the
        // activity's default dialog theme.
        if (args.containsKey("DIALOG_STYLE")) {
            builder = new AlertDialog.Builder(getActivity(), args.getInt("DIALOG_STYLE"));
        } else {
            builder = new AlertDialog.Builder(getActivity());
        }

        // A text title wins over a title resource id. With neither key present, the dialog has no
        // title.
        if (args.containsKey("DIALOG_TITLE"))
            builder.setTitle(args.getString("DIALOG_TITLE"));
        else if (args.containsKey("DIALOG_TITLE_ID")) {
            builder.setTitle(args.getInt("DIALOG_TITLE_ID"));
        }

        // The order here is the reverse of the title check: a message resource id wins over a text
        // message. If the text message is absent, getString returns null, so no message text is
        // shown.
        if (args.containsKey("DIALOG_MESSAGE_ID"))
            builder.setMessage(args.getInt("DIALOG_MESSAGE_ID"));
        else
            builder.setMessage(args.getString("DIALOG_MESSAGE"));

        // Both a missing key and a value of 0 mean no icon.
        if (args.containsKey("DIALOG_DRAWABLE_ID") && args.getInt("DIALOG_DRAWABLE_ID") != 0)
            builder.setIcon(args.getInt("DIALOG_DRAWABLE_ID"));

        // A custom label resource is resolved to text here. Without one, the default
        // dialogMessageOkButton string is used. In both cases the fragment is the click listener.
        if (args.containsKey("DIALOG_POSITIVE_BUTTON_ID")) {
            builder.setPositiveButton(getString(args.getInt("DIALOG_POSITIVE_BUTTON_ID")), this);
        } else {
            builder.setPositiveButton(R.string.dialogMessageOkButton, this);
        }

        return builder.create();
    }
}
