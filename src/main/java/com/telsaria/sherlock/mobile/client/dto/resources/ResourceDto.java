package com.telsaria.sherlock.mobile.client.dto.resources;

import java.io.Serializable;
import java.util.UUID;

/**
 * A server image of an entity (a service). link ends in "=" and the resource id, which is what is
 * downloaded; hash tells whether the stored copy is still current.
 */
public class ResourceDto implements Serializable {

    public Long resourceId;
    public UUID entityId;
    public String resourceName;
    public String hash;
    public String link;
    public Integer resourceWidth;
    public Integer resourceHeight;
    public Boolean showCustomBackground;
}
