package com.telsaria.sherlock.mobile.client.rest.pojo.resources;

import com.telsaria.sherlock.mobile.client.orm.entity.FileDescriptor;

import java.util.List;

public class ResourcesRequest {
    public List<FileDescriptor> resources;
}
