/*
 * Shows a tappable list of menu items in an alert dialog and reports the tapped item on the event
 * bus. Static factories pack a MenuItem array and an optional title, given as text or as a
 * resource id, into the arguments bundle, and can add an event scope and data through base-class
 * setters. createDialog reads these keys back and fills an adapter with only the visible items, in
 * array order. Each row shows its text, an optional icon on the side that matches the layout
 * direction, and a separate background when disabled. Tapping an enabled row publishes an
 * OnMenuItemClickEvent, and every tap dismisses the dialog.
 */
package com.telsaria.china.ui.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;

import com.telsaria.china.R;
import com.telsaria.china.meta.MetaHelper;
import com.telsaria.china.utils.ArrayUtils;
import com.telsaria.china.utils.LayoutDirectionUtils;

import java.io.Serializable;

import org.brooth.jeta.eventbus.BaseMessage;

/**
 * Utility class to show simple list dialog.
 *
 * <p> The order of items in the popup menu is the same as in the passed array.
 * Items may be disabled or invisible.
 */
public class MenuDialogFragment extends BaseDialogFragment {
    /**
     * Background resource for rows whose item is disabled. It is read each time a row is drawn, so
     * a value set through setDisabledBackgroundResource before the rows render takes effect.
     */
    protected int disabledBackgroundResource = R.color.light_gray;

    /**
     * Describes menu item for {@link MenuDialogFragment}.
     *
     * @see MenuDialogFragment
     */
    public static class MenuItem implements Serializable {
        /**
         * Carried back to listeners in OnMenuItemClickEvent. Nothing here requires ids to be
         * unique.
         */
        public int id;
        public String title;
        public int titleResId;
        /**
         * Boxed so that null can mean "no icon"; rows with a null value have any icon cleared.
         */
        public Integer drawableResId;
        public boolean isVisible = true;
        public boolean isEnabled = true;

        public MenuItem(int id, String title) {
            this.id = id;
            this.title = title;
        }

        public MenuItem(int id, int titleResId) {
            this.id = id;
            this.titleResId = titleResId;
        }

        /**
         * Chains through the (id, titleResId) constructor, so the visibility and enabled flags
         * keep their default of true.
         */
        public MenuItem(int id, int drawableResId, int titleResId) {
            this(id, titleResId);
            this.drawableResId = drawableResId;
        }

        public MenuItem(int id, int titleResId, boolean isVisible) {
            this(id, titleResId);
            this.isVisible = isVisible;
        }

        public MenuItem(int id, int drawableResId, int titleResId, boolean isVisible) {
            this(id, drawableResId, titleResId);
            this.isVisible = isVisible;
        }

        public MenuItem(int id, int drawableResId, int titleResId, boolean isVisible, boolean isEnabled) {
            this(id, drawableResId, titleResId, isVisible);
            this.isEnabled = isEnabled;
        }

        public MenuItem(int id, int drawableResId, String title) {
            this(id, title);
            this.drawableResId = drawableResId;
        }

        public MenuItem(int id, int drawableResId, String title, boolean isVisible) {
            this(id, drawableResId, title);
            this.isVisible = isVisible;
        }
    }

    /**
     * Only createDialog creates this event, and only when the tapped item is enabled. The
     * constructor passes the fragment's event scope and tag to BaseMessage.
     */
    public static class OnMenuItemClickEvent extends BaseMessage {
        private MenuDialogFragment dialog;
        private int id;
        private final MenuItem menuItem;

        private OnMenuItemClickEvent(MenuDialogFragment dialog, int id, MenuItem menuItem) {
            super(dialog.getEventScope(), dialog.getTag());
            this.dialog = dialog;
            this.id = id;
            this.menuItem = menuItem;
        }

        public MenuDialogFragment getDialog() {
            return dialog;
        }

        /**
         * Reads the fragment's data at call time instead of keeping a copy when the event is
         * built.
         */
        public Bundle getData() {
            return dialog.getData();
        }

        public int getId() {
            return id;
        }

        public MenuItem getMenuItem() {
            return menuItem;
        }
    }

    /**
     * Base factory that every other overload calls first. The others then add their keys to this
     * same arguments bundle.
     */
    public static MenuDialogFragment newInstance(MenuItem[] items) {
        MenuDialogFragment fragment = new MenuDialogFragment();
        Bundle args = new Bundle();
        args.putSerializable("DIALOG_ITEMS", items);
        fragment.setArguments(args);

        return fragment;
    }

    public static MenuDialogFragment newInstance(CharSequence title, MenuItem[] items) {
        MenuDialogFragment fragment = newInstance(items);
        // Depends on the bundle created by the base factory, which is why getArguments is non-null
        // here.
        fragment.getArguments().putCharSequence("DIALOG_TITLE", title);

        return fragment;
    }

    public static MenuDialogFragment newInstance(int eventScope, CharSequence title, MenuItem[] items) {
        MenuDialogFragment fragment = newInstance(title, items);
        fragment.setEventScope(eventScope);

        return fragment;
    }

    /**
     * Stores the title as a string resource id under a separate key. If both title keys were
     * present, createDialog would use the text title.
     */
    public static MenuDialogFragment newInstance(int title, MenuItem[] items) {
        MenuDialogFragment fragment = newInstance(items);
        fragment.getArguments().putInt("DIALOG_TITLE_ID", title);

        return fragment;
    }

    public static MenuDialogFragment newInstance(int eventScope, int title, MenuItem[] items) {
        MenuDialogFragment fragment = newInstance(title, items);
        fragment.setEventScope(eventScope);

        return fragment;
    }

    public static MenuDialogFragment newInstance(MenuItem[] items, Bundle data) {
        MenuDialogFragment fragment = newInstance(items);
        fragment.setData(data);

        return fragment;
    }

    public static MenuDialogFragment newInstance(int eventScope, CharSequence title, MenuItem[] items, Bundle data) {
        MenuDialogFragment fragment = newInstance(title, items);
        fragment.setEventScope(eventScope);
        fragment.setData(data);

        return fragment;
    }

    public static MenuDialogFragment newInstance(int eventScope, int title, MenuItem[] items, Bundle data) {
        MenuDialogFragment fragment = newInstance(title, items);
        fragment.setEventScope(eventScope);
        fragment.setData(data);

        return fragment;
    }

    public static MenuDialogFragment newInstance(CharSequence title, MenuItem[] items, Bundle data) {
        MenuDialogFragment fragment = newInstance(title, items);
        fragment.setData(data);

        return fragment;
    }

    public static MenuDialogFragment newInstance(int title, MenuItem[] items, Bundle data) {
        MenuDialogFragment fragment = newInstance(title, items);
        fragment.setData(data);

        return fragment;
    }

    @Override
    public Dialog createDialog(Bundle savedInstanceState) {
        final Bundle args = getArguments();
        // The stored array is read back as Object[] and converted to MenuItem[] by
        // ArrayUtils.castIfNot before use.
        final MenuItem[] items = ArrayUtils.castIfNot(
                (Object[]) getArguments().get("DIALOG_ITEMS"),
                MenuItem[].class
        );

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        // The text title is checked first. With neither key present, the dialog has no title.
        if (args.containsKey("DIALOG_TITLE"))
            builder.setTitle(args.getCharSequence("DIALOG_TITLE"));
        else if (args.containsKey("DIALOG_TITLE_ID"))
            builder.setTitle(args.getInt("DIALOG_TITLE_ID"));

        // The cast in getView needs this layout's root to be a TextView.
        final ArrayAdapter<MenuItem> adapter = new ArrayAdapter<MenuItem>(getActivity(), R.layout.item__alert_dialog_list_item) {
            @NonNull
            @Override
            public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
                MenuItem item = getItem(position);

                // A row is inflated fresh when convertView is null. Its original background is
                // then stored in its tag, so a recycled row that was painted disabled can later
                // restore that background when it shows an enabled item.
                TextView textView = (TextView) super.getView(position, convertView, parent);
                if (convertView == null)
                    textView.setTag(textView.getBackground());

                if (item.title != null)
                    textView.setText(item.title);
                else
                    textView.setText(item.titleResId);

                // The icon sits at the start side: on the right in right-to-left layouts,
                // otherwise on the left.
                if (item.drawableResId != null) {
                    Drawable drawable = AppCompatResources.getDrawable(getContext(), getItem(position).drawableResId);
                    if (LayoutDirectionUtils.isRtl())
                        textView.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
                    else
                        textView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                } else {
                    // Clears any icon left on a recycled row by an item that had one.
                    textView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                }

                if (!item.isEnabled)
                    textView.setBackgroundResource(disabledBackgroundResource);
                else
                    textView.setBackground((Drawable) textView.getTag());

                return textView;
            }
        };

        // Hidden items are skipped, so adapter positions can differ from array indices. For
        // example, with items [A hidden, B], position 0 is B. For this reason the click handler
        // reads the item from the adapter and not from the array.
        for (MenuItem item : items)
            if (item.isVisible)
                adapter.add(item);

        // When no item is visible, no list is attached and the dialog shows only its title.
        if (adapter.getCount() > 0)
            builder.setAdapter(adapter, new OnOneClickAdapter() {
                @Override
                public void onOneClick(DialogInterface dialog, int which) {
                    MenuItem item = adapter.getItem(which);
                    // A tap on a disabled item publishes nothing but still dismisses the dialog.
                    if (item.isEnabled)
                        MetaHelper.bus().publish(new OnMenuItemClickEvent(MenuDialogFragment.this, item.id, item));

                    dialog.dismiss();
                }
            });

        setCancelable(true);

        return builder.create();
    }

    public void setDisabledBackgroundResource(int disabledBackgroundResource) {
        this.disabledBackgroundResource = disabledBackgroundResource;
    }

    /**
     * Builds items whose ids are their array indices. For example, ("Copy", "Paste") gives ids 0
     * and 1. An empty call gives an empty array.
     */
    public static MenuItem[] fromStrings(String ... menuElements){
        MenuItem[] result = new MenuItem[menuElements.length];

        for(int i = 0; i < menuElements.length; i++){
            result[i] = new MenuItem(i, menuElements[i]);
        }

        return result;
    }
}
