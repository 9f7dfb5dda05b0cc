/*
 * Supplies the route drawn on a booking's map and the driver's remaining travel estimate. It
 * caches one RouteResponse per MapContext together with the time the route was stored. getRoute
 * decides, under one mutex, whether to reuse the cached route, trim it to the driver's current
 * position, or fetch it again. requestRoute picks the points to route between from the booking
 * status, the stops and the driver position. The two-argument requestRoute then either builds a
 * straight two-point route for short hops or calls the server through GetMapRouteAction.
 * getDriverDelay uses getRoute and scales the route's durations by the distance still left.
 */
package com.telsaria.sherlock.mobile.client.actions.map;

import androidx.annotation.Nullable;

import com.google.android.gms.maps.model.LatLng;
import com.google.common.base.Function;
import com.google.common.base.Predicate;
import com.google.common.collect.FluentIterable;
import com.google.common.collect.Iterables;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.telsaria.china.actions.ActionExecutor;
import com.telsaria.china.actions.rest.RestActionResult;
import com.telsaria.china.app.TimeProvider;
import com.telsaria.china.meta.MetaHelper;
import com.telsaria.china.utils.GeoUtils;
import com.telsaria.china.utils.RouteUtils;
import com.telsaria.sherlock.mobile.client.dto.booking.CoordinateDto;
import com.telsaria.sherlock.mobile.client.dto.enums.BookingStatus;
import com.telsaria.sherlock.mobile.client.orm.entity.BookingDetails;
import com.telsaria.sherlock.mobile.client.orm.entity.Driver;
import com.telsaria.sherlock.mobile.client.orm.entity.RouteInfo;
import com.telsaria.sherlock.mobile.client.orm.entity.Stop;
import com.telsaria.sherlock.mobile.client.rest.pojo.enums.ResponseStatus;
import com.telsaria.sherlock.mobile.client.rest.pojo.map.RouteResponse;
import com.telsaria.sherlock.mobile.client.ui.fragments.history.item.HistoryItemMapFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.history.item.HistoryItemMapFragment.MapContext;

import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.brooth.jeta.inject.Inject;
import org.brooth.jeta.inject.Producer;

@Producer
public class GetDirectionDataAction {
    /**
     * Cached routes older than one minute (1 * 60 * 1000 = 60000 ms) are dropped and fetched again
     * by getRoute.
     */
    protected static final int ROUTE_RESPONSE_LIFETIME = 1 * 60 * 1000;
    @Inject
    protected ActionExecutor actionExecutor;

    @Inject
    protected TimeProvider timeProvider;

    @Inject
    protected RouteUtils routeUtils;

    /**
     * storage and requestsDates use the same MapContext keys, matched by equality, and entries are
     * added and removed in pairs. Both are plain HashMaps that are touched only from code running
     * inside getRoute's synchronized block.
     */
    protected Map<HistoryItemMapFragment.MapContext, RouteResponse> storage = Maps.newHashMap();
    protected Map<HistoryItemMapFragment.MapContext, Long> requestsDates = Maps.newHashMap();

    /**
     * getRoute holds this lock for the whole decision, including the server call in requestRoute,
     * so concurrent callers wait for each other.
     */
    protected final Object mutex = new Object();

    public GetDirectionDataAction() {
        MetaHelper.inject(this);
    }

    @Nullable
    public RouteResponse getRoute(MapContext mapContext) {
        // No cached route means fetch. A cached route older than the lifetime, or one with no
        // stored time, is dropped and fetched again. A fresh route is also refetched when the
        // booking status, the stops or the last passed stop differ from the stored key; otherwise
        // it is trimmed locally. Example: a route stored at 10000 ms and read at 50000 ms is 40000
        // ms old, so it is reused.
        synchronized (mutex) {
            BookingDetails bookingDetails = mapContext.bookingDetails;
            UUID lastPassedStopId = mapContext.lastPassedStopId;
            RouteResponse routeResponse = storage.get(mapContext);
            if (routeResponse != null) {
                Long requestTime = requestsDates.get(mapContext);
                if (requestTime != null && timeProvider.getTimeMillis() - requestTime <= ROUTE_RESPONSE_LIFETIME) {
                    // The key returned here equals mapContext but is the instance kept in storage,
                    // so its change checks compare the caller's current booking data against the
                    // state held by that stored key.
                    MapContext existingMapContext = findExistingMapContext(mapContext);
                    if (existingMapContext.isBookingStatusChanged(bookingDetails.status) ||
                            existingMapContext.isStopsChanged(bookingDetails.getStops()) ||
                            existingMapContext.isLastPassedStopIdChanged(lastPassedStopId)) {
                        return requestRouteAndClean(mapContext);
                    } else {
                        return updateRouteLocally(mapContext, routeResponse);
                    }

                } else {
                    return requestRouteAndClean(mapContext);
                }
            } else {
                return requestRoute(mapContext);
            }
        }
    }

    /**
     * @return <ul><li>null - если driver не движется</li>
     * <li>empty RouteResponse - если не удалось посчитать маршрут</li>
     * <li>RouteResponse with data - если driver движется</li></ul>
     */
    @Nullable
    public RouteResponse getDriverDelay(MapContext mapContext) {
        // Any status other than driver on the way or passenger on board gives null. A route that
        // cannot be obtained gives an empty RouteResponse, as the Javadoc describes.
        BookingStatus bookingStatus = mapContext.bookingDetails.status;
        if (bookingStatus != BookingStatus.DRIVER_ON_WAY &&
                bookingStatus != BookingStatus.PASSENGER_ON_BOARD) {
            return null;
        }
        RouteResponse calcRoute = getRoute(mapContext);
        if (calcRoute == null) {
            return new RouteResponse();
        }
        // Adds up the GeoUtils distance between each pair of consecutive points on the possibly
        // trimmed route. The result is the path length still to travel.
        double distance = 0;
        CoordinateDto previous = null;
        for (CoordinateDto current : calcRoute.route) {
            if (previous != null)
                distance += GeoUtils.calculateDistance(previous.latitude, previous.longitude,
                        current.latitude, current.longitude);
            previous = current;
        }

        RouteResponse driverDelay = new RouteResponse();
        if (calcRoute.duration != null) {
            // Durations are scaled by the share of the route still left. Example: 3 of 12 distance
            // units left with a duration of 1200 gives round(3 / 12 * 1200) = 300.
            driverDelay.duration = Math.round(distance / calcRoute.distance * calcRoute.duration);
        }
        if (calcRoute.durationInTraffic != null) {
            driverDelay.durationInTraffic = Math.round(distance / calcRoute.distance * calcRoute.durationInTraffic);
        }
        driverDelay.route = calcRoute.route;
        // The distance returned is the summed path length, rounded, and not the figure the server
        // gave.
        driverDelay.distance = Math.round(distance);

        return driverDelay;
    }

    @Nullable
    private RouteResponse updateRouteLocally(MapContext mapContext, RouteResponse routeResponse) {
        BookingDetails bookingDetails = mapContext.bookingDetails;
        // The flag is set on the cached object itself. That object is returned and stays in
        // storage, so the flag and any trimming carry over to later reads.
        routeResponse.recalculatedLocally = true;
        BookingStatus bookingStatus = bookingDetails.status;
        // Only moving statuses with a known driver position are trimmed. Otherwise the cached
        // route comes back unchanged apart from the flag.
        if (bookingStatus == BookingStatus.DRIVER_ON_WAY || bookingStatus == BookingStatus.PASSENGER_ON_BOARD) {
            Driver driver = bookingDetails.driver;
            if (driver != null && driver.latitude != null && driver.longitude != null) {
                LatLng driverPosition = driver.getPosition();

                // Lists.transform gives a lazy view, so each CoordinateDto becomes a LatLng only
                // when routeUtils reads it.
                List<LatLng> routePath = Lists.transform(routeResponse.route, new Function<CoordinateDto, LatLng>() {
                    @Nullable
                    @Override
                    public LatLng apply(CoordinateDto input) {
                        return new LatLng(input.latitude, input.longitude);
                    }
                });
                // When trimRouteFromPoint returns null, the cached route is thrown away and a new
                // one is requested instead of being trimmed.
                List<LatLng> onPathDriverPosition = routeUtils.trimRouteFromPoint(routePath, driverPosition);
                if (onPathDriverPosition == null) {
                    return requestRouteAndClean(mapContext);
                }
                // Replacing route on the cached object means the next local update trims the
                // already shortened path, not the original one.
                routeResponse.route = Lists.transform(onPathDriverPosition, new Function<LatLng, CoordinateDto>() {
                    @Nullable
                    @Override
                    public CoordinateDto apply(LatLng input) {
                        return new CoordinateDto(input.latitude, input.longitude);
                    }
                });
            }
        }
        return routeResponse;
    }

    private MapContext findExistingMapContext(MapContext mapContext) {
        // Walks the keys to get back the stored instance rather than the caller's equal one. It
        // returns null only when no equal key exists, and getRoute calls it only after storage.get
        // found a value.
        for (MapContext context : storage.keySet()) {
            if (context.equals(mapContext)) return context;
        }
        return null;
    }

    @Nullable
    private RouteResponse requestRouteAndClean(MapContext mapContext) {
        // Both entries are removed before refetching, so a failed fetch leaves nothing cached and
        // the next getRoute goes straight to requestRoute.
        storage.remove(mapContext);
        requestsDates.remove(mapContext);
        return requestRoute(mapContext);
    }

    @Nullable
    private RouteResponse requestRoute(MapContext mapContext) {
        // With a known driver position, the route starts at the driver. It runs to the first stop
        // while the driver is on the way, or to the next stop not yet passed while the passenger
        // is on board. In other cases it falls through and routes between stops only.
        BookingDetails bookingDetails = mapContext.bookingDetails;
        UUID lastPassedStopId = mapContext.lastPassedStopId;
        List<Stop> stops = bookingDetails.getStops();
        Driver driver = bookingDetails.driver;
        if (driver != null && driver.latitude != null && driver.longitude != null) {
            BookingStatus bookingStatus = bookingDetails.status;
            if (bookingStatus == BookingStatus.DRIVER_ON_WAY) {
                LatLng[] latLngs = new LatLng[2];
                Stop startStop = stops.get(0);

                latLngs[0] = bookingDetails.driver.getPosition();
                latLngs[1] = startStop.getStopPosition();

                return requestRoute(mapContext, latLngs);
            } else if (bookingStatus == BookingStatus.PASSENGER_ON_BOARD) {
                RouteInfo routeInfo = bookingDetails.routeInfo;
                if (routeInfo != null) {
                    // The whole condition comes down to stops.size() != 1: the last clause
                    // requires it, and when it holds the first two clauses are true as well. With
                    // a single stop, or with no route info, null is returned and nothing is
                    // cached.
                    if ((!routeInfo.destinationUnknown || stops.size() != 1) &&
                            (!routeInfo.asDirected || stops.size() != 1) &&
                            stops.size() != 1) {
                        LatLng[] route = Lists.newArrayList(bookingDetails.driver.getPosition(),
                                getNextStop(stops, lastPassedStopId).getStopPosition())
                                .toArray(new LatLng[0]);
                        return requestRoute(mapContext, route);
                    }
                }
                return null;
            }
        }
        // Fallback used when the driver position is unknown or the status is not a moving one. It
        // gives one point (the pickup or the next stop) for the moving statuses, and otherwise
        // every stop that has a position, in list order.
        List<LatLng> points = Lists.newArrayList();
        switch (bookingDetails.status) {
            case DRIVER_ON_WAY:
                // A single point goes to the server as is, because the straight-line shortcut only
                // applies to exactly two points.
                points.add(stops.get(0).getStopPosition());
                break;
            case PASSENGER_ON_BOARD:
                points = Lists.newArrayList(getNextStop(stops, lastPassedStopId).getStopPosition());
                break;
            default:
                points = FluentIterable.from(stops)
                        .filter(new Predicate<Stop>() {
                            @Override
                            public boolean apply(Stop input) {
                                return input.getStopPosition() != null;
                            }
                        })
                        .transform(new Function<Stop, LatLng>() {
                            @Nullable
                            @Override
                            public LatLng apply(Stop input) {
                                return input.getStopPosition();
                            }
                        })
                        .toList();
        }
        return requestRoute(mapContext, points.toArray(new LatLng[0]));
    }

    private Stop getNextStop(List<Stop> stops, @Nullable UUID lastPassedStopId) {
        // The default target is the second stop, or the only stop when there is just one. Example:
        // with stops A, B, C, a last passed B gives C, a last passed C stays at C, and an unknown
        // id gives B.
        Stop firstStop = stops.size() == 1 ? stops.get(0) : stops.get(1);

        if (lastPassedStopId == null) return firstStop;

        int lastPassedStopIndex = Iterables.indexOf(stops, new Predicate<Stop>() {
            @Override
            public boolean apply(Stop input) {
                return lastPassedStopId.equals(input.id);
            }
        });

        if (lastPassedStopIndex == -1)
            return firstStop;

        if (lastPassedStopIndex == stops.size() - 1) {
            return stops.get(lastPassedStopIndex);
        } else {
            return stops.get(lastPassedStopIndex + 1);
        }
    }

    /**
     * Two points closer than 8.0 skip the server: a straight two-point route with zero durations
     * is cached and returned. Example: points 5.6 apart give a distance of 6 and both durations 0.
     */
    @Nullable
    private RouteResponse requestRoute(MapContext mapContext, LatLng[] points) {
        if (points.length == 2) {
            double distanceInKm = GeoUtils.calculateDistance(points[0], points[1]);
            double minimalDistanceToRequestRoute = 8.0;
            if (distanceInKm < minimalDistanceToRequestRoute) {
                RouteResponse routeResponse = new RouteResponse();
                routeResponse.route = Lists.newArrayList(
                        new CoordinateDto(points[0].latitude, points[0].longitude),
                        new CoordinateDto(points[1].latitude, points[1].longitude)
                );
                routeResponse.duration = 0L;
                routeResponse.durationInTraffic = 0L;
                routeResponse.distance = Math.round(distanceInKm);
                storage.put(mapContext, routeResponse);
                requestsDates.put(mapContext, timeProvider.getTimeMillis());
                return routeResponse;
            }
        }
        RestActionResult<RouteResponse> result = actionExecutor.execute(new GetMapRouteAction(points));
        // Only a successful call whose body has status OK is cached and time-stamped. Any other
        // outcome returns null and stores nothing, so the next getRoute asks the server again.
        if (result.isSuccessful() && result.value != null && result.value.status == ResponseStatus.OK) {
            storage.put(mapContext, result.value);
            requestsDates.put(mapContext, timeProvider.getTimeMillis());
            return result.value;
        }
        return null;
    }
}
