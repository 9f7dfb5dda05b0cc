/*
 * Saves a card the user entered, or only prepares it locally, according to the processing mode in
 * the customer's credit card settings. execute first reads the language, screen size and UTC
 * offset that each save call sends, and loads the settings through a nested
 * GetCreditCardSettingsAction. It then switches on the settings' card type. That choice decides
 * which DTO fields are serialized, whether the card is encrypted on the device, and which service
 * method is called. When nothing goes to the server, the response is built locally from the card.
 */
package com.telsaria.sherlock.mobile.client.actions.credit_card;

import android.content.Context;

import com.google.common.base.Preconditions;
import com.telsaria.china.json.SerializeExclusionPlan;
import com.telsaria.china.rest.RestError;
import com.telsaria.china.utils.DateUtils;
import com.telsaria.sherlock.mobile.client.actions.ClientRestAction;
import com.telsaria.sherlock.mobile.client.actions.settings.GetCreditCardSettingsAction;
import com.telsaria.sherlock.mobile.client.app.encrypter.AdyenEncrypter;
import com.telsaria.sherlock.mobile.client.app.encrypter.EncrypterException;
import com.telsaria.sherlock.mobile.client.app.utils.AppUtils;
import com.telsaria.sherlock.mobile.client.app.utils.CreditCardUtils;
import com.telsaria.sherlock.mobile.client.dto.booking.CreditCardDto;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.orm.entity.settings.CreditCardSettings;
import com.telsaria.sherlock.mobile.client.rest.ClientRestManager;
import com.telsaria.sherlock.mobile.client.rest.CreditCardRestService;
import com.telsaria.sherlock.mobile.client.rest.pojo.credit_card.SaveCreditCardRequest;
import com.telsaria.sherlock.mobile.client.rest.pojo.credit_card.SaveCreditCardResponse;

import java.util.Locale;

import org.brooth.jeta.inject.Inject;

public class SaveCreditCardAction extends ClientRestAction<SaveCreditCardResponse> {

    /**
     * Set by the Jeta injector when the action runs in the app scope; execute does not read it.
     */
    @Inject
    protected Context context;

    private CustomerType customerType;
    private CreditCardDto creditCard;
    private boolean saveCardOnServer;

    public SaveCreditCardAction(CustomerType customerType, CreditCardDto creditCard, boolean saveCardOnServer) {
        this.customerType = customerType;
        this.creditCard = creditCard;
        this.saveCardOnServer = saveCardOnServer;
    }


    @Override
    public SaveCreditCardResponse execute(ClientRestManager rest) throws RestError {
        Preconditions.checkNotNull(customerType);
        // These four device values are read once, before the switch, because every server call
        // below passes the same set.
        String lang = AppUtils.toBcp47Language(Locale.getDefault());
        int screenHeight = AppUtils.getScreenHeight();
        int screenWidth = AppUtils.getScreenWidth();
        int offsetFromUtc = DateUtils.getOffsetFromUtc();

        SaveCreditCardRequest request = new SaveCreditCardRequest();
        request.customerType = customerType;
        request.creditCard = creditCard;

        // Starts as an empty response. The local-only branches fill it in, and the default branch
        // returns it with no card.
        SaveCreditCardResponse response = new SaveCreditCardResponse();
        SerializeExclusionPlan exclusionPlan = new SerializeExclusionPlan();

        // The nested action runs before the switch, so every path, including the local-only ones,
        // needs the settings to load.
        CreditCardSettings creditCardSettings = executeAction(new GetCreditCardSettingsAction(customerType));
        switch (creditCardSettings.creditCardType) {
            case CUSTOM:
            case STRIPE:
            case CAYMAN:
                // When saving on the server in these modes, all twelve listed fields, including
                // the number, are left out of CreditCardDto serialization. The plan takes effect
                // only through the manager that rest.create returns.
                String[] excludeFields7 = {"id", "type", "encryptedDetails",
                        "billingAddress", "billingPostcode", "securityNumber", "issueNumber",
                        "holderName", "expiryMonth", "expiryYear", "validFrom", "number"};
                if (saveCardOnServer) {
                    exclusionPlan.exclude(CreditCardDto.class, excludeFields7);
                    rest = rest.create(exclusionPlan);
                    CreditCardRestService service = rest.getService(CreditCardRestService.class);
                    response = service.saveCreditCard(lang, screenHeight, screenWidth, offsetFromUtc, request);
                    // If the server returns a saved card without a type, the type is derived from
                    // that card's number.
                    if (response.creditCard != null && response.creditCard.type == null) {
                        response.creditCard.type = CreditCardUtils.getCreditCardTypeByNumber(response.creditCard.number).getId();
                    }
                } else {
                    // The response holds the caller's own DTO, so setting the type and masking the
                    // number here changes the object passed to the constructor. The type is
                    // derived before masking because it needs the full number.
                    response.creditCard = creditCard;
                    response.creditCard.type = CreditCardUtils.getCreditCardTypeByNumber(creditCard.number).getId();
                    response.creditCard.number = CreditCardUtils.maskedCreditCardNumber(creditCard.number);
                }
                break;

            case EPP_NEW:
                String[] excludeFields6 = {"id", "type", "encryptedDetails"};
                exclusionPlan.exclude(CreditCardDto.class, excludeFields6);
                rest = rest.create(exclusionPlan);
                CreditCardRestService service3 = rest.getService(CreditCardRestService.class);
                // EPP_NEW ignores saveCardOnServer and always posts to its own endpoint, with only
                // id, type and encryptedDetails excluded.
                response = service3.saveEppNewCreditCard(lang, screenHeight, screenWidth, offsetFromUtc, request);
                break;

            case PLAIN:
                if (saveCardOnServer) {
                    String[] excludeFields1 = {"id", "type", "encryptedDetails"};
                    exclusionPlan.exclude(CreditCardDto.class, excludeFields1);
                    rest = rest.create(exclusionPlan);
                    CreditCardRestService service1 = rest.getService(CreditCardRestService.class);
                    response = service1.saveCreditCard(lang, screenHeight, screenWidth, offsetFromUtc, request);
                } else {
                    response.creditCard = creditCard;
                    // Here the type comes from getCreditCardTypeNameByNumber, and the number is
                    // left as given, unlike the local branch of the case above.
                    response.creditCard.type = CreditCardUtils.getCreditCardTypeNameByNumber(creditCard);
                }
                break;

            case CSE:
                // Only a masked number and the encrypted details leave the device
                CreditCardDto cseCard = new CreditCardDto();
                cseCard.type = CreditCardUtils.getCreditCardTypeNameByNumber(creditCard);
                cseCard.number = CreditCardUtils.maskedCreditCardNumber(creditCard.number);
                // The algorithm code and public key come from the settings; createEncryptedDetails
                // chooses the encryption routine from the code.
                cseCard.encryptedDetails = createEncryptedDetails(creditCard,
                        creditCardSettings.cseAlgorithmCode,
                        creditCardSettings.csePublicKey);
                if (saveCardOnServer) {
                    request.creditCard = cseCard;
                    // The original rest manager is used here with no exclusion plan; only the
                    // fields set on cseCard are populated.
                    CreditCardRestService service2 = rest.getService(CreditCardRestService.class);
                    response = service2.saveCreditCard(lang, screenHeight, screenWidth, offsetFromUtc, request);
                } else {
                    response.creditCard = cseCard;
                }
                break;

            // Any other card type makes no server call and returns the empty response created
            // above.
            default:
                break;
        }

        return response;
    }


    /**
     * Uses Adyen encryption when CreditCardUtils reports the algorithm code as an Adyen provider;
     * any other code goes to encryptCreditCard.
     */
    private String createEncryptedDetails(CreditCardDto creditCard, String algorithmCode, String csePublicKey) {
        if (CreditCardUtils.isAdyenCCProvider(algorithmCode)) {
            return encryptAdyen(creditCard, csePublicKey);
        }
        return encryptCreditCard(creditCard, algorithmCode, csePublicKey);
    }

    /**
     * An EncrypterException from construction or encryption is caught and turned into an empty
     * string, so execute continues without an exception.
     */
    private String encryptAdyen(CreditCardDto creditCard, String csePublicKey) {
        try {
            AdyenEncrypter encrypter = new AdyenEncrypter(csePublicKey);
            return encrypter.encrypt(creditCard);
        } catch (EncrypterException e) {
            return "";
        }
    }

    public String encryptCreditCard(CreditCardDto creditCard, String algorithmCode, String csePublicKey) {
        return "";
    }

}
