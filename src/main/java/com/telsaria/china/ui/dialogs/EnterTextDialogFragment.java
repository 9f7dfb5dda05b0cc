/*
 * Builds a text-entry dialog on an AlertDialog whose view is inflated from getLayoutResId(). The
 * newInstance overloads put title, message, button labels, prefilled text, hint and icon into the
 * argument bundle, using either string keys or resource-id keys ending in "_ID". createDialog
 * later reads that bundle and takes the id key over the string key for title, message and buttons.
 * When the positive button goes to this fragment, onClick reads the edit text, stores it with
 * putData under "TEXT" and calls fireEvent; other buttons go to the base class. Custom button
 * listeners are read in createDialog, so they must be set before the dialog is built.
 */
package com.telsaria.china.ui.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;

import com.telsaria.china.R;

public class EnterTextDialogFragment extends BaseDialogFragment {

    /**
     * When non-null, these replace this fragment as the click handler for their button. A custom
     * positive listener means onClick here is never reached for that button, so no "TEXT" value is
     * stored.
     */
    protected DialogInterface.OnClickListener positiveButtonListener = null;
    protected DialogInterface.OnClickListener negativeButtonListener = null;

    /**
     * String-only base overload. Every longer String-label overload ends up here, and createDialog
     * uses these plain keys because no "_ID" key is set.
     */
    public static EnterTextDialogFragment newInstance(final String dialogTitle, final String dialogMessage, final String dialogPositiveButton, final String dialogNegativeButton) {
        final EnterTextDialogFragment result = new EnterTextDialogFragment();

        final Bundle args = new Bundle();
        args.putString("DIALOG_TITLE", dialogTitle);
        args.putString("DIALOG_MESSAGE", dialogMessage);
        args.putString("DIALOG_POSITIVE_BUTTON", dialogPositiveButton);
        args.putString("DIALOG_NEGATIVE_BUTTON", dialogNegativeButton);
        result.setArguments(args);

        return result;
    }

    /**
     * Id-only base overload. All four "_ID" keys are stored, so createDialog takes the id branch
     * for the title, message and both buttons.
     */
    public static EnterTextDialogFragment newInstance(final int dialogTitleResId, final int messageResId, final int positiveButtonResId, final int negativeButtonResId) {
        final EnterTextDialogFragment result = new EnterTextDialogFragment();

        final Bundle args = new Bundle();
        args.putInt("DIALOG_TITLE_ID", dialogTitleResId);
        args.putInt("DIALOG_MESSAGE_ID", messageResId);
        args.putInt("DIALOG_POSITIVE_BUTTON_ID", positiveButtonResId);
        args.putInt("DIALOG_NEGATIVE_BUTTON_ID", negativeButtonResId);
        result.setArguments(args);


        return result;
    }

    /**
     * The eventScope variants build the same arguments first and then pass the scope to
     * setEventScope.
     */
    public static EnterTextDialogFragment newInstance(final int eventScope, final int dialogTitleResId, final int messageResId, final int positiveButtonResId, final int negativeButtonResId) {
        final EnterTextDialogFragment result = newInstance(dialogTitleResId, messageResId, positiveButtonResId, negativeButtonResId);
        result.setEventScope(eventScope);
        return result;
    }

    /**
     * Mixed overload with a string title and id message and buttons. For example, a title of
     * "Rename" plus three ids gives a literal title, because no DIALOG_TITLE_ID key exists, and
     * id-based message and buttons.
     */
    public static EnterTextDialogFragment newInstance(final String dialogTitle, final int messageResId, final int positiveButtonResId, final int negativeButtonResId) {
        final EnterTextDialogFragment result = new EnterTextDialogFragment();

        final Bundle args = new Bundle();
        args.putString("DIALOG_TITLE", dialogTitle);
        args.putInt("DIALOG_MESSAGE_ID", messageResId);
        args.putInt("DIALOG_POSITIVE_BUTTON_ID", positiveButtonResId);
        args.putInt("DIALOG_NEGATIVE_BUTTON_ID", negativeButtonResId);
        result.setArguments(args);

        return result;
    }

    /**
     * Mirror of the previous overload: the title is an id and the message is a literal string. The
     * buttons are still ids, so createDialog's button branch picks ids.
     */
    public static EnterTextDialogFragment newInstance(final int dialogTitleResId, final String dialogMessage, final int positiveButtonResId, final int negativeButtonResId) {
        final EnterTextDialogFragment result = new EnterTextDialogFragment();

        final Bundle args = new Bundle();
        args.putInt("DIALOG_TITLE_ID", dialogTitleResId);
        args.putString("DIALOG_MESSAGE", dialogMessage);
        args.putInt("DIALOG_POSITIVE_BUTTON_ID", positiveButtonResId);
        args.putInt("DIALOG_NEGATIVE_BUTTON_ID", negativeButtonResId);
        result.setArguments(args);

        return result;
    }

    /**
     * The Bundle overloads give the extra bundle to setData, which is kept apart from the argument
     * keys createDialog reads.
     */
    public static EnterTextDialogFragment newInstance(final String dialogTitle, final String dialogMessage, final String dialogPositiveButton, final String dialogNegativeButton, final Bundle data) {
        final EnterTextDialogFragment result = newInstance(dialogTitle, dialogMessage, dialogPositiveButton, dialogNegativeButton);
        result.setData(data);
        return result;
    }

    public static EnterTextDialogFragment newInstance(final int dialogTitleResId, final int messageResId, final int positiveButtonResId, final int negativeButtonResId, final Bundle data) {
        final EnterTextDialogFragment result = newInstance(dialogTitleResId, messageResId, positiveButtonResId, negativeButtonResId);
        result.setData(data);
        return result;
    }

    public static EnterTextDialogFragment newInstance(final String dialogTitle, final int messageResId, final int positiveButtonResId, final int negativeButtonResId, final Bundle data) {
        final EnterTextDialogFragment result = newInstance(dialogTitle, messageResId, positiveButtonResId, negativeButtonResId);
        result.setData(data);
        return result;
    }

    public static EnterTextDialogFragment newInstance(final int dialogTitleResId, final String dialogMessage, final int positiveButtonResId, final int negativeButtonResId, final Bundle data) {
        final EnterTextDialogFragment result = newInstance(dialogTitleResId, dialogMessage, positiveButtonResId, negativeButtonResId);
        result.setData(data);
        return result;
    }

    public static EnterTextDialogFragment newInstance(final int eventScope, final int dialogTitleResId, final String dialogMessage, final int positiveButtonResId, final int negativeButtonResId, final Bundle data) {
        final EnterTextDialogFragment result = newInstance(dialogTitleResId, dialogMessage, positiveButtonResId, negativeButtonResId, data);
        result.setEventScope(eventScope);
        return result;
    }

    public static EnterTextDialogFragment newInstance(final int eventScope, final int dialogTitleResId, final String dialogMessage, final int positiveButtonResId, final int negativeButtonResId, final String dialogText) {
        final EnterTextDialogFragment result = newInstance(dialogTitleResId, dialogMessage, positiveButtonResId, negativeButtonResId);
        // getArguments returns the bundle set a line earlier. Adding DIALOG_TEXT to it after
        // setArguments still reaches createDialog, which prefills the field.
        final Bundle args = result.getArguments();
        args.putString("DIALOG_TEXT", dialogText);
        result.setEventScope(eventScope);

        return result;
    }

    public static EnterTextDialogFragment newInstance(final String dialogTitle, final String dialogMessage, final String dialogPositiveButton, final String dialogNegativeButton, final String dialogText) {
        final EnterTextDialogFragment result = newInstance(dialogTitle, dialogMessage, dialogPositiveButton, dialogNegativeButton);
        final Bundle args = result.getArguments();
        args.putString("DIALOG_TEXT", dialogText);

        return result;
    }

    public static EnterTextDialogFragment newInstance(final String dialogTitle, final String dialogMessage, final String dialogPositiveButton, final String dialogNegativeButton, final String dialogText, final Bundle data) {
        final EnterTextDialogFragment result = newInstance(dialogTitle, dialogMessage, dialogPositiveButton, dialogNegativeButton, data);
        final Bundle args = result.getArguments();
        args.putString("DIALOG_TEXT", dialogText);

        return result;
    }

    public static EnterTextDialogFragment newInstance(final int eventScope, final String dialogTitle, final String dialogMessage, final String dialogPositiveButton, final String dialogNegativeButton, final String dialogText, final String dialogHint, final Bundle data) {
        // This chain runs through the eventScope overload, then the text overload, then the Bundle
        // overload, then the String base. The hint key is added last to the same bundle.
        final EnterTextDialogFragment result = newInstance(eventScope, dialogTitle, dialogMessage, dialogPositiveButton, dialogNegativeButton, dialogText, data);
        final Bundle args = result.getArguments();
        args.putString("DIALOG_HINT", dialogHint);

        return result;
    }

    public static EnterTextDialogFragment newInstance(final int eventScope, final String dialogTitle, final String dialogMessage, final String dialogPositiveButton, final String dialogNegativeButton, final String dialogText, final String dialogHint, final int dialogIconResId, final Bundle data) {
        final EnterTextDialogFragment result = newInstance(eventScope, dialogTitle, dialogMessage, dialogPositiveButton, dialogNegativeButton, dialogText, dialogHint, data);
        final Bundle args = result.getArguments();
        // An icon id of 0 adds a key, but createDialog skips setIcon for 0, so 0 means no icon.
        args.putInt("DIALOG_DRAWABLE_ID", dialogIconResId);
        return result;
    }

    public static EnterTextDialogFragment newInstance(final int eventScope, final int dialogTitleResId, final int messageResId, final int positiveButtonResId, final int negativeButtonResId, final Bundle data) {
        final EnterTextDialogFragment result = newInstance(dialogTitleResId, messageResId, positiveButtonResId, negativeButtonResId, data);
        result.setEventScope(eventScope);
        return result;
    }

    public static EnterTextDialogFragment newInstance(final int eventScope, final String dialogTitle, final String dialogMessage, final String dialogPositiveButton, final String dialogNegativeButton, final String dialogText, final Bundle data) {
        final EnterTextDialogFragment result = newInstance(dialogTitle, dialogMessage, dialogPositiveButton, dialogNegativeButton, dialogText, data);
        result.setEventScope(eventScope);
        return result;
    }


    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Asks the window to show the soft keyboard as soon as the dialog appears, so the user can
        // type without first tapping the field.
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
    }

    /**
     * Subclasses may return another layout. It still needs a view with id
     * enterTextDialogFragment_editText, because onClick looks it up and dereferences it without a
     * null check.
     */
    public int getLayoutResId() {
        return R.layout.view__enter_text;
    }


    @Override
    public Dialog createDialog(final Bundle savedInstanceState) {
        final Bundle args = getArguments();

        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        final View view = View.inflate(getActivity(), getLayoutResId(), null);
        builder.setView(view);

        // The edit text is only looked up when there is something to put in it. With neither key,
        // the field starts empty and shows no hint.
        if (args.containsKey("DIALOG_TEXT") || args.containsKey("DIALOG_HINT")) {
            final EditText editText = (EditText) view.findViewById(R.id.enterTextDialogFragment_editText);
            if (args.containsKey("DIALOG_TEXT")) {
                editText.setText(args.getString("DIALOG_TEXT"));
            }
            if (args.containsKey("DIALOG_HINT")) {
                editText.setHint(args.getString("DIALOG_HINT"));
            }
        }

        // An id wins over a string. With neither key, getString returns null and the title is set
        // to null.
        if (args.containsKey("DIALOG_TITLE_ID")) {
            builder.setTitle(args.getInt("DIALOG_TITLE_ID"));
        } else {
            builder.setTitle(args.getString("DIALOG_TITLE"));
        }
        // containsKey alone is not enough, because the icon overload may store 0, and 0 is never
        // passed to setIcon.
        if(args.containsKey("DIALOG_DRAWABLE_ID") && args.getInt("DIALOG_DRAWABLE_ID") != 0){
            builder.setIcon(args.getInt("DIALOG_DRAWABLE_ID"));
        }


        // With neither message key, setMessage is not called at all, so the dialog shows only the
        // title, field and buttons.
        if (args.containsKey("DIALOG_MESSAGE_ID")) {
            builder.setMessage(args.getInt("DIALOG_MESSAGE_ID"));
        } else {
            if (args.containsKey("DIALOG_MESSAGE")) {
                builder.setMessage(args.getString("DIALOG_MESSAGE"));
            }
        }

        // Only the positive id key decides the branch for both buttons. Every overload that stores
        // DIALOG_POSITIVE_BUTTON_ID also stores DIALOG_NEGATIVE_BUTTON_ID, so the negative id here
        // is the stored one.
        if (args.containsKey("DIALOG_POSITIVE_BUTTON_ID")) {
            // The fragment itself handles a button whenever no custom listener was set for it.
            builder.setPositiveButton(args.getInt("DIALOG_POSITIVE_BUTTON_ID"), positiveButtonListener == null ? this : positiveButtonListener);
            builder.setNegativeButton(args.getInt("DIALOG_NEGATIVE_BUTTON_ID"), negativeButtonListener == null ? this : negativeButtonListener);
        } else {
            builder.setPositiveButton(args.getString("DIALOG_POSITIVE_BUTTON"), positiveButtonListener == null ? this : positiveButtonListener);
            builder.setNegativeButton(args.getString("DIALOG_NEGATIVE_BUTTON"), negativeButtonListener == null ? this : negativeButtonListener);
        }

        return builder.create();
    }


    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        if (which == AlertDialog.BUTTON_POSITIVE) {
            final AlertDialog realDialog = (AlertDialog) dialog;
            // The text is read through the dialog's own view tree at click time, so edits the user
            // made are included.
            final EditText editText = (EditText) realDialog.findViewById(R.id.enterTextDialogFragment_editText);
            String enteredText = editText.getText().toString();
            // The text is stored before fireEvent is called, so it is already in the data when the
            // positive event goes out.
            putData("TEXT", enteredText);
            fireEvent(DialogEventType.POSITIVE_BUTTON);
        } else {
            // Negative and any other buttons keep the base class behaviour.
            super.onClick(dialog, which);
        }
    }

    /**
     * Both setters take effect only if called before createDialog runs, because the listener is
     * captured when the buttons are built.
     */
    public void setPositiveOnClickListener(DialogInterface.OnClickListener onClickListener) {
        this.positiveButtonListener = onClickListener;
    }

    public void setNegativeOnClickListener(DialogInterface.OnClickListener onClickListener) {
        this.negativeButtonListener = onClickListener;
    }

}
