package com.telsaria.sherlock.mobile.client.dto;

import com.telsaria.sherlock.mobile.client.orm.entity.JobService;

import java.io.Serializable;

/**
 * A service with its locally stored image: filename is the image's path, or null when none was
 * downloaded.
 */
public class ServiceItem implements Serializable {

    public JobService service;
    public String filename;
    public boolean showCustomBackground;
}
