/*
 * Searches, by part of a name, for contacts of a single customer type through the passenger REST
 * service, and removes duplicate contacts before returning the response. Deduplication runs only
 * when the response is non-null, has status OK and carries a non-empty contact list. Otherwise the
 * response is returned exactly as received.
 */
package com.telsaria.sherlock.mobile.client.actions.passenger;

import com.telsaria.china.rest.RestError;
import com.telsaria.china.utils.ArrayUtils;
import com.telsaria.sherlock.mobile.client.actions.ClientRestAction;
import com.telsaria.sherlock.mobile.client.app.utils.PhoneNumberUtils;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.orm.entity.Contact;
import com.telsaria.sherlock.mobile.client.rest.ClientRestManager;
import com.telsaria.sherlock.mobile.client.rest.PassengerRestService;
import com.telsaria.sherlock.mobile.client.rest.pojo.enums.ResponseStatus;
import com.telsaria.sherlock.mobile.client.rest.pojo.passenger.LoadAvailableContactsRequest;
import com.telsaria.sherlock.mobile.client.rest.pojo.passenger.LoadAvailableContactsResponse;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class LoadAvailableContactListAction extends ClientRestAction<LoadAvailableContactsResponse> {

    private CustomerType customerType;
    private String searchString;

    public LoadAvailableContactListAction(CustomerType customerType, String searchString) {
        this.customerType = customerType;
        this.searchString = searchString;
    }

    @Override
    public LoadAvailableContactsResponse execute(ClientRestManager restManager) throws RestError {
        LoadAvailableContactsRequest request = new LoadAvailableContactsRequest();
        // The service takes a list of types, so the one constructor-supplied type is wrapped in an
        // immutable one-element list.
        request.customerTypes = Collections.singletonList(customerType);
        request.partOfName = searchString;
        LoadAvailableContactsResponse response = restManager.getService(PassengerRestService.class).loadAvailableContacts(request);

        if (response != null && response.status == ResponseStatus.OK && ArrayUtils.isNotEmpty(response.contacts)) {
            // The key joins name value, unformatted phone number and email value. Two entries for
            // "Ann" with the same number and email give one key, and only the first one seen is
            // kept. Because a HashMap is used, the survivors come back in hash order rather than
            // in server order.
            Map<String, Contact> map = new HashMap<>();
            for (Contact contact : response.contacts) {
                String s = contact.getNameValue();
                s += PhoneNumberUtils.getFullNumberWithoutFormatter(contact.phone);
                s += contact.getEmailValue();
                if (!map.containsKey(s)) {
                    map.put(s, contact);
                }
            }
            // The response's own list is cleared and refilled, so it must be mutable, and the
            // caller receives the deduplicated contacts in the same object.
            response.contacts.clear();
            response.contacts.addAll(map.values());
        }

        return response;
    }
}
