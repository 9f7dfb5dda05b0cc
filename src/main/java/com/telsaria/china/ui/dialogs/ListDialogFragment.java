/*
 * Shows a single-choice list of HasName items in an AlertDialog and reports the item checked when
 * the positive button is pressed. The newInstance overloads put the title, the item array, button
 * labels and an optional initially checked index into the argument bundle, using string keys or
 * "_ID" resource keys. Some overloads also pass a data Bundle to setData. createDialog turns those
 * arguments into an adapter and dialog buttons, all handled by this fragment. onClick then stores
 * the checked item and its index with putData before calling fireEvent. setSingleChoiceItems and
 * getListView are public hooks through which the list is attached and read back.
 */
package com.telsaria.china.ui.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckedTextView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.telsaria.china.HasName;

public class ListDialogFragment extends BaseDialogFragment {

    /**
     * Base overload with a literal title and positive label. No negative key is stored, so
     * createDialog adds no negative button unless a longer overload adds one.
     */
    public static ListDialogFragment newInstance(final String dialogTitle, final HasName[] items, final String dialogPositiveButton) {
        final ListDialogFragment result = new ListDialogFragment();

        final Bundle args = new Bundle();
        args.putString("DIALOG_TITLE", dialogTitle);
        // The array is stored as a Serializable, so HasName items must be serializable for the
        // arguments to be saved and restored.
        args.putSerializable("DIALOG_ITEMS", items);
        args.putString("DIALOG_POSITIVE_BUTTON", dialogPositiveButton);
        result.setArguments(args);

        return result;
    }

    public static ListDialogFragment newInstance(final String dialogTitle, final HasName[] items, final String dialogPositiveButton,
                                                 final String dialogNegativeButton) {
        final ListDialogFragment result = newInstance(dialogTitle, items, dialogPositiveButton);
        // getArguments returns the bundle just set, so the negative label joins the arguments
        // createDialog reads.
        result.getArguments().putString("DIALOG_NEGATIVE_BUTTON", dialogNegativeButton);
        return result;
    }

    public static ListDialogFragment newInstance(final int dialogTitleRes, final HasName[] items, final String dialogPositiveButton) {
        final ListDialogFragment result = new ListDialogFragment();

        final Bundle args = new Bundle();
        args.putInt("DIALOG_TITLE_ID", dialogTitleRes);
        args.putSerializable("DIALOG_ITEMS", items);
        args.putString("DIALOG_POSITIVE_BUTTON", dialogPositiveButton);
        result.setArguments(args);

        return result;
    }

    /**
     * All-id variant. The positive label is stored under DIALOG_POSITIVE_BUTTON_ID, so
     * createDialog's string check fails and the id branch is used.
     */
    public static ListDialogFragment newInstance(final int dialogTitleRes, final HasName[] items, final int dialogPositiveButtonRes) {
        final ListDialogFragment result = new ListDialogFragment();

        final Bundle args = new Bundle();
        args.putInt("DIALOG_TITLE_ID", dialogTitleRes);
        args.putSerializable("DIALOG_ITEMS", items);
        args.putInt("DIALOG_POSITIVE_BUTTON_ID", dialogPositiveButtonRes);
        result.setArguments(args);

        return result;
    }

    public static ListDialogFragment newInstance(final int dialogTitleRes, final HasName[] items, final String dialogPositiveButton,
                                                 final String dialogNegativeButton) {
        final ListDialogFragment result = newInstance(dialogTitleRes, items, dialogPositiveButton);
        result.getArguments().putString("DIALOG_NEGATIVE_BUTTON", dialogNegativeButton);
        return result;
    }

    public static ListDialogFragment newInstance(final int dialogTitleRes, final HasName[] items, final int dialogPositiveButtonRes,
                                                 final int dialogNegativeButtonRes) {
        final ListDialogFragment result = newInstance(dialogTitleRes, items, dialogPositiveButtonRes);
        result.getArguments().putInt("DIALOG_NEGATIVE_BUTTON_ID", dialogNegativeButtonRes);
        return result;
    }

    public static ListDialogFragment newInstance(final int dialogTitleRes, final int checkedItemIndex, final HasName[] items, final String dialogPositiveButton) {
        final ListDialogFragment result = newInstance(dialogTitleRes, items, dialogPositiveButton);
        // The checked-index overloads only add DIALOG_CHECKED_ITEM_INDEX. createDialog validates
        // it against the array length later, not here.
        result.getArguments().putInt("DIALOG_CHECKED_ITEM_INDEX", checkedItemIndex);
        return result;
    }

    public static ListDialogFragment newInstance(final int dialogTitleRes, final int checkedItemIndex, final HasName[] items, final int dialogPositiveButtonRes) {
        final ListDialogFragment result = newInstance(dialogTitleRes, items, dialogPositiveButtonRes);
        result.getArguments().putInt("DIALOG_CHECKED_ITEM_INDEX", checkedItemIndex);
        return result;
    }

    public static ListDialogFragment newInstance(final int dialogTitleRes, final int checkedItemIndex, final HasName[] items, final int dialogPositiveButtonRes,
                                                 final int dialogNegativeButtonRes) {
        final ListDialogFragment result = newInstance(dialogTitleRes, items, dialogPositiveButtonRes, dialogNegativeButtonRes);
        result.getArguments().putInt("DIALOG_CHECKED_ITEM_INDEX", checkedItemIndex);
        return result;
    }

    public static ListDialogFragment newInstance(final String dialogTitle, final int checkedItemIndex, final HasName[] items, final String dialogPositiveButton) {
        final ListDialogFragment result = newInstance(dialogTitle, items, dialogPositiveButton);
        result.getArguments().putInt("DIALOG_CHECKED_ITEM_INDEX", checkedItemIndex);
        return result;
    }

    public static ListDialogFragment newInstance(final int dialogTitleRes, final int checkedItemIndex, final HasName[] items, final String dialogPositiveButton,
                                                 final String dialogNegativeButton) {
        final ListDialogFragment result = newInstance(dialogTitleRes, items, dialogPositiveButton, dialogNegativeButton);
        result.getArguments().putInt("DIALOG_CHECKED_ITEM_INDEX", checkedItemIndex);
        return result;
    }

    public static ListDialogFragment newInstance(final String dialogTitle, final int checkedItemIndex, final HasName[] items, final String dialogPositiveButton,
                                                 final String dialogNegativeButton) {
        final ListDialogFragment result = newInstance(dialogTitle, items, dialogPositiveButton, dialogNegativeButton);
        result.getArguments().putInt("DIALOG_CHECKED_ITEM_INDEX", checkedItemIndex);
        return result;
    }

    /* data */

    public static ListDialogFragment newInstance(final String dialogTitle, final HasName[] items, final String dialogPositiveButton, final String dialogNegativeButton, final Bundle data) {
        // The data overloads pass the extra bundle to setData, apart from the argument keys used
        // to build the dialog.
        final ListDialogFragment result = newInstance(dialogTitle, items, dialogPositiveButton, dialogNegativeButton);
        result.setData(data);
        return result;
    }

    public static ListDialogFragment newInstance(final int dialogTitleRes, final HasName[] items, final String dialogPositiveButton, final String dialogNegativeButton, final Bundle data) {
        final ListDialogFragment result = newInstance(dialogTitleRes, items, dialogPositiveButton, dialogNegativeButton);
        result.setData(data);
        return result;
    }

    public static ListDialogFragment newInstance(final String dialogTitle, final HasName[] items, final String dialogPositiveButton, final Bundle data) {
        final ListDialogFragment result = newInstance(dialogTitle, items, dialogPositiveButton);
        result.setData(data);
        return result;
    }

    public static ListDialogFragment newInstance(final int dialogTitleRes, final HasName[] items, final String dialogPositiveButton, final Bundle data) {
        final ListDialogFragment result = newInstance(dialogTitleRes, items, dialogPositiveButton);
        result.setData(data);
        return result;
    }

    @Override
    public Dialog createDialog(final Bundle savedInstanceState) {
        final Bundle args = getArguments();

        // The cast assumes every overload stored DIALOG_ITEMS, and each one shown does.
        final HasName[] items = (HasName[]) args.getSerializable("DIALOG_ITEMS");

        // With no stored index, the first row is checked. An index equal to or past the end falls
        // back to 0. For example, index 5 with 3 items becomes 0, while index 2 is kept.
        int checkedItemIndex = args.getInt("DIALOG_CHECKED_ITEM_INDEX", 0);
        if (checkedItemIndex >= items.length) {
            checkedItemIndex = 0;
        }

        // The simple_list_item_single_choice row is a CheckedTextView, which is why the cast in
        // getView holds.
        final ArrayAdapter<HasName> modelsAdapter = new ArrayAdapter<HasName>(getActivity(), android.R.layout.simple_list_item_single_choice, items) {
            @Override public View getView(final int position, final View convertView, final ViewGroup parent) {
                final CheckedTextView result = (CheckedTextView) super.getView(position, convertView, parent);
                result.setEllipsize(TextUtils.TruncateAt.END);
                result.setMaxLines(2);
                // The label comes from getName() rather than the item's toString(). Long names are
                // cut to two lines ending in an ellipsis.
                result.setText(getItem(position).getName());
                return result;
            }
        };

        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // Here a literal title wins over an id, the reverse of the enter-text dialog. With neither
        // key, getInt returns 0.
        if (args.containsKey("DIALOG_TITLE")) {
            builder.setTitle(args.getString("DIALOG_TITLE"));
        } else {
            builder.setTitle(args.getInt("DIALOG_TITLE_ID"));
        }
        // The null listener means tapping a row only moves the check mark and does not close the
        // dialog. The choice is read from the ListView when the positive button is pressed.
        setSingleChoiceItems(builder, modelsAdapter, checkedItemIndex);
        // A literal label wins over an id. With neither key, no positive button is added, and the
        // same rule applies to the negative button below.
        if (args.containsKey("DIALOG_POSITIVE_BUTTON")) {
            builder.setPositiveButton(args.getString("DIALOG_POSITIVE_BUTTON"), this);
        } else if (args.containsKey("DIALOG_POSITIVE_BUTTON_ID")) {
            builder.setPositiveButton(args.getInt("DIALOG_POSITIVE_BUTTON_ID"), this);
        }
        if (args.containsKey("DIALOG_NEGATIVE_BUTTON")) {
            builder.setNegativeButton(args.getString("DIALOG_NEGATIVE_BUTTON"), this);
        } else if (args.containsKey("DIALOG_NEGATIVE_BUTTON_ID")) {
            builder.setNegativeButton(args.getInt("DIALOG_NEGATIVE_BUTTON_ID"), this);
        }

        return builder.create();
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        if (which == AlertDialog.BUTTON_POSITIVE) {
            final AlertDialog realDialog = (AlertDialog) dialog;
            final ListView listView = getListView(realDialog);
            final int checkedItem = listView.getCheckedItemPosition();
            HasName checkedItemHasName;
            // With no row checked, getCheckedItemPosition gives INVALID_POSITION, which is -1. The
            // item is then stored as null and the index as -1.
            if (checkedItem == ListView.INVALID_POSITION) {
                checkedItemHasName = null;
            } else {
                checkedItemHasName = (HasName) listView.getAdapter().getItem(checkedItem);
            }
            // Both values are stored before fireEvent is called, so they are already in the data
            // when the positive event goes out.
            putData("CHECKED_ITEM_LIST_DIALOG", checkedItemHasName);
            putData("CHECKED_ITEM_INDEX_LIST_DIALOG", checkedItem);
            fireEvent(DialogEventType.POSITIVE_BUTTON);
        } else {
            // Negative and other buttons keep the base class behaviour.
            super.onClick(dialog, which);
        }
    }

    /**
     * Public hook used by createDialog to attach the adapter with the initial check and no
     * item-click listener.
     */
    public void setSingleChoiceItems(final AlertDialog.Builder builder, final ListAdapter modelsAdapter, final int checkedItemIndex) {
        builder.setSingleChoiceItems(modelsAdapter, checkedItemIndex, null);
    }

    /**
     * Public hook used by onClick to reach the list whose checked position is reported.
     */
    public ListView getListView(final AlertDialog realDialog) {
        return realDialog.getListView();
    }
}
