/*
 * Fetches the services available at an address for given customer types, narrows them by the kind
 * of route, and replaces the locally stored available services with the result. execute returns
 * INVALID_COORDINATES without any network or database work when the address is null. Otherwise it
 * calls the booking-data service and loads resources for the distinct service ids through
 * LoadResourceListAction. It then filters by RouteSettings flags, and in one transaction deletes
 * the old available services with their settings and inserts the new ones. Every response that
 * comes back from the service carries the search address.
 */
package com.telsaria.sherlock.mobile.client.actions.data;

import androidx.annotation.Nullable;

import com.telsaria.china.log.Logger;
import com.telsaria.china.orm.DbManager;
import com.telsaria.china.rest.RestError;
import com.telsaria.china.utils.ArrayUtils;
import com.telsaria.sherlock.mobile.client.actions.ClientRestAction;
import com.telsaria.sherlock.mobile.client.actions.resources.LoadResourceListAction;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.orm.entity.Address;
import com.telsaria.sherlock.mobile.client.orm.entity.JobService;
import com.telsaria.sherlock.mobile.client.orm.entity.RouteInfo;
import com.telsaria.sherlock.mobile.client.orm.entity.RouteSettings;
import com.telsaria.sherlock.mobile.client.rest.BookingDataRestService;
import com.telsaria.sherlock.mobile.client.rest.ClientRestManager;
import com.telsaria.sherlock.mobile.client.rest.pojo.data.LoadServicesRequest;
import com.telsaria.sherlock.mobile.client.rest.pojo.data.LoadServicesResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.enums.ResponseStatus;
import com.j256.ormlite.stmt.QueryBuilder;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import org.brooth.jeta.inject.Inject;

public class LoadAvailableServiceListAction extends ClientRestAction<LoadServicesResponse> {

    /**
     * Required for a request; when it is null, execute returns a response with
     * INVALID_COORDINATES.
     */
    private Address searchAddress;
    /**
     * Nullable; null or a simple route disables filtering.
     */
    private RouteInfo routeInfo;
    private List<CustomerType> customerTypes;
    private UUID amendJobId;

    @Inject
    protected DbManager dbManager;

    public LoadAvailableServiceListAction(Address searchAddress, @Nullable RouteInfo routeInfo,
                                          @Nullable UUID amendJobId, List<CustomerType> customerTypes) {
        this.searchAddress = searchAddress;
        this.routeInfo = routeInfo;
        this.amendJobId = amendJobId;
        this.customerTypes = customerTypes;
    }

    @Override
    public LoadServicesResponse execute(ClientRestManager rest) throws RestError {
        // The early response never has searchAddress set, because it returns before that
        // assignment.
        if (searchAddress == null) {
            LoadServicesResponse response = new LoadServicesResponse();
            response.status = ResponseStatus.INVALID_COORDINATES;
            return response;
        }

        LoadServicesRequest loadServicesRequest = new LoadServicesRequest();
        loadServicesRequest.customerTypes = customerTypes;
        loadServicesRequest.latitude = searchAddress.latitude;
        loadServicesRequest.longitude = searchAddress.longitude;
        loadServicesRequest.amendJobId = amendJobId;

        LoadServicesResponse response = rest.getService(BookingDataRestService.class)
                .loadAvailableServices(loadServicesRequest);
        // A non-OK status or an empty list skips resource loading and all database changes, but
        // the response is still returned with the address.
        if (response.status == ResponseStatus.OK && ArrayUtils.isNotEmpty(response.services)) {
            // The set collapses services that JobService's equals treats as the same, so each such
            // group adds one id to the resource request.
            Set<JobService> servicesUniqSet = new HashSet<>();
            servicesUniqSet.addAll(response.services);

            List<UUID> ids = new ArrayList<>();
            for (JobService js : servicesUniqSet) {
                ids.add(js.serverEntityId);
            }
            executeAction(new LoadResourceListAction(ids));

            List<JobService> filteredServices = new ArrayList<>();
            // Route kinds are tested in order: destinationUnknown first, then asDirected,
            // otherwise wait-and-return. A route with both destinationUnknown and asDirected set
            // is checked only against destinationUnknownAvailable. Services without routeSettings
            // are dropped.
            if (routeInfo != null && !routeInfo.isSimpleRoute()) {
                for (JobService service : response.services) {
                    RouteSettings rs = service.routeSettings;
                    if (rs != null) {
                        if (routeInfo.destinationUnknown) {
                            if (rs.destinationUnknownAvailable) {
                                filteredServices.add(service);
                            }
                        } else if (routeInfo.asDirected) {
                            if (rs.asDirectedAvailable) {
                                filteredServices.add(service);
                            }
                        } else {
                            if (rs.waitAndReturnAvailable) {
                                filteredServices.add(service);
                            }
                        }
                    }
                }
            } else {
                filteredServices.addAll(response.services);
            }

            // If nothing matches the route, the unfiltered list is kept
            if (ArrayUtils.isNotEmpty(filteredServices)) {
                response.services = filteredServices;
            }

            // What gets stored is the filtered list, or the full list when filtering kept nothing.
            dbManager.callInTransactionQuietly(() -> {
                        removeAvailableServicesFromDB();

                        for (JobService service : response.services) {
                            // Marks the row so that removeAvailableServicesFromDB clears it on the
                            // next successful load.
                            service.available = true;
                            dbManager.cascadeCreate(service);
                        }

                        return null;
                    }
            );
        }

        response.searchAddress = searchAddress;

        return response;
    }

    /**
     * First cascade-deletes the route and capacity settings of each available service. The finally
     * block then removes the SERVICE rows with AVAILABLE = 1 through raw SQL, so those rows go
     * even when reading or deleting the settings fails.
     */
    private void removeAvailableServicesFromDB() {
        try {
            QueryBuilder<JobService, UUID> builder = dbManager.getDao(JobService.class).queryBuilder();
            builder.where().eq("AVAILABLE", true);
            List<JobService> availableServices = builder.query();

            for (JobService service : availableServices) {
                if (service.routeSettings != null) {
                    dbManager.cascadeDelete(service.routeSettings);
                }
                if (service.capacityRequirementsSettings != null) {
                    dbManager.cascadeDelete(service.capacityRequirementsSettings);
                }
            }
        } catch (SQLException | RuntimeException e) {
            // The error is only logged and not rethrown, so the surrounding transaction carries on
            // with the inserts.
            Logger.INSTANCE.e(e.getMessage());
        } finally {
            dbManager.getOpenHelper().getWritableDatabase().execSQL(
                    "DELETE FROM SERVICE WHERE AVAILABLE = 1");
        }
    }
}
