package com.telsaria.sherlock.mobile.client.dto.rate;

/**
 * Answers to a yes/no survey question. The description is the text sent as the answer.
 */
public enum BooleanAnswer {
    TRUE("true"),
    FALSE("false");

    private final String description;

    BooleanAnswer(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }
}
