package com.telsaria.sherlock.mobile.client.dto.rate;

import java.io.Serializable;

/**
 * One choice of an ENUM question: code is sent back as the answer code, value is shown.
 */
public class AnswerValueDto implements Serializable {

    public String code;
    public String value;
}
