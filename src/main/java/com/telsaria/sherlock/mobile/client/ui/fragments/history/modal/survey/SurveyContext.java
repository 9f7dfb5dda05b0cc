package com.telsaria.sherlock.mobile.client.ui.fragments.history.modal.survey;

import com.telsaria.sherlock.mobile.client.dto.rate.AnswerDto;
import com.telsaria.sherlock.mobile.client.dto.rate.TipsDto;
import com.telsaria.sherlock.mobile.client.orm.entity.BookingDetails;
import com.telsaria.sherlock.mobile.client.rest.pojo.rate.LoadSurveyResponse;

import java.util.List;

/**
 * The state of one survey screen, shared through StorageBean under "SURVEY_CONTEXT": SurveyActivity
 * fills it as the survey, tips range and booking arrive, and the question, rating and tips screens
 * write the user's choices into it until the survey is submitted.
 */
public class SurveyContext {

    public BookingDetails bookingDetails;
    public LoadSurveyResponse.Survey survey;
    /**
     * One answer per survey question, in question order.
     */
    public List<AnswerDto> answers;
    public Integer rating;
    public List<TipsDto> tipsRange;
    /**
     * null means no tip.
     */
    public TipsDto selectedTip;
}
