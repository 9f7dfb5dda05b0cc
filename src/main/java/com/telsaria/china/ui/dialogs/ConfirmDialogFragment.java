/*
 * Builds a two-button confirmation AlertDialog from values packed into the fragment's arguments
 * Bundle. Each newInstance overload stores the title, message and button labels either as strings
 * or as resource ids under separate keys, and some add an icon id. The longer overloads delegate
 * to shorter ones and then call setEventScope or setData on the result. createDialog later reads
 * those keys back, preferring a resource id key over its string counterpart. Click listeners are
 * held in fields rather than in the Bundle, so they must be set before the dialog is built, and a
 * fragment recreated from its arguments starts without them.
 */
package com.telsaria.china.ui.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

public class ConfirmDialogFragment extends BaseDialogFragment {

    /**
     * Optional overrides for the button clicks. When one is null, createDialog wires that button
     * to this fragment itself, which therefore has to be a DialogInterface.OnClickListener through
     * its base class.
     */
    protected DialogInterface.OnClickListener positiveButtonListener = null;
    protected DialogInterface.OnClickListener negativeButtonListener = null;

    /**
     * All four texts are stored as strings. createDialog finds no _ID keys for this instance, so
     * it uses the string setters and the string button branch.
     */
    public static ConfirmDialogFragment newInstance(String title, String message, String positiveButton,
                                                    String negativeButton) {
        ConfirmDialogFragment dialogFragment = new ConfirmDialogFragment();
        Bundle arguments = new Bundle();
        arguments.putString("DIALOG_TITLE", title);
        arguments.putString("DIALOG_MESSAGE", message);
        arguments.putString("DIALOG_POSITIVE_BUTTON", positiveButton);
        arguments.putString("DIALOG_NEGATIVE_BUTTON", negativeButton);
        dialogFragment.setArguments(arguments);
        return dialogFragment;
    }

    /**
     * Delegates to the five-argument string overload, which attaches data, and then writes the
     * icon id into the same arguments bundle. A drawableId of 0 leaves the dialog without an icon.
     */
    public static ConfirmDialogFragment newInstance(int eventScope, String title, String message, String positiveButton,
                                                    String negativeButton, int drawableId, Bundle data) {
        ConfirmDialogFragment dialogFragment =
                newInstance(title, message, positiveButton, negativeButton, data);
        dialogFragment.setEventScope(eventScope);
        dialogFragment.getArguments().putInt("DIALOG_DRAWABLE_ID", drawableId);
        return dialogFragment;
    }

    /**
     * All four values are string resource ids, so createDialog takes the id branch for the title,
     * the message and both buttons.
     */
    public static ConfirmDialogFragment newInstance(int titleId, int messageId,
                                                    int positiveButton, int negativeButton) {
        ConfirmDialogFragment dialogFragment = new ConfirmDialogFragment();
        Bundle arguments = new Bundle();
        arguments.putInt("DIALOG_TITLE_ID", titleId);
        arguments.putInt("DIALOG_MESSAGE_ID", messageId);
        arguments.putInt("DIALOG_POSITIVE_BUTTON_ID", positiveButton);
        arguments.putInt("DIALOG_NEGATIVE_BUTTON_ID", negativeButton);
        dialogFragment.setArguments(arguments);
        return dialogFragment;
    }

    public static ConfirmDialogFragment newInstance(int eventScope, int titleId, int messageId,
                                                    int positiveButton, int negativeButton) {
        ConfirmDialogFragment dialogFragment =
                newInstance(titleId, messageId, positiveButton, negativeButton);
        dialogFragment.setEventScope(eventScope);
        return dialogFragment;
    }

    /**
     * Chains to the all-id factory, then adds the event scope and the icon id. The icon key is put
     * into the bundle returned by getArguments, which is the one set inside that factory.
     */
    public static ConfirmDialogFragment newInstance(int eventScope, int titleId,
                                                    int messageId,
                                                    int positiveButton, int negativeButton,
                                                    int drawableId) {
        ConfirmDialogFragment dialogFragment =
                newInstance(titleId, messageId, positiveButton, negativeButton);
        dialogFragment.setEventScope(eventScope);
        dialogFragment.getArguments().putInt("DIALOG_DRAWABLE_ID", drawableId);
        return dialogFragment;
    }

    /**
     * Builds through the six-argument overload above, so the result is all-id with scope and icon,
     * and attaches data last.
     */
    public static ConfirmDialogFragment newInstance(int eventScope, int titleId,
                                                    int messageId,
                                                    int positiveButton, int negativeButton,
                                                    int drawableId,
                                                    Bundle data) {

        ConfirmDialogFragment dialogFragment =
                newInstance(eventScope, titleId, messageId, positiveButton, negativeButton,
                        drawableId);
        dialogFragment.setData(data);
        return dialogFragment;
    }

    /**
     * Mixes a literal title with resource ids for the message and buttons. createDialog checks
     * each key pair independently, so such mixes work as long as both buttons use the same form.
     */
    public static ConfirmDialogFragment newInstance(String title, int messageId,
                                                    int positiveButton, int negativeButton) {
        ConfirmDialogFragment dialogFragment = new ConfirmDialogFragment();
        Bundle arguments = new Bundle();
        arguments.putString("DIALOG_TITLE", title);
        arguments.putInt("DIALOG_MESSAGE_ID", messageId);
        arguments.putInt("DIALOG_POSITIVE_BUTTON_ID", positiveButton);
        arguments.putInt("DIALOG_NEGATIVE_BUTTON_ID", negativeButton);
        dialogFragment.setArguments(arguments);
        return dialogFragment;
    }

    /**
     * The reverse mix: the title comes from a resource id, the message is literal text, and the
     * buttons are resource ids.
     */
    public static ConfirmDialogFragment newInstance(int titleId, String message,
                                                    int positiveButton, int negativeButton) {
        ConfirmDialogFragment dialogFragment = new ConfirmDialogFragment();
        Bundle arguments = new Bundle();
        arguments.putInt("DIALOG_TITLE_ID", titleId);
        arguments.putString("DIALOG_MESSAGE", message);
        arguments.putInt("DIALOG_POSITIVE_BUTTON_ID", positiveButton);
        arguments.putInt("DIALOG_NEGATIVE_BUTTON_ID", negativeButton);
        dialogFragment.setArguments(arguments);
        return dialogFragment;
    }

    /**
     * Same as the four-argument mixed overload plus an icon id, with no event scope or data.
     */
    public static ConfirmDialogFragment newInstance(int titleId, String message,
                                                    int positiveButton, int negativeButton,
                                                    int drawableId) {
        ConfirmDialogFragment dialogFragment = newInstance(titleId, message, positiveButton, negativeButton);
        dialogFragment.getArguments().putInt("DIALOG_DRAWABLE_ID", drawableId);
        return dialogFragment;
    }

    /**
     * Wraps the all-string factory and only attaches data; no event scope is set here.
     */
    public static ConfirmDialogFragment newInstance(String title, String message,
                                                    String positiveButton, String negativeButton,
                                                    Bundle data) {
        ConfirmDialogFragment dialogFragment =
                newInstance(title, message, positiveButton, negativeButton);
        dialogFragment.setData(data);
        return dialogFragment;
    }

    public static ConfirmDialogFragment newInstance(int titleId, int messageId,
                                                    int positiveButton, int negativeButton,
                                                    Bundle data) {
        ConfirmDialogFragment dialogFragment =
                newInstance(titleId, messageId, positiveButton, negativeButton);
        dialogFragment.setData(data);
        return dialogFragment;
    }

    public static ConfirmDialogFragment newInstance(String title, int messageId,
                                                    int positiveButton, int negativeButton,
                                                    Bundle data) {
        ConfirmDialogFragment dialogFragment =
                newInstance(title, messageId, positiveButton, negativeButton);
        dialogFragment.setData(data);
        return dialogFragment;
    }

    public static ConfirmDialogFragment newInstance(int titleId, String message,
                                                    int positiveButton, int negativeButton,
                                                    Bundle data) {
        ConfirmDialogFragment dialogFragment =
                newInstance(titleId, message, positiveButton, negativeButton);
        dialogFragment.setData(data);
        return dialogFragment;
    }

    /**
     * Routes through the mixed overload that takes data, then adds the event scope. No icon key is
     * written.
     */
    public static ConfirmDialogFragment newInstance(int eventScope, int titleId, String message,
                                                    int positiveButton, int negativeButton,
                                                    Bundle data) {
        ConfirmDialogFragment dialogFragment =
                ConfirmDialogFragment.newInstance(titleId, message, positiveButton, negativeButton, data);
        dialogFragment.setEventScope(eventScope);
        return dialogFragment;
    }

    /**
     * Like the overload above, with the icon id added after the scope.
     */
    public static ConfirmDialogFragment newInstance(int eventScope, int titleId, String message,
                                                    int positiveButton, int negativeButton,
                                                    int drawableId, Bundle data) {
        ConfirmDialogFragment dialogFragment =
                ConfirmDialogFragment.newInstance(titleId, message, positiveButton, negativeButton, data);
        dialogFragment.setEventScope(eventScope);
        dialogFragment.getArguments().putInt("DIALOG_DRAWABLE_ID", drawableId);
        return dialogFragment;
    }

    /**
     * All-id variant with data and scope but no icon.
     */
    public static ConfirmDialogFragment newInstance(int eventScope, int titleId, int messageId,
                                                    int positiveButton, int negativeButton,
                                                    Bundle data) {
        ConfirmDialogFragment dialogFragment =
                ConfirmDialogFragment.newInstance(titleId, messageId, positiveButton,
                        negativeButton, data);
        dialogFragment.setEventScope(eventScope);
        return dialogFragment;
    }

    /**
     * Assembles the AlertDialog from the arguments. It relies on getArguments being non-null,
     * which holds for every factory here because each one calls setArguments.
     */
    @Override
    public Dialog createDialog(Bundle savedInstanceState) {
        Bundle bundle = getArguments();

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        // An _ID key wins over the string key. For example, a bundle holding only DIALOG_TITLE
        // goes to the else branch and passes that string, or null if that key is absent too.
        if (bundle.containsKey("DIALOG_TITLE_ID")) {
            builder.setTitle(bundle.getInt("DIALOG_TITLE_ID"));
        } else {
            builder.setTitle(bundle.getString("DIALOG_TITLE"));
        }
        if (bundle.containsKey("DIALOG_MESSAGE_ID")) {
            builder.setMessage(bundle.getInt("DIALOG_MESSAGE_ID"));
        } else {
            builder.setMessage(bundle.getString("DIALOG_MESSAGE"));
        }
        // The zero check lets callers pass 0 to mean no icon; checking containsKey alone would
        // call setIcon(0).
        if (bundle.containsKey("DIALOG_DRAWABLE_ID") && bundle.getInt("DIALOG_DRAWABLE_ID") != 0) {
            builder.setIcon(bundle.getInt("DIALOG_DRAWABLE_ID"));
        }


        // Only the positive key decides the form of both buttons. If the positive label is an id,
        // the negative label is read with getInt as well, and getInt returns 0 when that key is
        // missing. Every factory here stores both buttons in the same form, and this branch
        // depends on that.
        if (bundle.containsKey("DIALOG_POSITIVE_BUTTON_ID")) {
            builder.setPositiveButton(
                    bundle.getInt("DIALOG_POSITIVE_BUTTON_ID"),
                    positiveButtonListener != null ? positiveButtonListener : this
            );
            builder.setNegativeButton(
                    bundle.getInt("DIALOG_NEGATIVE_BUTTON_ID"),
                    negativeButtonListener != null ? negativeButtonListener : this
            );
        } else {
            builder.setPositiveButton(
                    bundle.getString("DIALOG_POSITIVE_BUTTON"),
                    positiveButtonListener != null ? positiveButtonListener : this
            );
            builder.setNegativeButton(
                    bundle.getString("DIALOG_NEGATIVE_BUTTON"),
                    negativeButtonListener != null ? negativeButtonListener : this
            );
        }

        return builder.create();
    }

    /**
     * Must be called before the dialog is created, that is before it is shown, because
     * createDialog reads the field only once while building the buttons.
     */
    public void setPositiveOnClickListener(DialogInterface.OnClickListener positiveButtonListener) {
        this.positiveButtonListener = positiveButtonListener;
    }

    /**
     * The same timing rule as the positive setter applies; this listener handles the negative
     * button only.
     */
    public void setNegativeOnClickListener(DialogInterface.OnClickListener negativeButtonListener) {
        this.negativeButtonListener = negativeButtonListener;
    }
}
