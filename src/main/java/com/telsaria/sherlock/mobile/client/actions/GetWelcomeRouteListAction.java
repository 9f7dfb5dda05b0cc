/*
 * Loads the welcome map routes by reading a bundled JSON asset as UTF-8 text and parsing it with
 * Gson. A missing asset, a read or parse failure, or a blank file each produce null, so callers
 * must handle a null result.
 */
package com.telsaria.sherlock.mobile.client.actions;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.telsaria.china.actions.Action;
import com.telsaria.china.log.Logger;
import com.telsaria.china.utils.StringUtils;
import com.telsaria.sherlock.mobile.client.dto.welcome_map.WelcomeMapRouteContext;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.brooth.jeta.inject.Inject;

/**
 * Reads the welcome map routes from the json/welcome_map_routes.json asset
 */
public class GetWelcomeRouteListAction extends Action<WelcomeMapRouteContext> {

    @Inject protected Context context;

    @Override
    public WelcomeMapRouteContext execute() {
        try {
            StringBuilder buf=new StringBuilder();
            InputStream json = context.getAssets().open("json/welcome_map_routes.json");
            BufferedReader in = new BufferedReader(new InputStreamReader(json, "UTF-8"));
            // Lines are appended without their line breaks. JSON treats those breaks as whitespace
            // between tokens, so the parsed structure is the same.
            for (String str; (str = in.readLine()) != null; ) {
                buf.append(str);
            }
            in.close();
            String myjson = buf.toString();
            if (StringUtils.isNotBlank(myjson)) {
                Gson gson = new Gson();
                // The anonymous TypeToken subclass carries the full target type for Gson.
                return gson.fromJson(myjson, new TypeToken<WelcomeMapRouteContext>() {}.getType());
            }
        } catch (Exception e) {
            Logger.INSTANCE.e(e.getMessage());
        } catch (Throwable e) {
            // errors also end in an empty result
        }
        return null;
    }
}
