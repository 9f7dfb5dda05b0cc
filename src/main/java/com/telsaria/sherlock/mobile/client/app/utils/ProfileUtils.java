/*
 * Reads the user's login and profile state from encrypted preferences, builds login field lists,
 * and checks which payment options a customer type can use. Both static fields are filled once,
 * when the class loads, by MetaHelper.injectStatic, and every method that reads preferences or
 * runs actions through the static executor depends on that. Login state is stored only as the
 * presence of keys, so most checks test contains() and not stored values. The payment checks run
 * GetCreditCardSettingsAction and GetAvailablePaymentTypeAction and decide from their results.
 */
package com.telsaria.sherlock.mobile.client.app.utils;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import androidx.annotation.Nullable;

import com.telsaria.china.actions.ActionExecutor;
import com.telsaria.china.meta.MetaHelper;
import com.telsaria.china.prefs.EncryptedSharedPreferencesProvider;
import com.telsaria.china.utils.ArrayUtils;
import com.telsaria.china.utils.StringUtils;
import com.telsaria.sherlock.mobile.client.actions.data.GetAvailablePaymentTypeAction;
import com.telsaria.sherlock.mobile.client.actions.settings.GetCreditCardSettingsAction;
import com.telsaria.sherlock.mobile.client.dto.AuthFieldValue;
import com.telsaria.sherlock.mobile.client.dto.enums.CreditCardType;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.dto.enums.LoginFieldType;
import com.telsaria.sherlock.mobile.client.orm.entity.Contact;
import com.telsaria.sherlock.mobile.client.orm.entity.PaymentType;
import com.telsaria.sherlock.mobile.client.orm.entity.settings.CreditCardSettings;

import java.util.ArrayList;
import java.util.List;

import org.brooth.jeta.inject.Inject;

public class ProfileUtils {
	/**
	 * Used by getPaymentTypeByCode; the two payment-check methods take their own executor
	 * parameter, which hides this field inside them.
	 */
	@Inject
	protected static ActionExecutor actionExecutor;
	@Inject
	protected static EncryptedSharedPreferencesProvider encryptedPrefsProvider;

	static {
		// Runs once at class load, before any static method can be called; any method reading a
		// field left null here would throw NullPointerException.
		MetaHelper.injectStatic(ProfileUtils.class);
	}
	
	/**
	 * Entries come in the order account, caller, pin, and only null arguments are skipped, so
	 * empty strings are kept; for example ("123", null, "9") gives two entries, ACCOUNT then PIN.
	 */
	public static List<AuthFieldValue> buildCorporateAuthFields(String accountNumber, String caller, String pin) {
		List<AuthFieldValue> params = new ArrayList<AuthFieldValue>();

		AuthFieldValue authFieldValue = new AuthFieldValue();
		if (accountNumber != null) {
			authFieldValue.key = LoginFieldType.ACCOUNT;
			authFieldValue.value = accountNumber;
			params.add(authFieldValue);
		}

		if (caller != null) {
			authFieldValue = new AuthFieldValue();
			authFieldValue.key = LoginFieldType.CALLER;
			authFieldValue.value = caller;
			params.add(authFieldValue);
		}

		if (pin != null) {
			authFieldValue = new AuthFieldValue();
			authFieldValue.key = LoginFieldType.PIN;
			authFieldValue.value = pin;
			params.add(authFieldValue);
		}

		return params;
	}

	/**
	 * Only checks that either key exists, whatever value it holds.
	 */
	public static boolean checkExistProfileInfo() {
		return encryptedPrefsProvider.getPrefs().contains("RETAIL_PROFILE_ACTIVATED")
				|| encryptedPrefsProvider.getPrefs().contains("CORPORATE_PROFILE_ACTIVATED");
	}

	/**
	 * Returns an empty list when neither login key exists; CORPORATE is added before RETAIL, so
	 * when both are logged in, index 0 is CORPORATE.
	 */
	public static List<CustomerType> getLoginCustomerTypes() {
		SharedPreferences default_prefs = PreferenceManager.getDefaultSharedPreferences(MetaHelper.app());
		ArrayList<CustomerType> customerTypes = new ArrayList<CustomerType>();
		if (checkAlreadyLogin()) {
			if (encryptedPrefsProvider.getPrefs().contains("LOGGED_IN_CORPORATE"))
				customerTypes.add(CustomerType.CORPORATE);

			if (encryptedPrefsProvider.getPrefs().contains("LOGGED_IN_RETAIL"))
				customerTypes.add(CustomerType.RETAIL);
		}
		return customerTypes;
	}

	/**
	 * The last active id comes from the default preferences, not the encrypted ones, and is used
	 * only if it maps to a type that is currently logged in. For example, a stored RETAIL with
	 * only corporate logged in yields CORPORATE; with nobody logged in the result is RETAIL.
	 */
	public static CustomerType getLastActiveCustomerType() {
		SharedPreferences default_prefs = PreferenceManager.getDefaultSharedPreferences(MetaHelper.app());
		List<CustomerType> loginCustomerTypes = getLoginCustomerTypes();
		CustomerType customerType = CustomerType.getById(default_prefs.getString("LOGGED_IN_LAST_ACTIVE", ""));
		if (customerType == null || !loginCustomerTypes.contains(customerType))
			customerType = ArrayUtils.isNotEmpty(loginCustomerTypes) ? loginCustomerTypes.get(0) : CustomerType.RETAIL;
		return customerType;
	}

	public static boolean checkAlreadyLogin() {
		return encryptedPrefsProvider.getPrefs().contains("LOGGED_IN_RETAIL")
				|| encryptedPrefsProvider.getPrefs().contains("LOGGED_IN_CORPORATE");
	}

	@Nullable
	public static String getBecomeDriverUrl() {
		// Null when the link was never stored.
		return encryptedPrefsProvider.getPrefs().getString("DRIVER_PORTAL_LINK", null);
	}

	/**
	 * A missing REGISTERED_DRIVER flag defaults to true, so this stays false until the flag is
	 * stored explicitly as false, and also for any non-RETAIL type or an empty portal link.
	 */
	public static boolean isCanRegisteredDriver(CustomerType customerType) {
		return customerType == CustomerType.RETAIL && StringUtils.isNotEmpty(getBecomeDriverUrl()) && !encryptedPrefsProvider.getPrefs()
				.getBoolean("REGISTERED_DRIVER", true);
	}

	public static boolean checkRetailLogin() {
		return encryptedPrefsProvider.getPrefs().contains("LOGGED_IN_RETAIL");
	}

	public static boolean checkCorporateLogin() {
		return encryptedPrefsProvider.getPrefs().contains("LOGGED_IN_CORPORATE");
	}

	/**
	 * Any type other than RETAIL, including null, reads the corporate keys; missing values become
	 * empty strings.
	 */
	public static Contact getContactByCustomerType(CustomerType customerType) {
		String name;
		String phone;
		String email;
		if (customerType == CustomerType.RETAIL) {
			name = encryptedPrefsProvider.getPrefs().getString("INDIVIDUAL_PROFILE_NAME", "");
			phone = encryptedPrefsProvider.getPrefs().getString("INDIVIDUAL_PROFILE_MOBILE_PHONE", "");
			email = encryptedPrefsProvider.getPrefs().getString("INDIVIDUAL_PROFILE_EMAIL", "");
		} else {
			// The caller name is preferred; the account name is read first as the default, used
			// only when no caller name is stored.
			name = encryptedPrefsProvider.getPrefs().getString("PRIORITY_ACCOUNT_CALLER_NAME",
					encryptedPrefsProvider.getPrefs().getString("PRIORITY_ACCOUNT_NAME", ""));
			phone = encryptedPrefsProvider.getPrefs().getString("PRIORITY_ACCOUNT_MOBILE_PHONE", "");
			email = encryptedPrefsProvider.getPrefs().getString("PRIORITY_ACCOUNT_EMAIL", "");
		}
		Contact contact = new Contact(name, phone, email);
		contact.customerType = customerType;
		return contact;
	}

	/**
	 * True only when settings exist, the payment list is non-empty, the card type is not EPP_ALL,
	 * and at least one payment type allows credit cards.
	 */
	public static boolean checkCreditCardAvailable(ActionExecutor actionExecutor, CustomerType customerType) {
		CreditCardSettings creditCardSettings = actionExecutor.execute(new GetCreditCardSettingsAction(customerType));
		List<PaymentType> paymentTypes = actionExecutor.execute(new GetAvailablePaymentTypeAction(customerType));
		if (creditCardSettings != null && ArrayUtils.isNotEmpty(paymentTypes)
				&& creditCardSettings.creditCardType != CreditCardType.EPP_ALL) {
			for (PaymentType paymentType : paymentTypes) {
				if (paymentType.creditCardsAvailable) return true;
			}
		}
		return false;
	}

	/**
	 * Unlike the credit card check, the card type is ignored, but settings must still be non-null
	 * before any payment code is tested.
	 */
	public static boolean checkPayPalAvailable(ActionExecutor actionExecutor, CustomerType customerType) {
		CreditCardSettings creditCardSettings = actionExecutor.execute(new GetCreditCardSettingsAction(customerType));
		List<PaymentType> paymentTypes = actionExecutor.execute(new GetAvailablePaymentTypeAction(customerType));
		if (creditCardSettings != null && ArrayUtils.isNotEmpty(paymentTypes)) {
			for (PaymentType paymentType : paymentTypes) {
				if (AppUtils.isPayPalPayment(paymentType.code)) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * A blank code returns null without running the action; codes match case-insensitively, the
	 * first match wins, and the result is null when none matches.
	 */
	public static PaymentType getPaymentTypeByCode(CustomerType customerType, String code) {
		if (StringUtils.isBlank(code)) return null;
		List<PaymentType> paymentTypes = actionExecutor.execute(new GetAvailablePaymentTypeAction(customerType));
		for (PaymentType paymentType : paymentTypes) {
			if (paymentType.code.equalsIgnoreCase(code)) {
				return paymentType;
			}
		}
		return null;
	}

	/**
	 * These three key builders prefix a fixed suffix with the customer type id, so each customer
	 * type keeps its own default payment type, card and PayPal account.
	 */
	public static String getPrefsDefaultPaymentType(CustomerType customerType) {
		return customerType.getId() + "_DEFAULT_PAYMENT_TYPE";
	}

	public static String getPrefsDefaultCreditCard(CustomerType customerType) {
		return customerType.getId() + "_DEFAULT_CREDIT_CARD";
	}

	public static String getPrefsDefaultPayPalAccount(CustomerType customerType) {
		return customerType.getId() + "_DEFAULT_PAYPAL_ACCOUNT";
	}
}
