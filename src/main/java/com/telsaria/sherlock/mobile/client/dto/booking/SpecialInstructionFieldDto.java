package com.telsaria.sherlock.mobile.client.dto.booking;

import com.telsaria.sherlock.mobile.client.dto.enums.InstructionParameterType;

import java.io.Serializable;
import java.util.List;
import java.util.UUID;

/**
 * A special instruction the customer can add to a booking. An instruction may take a value
 * (parameterExists) of parameterType, mandatory or not; values lists the choices of an ENUM
 * parameter. A preference is preselected with preferenceValue.
 */
public class SpecialInstructionFieldDto implements Serializable {

    private UUID id;
    private String name;
    private String code;
    private boolean preference;
    private String preferenceValue;
    private boolean parameterExists;
    private boolean parameterMandatory;
    private InstructionParameterType parameterType;
    private List<String> values;

    public UUID getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    public boolean isPreference() {
        return preference;
    }

    public String getPreferenceValue() {
        return preferenceValue;
    }

    public boolean isParameterExists() {
        return parameterExists;
    }

    public boolean isParameterMandatory() {
        return parameterMandatory;
    }

    public InstructionParameterType getParameterType() {
        return parameterType;
    }

    public List<String> getValues() {
        return values;
    }
}
