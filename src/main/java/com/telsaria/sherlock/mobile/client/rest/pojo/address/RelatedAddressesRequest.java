package com.telsaria.sherlock.mobile.client.rest.pojo.address;

import java.util.UUID;

public class RelatedAddressesRequest {
    public UUID parentId;
}
