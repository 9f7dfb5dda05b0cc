/*
 * Starts credit card operations: save, complete save, delete, list, card session and 3ds
 * initialisation. Each method wraps an action in an ActiveModelTask with a fixed task name and a
 * C.tasks request code and passes it to the inherited execute with this model. The class holds no
 * fields, so these calls share no state here and need no particular order.
 */
package com.telsaria.sherlock.mobile.client.model;

import com.telsaria.sherlock.mobile.client.actions.credit_card.CompleteSaveCreditCardAction;
import com.telsaria.sherlock.mobile.client.actions.credit_card.DeleteCreditCardAction;
import com.telsaria.sherlock.mobile.client.actions.credit_card.Init3dsAction;
import com.telsaria.sherlock.mobile.client.actions.credit_card.LoadCreditCardListAction;
import com.telsaria.sherlock.mobile.client.actions.credit_card.LoadMasterCardSessionAction;
import com.telsaria.sherlock.mobile.client.actions.credit_card.SaveCreditCardAction;
import com.telsaria.sherlock.mobile.client.app.C;
import com.telsaria.sherlock.mobile.client.dto.booking.CreditCardDto;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.orm.entity.ShortCreditCard;
import com.telsaria.sherlock.mobile.client.rest.pojo.credit_card.InitType;

import java.util.Map;
import java.util.UUID;

public class CreditCardModel extends ActiveModel {

    /**
     * isExistingCreditCard goes to SaveCreditCardAction unchanged along with the card data. The
     * code is C.tasks.SAVE_CREDIT_CARD.
     */
    public void saveCreditCard(CustomerType customerType, CreditCardDto creditCardDto,
                               boolean isExistingCreditCard) {
        execute(this, new ActiveModelTask<>(
                new SaveCreditCardAction(customerType, creditCardDto, isExistingCreditCard),
                "save-credit-card", C.tasks.SAVE_CREDIT_CARD)
        );
    }

    /**
     * The ShortCreditCard to delete is passed as received. The code is C.tasks.DELETE_CREDIT_CARD.
     */
    public void deleteCreditCard(CustomerType customerType, ShortCreditCard creditCard) {
        execute(this, new ActiveModelTask<>(
                new DeleteCreditCardAction(customerType, creditCard), "delete-credit-card", C.tasks.DELETE_CREDIT_CARD)
        );
    }

    /**
     * The card data map and the transaction reference go to CompleteSaveCreditCardAction as
     * received. This model does not check either of them.
     */
    public void completeSaveCreditCard(CustomerType customerType,
                                       Map<String, String> flutterCardData, String flutterTxRef) {
        execute(this, new ActiveModelTask<>(
                new CompleteSaveCreditCardAction(customerType, flutterCardData, flutterTxRef),
                "complete-save-credit-card", C.tasks.COMPLETE_SAVE_CREDIT_CARD)
        );
    }

    /**
     * The jobId is forwarded with the customer type, and it is not checked for null here.
     */
    public void loadCreditCards(CustomerType customerType, UUID jobId) {
        execute(this, new ActiveModelTask<>(
                new LoadCreditCardListAction(customerType, jobId), "load-credit-card-list", C.tasks.LOAD_CREDIT_CARD_LIST)
        );
    }

    /**
     * The card details and customer type go to LoadMasterCardSessionAction. The result code is
     * C.tasks.LOAD_MASTER_CARD_SESSION.
     */
    public void loadMasterCardSession(CreditCardDto creditCardDto,
                                      CustomerType customerType) {
        execute(this, new ActiveModelTask<>(new LoadMasterCardSessionAction(creditCardDto, customerType),
                "load-master-card-session", C.tasks.LOAD_MASTER_CARD_SESSION)
        );
    }

    /**
     * Task name "init-3ds-2.0" with request code C.tasks.INIT_3DS. All six arguments go to
     * Init3dsAction unchanged.
     */
    public void init3ds(String initPath, CustomerType customerType, CreditCardDto creditCardDto,
                        InitType requestType, UUID bookingRequestId, UUID amendJobId) {
        execute(this, new ActiveModelTask<>(
                new Init3dsAction(initPath, customerType, creditCardDto, requestType, bookingRequestId, amendJobId), "init-3ds-2.0", C.tasks.INIT_3DS)
        );
    }
}
