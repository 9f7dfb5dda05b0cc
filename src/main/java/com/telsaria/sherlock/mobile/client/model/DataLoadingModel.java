/*
 * Starts data-loading background work for the booking screens. Each public method builds one
 * action from its arguments, wraps it in an ActiveModelTask with a string name and an integer task
 * code, and passes it to the inherited execute with this model as the first argument. The model
 * keeps no fields, so the methods can be called in any order. Results are matched back only by the
 * name and code each method assigns. A few methods read the logged-in customer types from
 * ProfileUtils at call time instead of taking them as arguments.
 */
package com.telsaria.sherlock.mobile.client.model;

import com.google.android.gms.maps.model.LatLng;
import com.telsaria.sherlock.mobile.client.actions.data.BookingStartedAction;
import com.telsaria.sherlock.mobile.client.actions.data.CheckReferenceAction;
import com.telsaria.sherlock.mobile.client.actions.data.CheckSpecialInstructionAction;
import com.telsaria.sherlock.mobile.client.actions.data.GetReferenceSchemaAction;
import com.telsaria.sherlock.mobile.client.actions.data.LoadAvailableCustomerServiceListAction;
import com.telsaria.sherlock.mobile.client.actions.data.LoadAvailablePaymentTypeListAction;
import com.telsaria.sherlock.mobile.client.actions.data.LoadAvailableServiceListAction;
import com.telsaria.sherlock.mobile.client.actions.data.LoadReferenceOptionListAction;
import com.telsaria.sherlock.mobile.client.actions.data.LoadSpecialInstructionListAction;
import com.telsaria.sherlock.mobile.client.actions.language.SetLanguageAction;
import com.telsaria.sherlock.mobile.client.actions.map.LoadDriversRoutesAction;
import com.telsaria.sherlock.mobile.client.actions.passenger.LoadAvailableContactListAction;
import com.telsaria.sherlock.mobile.client.actions.passenger.LoadAvailablePassengerListAction;
import com.telsaria.sherlock.mobile.client.actions.settings.LoadSystemAndBookingSettingsAction;
import com.telsaria.sherlock.mobile.client.app.C;
import com.telsaria.sherlock.mobile.client.app.JobContext;
import com.telsaria.sherlock.mobile.client.app.utils.ProfileUtils;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.orm.entity.Address;
import com.telsaria.sherlock.mobile.client.orm.entity.JobService;
import com.telsaria.sherlock.mobile.client.orm.entity.Reference;
import com.telsaria.sherlock.mobile.client.orm.entity.RouteInfo;
import com.telsaria.sherlock.mobile.client.orm.entity.SpecialInstruction;

import java.util.List;
import java.util.UUID;

import org.brooth.jeta.inject.Producer;

/**
 * Marked as a Jeta producer. The matching metacode producer creates instances with the no-argument
 * constructor, so this class must keep one.
 */
@Producer
public class DataLoadingModel extends ActiveModel {

    /**
     * The customer types come from the login profile when the call is made, not from the caller,
     * so a login change between two calls changes what the action receives.
     */
    public void loadAvailableServices(Address fromAddress, RouteInfo routeInfo, UUID selectedServiceId) {
        execute(this, new ActiveModelTask<>(
                new LoadAvailableServiceListAction(fromAddress, routeInfo, selectedServiceId,
                        ProfileUtils.getLoginCustomerTypes()),
                "load-available-services",
                C.tasks.LOAD_AVAILABLE_SERVICES));
    }

    public void loadSpecialInstructions(JobService jobService, UUID customerServiceId) {
        execute(this, new ActiveModelTask<>(
                new LoadSpecialInstructionListAction(jobService, customerServiceId),
                "load-special-instructions",
                C.tasks.LOAD_AVAILABLE_SPECIAL_INSTRUCTIONS));
    }

    public void checkSpecialInstructions(List<SpecialInstruction> specialInstructions, CustomerType type) {
        execute(this, new ActiveModelTask<>(
                new CheckSpecialInstructionAction(specialInstructions, type),
                "check-special-instructions",
                C.tasks.CHECK_SPECIAL_INSTRUCTIONS));
    }

    public void loadAvailableCustomerServices(CustomerType type, JobContext jobContext) {
        execute(this, new ActiveModelTask<>(
                new LoadAvailableCustomerServiceListAction(type, jobContext),
                "load-available-customer-services",
                C.tasks.LOAD_AVAILABLE_CUSTOMER_SERVICE_LIST));
    }

    public void loadReferenceSchema() {
        execute(this, new ActiveModelTask<>(
                new GetReferenceSchemaAction(),
                "load-reference-schema",
                C.tasks.LOAD_REFERENCE_SCHEMA));
    }

    /**
     * All three values go to the action exactly as given. A null masterValue or filterValue is not
     * checked here.
     */
    public void loadReferenceOptions(UUID referenceId, String masterValue, String filterValue) {
        execute(this, new ActiveModelTask<>(
                new LoadReferenceOptionListAction(referenceId, masterValue, filterValue),
                "load-reference-options",
                C.tasks.LOAD_REFERENCE_OPTIONS));
    }

    public void checkReference(List<Reference> references) {
        execute(this, new ActiveModelTask<>(
                new CheckReferenceAction(references),
                "check-reference",
                C.tasks.CHECK_REFERENCE));
    }

    /**
     * The task is always named "start-booking" with code C.tasks.START_BOOKING, whether or not
     * amendJobId is set. A new booking and an amendment therefore cannot be told apart by name or
     * code.
     */
    public void startBooking(boolean loadAvailableDiscounts, UUID amendJobId, CustomerType customerType) {
        execute(this, new ActiveModelTask<>(new BookingStartedAction(loadAvailableDiscounts, amendJobId, customerType), "start-booking", C.tasks.START_BOOKING));
    }

    /**
     * The task code comes from the caller instead of a C.tasks constant. Two searches issued with
     * different taskId values share the name "load-available-contacts" but carry different codes.
     */
    public void loadAvailableContacts(CustomerType type, String searchString, int taskId) {
        execute(this, new ActiveModelTask<>(new LoadAvailableContactListAction(type, searchString), "load-available-contacts", taskId));
    }

    /**
     * Same pattern as loadAvailableContacts: the caller's taskId becomes the task code, and only
     * the action class and the name differ.
     */
    public void loadAvailablePassengers(CustomerType type, String searchString, int taskId) {
        execute(this, new ActiveModelTask<>(new LoadAvailablePassengerListAction(type, searchString), "load-available-passengers", taskId));
    }

    /**
     * The action is built through its static newInstance method rather than a constructor.
     * Customer types come from the login profile at call time, and amendJobId is forwarded as
     * given.
     */
    public void loadAvailablePaymentTypes(UUID amendJobId) {
        execute(this, new ActiveModelTask<>(
                LoadAvailablePaymentTypeListAction.newInstance(ProfileUtils.getLoginCustomerTypes(), amendJobId),
                "load-available-payment-types",
                C.tasks.LOAD_AVAILABLE_PAYMENT_TYPES));
    }

    public void setLanguage(CustomerType type) {
        execute(this, new ActiveModelTask<>(new SetLanguageAction(type), "set-language", C.tasks.SET_LANGUAGE));
    }

    /**
     * The task name "load-all-settings" differs from the method name, so search for that string,
     * not for updateSettings, when matching the result by name.
     */
    public void updateSettings() {
        execute(this, new ActiveModelTask<>(
                new LoadSystemAndBookingSettingsAction(), "load-all-settings", C.tasks.LOAD_ALl_SETTINGS));
    }

    /**
     * The corners are positional, top-left first and then bottom-right. Swapping the arguments
     * passes the wrong corners to the action.
     */
    public void loadDriversRoutesAction(LatLng topLeft, LatLng bottomRight, UUID vehicleTypeId, List<UUID> providerIds) {
        execute(this, new ActiveModelTask<>(
                new LoadDriversRoutesAction(topLeft, bottomRight, vehicleTypeId, providerIds),
                "load-drivers-routes",
                C.tasks.LOAD_DRIVERS_ROUTES));
    }
}
