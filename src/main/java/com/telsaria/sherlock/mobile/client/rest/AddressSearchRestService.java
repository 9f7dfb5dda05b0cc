package com.telsaria.sherlock.mobile.client.rest;

import com.telsaria.china.rest.RestNetworkError;
import com.telsaria.china.rest.RestServerError;
import com.telsaria.sherlock.mobile.client.rest.pojo.BaseDatedRequest;
import com.telsaria.sherlock.mobile.client.rest.pojo.address.AddressHierarchyResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.address.AddressRequest;
import com.telsaria.sherlock.mobile.client.rest.pojo.address.AddressResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.address.LoadRelatedAddressesResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.address.RelatedAddressesRequest;
import com.telsaria.sherlock.mobile.client.rest.pojo.address.search.AddressDetailsRequest;
import com.telsaria.sherlock.mobile.client.rest.pojo.address.search.AddressPositionRequest;
import com.telsaria.sherlock.mobile.client.rest.pojo.address.search.AddressSearchByQueryRequest;
import com.telsaria.sherlock.mobile.client.rest.pojo.address.search.AddressSearchResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.address.special_place.SpecialPlaceHierarchyResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.address.special_place.SpecialPlaceTypeResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.address.train_station.TerminalMeetingPointsRequest;
import com.telsaria.sherlock.mobile.client.rest.pojo.address.train_station.TerminalMeetingPointsResponse;

import retrofit.http.Body;
import retrofit.http.POST;

/**
 * Address search and the airports, stations, terminals and special places with their meeting points.
 */
public interface AddressSearchRestService {

    @POST("/addressSearch/loadAddressDetails")
    AddressResponse loadAddressDetails(@Body AddressDetailsRequest request)
            throws RestNetworkError, RestServerError;

    @POST("/addressSearch/loadAirportById")
    AddressResponse loadAirportById(@Body AddressRequest request)
            throws RestNetworkError, RestServerError;

    @POST("/addressSearch/loadAirportTerminalById")
    AddressResponse loadAirportTerminalById(@Body AddressRequest request)
            throws RestNetworkError, RestServerError;

    @POST("/addressSearch/loadTrainStationById")
    AddressResponse loadTrainStationById(@Body AddressRequest request)
            throws RestNetworkError, RestServerError;

    @POST("/addressSearch/loadAirports")
    AddressSearchResponse loadAirports(@Body Object body)
            throws RestNetworkError, RestServerError;

    @POST("/addressSearch/loadTrainStations")
    AddressSearchResponse loadTrainStations(@Body Object body)
            throws RestNetworkError, RestServerError;

    @POST("/addressSearch/loadSpecialPlaceTypes")
    SpecialPlaceTypeResponse loadSpecialPlaceTypes(@Body Object body)
            throws RestNetworkError, RestServerError;

    @POST("/addressSearch/loadFullAirports")
    AddressHierarchyResponse loadFullAirports(@Body BaseDatedRequest request)
            throws RestNetworkError, RestServerError;

    @POST("/addressSearch/loadTrainStationsHierarchy")
    AddressHierarchyResponse loadTrainStationsHierarchy(@Body BaseDatedRequest request)
            throws RestNetworkError, RestServerError;

    @POST("/addressSearch/loadShipTerminalsHierarchy")
    AddressHierarchyResponse loadShipTerminalsHierarchy(@Body BaseDatedRequest request)
            throws RestNetworkError, RestServerError;

    @POST("/addressSearch/loadSpecialPlacesHierarchy")
    SpecialPlaceHierarchyResponse loadSpecialPlacesHierarchy(@Body BaseDatedRequest request)
            throws RestNetworkError, RestServerError;

    @POST("/addressSearch/loadTerminals")
    LoadRelatedAddressesResponse loadTerminals(@Body RelatedAddressesRequest request)
            throws RestNetworkError, RestServerError;

    @POST("/addressSearch/loadBerths")
    LoadRelatedAddressesResponse loadBerths(@Body RelatedAddressesRequest request)
            throws RestNetworkError, RestServerError;

    @POST("/addressSearch/loadTrainStationMeetingPoints")
    LoadRelatedAddressesResponse loadTrainStationMeetingPoints(@Body RelatedAddressesRequest request)
            throws RestNetworkError, RestServerError;

    @POST("/addressSearch/loadSpecialPlaces")
    AddressSearchResponse loadSpecialPlaces(@Body RelatedAddressesRequest request)
            throws RestNetworkError, RestServerError;

    @POST("/addressSearch/loadSpecialPlaceMeetingPoints")
    AddressSearchResponse loadSpecialPlaceMeetingPoints(@Body RelatedAddressesRequest request)
            throws RestNetworkError, RestServerError;

    @POST("/addressSearch/loadTerminalMeetingPoints")
    TerminalMeetingPointsResponse loadTerminalMeetingPoints(@Body TerminalMeetingPointsRequest request)
            throws RestNetworkError, RestServerError;

    @POST("/addressSearch/searchAddressByName")
    AddressSearchResponse searchAddressByName(@Body AddressSearchByQueryRequest request)
            throws RestNetworkError, RestServerError;

    @POST("/addressSearch/searchAddressByPosition")
    AddressSearchResponse searchAddressByPosition(@Body AddressPositionRequest request)
            throws RestNetworkError, RestServerError;
}
