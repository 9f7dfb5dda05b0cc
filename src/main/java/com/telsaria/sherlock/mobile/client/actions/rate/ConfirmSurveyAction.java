/*
 * Submits a booking's survey outcome to the survey REST service. If the server answers OK, it
 * records the rate and the skipped flag on the matching BookingDetails row in the local database.
 * DbManager must be injected before execute runs. The request is built from the constructor values
 * and sent, and the response, which may be null, is returned as it came.
 */
package com.telsaria.sherlock.mobile.client.actions.rate;

import com.google.common.base.Preconditions;
import com.telsaria.china.orm.DbManager;
import com.telsaria.china.rest.RestError;
import com.telsaria.sherlock.mobile.client.actions.ClientRestAction;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.dto.rate.AnswerDto;
import com.telsaria.sherlock.mobile.client.orm.entity.BookingDetails;
import com.telsaria.sherlock.mobile.client.rest.ClientRestManager;
import com.telsaria.sherlock.mobile.client.rest.SurveyRestService;
import com.telsaria.sherlock.mobile.client.rest.pojo.BaseResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.enums.ResponseStatus;
import com.telsaria.sherlock.mobile.client.rest.pojo.rate.ConfirmSurveyRequest;
import com.j256.ormlite.stmt.UpdateBuilder;

import java.sql.SQLException;
import java.util.List;
import java.util.UUID;

import org.brooth.jeta.inject.Inject;

public class ConfirmSurveyAction extends ClientRestAction<BaseResponse> {

    @Inject
    protected DbManager dbManager;

    private UUID bookingId;
    private CustomerType customerType;
    /**
     * These answers are sent only when a rate is present and the survey was not skipped.
     */
    private List<AnswerDto> answers;
    private UUID surveyId;
    private Integer rate;
    private boolean skipped;

    public ConfirmSurveyAction(UUID bookingId, CustomerType customerType,
                               List<AnswerDto> answers, Integer rate,
                               boolean skipped, UUID surveyId) {
        this.bookingId = bookingId;
        this.customerType = customerType;
        this.rate = rate;
        this.answers = answers;
        this.skipped = skipped;
        this.surveyId = surveyId;
    }

    @Override
    public BaseResponse execute(ClientRestManager manager) throws RestError {
        // Only surveyId is checked, and only when execute runs, so a null surveyId throws
        // NullPointerException before any request is sent.
        Preconditions.checkNotNull(surveyId);

        ConfirmSurveyRequest request = new ConfirmSurveyRequest();
        request.customerType = customerType;
        request.surveyId = surveyId;
        request.skipped = skipped;
        // Cases: rate 4 and not skipped sends the answers and rate 4. Rate 4 and skipped sends
        // rate 4 with no answers. A null rate sends neither, only the survey id, customer type and
        // skipped flag.
        if (this.rate != null) {
            if (!skipped) {
                request.answers = answers;
            }
            request.rate = this.rate;
        }

        BaseResponse response = manager.getService(SurveyRestService.class).confirmSurvey(request);
        // A null response skips the database update and is returned to the caller.
        if (response != null) {
            if (response.status == ResponseStatus.OK) {
                try {
                    UpdateBuilder updateBuilder = dbManager.getDao(BookingDetails.class).updateBuilder();
                    // The column receives this.rate as given, so a null rate writes null into
                    // RATE.
                    updateBuilder.updateColumnValue("RATE", rate);
                    updateBuilder.updateColumnValue("RATE_SKIPPED", request.skipped);
                    // Only the row whose id equals bookingId is changed. If no such row exists,
                    // the update affects nothing.
                    updateBuilder.where().idEq(bookingId);
                    updateBuilder.update();
                } catch (SQLException e) {
                    // SQLException is wrapped as unchecked because execute declares only
                    // RestError. At this point the server has already accepted the survey.
                    throw new RuntimeException(e);
                }
            }
        }
        return response;
    }
}
