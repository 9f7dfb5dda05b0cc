package com.telsaria.sherlock.mobile.client.rest.pojo.rate;

import com.telsaria.sherlock.mobile.client.dto.rate.QuestionDto;
import com.telsaria.sherlock.mobile.client.rest.pojo.BaseResponse;

import java.util.List;
import java.util.UUID;

public class LoadSurveyResponse extends BaseResponse {
    public Survey survey;

    public static class Survey {
        public UUID id;
        public List<QuestionDto> questions;
    }
}
