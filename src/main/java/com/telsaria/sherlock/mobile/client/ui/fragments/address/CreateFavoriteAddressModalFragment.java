/*
 * A modal fragment where the user names an address, and can add a note, before saving it as a
 * favourite. On submit it checks the name. It then either loads address details first (for
 * autocomplete or W3W addresses) or creates the favourite straight away. AddressSearchModel runs
 * these tasks and reports back through the Observer callbacks. A successful details load chains
 * into the create call. A successful create goes back, and hands the saved address to the activity
 * as its result when this fragment is the only back-stack entry. newInstance sets customerType and
 * favouriteAddress, and onViewCreated reads both.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.address;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.google.android.material.textfield.TextInputLayout;
import com.telsaria.china.actions.rest.RestActionResult;
import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.MetaHelper;
import com.telsaria.china.ui.TextChangedAdapter;
import com.telsaria.china.utils.StringUtils;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.app.C;
import com.telsaria.sherlock.mobile.client.app.utils.UiHelper;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.model.ActiveModel;
import com.telsaria.sherlock.mobile.client.model.AddressSearchModel;
import com.telsaria.sherlock.mobile.client.orm.entity.Address;
import com.telsaria.sherlock.mobile.client.orm.entity.FavouriteAddress;
import com.telsaria.sherlock.mobile.client.rest.pojo.address.AddressResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.address.book.CreateFavouriteAddressResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.enums.ResponseStatus;
import com.telsaria.sherlock.mobile.client.ui.AddressSpannable;
import com.telsaria.sherlock.mobile.client.ui.fragments.modal.BaseSubmitModalFragment;
import com.telsaria.sherlock.mobile.client.ui.listeners.ActivityDialogProvider;
import com.telsaria.sherlock.mobile.client.ui.views.CustomFontEditText;

import org.brooth.androjeta.retain.Retain;
import org.brooth.androjeta.ui.FindView;
import org.brooth.jeta.Provider;
import org.brooth.jeta.inject.Inject;
import org.brooth.jeta.inject.Producer;

@Producer
public class CreateFavoriteAddressModalFragment extends BaseSubmitModalFragment implements ActiveModel.Observer {

    @FindView
    protected ImageView iconImageView;

    @FindView
    protected CustomFontEditText favoriteEditText;

    @FindView
    protected CustomFontEditText notesEditText;

    @FindView
    protected TextInputLayout editLayout;

    /**
     * Saved to and restored from a Bundle by the companion Metacode class under a fixed key.
     * onViewCreated and onPositiveButtonClick both dereference it.
     */
    @Retain
    protected FavouriteAddress favouriteAddress;

    /**
     * Owned by this fragment: the observer is registered in onCreate and removed in onDestroy. The
     * model is released only when the activity is finishing.
     */
    private AddressSearchModel addressSearchModel = new AddressSearchModel();

    /**
     * Bound by the static block through MetaHelper.injectStatic. newInstance calls it, so it must
     * be bound before any instance is built.
     */
    @Inject
    protected static Provider<CreateFavoriteAddressModalFragment> provider;

    static {
        MetaHelper.injectStatic(CreateFavoriteAddressModalFragment.class);
    }

    /**
     * Builds the fragment through the injected provider rather than a constructor. It then fills
     * the two fields that onViewCreated and the submit path depend on.
     */
    public static CreateFavoriteAddressModalFragment newInstance(CustomerType customerType, FavouriteAddress favouriteAddress) {
        CreateFavoriteAddressModalFragment fragment = provider.get();
        fragment.customerType = customerType;
        fragment.favouriteAddress = favouriteAddress;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addressSearchModel.registerObserver(this);
    }

    @Override
    public void onDestroy() {
        addressSearchModel.unregisterObserver(this);
        // release runs only when the activity is finishing; otherwise only the observer link is
        // dropped.
        if (getActivity().isFinishing()) {
            addressSearchModel.release();
        }
        super.onDestroy();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        iconImageView.setColorFilter(getIconColor());
        favoriteEditText.setCustomerType(customerType);
        favoriteEditText.addTextChangedListener(new TextChangedAdapter() {
            @Override
            public void afterTextChanged(Editable s) {
                // Clears the error text as soon as the user edits the name, so an earlier
                // validation message does not stay on screen.
                editLayout.setError(null);
            }
        });
        notesEditText.setCustomerType(customerType);
        notesEditText.setText(favouriteAddress.note);
        notesEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The Done key on the notes field submits the form the same way the positive
                // button does. Returning true marks the action as consumed.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    onPositiveButtonClick();
                    return true;
                }
                return false;
            }
        });
    }

    public int getIconColor() {
        return UiHelper.getCustomerTypeImageColor(customerType);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Posting runs the focus and keyboard request as a later message on the view's queue
        // instead of inline during onResume.
        favoriteEditText.post(new Runnable() {
            @Override
            public void run() {
                favoriteEditText.requestFocus();
                UiHelper.showKeyboard(favoriteEditText);
            }
        });
    }

    @Override
    public String getTitleText() {
        return getString(R.string.addressesFragment_createFavouriteAddressFragment_title);
    }

    @Override
    public int getContentLayoutResId() {
        return R.layout.fragment__modal_create_favorite_address;
    }

    @Override
    public void onPositiveButtonClick() {
        String name = favoriteEditText.getText().toString();
        // Validation order: a blank name such as "   " fails first. Otherwise a name of 128 or
        // more characters fails the length check, while exactly 127 passes.
        if (StringUtils.isBlank(name)) {
            Logger.INSTANCE.d("Create favorite address click: error - name is blank");
            UiHelper.startErrorEditTextAnimation(editLayout, favoriteEditText);
            favoriteEditText.setError(true);
            editLayout.setError(getString(R.string.historyList_action_createFavorite_errorEmpty));
        } else if (name.length() > 127) {
            Logger.INSTANCE.d("Create favorite address click: error - name is too long");
            UiHelper.startErrorEditTextAnimation(editLayout, favoriteEditText);
            favoriteEditText.setError(true);
            editLayout.setError(getString(R.string.historyList_action_createFavorite_errorTooLong));
        } else {
            UiHelper.hideKeyboard(favoriteEditText);

            // Three paths: an address needing autocomplete details, a W3W address, or an address
            // saved directly. The first two only start a load task, whose result arrives in
            // onTaskSucceeded.
            if (favouriteAddress.autocompleteRequired()) {
                addressSearchModel.loadAddressDetails(favouriteAddress, customerType);
            } else if (AddressSpannable.isW3WAddress(favouriteAddress)) {
                addressSearchModel.loadW3WAddressDetails(favouriteAddress, customerType);
            } else {
                createFavouriteAddress(favouriteAddress);
            }
        }
    }

    /**
     * Reads name and notes from the fields at call time. After a details load, the values saved
     * are those on screen when the load finished, not at the click.
     */
    private void createFavouriteAddress(Address favouriteAddress) {
        Logger.INSTANCE.d("create favourite address");
        String name = favoriteEditText.getText().toString();
        String notes = notesEditText.getText().toString();
        addressSearchModel.createFavouriteAddress(name, notes, favouriteAddress, customerType);
    }

    @Override
    public void onNegativeButtonClick() {
        UiHelper.hideKeyboard(favoriteEditText);
        super.onNegativeButtonClick();
    }

    @Override
    public void onTaskStarted(int taskId) {
        startProgress();
    }

    @Override
    public void onTaskSucceeded(RestActionResult result, int taskId) {
        // C.tasks.LOAD_ADDRESS_DETAILS: address details loaded, favourite can be created now
        if (taskId == C.tasks.LOAD_ADDRESS_DETAILS) {
            // On OK the loaded address, not the original favouriteAddress, goes to
            // createFavouriteAddress, and progress keeps running through the create call.
            AddressResponse response = (AddressResponse) result.value;
            if (response.status == ResponseStatus.OK) {
                createFavouriteAddress(response.address);
            } else {
                stopProgress();
                ((ActivityDialogProvider) getActivity()).showMessageFragment(response.errorMessage);
            }
        } else {
            // Every task id other than C.tasks.LOAD_ADDRESS_DETAILS is treated as the
            // create-favourite result.
            stopProgress();
            CreateFavouriteAddressResponse response = (CreateFavouriteAddressResponse) result.value;
            if (response.status == ResponseStatus.OK) {
                Logger.INSTANCE.i("On task result: back");
                // With exactly one back-stack entry, the saved address is set as the activity's
                // RESULT_OK data under "ADDRESS" before going back. With more entries, back is
                // pressed with no result set.
                if (getFragmentManager().getBackStackEntryCount() == 1) {
                    Intent data = new Intent();
                    data.putExtra("ADDRESS", response.address);
                    getActivity().setResult(Activity.RESULT_OK, data);
                }
                getActivity().onBackPressed();
            } else {
                ((ActivityDialogProvider) getActivity()).showMessageFragment(response.errorMessage);
            }
        }
    }

    @Override
    public void onTaskFailed(RestActionResult result, int taskId) {
        // A failure of either task stops progress and passes the result to the base class's
        // connection-problem handling.
        stopProgress();
        onCheckWsConnectionProblem(result);
    }
}
