/*
 * Builds and sends the booking confirmation for a job. execute validates the JobContext and copies
 * its fields into a ConfirmJobRequest, applying several conditional rules. It then calls
 * BookingRestService.confirmJob along with the device language, screen size and UTC offset. The
 * booking service is captured from job.service at construction time, not read again at execute.
 * getRequestId and createConfirmJobRequest are public hooks that a subclass can override to change
 * the request id or the request object.
 */
package com.telsaria.sherlock.mobile.client.actions.job;

import com.google.common.base.Preconditions;
import com.telsaria.china.rest.RestError;
import com.telsaria.china.utils.ArrayUtils;
import com.telsaria.china.utils.DateUtils;
import com.telsaria.sherlock.mobile.client.actions.ClientRestAction;
import com.telsaria.sherlock.mobile.client.app.JobContext;
import com.telsaria.sherlock.mobile.client.app.utils.AppUtils;
import com.telsaria.sherlock.mobile.client.app.utils.JobHelper;
import com.telsaria.sherlock.mobile.client.dto.enums.BookingOperationType;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.orm.entity.JobService;
import com.telsaria.sherlock.mobile.client.orm.entity.Stop;
import com.telsaria.sherlock.mobile.client.rest.BookingRestService;
import com.telsaria.sherlock.mobile.client.rest.ClientRestManager;
import com.telsaria.sherlock.mobile.client.rest.pojo.job.ConfirmJobRequest;
import com.telsaria.sherlock.mobile.client.rest.pojo.job.ConfirmJobResponse;

import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;

import org.brooth.jeta.inject.Producer;

/**
 * Marked as a Jeta producer. ConfirmJobAction_Metacode supplies the matching factory, which builds
 * the action from the four constructor arguments.
 */
@Producer
public class ConfirmJobAction extends ClientRestAction<ConfirmJobResponse> {
	protected JobContext job;
	protected JobService service;

	private CustomerType customerType;
    private boolean asap;
    private Date date;

    public ConfirmJobAction(JobContext job, CustomerType customerType, boolean asap, Date date) {
        this.job = job;
        this.service = job.service;
        this.customerType = customerType;
        this.asap = asap;
        this.date = date;
    }

	/**
	 * Each required job field is checked first. A null throws NullPointerException and an empty
	 * stops array throws IllegalStateException, so nothing is sent for an incomplete job.
	 */
	@Override
	public ConfirmJobResponse execute(ClientRestManager restManager) throws RestError {
		Preconditions.checkNotNull(customerType);
		Preconditions.checkNotNull(job.operationType);
		Preconditions.checkNotNull(service);
		Preconditions.checkNotNull(job.paymentTypePojo);
		Preconditions.checkState(ArrayUtils.isNotEmpty(job.stops));
		Preconditions.checkNotNull(job.routeInfo);
		Preconditions.checkNotNull(job.price);
		
		ConfirmJobRequest request = createConfirmJobRequest();
		request.paymentMethodId = job.googlePayPaymentMethodId;
		request.customerType = customerType;
		request.operationType = job.operationType;
		
		// Only non-CREATE operations carry usedJobId. A CREATE leaves it unset.
		if (request.operationType != BookingOperationType.CREATE) {
            request.usedJobId = job.id;
        }
		request.service = service;
		request.paymentType = job.paymentTypePojo;
		request.asap = asap;
		request.date = date;
		request.stops = new ArrayList<>();
		// Only stops whose address has a non-null source are sent. For example, three stops where
		// the middle one lacks a source give a two-stop request.
		for (Stop stop : job.stops) {
			if (stop.address.source != null)
				request.stops.add(stop);
		}
		request.routeInfo = job.routeInfo;
		request.price = job.price;
		request.contact = job.contact;
		request.passengers = job.passengers;
		// References are sent only for corporate customers; every other customer type leaves them
		// unset.
		if (customerType == CustomerType.CORPORATE)
	 		request.references = job.references;
		request.instructions = JobHelper.getSelectedSpecialInstructions(job.instructions);
		request.loyaltyCard = job.loyaltyCard;
		request.voucher = job.voucher;
		if (job.promoCode != null)
			request.promoCode = job.promoCode.number;
		request.notes = job.notes;
		request.requestId = getRequestId(job);
		// Card and PayPal details are attached only when the selected payment type allows them.
		// Card or PayPal data kept on the job is therefore not sent with another payment method.
		if (job.paymentTypePojo.creditCardsAvailable)
			request.creditCard = job.creditCard;
		if (AppUtils.isPayPalPayment(job.paymentTypePojo.code))
			request.payPalAccount = job.payPalAccount;
        request.numberOfPassengers = job.numberOfPassengers;
        request.smallBagsNumber = job.smallBagsNumber;
        request.bigBagsNumber = job.bigBagsNumber;

		// This local service variable shadows the field of the same name, which was already copied
		// onto the request above.
		BookingRestService service = restManager.getService(BookingRestService.class);
		String lang = AppUtils.toBcp47Language(Locale.getDefault());
		return service.confirmJob(lang, AppUtils.getScreenHeight(), 
				AppUtils.getScreenWidth(), DateUtils.getOffsetFromUtc(), request);
	}

	public UUID getRequestId(JobContext job) {
		return job.requestId;
	}

	public ConfirmJobRequest createConfirmJobRequest() {
		return new ConfirmJobRequest();
	}
}
