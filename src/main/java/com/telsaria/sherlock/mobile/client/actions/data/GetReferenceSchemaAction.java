/*
 * Fetches the reference schema from the server, passing C.MOCK_OBJECT, and pre-fills each
 * reference's value with its default option when it has one. The returned schema therefore already
 * holds the defaults. A null schema, or one with no references, is returned untouched.
 */
package com.telsaria.sherlock.mobile.client.actions.data;

import com.telsaria.china.rest.RestError;
import com.telsaria.china.utils.ArrayUtils;
import com.telsaria.china.utils.StringUtils;
import com.telsaria.sherlock.mobile.client.actions.ClientRestAction;
import com.telsaria.sherlock.mobile.client.app.C;
import com.telsaria.sherlock.mobile.client.orm.entity.Reference;
import com.telsaria.sherlock.mobile.client.rest.BookingDataRestService;
import com.telsaria.sherlock.mobile.client.rest.ClientRestManager;
import com.telsaria.sherlock.mobile.client.rest.pojo.data.ReferenceSchemaResponse;

public class GetReferenceSchemaAction extends ClientRestAction<ReferenceSchemaResponse> {

    @Override
    public ReferenceSchemaResponse execute(ClientRestManager restManager) throws RestError {
        BookingDataRestService bookingDataService = restManager.getService(BookingDataRestService.class);
        ReferenceSchemaResponse schema = bookingDataService.getReferenceSchema(C.MOCK_OBJECT);
        if (schema != null && ArrayUtils.isNotEmpty(schema.references)) {
            for (Reference reference : schema.references) {
                // References without a non-empty default keep the value the server sent, while a
                // default always overwrites it.
                if (StringUtils.isNotEmpty(reference.defaultOption)) {
                    reference.value = reference.defaultOption;
                }
            }
        }
        return schema;
    }
}
