package com.telsaria.sherlock.mobile.client.rest.pojo.rate;

import com.telsaria.sherlock.mobile.client.dto.rate.AnswerDto;
import com.telsaria.sherlock.mobile.client.rest.pojo.CustomerRequest;

import java.util.List;
import java.util.UUID;

public class ConfirmSurveyRequest extends CustomerRequest {
    public UUID surveyId;
    public boolean skipped;
    public List<AnswerDto> answers;
    public Integer rate;
}
