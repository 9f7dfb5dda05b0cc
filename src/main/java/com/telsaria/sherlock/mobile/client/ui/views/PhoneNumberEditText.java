/*
 * Shows a phone number field next to a country flag, reformats the digits on every edit, and turns
 * whatever the user typed into a full international number. `init` inflates the layout, reads the
 * XML attributes and attaches a text listener. That listener rewrites the text through
 * `PhoneNumberUtils.format` and refreshes the flag through `updateCountryFlag`, which reuses
 * `getPhoneNumber`. Every one of these paths reads the shared `phoneCountryCode`, so it must be
 * set before the text changes. `changeCountryCode` sets it first and then replays the text. Only
 * the country code goes into the saved instance state.
 */
package com.telsaria.sherlock.mobile.client.ui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.i18n.phonenumbers.Phonenumber;
import com.telsaria.china.ui.TextChangedAdapter;
import com.telsaria.china.utils.StringUtils;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.app.utils.AppUtils;
import com.telsaria.sherlock.mobile.client.app.utils.PhoneNumberUtils;
import com.telsaria.sherlock.mobile.client.app.utils.UiHelper;
import com.telsaria.sherlock.mobile.client.dto.PhoneCountryCode;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;

public class PhoneNumberEditText extends LinearLayout {

	/**
	 * Called from `setCountryFlagImage`, which runs on every text edit through
	 * `updateCountryFlag`, so listeners receive repeated calls with an unchanged code, not only
	 * real changes.
	 */
	public interface CountryCodeChangedListener {
		void onCountryCodeChanged(String newCountryCode);
	}

	protected LinearLayout countryImageLayout;
	protected ImageView countryImageView;
	protected CustomFontEditText phoneEditText;

	/**
	 * Country currently chosen for formatting, validation and prefixing local numbers; `init`
	 * always sets it, and nearly every method dereferences it without a null check.
	 */
	protected PhoneCountryCode phoneCountryCode;

	private CountryCodeChangedListener countryCodeChangedListener = null;

	/**
	 * Unlike the other constructors this one never calls `init`, so the child views and
	 * `phoneCountryCode` stay null and most methods here would throw.
	 */
	public PhoneNumberEditText(Context context) {
		super(context);
	}

	public PhoneNumberEditText(Context context, AttributeSet attrs) {
		super(context, attrs);

		// In the layout editor preview the inflation and number formatting are skipped, leaving an
		// empty `LinearLayout`.
		if (!isInEditMode()) {
			init(context, attrs, 0, 0);
		}
	}

	public PhoneNumberEditText(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);

		if (!isInEditMode()) {
			init(context, attrs, defStyleAttr, 0);
		}
	}

	public PhoneNumberEditText(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

		if (!isInEditMode()) {
			init(context, attrs, defStyleAttr, defStyleRes);
		}
	}

	/**
	 * Must run once per instance: a second call would inflate the layout again and attach a second
	 * formatting listener.
	 */
	public void init(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		// The inflated layout, which subclasses can swap through `getViewLayoutId`, must contain
		// every id looked up below.
		inflate(getContext(), getViewLayoutId(), this);

		countryImageLayout = findViewById(R.id.countryImageLayout);
		countryImageView = findViewById(R.id.countryImageView);
		phoneEditText = findViewById(R.id.phoneEditText);
		View dropdownImageLayout = findViewById(R.id.phoneNumberEditText_dropDownImageLayout);
		// Resolves to the same view as the field of that name; it is redeclared here as a plain
		// `View` for the layout-params change below.
		View countryImageLayout = findViewById(R.id.countryImageLayout);

		if (attrs != null) {
			TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.PhoneNumberEditText, defStyleAttr, defStyleRes);
			// The default is 16sp converted to pixels, and the size is applied in raw pixels so
			// the dimension is not scaled a second time.
			int fontSize = typedArray.getDimensionPixelSize(R.styleable.PhoneNumberEditText_fontSize, AppUtils.spToPx(16));
			phoneEditText.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize);
			boolean showDropDown = typedArray.getBoolean(R.styleable.PhoneNumberEditText_showDropDown, true);
			dropdownImageLayout.setVisibility(showDropDown ? VISIBLE : GONE);
            boolean flagAlignRight = typedArray.getBoolean(R.styleable.PhoneNumberEditText_flagAlignRight, false);
            if (flagAlignRight) {
                // The cast holds only if the flag container sits directly inside a
                // `RelativeLayout` in the inflated layout.
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) countryImageLayout.getLayoutParams();
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_END);
                countryImageLayout.setLayoutParams(layoutParams);
			}
			setEditTextPadding(typedArray);
			typedArray.recycle();
		}

		// Attached before the country code is set, so the `changeCountryCode` call at the end of
		// `init` already runs through this formatter.
		phoneEditText.addTextChangedListener(new TextChangedAdapter() {

			private static final String VIEW_TAG = "VIEW_TAG";
			private int oldCount = 0;

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Re-entry guard: the `setText` and `append` calls below fire this callback again,
				// and while the tag holds the constant those nested calls do nothing.
				if (phoneEditText.getTag() != VIEW_TAG) {
					String phoneNumber = s.toString();
					int selection = phoneEditText.getSelectionStart();

					phoneEditText.setTag(VIEW_TAG);
					// Clearing and then appending leaves the cursor at the end of the formatted
					// text, which the selection logic below then corrects.
					phoneEditText.setText("");
					phoneEditText.append(PhoneNumberUtils.format(phoneNumber, phoneCountryCode.countryCode, phoneCountryCode.phoneCode));
					updateCountryFlag();

					int newCount = phoneEditText.getText().length();

					// A cursor that was not at the start is restored only when the text did not
					// grow. For example, with 5 characters and the cursor at 2, a deletion that
					// formats to 4 characters puts the cursor back at 2, clamped to 4 at most.
					// Growth keeps the cursor at the end.
					if (!(oldCount < newCount || selection <= 0)) {
						int newSelection = selection;
						if (newSelection > newCount) {
							newSelection = newCount;
						}
						phoneEditText.setSelection(newSelection);
					}

					oldCount = newCount;
					phoneEditText.setTag(null);
				}
			}
		});

		// At this point in the constructors the field is always still null, so the default country
		// from resources is applied.
		if (phoneCountryCode == null) {
			setDefaultPhoneCountryCode();
		} else {
			changeCountryCode(phoneCountryCode);
		}
	}

    /**
     * Subclasses may return another layout, provided it keeps the same view ids.
     */
    public int getViewLayoutId() {
        return R.layout.view__phone_number_edit_text;
    }

	@Override
	public Parcelable onSaveInstanceState() {
		Parcelable superState = super.onSaveInstanceState();

		SavedState savedState = new SavedState(superState);
		savedState.phoneCountryCode = phoneCountryCode;

		return savedState;
	}

	@Override
	public void onRestoreInstanceState(Parcelable state) {
		if (!(state instanceof SavedState)) {
			super.onRestoreInstanceState(state);

			return;
		}

		SavedState savedState = (SavedState) state;

		super.onRestoreInstanceState(savedState.getSuperState());

		// Only assigns the field; it does not reformat the text or redraw the flag.
		phoneCountryCode = savedState.phoneCountryCode;
	}

    public void setEditTextPadding(TypedArray typedArray) {
        int leftPadding = typedArray.getDimensionPixelSize(R.styleable.PhoneNumberEditText_editTextPaddingLeft, 0);
        int rightPadding = typedArray.getDimensionPixelSize(R.styleable.PhoneNumberEditText_editTextPaddingRight, 0);

        // The vertical padding is fixed at 16dp, and only the horizontal sides come from XML, each
        // defaulting to 0.
        phoneEditText.setPadding(
                leftPadding,
                AppUtils.dpToPx(16),
                rightPadding,
                AppUtils.dpToPx(16)
        );
	}

	/**
	 * Chooses the flag from the number itself when it validates, and otherwise shows the flag of
	 * the selected country.
	 */
	private void updateCountryFlag() {
		String phoneNumber = getPhoneNumber();

		if (validatePhoneNumber(phoneNumber)) {
			PhoneCountryCode currentPhoneCountryCode = new PhoneCountryCode();
			currentPhoneCountryCode.countryCode = PhoneNumberUtils.getCountryCodeByPhoneNumber(phoneNumber);

			// When the lookup returns "ZZ" the flag is left as it was.
			if (!currentPhoneCountryCode.countryCode.equals("ZZ")) {
				currentPhoneCountryCode.phoneCode = PhoneNumberUtils.getPhoneCodeFromPhoneNumber(phoneNumber, currentPhoneCountryCode.countryCode);
				setCountryFlagImage(currentPhoneCountryCode.countryCode);
			}
		} else {
			setCountryFlagImage(phoneCountryCode.countryCode);
		}
	}

	public PhoneCountryCode getPhoneCountryCode() {
		return phoneCountryCode;
	}

	/**
	 * Joins the numeric phone code and the raw field text, including any formatting characters,
	 * for example 44 and "7911 123456" give "447911 123456".
	 */
	public String getUnformattedFullPhoneNumber() {
		return phoneCountryCode.phoneCode + phoneEditText.getText().toString();
	}

	/**
	 * First tries the phone code plus the typed text. If that fails validation, it rewrites the
	 * text by its prefix and validates again. For example, with code 44, "07911123456" first gives
	 * "4407911123456"; if that fails, the single leading 0 is dropped, giving "447911123456". A
	 * valid result is rebuilt from the parsed country code and national number. An invalid one is
	 * still returned in its best-effort international form.
	 */
	public String getPhoneNumber() {
		String phoneNumber = phoneEditText.getText().toString();
		String fullPhoneNumber = phoneCountryCode.phoneCode + phoneNumber;

		boolean isValidPhoneNumber = validatePhoneNumber(fullPhoneNumber);

		if (!isValidPhoneNumber) {
			if (phoneNumber.startsWith("0") && !phoneNumber.startsWith("00")) {
				// это телефон в местном формате, который начинается с 0

				if (phoneCountryCode.phoneCode == 225) {
					// это Кот ди Вуар с 225 международным кодом и телефонами, которые начинаются с цифры 0

					fullPhoneNumber = phoneCountryCode.phoneCode + phoneNumber;
				} else {
					// если полученный телефон начинается с единственной цифры 0,
					// то убираем его, чтобы прибавить к телефону международный код страны
					fullPhoneNumber = phoneCountryCode.phoneCode + phoneNumber.substring(1);
				}
			} else if (phoneNumber.startsWith("00")) {
				// это телефон в международном формате вида 00**...*, который начинается с цифры 0
				fullPhoneNumber = phoneNumber.substring(2);
			} else {
				// Text without a leading 0 is validated as it stands, as if it already carried its
				// country code.
				fullPhoneNumber = phoneNumber;
			}

			isValidPhoneNumber = validatePhoneNumber(fullPhoneNumber);
		}

		if (isValidPhoneNumber) {
			// Rebuilding from the parsed parts leaves only digits: the country code, any leading
			// zeros the national number keeps, and then the national number.
			Phonenumber.PhoneNumber phoneNumberObject = PhoneNumberUtils.getNationalPhoneNumber(fullPhoneNumber);

			if (phoneNumberObject != null) {
				StringBuilder stringBuilder = new StringBuilder().append(phoneNumberObject.getCountryCode());

				// The parsed national number is numeric and loses leading zeros, so they are added
				// back from the stored count.
				if(phoneNumberObject.hasItalianLeadingZero()) {
					int count = phoneNumberObject.getNumberOfLeadingZeros();

					for(int i = 0; i < count; i++) {
						stringBuilder.append('0');
					}
				}

				stringBuilder.append(phoneNumberObject.getNationalNumber());

				phoneNumber = stringBuilder.toString();
			} else {
				// When parsing returns null, the string that passed validation is used unchanged.
				phoneNumber = fullPhoneNumber;
			}
		} else {
			// номер не валиден, но его нужно привести к международному виду (если это возможно)

			if (phoneNumber.startsWith("0") && !phoneNumber.startsWith("00")) {
				// это телефон в местном формате, который начинается с 0

				if (phoneCountryCode.phoneCode == 225) {
					// это Кот ди Вуар с 225 международным кодом и телефонами, которые начинаются с цифры 0

					phoneNumber = phoneCountryCode.phoneCode + phoneNumber;
				} else {
					// если полученный телефон начинается с единственной цифры 0,
					// то убираем его, чтобы прибавить к телефону международный код страны
					phoneNumber = phoneCountryCode.phoneCode + phoneNumber.substring(1);
				}
			} else if (phoneNumber.startsWith("00")) {
				// это телефон в международном формате вида 00**...*, который начинается с цифры 0

				phoneNumber = phoneNumber.substring(2);
			}
		}

		return phoneNumber;
	}

	/**
	 * A number that parses also switches the selected country, so the text set afterwards is
	 * formatted for that country.
	 */
	public void setPhoneNumber(String phoneNumber) {
		if (StringUtils.isNotEmpty(phoneNumber)) {
			Phonenumber.PhoneNumber phoneNumberObject = PhoneNumberUtils.getNationalPhoneNumber(phoneNumber);
			if (phoneNumberObject != null) {
				PhoneCountryCode phoneCountryCode = new PhoneCountryCode();
				phoneCountryCode.countryCode = PhoneNumberUtils.getCountryCodeByPhoneNumber(phoneNumber);
				phoneCountryCode.phoneCode = PhoneNumberUtils.getPhoneCodeFromPhoneNumber(phoneNumber, phoneCountryCode.countryCode);
				changeCountryCode(phoneCountryCode);
			}
			// Runs whether or not parsing succeeded, and setting the text fires the formatting
			// listener again.
			phoneEditText.setText(PhoneNumberUtils.getFormattedValue(PhoneNumberUtils.getFullNumberWithoutFormatter(phoneNumber)));
		} else {
			phoneEditText.setText(null);
		}
	}

	public CustomFontEditText getPhoneEditText() {
		return phoneEditText;
	}

	@Override
	public void setOnClickListener(OnClickListener l) {
		// Clicks go to the flag area only, not to this view itself, which typically opens a
		// country picker.
		countryImageLayout.setOnClickListener(l);
	}

	/**
	 * The field is assigned before the text is replayed, because the listener fired by `setText`
	 * reads the new country.
	 */
	public void changeCountryCode(PhoneCountryCode phoneCountryCode) {
		this.phoneCountryCode = phoneCountryCode;
		// Setting the current text back onto the field re-runs the formatting listener under the
		// new country.
		phoneEditText.setText(phoneEditText.getText());
		setCountryFlagImage(this.phoneCountryCode.countryCode);
	}

	private void setCountryFlagImage(String countryCode) {
		int flagId = UiHelper.getCountryFlagResId(countryCode);
		// The image is changed only when the resource id is not 1; the listener below is notified
		// either way.
		if (flagId != 1) {
			countryImageView.setImageResource(flagId);
		}

		if (countryCodeChangedListener != null) {
			countryCodeChangedListener.onCountryCodeChanged(countryCode);
		}
	}

	public boolean validatePhoneNumber() {
		return validatePhoneNumber(getPhoneNumber());
	}

	private boolean validatePhoneNumber(String phoneNumber) {
		// An empty or null string is rejected before the utility is called, and validation is
		// always done against the selected country.
		return (!StringUtils.isEmpty(phoneNumber) && PhoneNumberUtils.validatePhoneNumber(PhoneNumberUtils.getFullNumber(phoneNumber), phoneCountryCode.countryCode));
	}

	public void setError(String error) {
		phoneEditText.setError(error);
	}

	public String getDefaultCountryCode() {
		// Before any country is chosen the default comes from a string resource, which is the path
		// `init` takes.
		if (phoneCountryCode == null) {
			return getContext().getString(R.string.defaultCountryCode);
		} else {
			return phoneCountryCode.countryCode;
		}
	}

	/**
	 * Looks up the phone code for the default country and applies both through
	 * `changeCountryCode`, so the flag and the formatting update together.
	 */
	private void setDefaultPhoneCountryCode() {
		PhoneCountryCode defaultPhoneCountryCode = new PhoneCountryCode();
		defaultPhoneCountryCode.countryCode = getDefaultCountryCode();
		defaultPhoneCountryCode.phoneCode = PhoneNumberUtils.getPhoneCodeByCountryCode(defaultPhoneCountryCode.countryCode);

		changeCountryCode(defaultPhoneCountryCode);
	}

	public void setCustomerType(CustomerType customerType) {
		phoneEditText.setCustomerType(customerType);
	}

	public void setError(boolean isErrorVisible) {
		phoneEditText.setError(isErrorVisible);
	}

	public void setError(boolean isErrorVisible, boolean showTextError) {
		phoneEditText.setError(isErrorVisible, showTextError);
	}

	public void setCountryCodeChangedListener(CountryCodeChangedListener countryCodeChangedListener) {
		this.countryCodeChangedListener = countryCodeChangedListener;
	}

	public static class SavedState extends BaseSavedState {
		PhoneCountryCode phoneCountryCode;

		public SavedState(Parcelable superState) {
			super(superState);
		}

		private SavedState(Parcel in) {
			super(in);

			// Must read in the same order that `writeToParcel` writes, the parent state first, and
			// the object must be `Serializable` for the cast to succeed.
			phoneCountryCode = (PhoneCountryCode) in.readSerializable();
		}

		@Override
		public void writeToParcel(Parcel out, int flags) {
			super.writeToParcel(out, flags);

			out.writeSerializable(phoneCountryCode);
		}

		//required field that makes Parcelables from a Parcel
		public static final Parcelable.Creator<SavedState> CREATOR =
				new Parcelable.Creator<SavedState>() {
					public SavedState createFromParcel(Parcel in) {
						return new SavedState(in);
					}
					public SavedState[] newArray(int size) {
						return new SavedState[size];
					}
				};
	}
}
