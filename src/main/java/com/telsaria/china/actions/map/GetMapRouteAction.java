package com.telsaria.china.actions.map;

import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.PolyUtil;
import com.telsaria.china.actions.rest.RestAction;
import com.telsaria.china.rest.RestError;
import com.telsaria.china.rest.RestManager;
import com.telsaria.china.rest.RestNetworkError;
import com.telsaria.china.utils.StringUtils;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.brooth.jeta.inject.Producer;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * Produces a list of points from the begin point to the end point. The fallback is a straight
 * two-point line whenever the response carries no encoded overview polyline.
 */
@Producer
public class GetMapRouteAction extends RestAction<List<LatLng>> {

    private LatLng begin;
    private LatLng end;

    /**
     * Both points are dereferenced in execute and buildRequestUri, so neither may be null.
     */
    @Deprecated
    public GetMapRouteAction(LatLng begin, LatLng end){
        this.begin = begin;
        this.end = end;
    }

    @Override
    public List<LatLng> execute(RestManager rest) throws RestError {
        InputStream content = null;
        try {
            // MalformedURLException from here is rethrown unchecked below, not turned into a
            // RestError result.
            String url = buildRequestUri();
            // открываем соединение
            content = new URL(url).openConnection().getInputStream();
            // делаем парсер
            XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
            factory.setNamespaceAware(true);
            XmlPullParser xpp = factory.newPullParser();
            xpp.setInput(content, null);
            // находим нашу линию
            String businessKey = null;
            int eventType = xpp.getEventType();
            boolean isOverviewPolyline = false;
            boolean isPoints = false;
            // The flags track nesting: text is captured only after a "points" start tag seen once
            // an "overview_polyline" tag has opened. isPoints is cleared after the first text
            // event, so whitespace or later text is not picked up.
            while (eventType != XmlPullParser.END_DOCUMENT) {
                if (eventType == XmlPullParser.START_DOCUMENT) {
                    // начало парса
                } else if (eventType == XmlPullParser.START_TAG) {
                    String name = xpp.getName();
                    if (name.equals("overview_polyline")) {
                        isOverviewPolyline = true;
                    } else if (isOverviewPolyline && name.equals("points")) {
                        isPoints = true;
                    }
                } else if (eventType == XmlPullParser.END_TAG) {
                    // конец тега
                    xpp.getName();
                } else if (eventType == XmlPullParser.TEXT) {
                    // а вот и данные
                    if (isPoints) {
                        businessKey = xpp.getText();
                        isPoints = false;
                    }
                }
                eventType = xpp.next();
            }
            // обработка
            List<LatLng> route;
            // Covers both no polyline tag found (null) and an empty one.
            if (StringUtils.isEmpty(businessKey)) {
                route = new ArrayList<>(2);
                // дефолтное значение - прямая
                route.add(new LatLng(begin.latitude, begin.longitude));
                route.add(new LatLng(end.latitude, end.longitude));
            } else {
                // пробуем пересторить кривую
                route = PolyUtil.decode(businessKey);
            }
            return route;
        } catch (MalformedURLException e) {
            throw new RuntimeException(e);
        } catch (XmlPullParserException | IOException e) {
            throw new RestNetworkError(e);
        } finally {
            if (content != null) {
                try {
                    content.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /**
     * Double.toString always uses '.' as the decimal separator, so the device locale cannot
     * corrupt the coordinates. Example: begin (55.75, 37.62) and end (55.8, 37.5) give
     * "...directions/xml?&origin=55.75,37.62&destination=55.8,37.5&sensor=true".
     */
    public String buildRequestUri(){
        // строим url запроса
        String origin = "origin=" + Double.toString(begin.latitude) + "," + Double.toString(begin.longitude);
        String destination = "destination=" + Double.toString(end.latitude) + "," + Double.toString(end.longitude);
        String sensor = "sensor=true";
        String params = "&" + origin + "&" + destination + "&" + sensor;
        String output = "xml";
        return "https://maps.googleapis.com/maps/api/directions/" + output + "?" + params;
    }
}
