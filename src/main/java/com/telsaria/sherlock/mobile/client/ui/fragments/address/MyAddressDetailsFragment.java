/*
 * Shows and edits the saved favourite address held by MyAddressDetailsActivity: its name and note
 * fields, its caption and a delete row. When the activity has no favourite address, the whole root
 * is hidden. A global address is read-only with a warning, and tapping its caption sends its
 * coordinates to the activity. An editable address instead wires focus, delete and caption taps to
 * the activity. The activity then drives the fragment through setScreenState, onBackEventHandled
 * and onKeyboardHidden, and reads back the field texts and the result of isAddressAbleToEdit.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.address;

import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.textfield.TextInputLayout;
import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.MetaHelper;
import com.telsaria.china.ui.OnOneClickAdapter;
import com.telsaria.china.ui.TextChangedAdapter;
import com.telsaria.china.ui.base.ChinaFragment;
import com.telsaria.china.utils.StringUtils;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.app.utils.UiHelper;
import com.telsaria.sherlock.mobile.client.core.utils.insets.InsetsExtensionsKt;
import com.telsaria.sherlock.mobile.client.ui.AddressSpannable;
import com.telsaria.sherlock.mobile.client.ui.activities.MyAddressDetailsActivity;
import com.telsaria.sherlock.mobile.client.ui.views.CustomFontEditText;

import org.brooth.androjeta.ui.FindView;
import org.brooth.jeta.Provider;
import org.brooth.jeta.inject.Inject;
import org.brooth.jeta.inject.Producer;

@Producer
public class MyAddressDetailsFragment extends ChinaFragment {

    @Inject
    protected static Provider<MyAddressDetailsFragment> provider;

    static {
        MetaHelper.injectStatic(MyAddressDetailsFragment.class);
    }

    public static MyAddressDetailsFragment newInstance() {
        return provider.get();
    }

    /**
     * Casts the host, so the fragment must be attached to a MyAddressDetailsActivity; any other
     * host throws ClassCastException here.
     */
    private MyAddressDetailsActivity getDetailsActivity() {
        return ((MyAddressDetailsActivity) getActivity());
    }

    @FindView
    protected CustomFontEditText nameEditText;
    @FindView
    protected View nameDivider;
    @FindView
    protected TextInputLayout nameTextInputLayout;
    @FindView
    protected TextView nameErrorTextView;
    @FindView
    protected CustomFontEditText noteEditText;
    @FindView
    protected AppCompatImageView nameImageView;
    @FindView
    protected AppCompatImageView captionImageView;
    @FindView
    protected AppCompatImageView noteImageView;
    @FindView
    protected RelativeLayout deleteLayout;
    @FindView
    protected RelativeLayout captionLayout;
    @FindView
    protected RelativeLayout nameLayout;
    @FindView
    protected RelativeLayout noteLayout;
    @FindView
    protected RelativeLayout contentLayout;
    @FindView
    protected TextView captionTextView;
    @FindView
    protected AppCompatImageView captionArrowImageView;
    @FindView
    protected RelativeLayout globalAddressWarningLayout;
    @FindView
    protected RelativeLayout rootView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment__my_address_details, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        InsetsExtensionsKt.applyBottomImeInsetsAsPadding(contentLayout);

        prepareFragmentColors();

        // Start values are filled before the mode is chosen, so both global and editable addresses
        // show the stored name and note.
        if (getDetailsActivity().getFavouriteAddress() != null) {
            updateFavouriteFieldsWithStartValues();
            // A blank caption leaves captionTextView with whatever text the layout gives it.
            if (StringUtils.isNotBlank(getDetailsActivity().getFavouriteAddress().getCaption())) {
                captionTextView.setText(new AddressSpannable(getContext(), getDetailsActivity().getFavouriteAddress()));
            }

            if (getDetailsActivity().getFavouriteAddress().global) {
                initFragmentAsGlobalAddress();
            } else {
                initFragmentAsEditAddress();
            }
        } else {
            rootView.setVisibility(View.GONE);
        }
    }

    public void prepareFragmentColors() {
        // All three icons are tinted with the primary colour of the activity's customer type.
        final int primaryCustomerTypeColor = UiHelper.getCustomerTypePrimaryColor(getDetailsActivity().getCustomerType());
        nameImageView.setColorFilter(primaryCustomerTypeColor);
        captionImageView.setColorFilter(primaryCustomerTypeColor);
        noteImageView.setColorFilter(primaryCustomerTypeColor);
    }

    private void initFragmentAsGlobalAddress() {
        // A global address cannot be deleted or edited: the delete row and caption arrow are
        // hidden and both fields disabled, which leaves the caption tap below as the only action.
        deleteLayout.setVisibility(View.GONE);
        captionArrowImageView.setVisibility(View.GONE);
        globalAddressWarningLayout.setVisibility(View.VISIBLE);

        nameEditText.setEnabled(false);
        noteEditText.setEnabled(false);

        captionLayout.setOnClickListener(new OnOneClickAdapter() {
            @Override
            public void onOneClick(View v) {
                // Passes the stored latitude and longitude to the activity rather than opening
                // caption editing as the editable mode does.
                getDetailsActivity().gotoLocation(
                        new LatLng(getDetailsActivity().getFavouriteAddress().latitude, getDetailsActivity().getFavouriteAddress().longitude)
                );
            }
        });
    }

    private void initFragmentAsEditAddress() {
        // Any edit to the name clears an error left by isAddressAbleToEdit and resets the divider
        // to its normal colour.
        nameEditText.addTextChangedListener(new TextChangedAdapter() {
            @Override
            public void afterTextChanged(Editable s) {
                nameErrorTextView.setText("");

                nameDivider.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.myAddressDetails_dividerColor));
            }
        });
        deleteLayout.setOnClickListener(new OnOneClickAdapter() {
            @Override
            public void onOneClick(View v) {
                Logger.INSTANCE.d("onDeleteLayoutClick()");
                getDetailsActivity().onDeleteAddressClick();
            }
        });
        // Gaining focus in either field moves the activity to EDIT_STATE; losing focus is ignored
        // here.
        View.OnFocusChangeListener myFocusChangeListener = new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    getDetailsActivity().setScreenState(MyAddressDetailsActivity.ScreenState.EDIT_STATE);
                }
            }
        };

        nameEditText.setOnFocusChangeListener(myFocusChangeListener);
        noteEditText.setOnFocusChangeListener(myFocusChangeListener);

        nameLayout.setOnClickListener(new OnOneClickAdapter() {
            @Override
            public void onOneClick(View v) {
                // Tapping the row focuses the field, places the cursor after the last character
                // and opens the keyboard; the focus change also fires the listener above.
                nameEditText.requestFocus();
                nameEditText.setSelection(nameEditText.getText().length());

                UiHelper.showKeyboard(nameEditText);
            }
        });
        noteLayout.setOnClickListener(new OnOneClickAdapter() {
            @Override
            public void onOneClick(View v) {
                noteEditText.requestFocus();
                noteEditText.setSelection(noteEditText.getText().length());

                UiHelper.showKeyboard(noteEditText);
            }
        });
        captionLayout.setOnClickListener(new OnOneClickAdapter() {
            @Override
            public void onOneClick(View v) {
                getDetailsActivity().onAddressCaptionClick();
            }
        });
    }

    public void setScreenState(MyAddressDetailsActivity.ScreenState screenState) {
        // START_STATE shows the panel and re-enables both fields, and START_STATE_TO_SEARCH_ON_MAP
        // slides it away and disables them. EDIT_STATE only disables delete, and other states
        // change nothing. Delete is enabled again only by onBackEventHandled.
        switch (screenState) {
            case START_STATE:
                showDetailsLayout();
                setEditTextsEnabled(true);
                break;
            case START_STATE_TO_SEARCH_ON_MAP:
                hideDetailsFragment();
                setEditTextsEnabled(false);
                break;
            case EDIT_STATE:
                setDeleteLayoutEnabled(false);
                break;
        }
    }

    public void onBackEventHandled() {
        // Back in EDIT_STATE discards unsaved edits by restoring the stored name and note, drops
        // focus and re-enables delete; in other states it does nothing.
        switch (getDetailsActivity().getScreenState()) {
            case EDIT_STATE:
                updateFavouriteFieldsWithStartValues();
                clearFocus();
                setDeleteLayoutEnabled(true);
                break;
        }
    }

    public void onKeyboardHidden() {
        // Hiding the keyboard also restores the stored values and drops focus, but unlike the back
        // path it leaves the delete row's enabled state as it was.
        switch (getDetailsActivity().getScreenState()) {
            case START_STATE:
            case EDIT_STATE:
                updateFavouriteFieldsWithStartValues();
                clearFocus();
                break;
        }
    }

    public int getLayoutHeight() {
        // Returns 0 before rootView has been laid out.
        return rootView.getHeight();
    }

    public void clearFocus() {
        nameEditText.clearFocus();
        noteEditText.clearFocus();
    }

    public void setEditTextsEnabled(Boolean enabled) {
        nameEditText.setEnabled(enabled);
        noteEditText.setEnabled(enabled);
    }

    public boolean isFocused() {
        return nameEditText.isFocused() || noteEditText.isFocused();
    }

    public String getNameText() {
        return nameEditText.getText().toString();
    }

    public String getNoteText() {
        return noteEditText.getText().toString();
    }

    public void setCaptionText(Spannable caption) {
        captionTextView.setText(caption);
    }

    public void setDeleteLayoutEnabled(boolean enabled) {
        deleteLayout.setEnabled(enabled);
    }

    /**
     * Blank name text fails first, then any length above 127 characters, so 127 passes and 128
     * fails. A failure starts the error animation, colours the divider with the error colour,
     * shows the matching message and returns false; in edit mode the name text watcher clears that
     * message on the next change.
     */
    public boolean isAddressAbleToEdit() {
        if (StringUtils.isBlank(nameEditText.getText().toString())) {
            Logger.INSTANCE.d("error - favourite name is empty");
            UiHelper.startErrorEditTextAnimation(nameTextInputLayout, nameEditText);
            nameDivider.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.error_color));
            nameErrorTextView.setText(getString(R.string.historyList_action_createFavorite_errorEmpty));
            return false;
        } else if (nameEditText.getText().toString().length() > 127) {
            Logger.INSTANCE.d("error - favourite name too long");
            UiHelper.startErrorEditTextAnimation(nameTextInputLayout, nameEditText);
            nameDivider.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.error_color));
            nameErrorTextView.setText(getString(R.string.historyList_action_createFavorite_errorTooLong));
            return false;
        }
        return true;
    }

    public void updateFavouriteFieldsWithStartValues() {
        // Requires a non-null favourite address. A blank stored name leaves the current name text
        // in place, while the note is always replaced with the stored value.
        if (StringUtils.isNotBlank(getDetailsActivity().getFavouriteAddress().favouriteName)) {
            nameEditText.setText(getDetailsActivity().getFavouriteAddress().favouriteName);
            nameErrorTextView.setText("");
        }
        noteEditText.setText(getDetailsActivity().getFavouriteAddress().note);
    }

    public void hideDetailsFragment() {
        // Slides the root down by its own height over 400 ms; showDetailsLayout moves it back to
        // 0.
        rootView.animate().translationY(rootView.getHeight()).setDuration(400).start();
    }

    public void showDetailsLayout() {
        // Skipped when already at 0, so an already shown panel starts no animation.
        if (rootView.getTranslationY() != 0f) {
            rootView.animate().translationY(0f).setDuration(400).start();
        }
    }
}
