package com.telsaria.sherlock.mobile.client.dto.rate;

import java.io.Serializable;
import java.util.UUID;

public class AnswerDto implements Serializable {

    public UUID questionId;
    public String questionCode;
    public String answerCode;
    public String text;

    public AnswerDto() {
    }

    public AnswerDto(UUID questionId, String questionCode) {
        this.questionId = questionId;
        this.questionCode = questionCode;
    }
}
