package com.telsaria.sherlock.mobile.client.dto.enums;

public enum QuestionType {
    STRING, FLOAT, BOOLEAN, SIMPLE, ENUM, DATE, RATING
}
