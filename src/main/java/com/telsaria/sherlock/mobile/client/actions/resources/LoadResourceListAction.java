/*
 * Syncs stored descriptors with the server for the given entity ids. It first prunes rows outside
 * the ids and sends one request entry per id. It then downloads each returned resource that has
 * width and height, has "android-3.0" in its name, and whose entity and hash pair is not already
 * stored. Finally it deletes descriptors for ids the server did not return. Downloads and
 * deletions happen only on an OK response.
 */
package com.telsaria.sherlock.mobile.client.actions.resources;

import com.telsaria.china.rest.RestError;
import com.telsaria.china.rest.RestManager;
import com.telsaria.china.utils.ArrayUtils;
import com.telsaria.sherlock.mobile.client.actions.SecurityRestAction;
import com.telsaria.sherlock.mobile.client.dto.resources.ResourceDto;
import com.telsaria.sherlock.mobile.client.orm.entity.FileDescriptor;
import com.telsaria.sherlock.mobile.client.rest.ResourcesRestService;
import com.telsaria.sherlock.mobile.client.rest.pojo.enums.ResponseStatus;
import com.telsaria.sherlock.mobile.client.rest.pojo.resources.ResourcesRequest;
import com.telsaria.sherlock.mobile.client.rest.pojo.resources.ResourcesResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class LoadResourceListAction extends SecurityRestAction<Void> {

    private List<UUID> ids;

    public LoadResourceListAction(List<UUID> ids) {
        // Copied, so changes to the caller's list do not alter what is pruned or requested.
        this.ids = new ArrayList<>(ids);
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public Void execute(RestManager restManager) throws RestError {

        executeAction(new DeleteNotUsedFileDescriptorAction(ids));  //delete descriptors not in the requested list before loading new ones
        ResourcesRequest req = new ResourcesRequest();
        List<FileDescriptor> allDescriptors = actionExecutor.execute(new GetFileDescriptorListAction(ids));
        // Each request entry carries only entityId. The list gives one entry per distinct id, so
        // req.resources stays null only when ids is empty.
        for (FileDescriptor fileDescriptor : allDescriptors) {
            FileDescriptor descr = new FileDescriptor();
            descr.entityId = fileDescriptor.entityId;
            if (req.resources == null)
                req.resources = new ArrayList<>();
            req.resources.add(descr);
        }

        ResourcesRestService service = restManager.getService(ResourcesRestService.class);
        ResourcesResponse response = service.getResources(req);

        if (response != null && response.status == ResponseStatus.OK) {
            if (ArrayUtils.isNotEmpty(response.resources)) {
                for (final ResourceDto resourceDto : response.resources) {
                    // For example, stored A with hash h1: a returned A with h1 is skipped, while
                    // one with h2 is downloaded. A placeholder has no stored hash, so its resource
                    // is always fetched.
                    if ((resourceDto.resourceWidth != null && resourceDto.resourceHeight != null) && resourceDto.resourceName.contains("android-3.0") && !allDescriptors.stream().anyMatch((fileDescriptor) -> ((resourceDto.entityId.equals(fileDescriptor.entityId)) && (resourceDto.hash.equals(fileDescriptor.hash))))) {
                        FileDescriptor descriptor = new FileDescriptor();
                        descriptor.id = resourceDto.resourceId;
                        descriptor.entityId = resourceDto.entityId;
                        descriptor.hash = resourceDto.hash;
                        descriptor.link = resourceDto.link;
                        descriptor.resourceWidth = resourceDto.resourceWidth;
                        descriptor.resourceHeight = resourceDto.resourceHeight;
                        descriptor.resourceName = resourceDto.resourceName;
                        descriptor.showCustomBackground = resourceDto.showCustomBackground;
                        // The downloads run one by one, and each download writes its own
                        // descriptor on success.
                        executeAction(new LoadServiceImageAction(descriptor));
                    }
                }
            }
            // The request list is handed over for pruning, and updateDb removes entries from it.
            if (ArrayUtils.isNotEmpty(req.resources)) {
                updateDb(req.resources, response.resources);
            }
        }
        return null;
    }

    /**
     * Removes from the old entries every entity the server returned and deletes the rows and files
     * of the rest. For example, if A, B and C are requested and A and C are returned, only B is
     * deleted. Resources that were returned but skipped by the download filter still count as
     * returned and are kept.
     */
    private void updateDb(List<FileDescriptor> oldResources, List<ResourceDto> newResources) {
        List<UUID> deleteItems = new ArrayList<>();
        // With no resource list at all, every requested id is deleted.
        if (newResources != null)
            for (ResourceDto resourceDto : newResources) {
                oldResources.removeIf((fileDescriptor) -> fileDescriptor.entityId.equals(resourceDto.entityId));
            }
        for (FileDescriptor descriptor : oldResources) {
            deleteItems.add(descriptor.entityId);
        }
        if (ArrayUtils.isNotEmpty(deleteItems))
            executeAction(new DeleteFileDescriptorAction(deleteItems));
    }
}
