/*
 * Shows a searchable modal list from which the user picks a value for one login field. The value
 * is a contact when the field key is CALLER and a string option otherwise, and it goes back to the
 * host activity as an OK result. newInstance stores the LoginField, and initAdapter picks an
 * adapter by the field key. onViewCreated wires the search box, fills the adapter and filters by
 * any current value, then each text change refilters the list. Fields not restricted to the list
 * also get a row in baseLayout that offers the typed text as a new value. Every selection sets the
 * result intent before calling onBackPressed, and destroying the fragment finishes its activity.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.profile.corporate;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.telsaria.china.log.Logger;
import com.telsaria.china.ui.OnOneClickAdapter;
import com.telsaria.china.ui.TextChangedAdapter;
import com.telsaria.china.utils.StringUtils;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.app.utils.UiHelper;
import com.telsaria.sherlock.mobile.client.dto.LoginField;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.dto.enums.LoginFieldType;
import com.telsaria.sherlock.mobile.client.orm.entity.Contact;
import com.telsaria.sherlock.mobile.client.ui.fragments.adapters.BaseFilterAdapter;
import com.telsaria.sherlock.mobile.client.ui.fragments.adapters.BaseRecyclerAdapter;
import com.telsaria.sherlock.mobile.client.ui.fragments.adapters.BaseRecyclerFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.adapters.WrappedEntity;
import com.telsaria.sherlock.mobile.client.ui.listeners.OnListItemSelectedListener;
import com.telsaria.sherlock.mobile.client.ui.views.CustomFontEditText;
import com.telsaria.sherlock.mobile.client.ui.views.CustomFontTextView;
import com.telsaria.sherlock.mobile.client.ui.views.SearchToolbarView;
import com.pnikosis.materialishprogress.ProgressWheel;

import org.brooth.androjeta.retain.Retain;
import org.brooth.androjeta.ui.FindView;

public class LoginCorporateOptionsModalFragment extends BaseRecyclerFragment
        implements SearchToolbarView.OnQueryTextListener {

    /**
     * Milliseconds onResume waits before focusing the search box and showing the keyboard.
     */
    private final long KEYBOARD_DELAY = 300;

    @FindView
    protected LinearLayout baseLayout;
    @FindView
    protected CustomFontEditText searchEditText;
    @FindView
    protected CustomFontTextView cancelButton;

    /**
     * Set directly by newInstance and carried across state save and restore by the metacode's
     * retain methods under a fixed bundle key.
     */
    @Retain
    protected LoginField loginField;

    /**
     * Fixed to CORPORATE and used for the edit text styling, progress bar colour and empty-image
     * tint.
     */
    private CustomerType customerType = CustomerType.CORPORATE;

    /**
     * loginField must be non-null, because onCreateView, onViewCreated and initAdapter all read it
     * without a check.
     */
    public static LoginCorporateOptionsModalFragment newInstance(LoginField loginField) {
        LoginCorporateOptionsModalFragment fragment = new LoginCorporateOptionsModalFragment();
        fragment.loginField = loginField;

        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment__modal_login_corporate_options, container, false);

        // Only fields restricted to the list get the empty placeholder; free-entry fields show the
        // create-new row instead once text is typed.
        if (loginField.mustBeInList) {
            setEmptyView(inflater, view);
        }

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        searchEditText.setHint(loginField.label);
        // Prefills the current value and puts the cursor at its end, e.g. "Acme" sets selection 4.
        // The text watcher is added later, so this setText does not trigger a filter.
        if (StringUtils.isNotEmpty(loginField.currentValue)) {
            searchEditText.setText(loginField.currentValue);
            searchEditText.setSelection(loginField.currentValue.length());
        }
        searchEditText.setCustomerType(customerType);

        // The keyboard action decides the flow: search for list-restricted fields, done for
        // free-entry fields.
        if (loginField.mustBeInList) {
            searchEditText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        } else {
            searchEditText.setImeOptions(EditorInfo.IME_ACTION_DONE);
        }

        searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Search submits only non-blank text, e.g. "  " has trimmed length 0 and is
                // ignored, but the event is still consumed.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    CharSequence text = searchEditText.getText();
                    if (text != null && TextUtils.getTrimmedLength(text) > 0) {
                        onQueryTextSubmit(text.toString());
                    }
                    return true;
                } else if (actionId == EditorInfo.IME_ACTION_DONE) {
                    // Done returns the raw typed text, even when empty, as a string option without
                    // checking it against the list.
                    selectOption(searchEditText.getText().toString());
                    return true;
                }
                return false;
            }
        });

        // Every keystroke goes through onQueryTextChange, which refilters and, for free-entry
        // fields, updates the create-new row.
        searchEditText.addTextChangedListener(new TextChangedAdapter() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                onQueryTextChange(s.toString());
            }
        });

        cancelButton.setOnClickListener(new OnOneClickAdapter() {
            @Override
            public void onOneClick(View v) {
                Logger.INSTANCE.d("Cancel button click: back");
                UiHelper.hideKeyboard(searchEditText);
                // Cancel leaves without calling setResult.
                getActivity().onBackPressed();
            }
        });

        // The progress wheel is not a @FindView field, so it is looked up here and tinted by
        // customer type.
        ProgressWheel progressWheel = view.findViewById(R.id.baseRecyclerFragment_listProgressBar);
        progressWheel.setBarColor(UiHelper.getCustomerTypePrimaryColor(customerType));

        //set data
        if (loginField.key == LoginFieldType.CALLER) {
            ((BaseFilterAdapter) adapter).setData(loginField.contacts);
        } else {
            ((BaseFilterAdapter) adapter).setData(loginField.options);
        }

        // Runs after the adapter has data, because the earlier setText did not reach the text
        // watcher and so nothing was filtered yet.
        if (StringUtils.isNotEmpty(loginField.currentValue)) {
            searchByText(loginField.currentValue);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        //pan the window so the focused field stays visible while the soft keyboard is shown
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs after a delay so the view is attached. In touch mode requestFocus only succeeds on
        // a view focusable in touch mode, so that flag is on during the call and off again
        // afterwards.
        searchEditText.postDelayed(() ->
        {
            searchEditText.setFocusableInTouchMode(true);
            searchEditText.requestFocus();
            searchEditText.setFocusableInTouchMode(false);
            UiHelper.showKeyboard(searchEditText);
        }, KEYBOARD_DELAY);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Destroying the fragment always finishes its host activity, whatever path closed it.
        getActivity().finish();
    }

    @Override
    public BaseRecyclerAdapter initAdapter() {
        // The adapter type must match the data set in onViewCreated (contacts for CALLER, options
        // otherwise), and both are cast to BaseFilterAdapter there.
        if (loginField.key == LoginFieldType.CALLER) {
            return new CorporateLoginCallerOptionsAdapter(new OnListItemSelectedListener<WrappedEntity<Contact>>() {
                @Override
                public void onItemSelected(WrappedEntity<Contact> item) {
                    Logger.INSTANCE.d("Contact selected: back with result - OK");
                    selectContact(item.entity);
                }
            });
        } else {
            return new CorporateLoginOptionsAdapter(new OnListItemSelectedListener<WrappedEntity<String>>() {
                @Override
                public void onItemSelected(WrappedEntity<String> item) {
                    Logger.INSTANCE.d("Option selected: back with result - OK");
                    selectOption(item.entity);
                }
            });
        }
    }

    /**
     * Returns the contact under "LOGIN_CONTACT". setResult comes before onBackPressed so the
     * result is in place when the activity closes.
     */
    private void selectContact(Contact contact) {
        Logger.INSTANCE.i("selectContact: back with result - OK");
        Intent intent = new Intent();
        intent.putExtra("LOGIN_CONTACT", contact);
        getActivity().setResult(Activity.RESULT_OK, intent);
        getActivity().onBackPressed();
    }

    /**
     * Same pattern as selectContact, with the string under "LOGIN_OPTION".
     */
    private void selectOption(String option) {
        Logger.INSTANCE.i("selectOption: back with result - OK");
        Intent intent = new Intent();
        intent.putExtra("LOGIN_OPTION", option);
        getActivity().setResult(Activity.RESULT_OK, intent);
        getActivity().onBackPressed();
    }

    @Override
    public int getEmptyImageResId() {
        return R.drawable.ic_empty_placeholder_search;
    }

    @Override
    public String getEmptyText() {
        // The empty message depends on whether the field picks callers or other options.
        if (loginField.key == LoginFieldType.CALLER)
            return getString(R.string.loginCorporateActivity_callerSearchEmptyMessage);
        else
            return getString(R.string.baseAddressFragment_emptyMessage);
    }

    @Override
    public void setEmptyImage(View emptyContainer) {
        // The tint is applied after the base class has set the image.
        super.setEmptyImage(emptyContainer);

        ((ImageView) emptyContainer.findViewById(R.id.baseRecyclerFragment_emptyContainerImageView))
                .setColorFilter(UiHelper.getCustomerTypeImageColor(customerType));
    }

    @Override
    public void onQueryTextSubmit(String query) {
        searchByText(query);
    }

    @Override
    public void onQueryTextChange(String newText) {
        // The list is refiltered for every field, but only free-entry fields manage the create-new
        // row.
        searchByText(newText);

        if (!loginField.mustBeInList) {
            manageNewOptionCreatedLayout(newText);
        }
    }

    /**
     * Filters, then notifies so the list redraws, then scrolls to the top so the first match is in
     * view.
     */
    private void searchByText(String text) {
        ((BaseFilterAdapter) adapter).filter(text);
        adapter.notifyDataSetChanged();
        recyclerView.smoothScrollToPosition(0);
    }

    private void manageNewOptionCreatedLayout(String text) {
        if (StringUtils.isNotBlank(text)) {
            LinearLayout layout;
            // baseLayout is expected to hold three children without the row and four with it. With
            // 3 the row is inflated and inserted at index 2; otherwise the row already at index 2
            // is reused.
            if (baseLayout.getChildCount() == 3) {
                layout = (LinearLayout) View.inflate(getContext(),
                        R.layout.layout__create_new_corporate_login_option, null);
                baseLayout.addView(layout, 2);
            } else {
                layout = (LinearLayout) baseLayout.getChildAt(2);
            }

            TextView nameTextView = layout.findViewById(R.id.optionItem_nameTextView);
            // The message depends on whether the filtered list still has items. Its arguments are
            // the lowercased label and the typed text, e.g. label "Department" and text "Sales"
            // give "department" and "Sales".
            nameTextView.setText(getString(adapter.getItemCount() > 0
                            ? R.string.loginCorporateActivity_tapToCreateNewOptionOrChoose
                            : R.string.loginCorporateActivity_tapToCreateNewOption,
                    loginField.label.toLowerCase(), text));

            // The listener is replaced on every change so it captures the latest text. For CALLER
            // that text is wrapped in a Contact with empty remaining fields and returned through
            // selectContact; otherwise it is returned through selectOption.
            layout.setOnClickListener(new OnOneClickAdapter() {
                @Override
                public void onOneClick(View v) {
                    Logger.INSTANCE.d("New option layout click: back with result - OK");
                    if (loginField.key == LoginFieldType.CALLER) {
                        Contact contact = new Contact(text, "", "");
                        selectContact(contact);
                    } else {
                        selectOption(text);
                    }
                }
            });
        } else if (baseLayout.getChildCount() == 4) {
            baseLayout.removeViewAt(2);
        }
    }
}
