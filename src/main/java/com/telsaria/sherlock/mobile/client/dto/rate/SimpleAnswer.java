package com.telsaria.sherlock.mobile.client.dto.rate;

/**
 * Answers to a simple survey question, which may also be left unanswered. The description is the
 * text sent as the answer.
 */
public enum SimpleAnswer {
    YES("yes"),
    NO("no"),
    NOT_AVAILABLE("n/a");

    private final String description;

    SimpleAnswer(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }
}
