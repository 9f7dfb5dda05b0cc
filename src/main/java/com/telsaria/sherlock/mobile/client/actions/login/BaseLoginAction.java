/*
 * Shared base for login actions that load the data the app needs for a customer type.
 * loadRequiredData runs five actions in a fixed order and stops at the first one that answers with
 * an invalid retail or invalid corporate request status. The factory and application fields are
 * filled by injection. The factory must be set before loadRequiredData runs, because the booking
 * settings action is obtained from it.
 */
package com.telsaria.sherlock.mobile.client.actions.login;

import android.app.Application;

import com.telsaria.china.actions.rest.RestActionResult;
import com.telsaria.sherlock.mobile.client.actions.SecurityRestAction;
import com.telsaria.sherlock.mobile.client.actions.data.LoadAvailablePaymentTypeListAction;
import com.telsaria.sherlock.mobile.client.actions.language.SetLanguageAction;
import com.telsaria.sherlock.mobile.client.actions.paypal.LoadAvailablePayPalAccountListAction;
import com.telsaria.sherlock.mobile.client.actions.settings.LoadBookingSettingsAction;
import com.telsaria.sherlock.mobile.client.actions.settings.LoadSystemSettingsAction;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.rest.pojo.BaseResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.enums.ResponseStatus;

import java.util.Collections;
import java.util.List;

import org.brooth.jeta.inject.Inject;

public abstract class BaseLoginAction<T extends BaseResponse> extends SecurityRestAction<T> {
    @Inject
    protected MetaFactory factory;
    @Inject
    protected Application application;

    /**
     * Lets injection supply LoadBookingSettingsAction instances for a list of customer types.
     */
    public interface MetaFactory {
        LoadBookingSettingsAction getLoadBookingSettingsAction(List<CustomerType> bookingCustomerTypes);
    }

	/**
	 * The order is language, booking settings, system settings, payment types, then PayPal
	 * accounts. Other non-OK statuses, or a null result value, do not stop the chain. When nothing
	 * stops it, the method returns the PayPal result value, which may be null.
	 */
	public BaseResponse loadRequiredData(CustomerType customerType) {
        RestActionResult setLanguageResult = executeAction(new SetLanguageAction(customerType));
        if (checkInvalidResponse(setLanguageResult)) {
            return (BaseResponse) setLanguageResult.value;
        }

        RestActionResult serviceSettingsResult = executeAction(
                factory.getLoadBookingSettingsAction(Collections.singletonList(customerType)));
        if (checkInvalidResponse(serviceSettingsResult)) {
            return (BaseResponse) serviceSettingsResult.value;
        }

        RestActionResult systemSettingsResult = executeAction(new LoadSystemSettingsAction());
        if (checkInvalidResponse(systemSettingsResult)) {
            return (BaseResponse) systemSettingsResult.value;
        }

        RestActionResult paymentTypeResult = executeAction(
                LoadAvailablePaymentTypeListAction.newInstance(Collections.singletonList(customerType), null));
        if (checkInvalidResponse(paymentTypeResult)) {
            return (BaseResponse) paymentTypeResult.value;
        }

        RestActionResult payPalResult =
                executeAction(new LoadAvailablePayPalAccountListAction(customerType, null));
        if (checkInvalidResponse(payPalResult)) {
            return (BaseResponse) payPalResult.value;
        }

        return (BaseResponse) payPalResult.value;
	}

    /**
     * Returns false when the result has no value, so an action that produced no response counts as
     * valid. Only the two invalid-request statuses count as invalid.
     */
    public boolean checkInvalidResponse(RestActionResult<? extends BaseResponse> result) {
        Object value = result.value;
        return value != null && (((BaseResponse) value).status == ResponseStatus.INVALID_RETAIL_REQUEST ||
                ((BaseResponse) value).status == ResponseStatus.INVALID_CORPORATE_REQUEST);
    }
}
