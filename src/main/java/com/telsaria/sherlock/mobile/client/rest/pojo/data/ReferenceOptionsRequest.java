package com.telsaria.sherlock.mobile.client.rest.pojo.data;

import java.util.UUID;

public class ReferenceOptionsRequest {
    public UUID entityId;
    public String masterValue;
    public String filterValue;
}
