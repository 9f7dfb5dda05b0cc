/*
 * Handles PayPal accounts: listing those available for a customer type and address, deleting one,
 * saving, and completing account creation from a PayPalFeedbackDto. Each method wraps one action
 * in an ActiveModelTask with a string key and a C.tasks number. It passes that task with this
 * model to the inherited execute. The model keeps no state between calls.
 */
package com.telsaria.sherlock.mobile.client.model;

import com.telsaria.sherlock.mobile.client.actions.paypal.CompleteAccountCreationAction;
import com.telsaria.sherlock.mobile.client.actions.paypal.DeletePayPalAccountAction;
import com.telsaria.sherlock.mobile.client.actions.paypal.LoadAvailablePayPalAccountListAction;
import com.telsaria.sherlock.mobile.client.actions.paypal.SavePayPalAccountAction;
import com.telsaria.sherlock.mobile.client.app.C;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.dto.paypal.PayPalFeedbackDto;
import com.telsaria.sherlock.mobile.client.orm.entity.PayPalAccount;

import java.util.UUID;

public class PayPalActiveModel extends ActiveModel {
    public void loadPayPalAccounts(CustomerType customerType, UUID addressId) {
        execute(this, new ActiveModelTask<>(new LoadAvailablePayPalAccountListAction(customerType, addressId),
                "load-paypal-account-list", C.tasks.LOAD_PAYPAL_ACCOUNT_LIST));
    }

    /**
     * The PayPalAccount entity itself is handed to the action, not an id.
     */
    public void deleteAccount(PayPalAccount account) {
        execute(this, new ActiveModelTask<>(new DeletePayPalAccountAction(account),
                "delete-paypal-account", C.tasks.DELETE_PAYPAL_ACCOUNT));
    }

    /**
     * Takes no arguments, so SavePayPalAccountAction is built empty and no account data is
     * supplied from this method.
     */
    public void saveAccount() {
        execute(this, new ActiveModelTask<>(new SavePayPalAccountAction(),
                "save-paypal-account", C.tasks.SAVE_PAYPAL_ACCOUNT));
    }

    public void completeAccountCreation(CustomerType customerType, PayPalFeedbackDto data) {
        execute(this, new ActiveModelTask<>(new CompleteAccountCreationAction(customerType, data),
                "complete-account-creation", C.tasks.COMPLETE_PAYPAL_ACCOUNT_CREATION));
    }
}
