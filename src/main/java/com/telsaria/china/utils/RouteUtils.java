/*
 * Route geometry helpers for trimming a polyline so it starts at the point nearest a position.
 * findStartIndexOfNearestRouteIntervalFromPoint picks a segment using metre distances from
 * getDistanceFromRefPointToRoute. trimRouteFromPoint then projects the position onto that segment
 * with getRefPointProjectionOnRoute and appends the remaining route points. Metre lengths come
 * from GeoUtils, while angle, collinearity and projection tests use raw latitude and longitude
 * differences as plane vectors. The static CONFIDENCE_R is shared by all instances and is
 * overwritten by each constructor.
 */
package com.telsaria.china.utils;

import android.content.res.Resources;

import com.google.android.gms.maps.model.LatLng;
import com.google.common.collect.Lists;
import com.telsaria.china.R;
import com.telsaria.china.actions.ActionExecutor;
import com.telsaria.china.actions.map.GetMapRouteAction;
import com.telsaria.china.meta.MetaHelper;

import java.util.List;

import org.brooth.jeta.inject.Inject;
import org.brooth.jeta.inject.Producer;

@Producer
public class RouteUtils {

    /**
     * This is used only for routes with a single point.
     */
    public static final double GPS_PRECISION = 8D; // meters

    /**
     * Segments farther than this from the position cannot start a match. The value is static, so
     * the last constructed instance decides it for all instances.
     */
    protected static double CONFIDENCE_R = 75;//meters

    /**
     * This factory builds a GetMapRouteAction from two points.
     */
    @Inject protected MetaFactory meta;
    @Inject protected Resources resources;
    @Inject protected ActionExecutor executor;

    public RouteUtils() {
        // Injection must come first because the next line reads the injected resources.
        MetaHelper.inject(this);
        // Double.parseDouble throws NumberFormatException if the resource string is not a number.
        CONFIDENCE_R = Double.parseDouble(resources.getString(R.string.route_position_confidence_r));
    }

    /**
     * Projects refPoint onto the segment from start to end in raw degrees. It returns start
     * when t < 0 and end when t > 1. Example: start (0,0), end (0,10), refPoint (0,4) gives t =
     * 40/100 = 0.4 and (0,4). trimRouteFromPoint passes (segment start, segment finish, position).
     */
    public LatLng getRefPointProjectionOnRoute(LatLng start, LatLng end, LatLng refPoint) {
        LatLng s = new LatLng(end.latitude - start.latitude, end.longitude - start.longitude);//create radius vector from start to end
        LatLng e = new LatLng(refPoint.latitude - start.latitude, refPoint.longitude - start.longitude);
        double t = (s.latitude * e.latitude + s.longitude * e.longitude) / (s.latitude * s.latitude + s.longitude * s.longitude);
        if (t < 0) {
            return start;
        } else if (t > 1) {
            return end;
        } else {
            return new LatLng(start.latitude + s.latitude * t, start.longitude + s.longitude * t);
        }
    }

    /**
     * Returns part of the path which observes start on the point of the route nearest to the driver and finishing on the end of the route
     */
    public List<LatLng> trimRouteFromPoint(List<LatLng> route, LatLng refPoint) {
        // A single-point route is returned as-is when it lies within GPS_PRECISION metres, and
        // null otherwise. An empty route reaches the index search, gets -1, and returns null.
        if (route.size() == 1) {
            if (GeoUtils.calculateDistance(route.get(0), refPoint) < GPS_PRECISION) {
                return route;
            } else {
                return null;
            }
        }
        int i = findStartIndexOfNearestRouteIntervalFromPoint(route, refPoint);
        if (i == -1) {
            return null;
        }
        LatLng finish = route.get(i + 1);
        LatLng start = getRefPointProjectionOnRoute(route.get(i), finish, refPoint);
        // When the projection lands exactly on the segment's end, i moves past it so that the
        // point is not added twice.
        if (start.equals(finish)) {
            i++;
        }
        // The result is the projected start followed by the points after segment i. For route
        // A,B,C with a projection P on AB, the result is [P,B,C].
        List<LatLng> list = Lists.newArrayList();
        list.add(start);
        for (int j = i + 1; j < route.size(); j++) {
            list.add(route.get(j));
        }
        return list;
    }

    /**
     * The method returns the index of the start point of the chosen segment, or -1. The first
     * segment within CONFIDENCE_R begins the match. The scan then moves on while each next segment
     * is strictly closer and stops at the first one that is not. With R = 75 and segment distances
     * 100, 60, 40, 50, it picks 60 (index 1), then 40 (index 2), then breaks, and returns 2.
     */
    public int findStartIndexOfNearestRouteIntervalFromPoint(List<LatLng> route, LatLng referencePoint) {
        if (route.size() == 1) {
            return -1;
        }
        double minDistance = Double.MAX_VALUE;
        int indexOfNearestFromRefPointRouteInterval = -1;
        double distanceFromActivePositionToSegment;

        for (int i = 1; i < route.size(); i++) {
            LatLng start = route.get(i - 1);
            LatLng finish = route.get(i);
            distanceFromActivePositionToSegment = getDistanceFromRefPointToRoute(start, finish, referencePoint);
            // changeRoute start point, if point is in confidence radius
            if (indexOfNearestFromRefPointRouteInterval != -1) {
                //start index already founded
                if (distanceFromActivePositionToSegment < minDistance) {
                    minDistance = distanceFromActivePositionToSegment;
                    indexOfNearestFromRefPointRouteInterval = i - 1;
                } else {
                    break;
                }
            }
            if (distanceFromActivePositionToSegment <= CONFIDENCE_R) {
                minDistance = distanceFromActivePositionToSegment;
                indexOfNearestFromRefPointRouteInterval = i - 1;
            }
        }
        return indexOfNearestFromRefPointRouteInterval;
    }

    /**
     * When the perpendicular from refPoint lands on the segment, the distance is the triangle's
     * height on the base, taken from Heron's formula. Otherwise it is the nearer endpoint
     * distance. With sides to start 3, to finish 4 and base 5: p = 6, area = sqrt(6*3*2*1) = 6,
     * and distance = 12/5 = 2.4.
     */
    public double getDistanceFromRefPointToRoute(LatLng routeStart, LatLng routeFinish, LatLng refPoint) {
        double distanceRefPoint2Start = GeoUtils.calculateDistance(routeStart, refPoint);
        double distanceRefPoint2Finish = GeoUtils.calculateDistance(refPoint, routeFinish);
        double distanceStart2Finish = GeoUtils.calculateDistance(routeFinish, routeStart);
        double distance;
        if (checkPerpendicularIntersectWithSegment(routeStart, routeFinish, refPoint)) {
            double parallelogramArea = pseudoScalarProduct(new LatLng(routeFinish.latitude - routeStart.latitude,
                                                                      routeFinish.longitude - routeStart.longitude),
                                                           new LatLng(refPoint.latitude - routeStart.latitude,
                                                                      refPoint.longitude - routeStart.longitude));
            // A zero cross product means refPoint is collinear with the segment in degree space,
            // so its distance is taken as 0.
            if (parallelogramArea == 0) {
                distance = 0;
            } else {
                double p = (distanceRefPoint2Start + distanceRefPoint2Finish + distanceStart2Finish) * 0.5;
                double area = Math.sqrt(p * (p - distanceRefPoint2Start) * (p - distanceRefPoint2Finish) * (p - distanceStart2Finish)); //Must be greater than 0.0
                distance = 2 * area / distanceStart2Finish;
            }
        } else {
            distance = Math.min(distanceRefPoint2Start, distanceRefPoint2Finish);
        }
        return distance;
    }

    /**
     * S(a,b) = (x1 * x2+ y1 * y2), where a(x1, y1) and b(x2, y2)
     */
    private double scalarProduct(LatLng a, LatLng b) {
        return a.latitude * b.latitude + a.longitude * b.longitude;
    }

    /**
     * P(a,b) = (x1 * y2 - x2 * y1), where a(x1, y1) and b(x2, y2)
     */
    private double pseudoScalarProduct(LatLng a, LatLng b) {
        return a.latitude * b.longitude - b.latitude * a.longitude;
    }

    /**
     * True when neither end angle is obtuse, meaning the perpendicular from refPoint lands
     * between routeStart and routeFinish.
     */
    private boolean checkPerpendicularIntersectWithSegment(LatLng routeStart, LatLng routeFinish, LatLng refPoint) {
        LatLng finish2StartVector = new LatLng(routeFinish.latitude - routeStart.latitude, routeFinish.longitude - routeStart.longitude);
        LatLng point2StartVector = new LatLng(refPoint.latitude - routeStart.latitude, refPoint.longitude - routeStart.longitude);
        LatLng start2FinishVector = new LatLng(routeStart.latitude - routeFinish.latitude, routeStart.longitude - routeFinish.longitude);
        LatLng finishPointVector = new LatLng(refPoint.latitude - routeFinish.latitude, refPoint.longitude - routeFinish.longitude);
        return(scalarProduct(finish2StartVector, point2StartVector) >= 0)
                && (scalarProduct(start2FinishVector, finishPointVector) >= 0);
    }

    /**
     * RouteUtils_Metacode implements this factory and passes both points to the scope's
     * GetMapRouteAction producer.
     */
    public interface MetaFactory {

        GetMapRouteAction getMapRouteAction(LatLng latLngPosition, LatLng latLng);

    }

}
