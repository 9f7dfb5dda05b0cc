/*
 * Base for picker modals. It wraps a subclass content layout in a shared frame that holds a
 * toolbar, an optional ASAP row, an optional message, and positive and negative buttons. Three
 * retained fields decide what shows: titleId and asapButtonTextId use -1 for not set, and an empty
 * message hides the message view. Button text colors follow customerType. Subclasses supply the
 * content layout and the positive and ASAP actions. Cancel goes back through the activity, and
 * onDestroy finishes the activity when the back stack is empty.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.modal;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;

import com.telsaria.china.log.Logger;
import com.telsaria.china.ui.OnOneClickAdapter;
import com.telsaria.china.utils.StringUtils;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.app.utils.UiHelper;
import com.telsaria.sherlock.mobile.client.ui.views.ToolbarView;

import org.brooth.androjeta.retain.Retain;
import org.brooth.androjeta.ui.FindView;

public abstract class BaseNumberPickerModalFragment extends BaseModalFragment {

    @FindView
    protected LinearLayout buttonsLayout;

    @FindView
    protected RelativeLayout asapLayout;

    @FindView
    protected TextView asapTextView;

    @FindView
    protected TextView messageTextView;

    @FindView
    protected AppCompatButton positiveButton;

    @FindView
    protected AppCompatButton negativeButton;

    @FindView
    protected ToolbarView toolbarView;

    @FindView
    protected View buttonsDivider;

    @Retain
    protected String message;

    /**
     * With -1 the ASAP row is hidden. Any other value is used as a string resource id for the
     * row's text.
     */
    @Retain
    protected int asapButtonTextId = -1;

    /**
     * With -1 the toolbar keeps whatever title its layout gives it.
     */
    @Retain
    protected int titleId = -1;

    protected static final int TIME_PICKER_INTERVAL = 5;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment__modal_base_number_picker, container, false);
        FrameLayout contentLayout = view.findViewById(R.id.baseNumberPickerModalFragment_contentLayout);
        // container supplies the layout params, but because attachToRoot is false the content is
        // added to contentLayout, not to container.
        contentLayout.addView(inflater.inflate(getContentLayoutResId(), container, false));
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (titleId != -1) {
            toolbarView.setTitleText(titleId);
        }
        // When no ASAP text is set, the row is hidden and gets no listener, so onAsapButtonClick
        // cannot fire.
        if (asapButtonTextId != -1) {
            asapTextView.setText(asapButtonTextId);
            asapTextView.setTextColor(UiHelper.getCustomerTypeActionTextColor(customerType));
            asapLayout.setOnClickListener(new OnOneClickAdapter() {
                @Override
                public void onOneClick(View view) {
                    onAsapButtonClick();
                }
            });
        } else {
            asapLayout.setVisibility(View.GONE);
        }

        // isNotEmpty, not isBlank, decides this. For example, a message of " " still shows an
        // apparently empty message view.
        if (StringUtils.isNotEmpty(message)) {
            messageTextView.setVisibility(View.VISIBLE);
            messageTextView.setText(message);
        } else {
            messageTextView.setVisibility(View.GONE);
        }

        // Both buttons take the customer type's action text color, matching the ASAP text.
        negativeButton.setTextColor(UiHelper.getCustomerTypeActionTextColor(customerType));
        negativeButton.setOnClickListener(new OnOneClickAdapter() {
            @Override
            public void onOneClick(View v) {
                onNegativeButtonClick();
            }
        });

        positiveButton.setTextColor(UiHelper.getCustomerTypeActionTextColor(customerType));
        positiveButton.setOnClickListener(new OnOneClickAdapter() {
            @Override
            public void onOneClick(View v) {
                onPositiveButtonClick();
            }
        });
    }

    public abstract void onPositiveButtonClick();

    public abstract void onAsapButtonClick();

    public abstract int getContentLayoutResId();

    @Override
    public void onDestroy() {
        super.onDestroy();
        // With no back stack entries left, the host activity is finished along with this last
        // modal.
        if (getFragmentManager().getBackStackEntryCount() == 0) {
            getActivity().finish();
        }
    }

    public void onNegativeButtonClick() {
        // Back handling pops the back stack, which in turn can reach the onDestroy check above.
        Logger.INSTANCE.d("Cancel button click");
        getActivity().onBackPressed();
    }
}
