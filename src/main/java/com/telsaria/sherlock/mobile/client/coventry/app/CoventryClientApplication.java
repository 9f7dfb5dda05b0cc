/*
 * Application entry point for the Coventry client: runs the shared App startup, then activates
 * Facebook app-event logging.
 */
package com.telsaria.sherlock.mobile.client.coventry.app;

import com.facebook.appevents.AppEventsLogger;
import com.telsaria.sherlock.mobile.client.app.App;

public class CoventryClientApplication extends App {

    @Override
    public void onCreate() {
        super.onCreate();

        AppEventsLogger.activateApp( this );
    }
}
