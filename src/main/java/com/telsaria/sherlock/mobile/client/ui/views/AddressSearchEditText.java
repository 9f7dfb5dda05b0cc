/*
 * Address search box: it inflates either an editable or a read-only layout into this LinearLayout,
 * and it tints a search icon and sets the background by customer type. When editable, every text
 * change and the IME search action pass the current text to the registered
 * OnPerformSearchListener, and the search action also hides the keyboard. When the text goes from
 * empty to non-empty or back, the icon fades almost out, switches between a search glyph and a
 * clear glyph, and fades back in; tapping the icon empties the text. The constructors that take a
 * customer type call init() themselves, but the two-argument one does not, so its child views stay
 * null until init() is called.
 */
package com.telsaria.sherlock.mobile.client.ui.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;

import com.telsaria.china.ui.OnOneClickAdapter;
import com.telsaria.china.ui.TextChangedAdapter;
import com.telsaria.china.utils.StringUtils;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.app.utils.UiHelper;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;

import java.util.concurrent.atomic.AtomicReference;

public class AddressSearchEditText extends LinearLayout {

    protected TextView addressTextView;
    protected CustomerType customerType;
    /**
     * Chooses both the layout that is inflated and whether the search and text listeners are
     * attached.
     */
    protected boolean editable = true;
    protected boolean w3wEnable;

    /**
     * Resting alpha of the icon; every icon swap animation fades back to this value.
     */
    private float iconsAlpha = 0.5f;
    /**
     * Colour filter for the search icon; it stays 0 when the two-argument constructor is used.
     */
    protected int iconColor = 0;
    private OnPerformSearchListener onPerformSearchListener;
    protected ImageView searchImageView;

    public interface OnPerformSearchListener {
        void onPerformSearch(String query);
    }

    public AddressSearchEditText(Context context, boolean w3wEnable) {
        super(context);
        this.w3wEnable = w3wEnable;
    }

    public AddressSearchEditText(Context context, CustomerType customerType, boolean editable, boolean w3wEnable) {
        super(context);

        this.customerType = customerType;
        this.editable = editable;
        this.w3wEnable = w3wEnable;
        // RETAIL gets the individual icon colour; any other value, null included, gets the
        // corporate colour.
        iconColor = ContextCompat.getColor(context, customerType == CustomerType.RETAIL ? R.color.search_address_edit_text_individual_icon_color : R.color.search_address_edit_text_corporate_icon_color);
        iconsAlpha = 0.5f;
        // Skipped in the layout editor preview, so no inflation happens there.
        if (!isInEditMode()) init();
    }

    public AddressSearchEditText(Context context, CustomerType customerType, boolean editable, boolean w3wEnable, int iconColor, float iconsAlpha) {
        super(context);

        this.customerType = customerType;
        this.editable = editable;
        this.w3wEnable = w3wEnable;
        this.iconColor = iconColor;
        this.iconsAlpha = iconsAlpha;
        if (!isInEditMode()) init();
    }

    public void init() {
        inflate(getContext(), editable ? R.layout.layout__address_search_edit_text : R.layout.layout__address_search_text_view, this);

        // The field is typed as TextView so one field serves both layouts; setText() casts it to
        // EditText, so the editable layout's view must be an EditText.
        addressTextView = findViewById(editable ? R.id.addressSearchView_addressEditTextView : R.id.addressSearchView_addressTextView);
        searchImageView = findViewById(R.id.addressSearchView_searchImageView);

        if (w3wEnable) {
            addressTextView.setHint(R.string.searchAddressActivity_searchAddress_enableW3W);
        }

        updateTextViewCursor();

        // Same RETAIL versus everything-else split as the icon colour, applied to the background
        // shape.
        setBackgroundResource(customerType == CustomerType.RETAIL ? R.drawable.shape__search_address_edit_text_individual_bg : R.drawable.shape__search_address_edit_text_corporate_bg);

        // The icon is optional in the layout, so tint, alpha and the clear-on-tap behaviour apply
        // only when it is found.
        if (searchImageView != null) {
            searchImageView.setColorFilter(iconColor);
            searchImageView.setAlpha(iconsAlpha);
            searchImageView.setOnClickListener(new OnOneClickAdapter() {
                @Override
                public void onOneClick(View v) {
                    // In editable mode, emptying the text fires onTextChanged, which swaps the
                    // icon back to the search glyph and makes it unclickable.
                    addressTextView.setText("");
                }
            });
        }

        if (editable) {
            addressTextView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    // Only the search action is handled; returning false for other actions leaves
                    // them to the default editor handling.
                    if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                        if (onPerformSearchListener != null) {
                            // This sends the same text that afterTextChanged already sent for the
                            // last edit; the search key adds one more callback.
                            onPerformSearchListener.onPerformSearch(addressTextView.getText().toString());
                        }
                        UiHelper.hideKeyboard(addressTextView);
                        return true;
                    }
                    return false;
                }
            });

            // Mutable holder that the anonymous watcher can capture; it keeps the text as it was
            // before each edit so onTextChanged can compare lengths.
            final AtomicReference<String> textBeforeChanges = new AtomicReference<>();
            addressTextView.addTextChangedListener(new TextChangedAdapter() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    textBeforeChanges.set(s.toString());
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Only crossings of the empty boundary react: "" to "a" fires
                    // onSearchTextEntered, "a" to "" fires onSearchTextCleared, and "ab" to "a"
                    // does nothing.
                    if (textBeforeChanges.get().length() == 0 && s.length() > 0) {
                        onSearchTextEntered();
                    } else if (textBeforeChanges.get().length() > 0 && s.length() == 0) {
                        onSearchTextCleared();
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Runs after every change, including one made through setText(), so the
                    // listener is queried on each keystroke as well as on programmatic text.
                    if (onPerformSearchListener != null) {
                        onPerformSearchListener.onPerformSearch(addressTextView.getText().toString());
                    }
                }
            });
        }
    }

    private void onSearchTextCleared() {
        // Clickability is turned off at once, so the clear action cannot be triggered while the
        // glyph fades out.
        searchImageView.setClickable(false);
        // The icon fades to 0.15 over 100 ms, its image is swapped in onAnimationEnd while it is
        // nearly invisible, and it then fades back to iconsAlpha over 150 ms.
        searchImageView.animate().alpha(0.15f).setDuration(100).setListener(
                new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        searchImageView.setImageResource(R.drawable.ic_address_search);
                        searchImageView.animate().alpha(AddressSearchEditText.this.iconsAlpha).setDuration(150).start();
                    }
                }
        ).start();
    }

    /**
     * Unlike the cleared path, clickability is restored only after the 150 ms fade-in ends, so the
     * clear glyph is tappable only once fully shown.
     */
    private void onSearchTextEntered() {
        searchImageView.animate().alpha(0.15f).setDuration(100).setListener(
                new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        searchImageView.setImageResource(R.drawable.ic_search_toolbar_clear);
                        searchImageView.animate().alpha(AddressSearchEditText.this.iconsAlpha).setDuration(150).setListener(
                                new AnimatorListenerAdapter() {
                                    @Override
                                    public void onAnimationEnd(Animator animation) {
                                        searchImageView.setClickable(true);
                                    }
                                }
                        ).start();
                    }
                }
        ).start();
    }

    /**
     * Reapplies the cursor colour through UiHelper; init() calls it once after inflation.
     */
    public void updateTextViewCursor() {
        UiHelper.changeTextViewCursorColor(addressTextView);
    }

    public void setText(String text) {
        // Null or empty text is ignored, so this method can never clear the field.
        if (StringUtils.isNotEmpty(text)) {
            addressTextView.setText(text);
            if (editable) {
                ((EditText) addressTextView).setSelection(text.length());
            }
        }
    }

    public void setHintColor(@ColorRes int colorId) {
        // Takes a colour resource id, not a colour value, and resolves it before applying it to
        // the hint.
        addressTextView.setHintTextColor(getResources().getColor(colorId));
    }

    /**
     * Replaces any earlier listener; passing null stops the search callbacks.
     */
    public void setOnPerformSearchListener(OnPerformSearchListener onPerformSearchListener) {
        this.onPerformSearchListener = onPerformSearchListener;
    }
}
