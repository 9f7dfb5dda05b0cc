package com.telsaria.sherlock.mobile.client.dto.enums;

public enum InstructionParameterType {
    STRING, INTEGER, FLOAT, DATE, ENUM
}
