/*
 * Drives the lost-property entries of a contract: loading them, adding one, editing one and
 * deleting one. Each method wraps a single action in an ActiveModelTask with its own string key
 * and C.tasks number, then passes it with this model to the inherited execute. Every method takes
 * the contract id and customer type, and all arguments are forwarded unchanged.
 */
package com.telsaria.sherlock.mobile.client.model;

import com.telsaria.sherlock.mobile.client.actions.lost_property.AddLostPropertyAction;
import com.telsaria.sherlock.mobile.client.actions.lost_property.DeleteLostPropertyAction;
import com.telsaria.sherlock.mobile.client.actions.lost_property.EditLostPropertyAction;
import com.telsaria.sherlock.mobile.client.actions.lost_property.LoadLostPropertiesAction;
import com.telsaria.sherlock.mobile.client.app.C;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;

import java.util.UUID;

public class LostPropertyActiveModel extends ActiveModel {
    public void loadLostProperties(UUID contractId, CustomerType customerType) {
        execute(this, new ActiveModelTask<>(new LoadLostPropertiesAction(contractId, customerType),
                "load-lost-properties", C.tasks.LOAD_LOST_PROPERTIES));
    }

    public void addLostProperty(UUID contractId, CustomerType customerType, String comment) {
        execute(this, new ActiveModelTask<>(new AddLostPropertyAction(contractId, customerType, comment),
                "add-lost-property", C.tasks.ADD_LOST_PROPERTY));
    }

    /**
     * Differs from addLostProperty by the lostPropertyId that selects which entry's comment is
     * replaced.
     */
    public void editLostProperty(UUID contractId, CustomerType customerType, UUID lostPropertyId, String comment) {
        execute(this, new ActiveModelTask<>(new EditLostPropertyAction(contractId,customerType, lostPropertyId, comment),
                "edit-lost-property", C.tasks.EDIT_LOST_PROPERTY));
    }

    /**
     * Needs no comment, only the contract, customer type and the id of the entry to remove.
     */
    public void deleteLostProperty(UUID contractId, CustomerType customerType, UUID lostPropertyId) {
        execute(this, new ActiveModelTask<>(new DeleteLostPropertyAction(contractId,customerType, lostPropertyId),
                "delete-lost-property", C.tasks.DELETE_LOST_PROPERTY));
    }
}
