package com.telsaria.sherlock.mobile.client.dto.rate;

import com.telsaria.sherlock.mobile.client.dto.enums.QuestionType;

import java.io.Serializable;
import java.util.List;
import java.util.UUID;

public class QuestionDto implements Serializable {

    public UUID id;
    public String code;
    public String text;
    public QuestionType type;
    public List<AnswerValueDto> values;
}
