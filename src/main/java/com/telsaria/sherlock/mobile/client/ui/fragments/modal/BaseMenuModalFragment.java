/*
 * Base for menu modals. It inflates a layout with a LinearLayout root, lets the subclass fill the
 * menu container through addMenuItems, and builds each row from a shared item layout. Subclasses
 * can replace the layout, hide the trailing arrow and restyle item names through overridable
 * hooks. As in the other modal bases, onDestroy finishes the activity when the back stack is
 * empty.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.modal;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

import com.telsaria.china.ui.base.ChinaFragment;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.ui.views.ToolbarView;

import org.brooth.androjeta.ui.FindView;

public abstract class BaseMenuModalFragment extends ChinaFragment {

    @FindView
    protected ToolbarView toolbarView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The cast requires the root of the layout from getFragmentLayoutResId to be a
        // LinearLayout. The layout must also contain menuModalFragment_menuItemsLayout, so
        // overrides must keep both.
        LinearLayout view = (LinearLayout) inflater.inflate(getFragmentLayoutResId(), container, false);
        // Items are added before the view is returned, so each time the view is recreated,
        // addMenuItems runs again on a freshly inflated, empty container.
        addMenuItems((LinearLayout) view.findViewById(R.id.menuModalFragment_menuItemsLayout));
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (getFragmentManager().getBackStackEntryCount() == 0) {
            getActivity().finish();
        }
    }

    public int getFragmentLayoutResId() {
        return R.layout.fragment__modal_menu;
    }

    public void addMenuItem(LinearLayout layout, @StringRes int textResId, @DrawableRes int iconResId, @ColorRes int itemColorResId, View.OnClickListener listener){
        // This overload always builds an enabled item.
        addMenuItem(layout, getString(textResId), iconResId, itemColorResId, true, listener);
    }

    public void addMenuItem(LinearLayout layout, String name, @DrawableRes int iconResId, @ColorRes int itemColorResId, boolean isEnabled, View.OnClickListener listener){
        // Inflating with a null parent drops the row root's XML layout_ attributes. addView then
        // gives the row the container's default LinearLayout params.
        LinearLayout menuItem = (LinearLayout) View.inflate(layout.getContext(), R.layout.layout__item_menu_modal, null);
        TextView nameTextView = (TextView) menuItem.findViewById(R.id.menuModalItem_nameTextView);
        ImageView iconImageView = (ImageView) menuItem.findViewById(R.id.menuModalItem_iconImageView);
        ImageView imageViewArrow = (ImageView) menuItem.findViewById(R.id.menuModalItem_arrowImageView);

        if (!isDisplayArrowImage()) {
            imageViewArrow.setVisibility(View.GONE);
        }

        nameTextView.setText(name);
        iconImageView.setImageResource(iconResId);
        // A color resource of 0 means no tint, so the icon keeps its own colors.
        if (itemColorResId != 0) {
            iconImageView.setColorFilter(ContextCompat.getColor(getContext(), itemColorResId));
        }
        // isEnabled only changes the alpha below; the listener is attached either way.
        menuItem.setOnClickListener(listener);

        if (! isEnabled) {
            // A disabled item is drawn at 20% opacity on its name, icon and arrow.
            nameTextView.setAlpha(0.2f);
            iconImageView.setAlpha(0.2f);
            imageViewArrow.setAlpha(0.2f);
        }

        // The style hook runs after the text is set, so it sees the final name.
        setFontTextStyle(nameTextView);

        layout.addView(menuItem);
    }

    public abstract void addMenuItems(LinearLayout layout);

    public boolean isDisplayArrowImage() {
        return true;
    }

    public void setFontTextStyle(TextView textView) { }
}
