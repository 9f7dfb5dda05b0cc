package com.telsaria.sherlock.mobile.client.rest.pojo;

import java.util.Date;

/**
 * Request for a list that the client keeps and updates incrementally.
 */
public class BaseDatedRequest {
    /**
     * Null asks for the full list, a date only for what changed since.
     */
    public Date lastUpdateDate;
}
