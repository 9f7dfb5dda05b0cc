/*
 * Acts as the dependency-injection registry for ChinaAppScope under the Jeta library. getMetaScope
 * wraps a scope instance in MetaScopeImpl, and its getMetaProducer maps a requested class to the
 * producer for that type. Each producer is built lazily by its own accessor on first request,
 * stored in a field of that MetaScopeImpl, and returned unchanged on every later request. The
 * nested interfaces fix the type each producer yields and the getInstance signature callers use.
 * The accessors choose the concrete producer, for example a Gson-based one for JsonManager and
 * SystemProviders producers for Android system services. Lookups match exact classes only, so
 * unlisted types and subclasses of listed ones get null.
 */
package com.telsaria.china.meta;

import android.app.ActivityManager;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.location.LocationManager;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.os.Vibrator;
import android.telephony.TelephonyManager;
import android.view.WindowManager;

import com.google.android.gms.maps.model.LatLng;
import com.telsaria.china.actions.ActionExecutor;
import com.telsaria.china.actions.ActionExecutor_Metacode;
import com.telsaria.china.actions.map.GetMapRouteAction;
import com.telsaria.china.actions.map.GetMapRouteAction_Metacode;
import com.telsaria.china.app.TimeProvider;
import com.telsaria.china.app.TimeProvider_Metacode;
import com.telsaria.china.events.EventBus;
import com.telsaria.china.gcm.FcmMessageService;
import com.telsaria.china.gcm.FcmMessageService_Metacode;
import com.telsaria.china.gcm.GcmMessageType;
import com.telsaria.china.gcm.GcmMessageType_Metacode;
import com.telsaria.china.gps.CurrentPositionProvider;
import com.telsaria.china.gps.CurrentPositionProvider_Metacode;
import com.telsaria.china.json.GsonJsonManager_Metacode;
import com.telsaria.china.json.JsonManager;
import com.telsaria.china.orm.DbManager;
import com.telsaria.china.prefs.EncryptedSharedPreferencesProvider;
import com.telsaria.china.prefs.EncryptedSharedPreferencesProvider_Metacode;
import com.telsaria.china.prefs.SharedPreferencesInitializer;
import com.telsaria.china.prefs.SharedPreferencesInitializer_Metacode;
import com.telsaria.china.rest.ChinaOkHttpClientInterceptor;
import com.telsaria.china.rest.ChinaOkHttpClientInterceptor_Metacode;
import com.telsaria.china.rest.RestManager;
import com.telsaria.china.utils.LocationUtils;
import com.telsaria.china.utils.LocationUtils_Metacode;
import com.telsaria.china.utils.RouteUtils;
import com.telsaria.china.utils.RouteUtils_Metacode;
import com.telsaria.china.utils.UiUtils;
import com.telsaria.china.utils.UiUtils_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.MetaProducer;
import org.brooth.jeta.inject.MetaScope;
import org.brooth.jeta.inject.MetaScopeMetacode;

import retrofit.ErrorHandler;
import retrofit.RequestInterceptor;
import retrofit.client.Client;
import retrofit.converter.Converter;

//@checker:off
public class ChinaAppScope_Metacode implements Metacode<ChinaAppScope>, MetaScopeMetacode<ChinaAppScope> {

    /**
     * Names the scope type this metacode belongs to, so the library can pair ChinaAppScope with
     * this class. It returns the same Class object on every call and depends on no state.
     */
    public Class<ChinaAppScope> getMasterClass() {
        return ChinaAppScope.class;
    }

    /**
     * Builds a fresh MetaScopeImpl on every call and keeps no reference to it, so the producer
     * cache lives inside the returned object. Two calls for the same scope give two independent
     * caches, and a producer built through one is never seen by the other. A caller that wants one
     * shared producer per type must keep and reuse the returned MetaScope.
     */
    public MetaScope<ChinaAppScope> getMetaScope(ChinaAppScope scope) {
        return new MetaScopeImpl<ChinaAppScope>(scope);
    }

    /**
     * Holds one scope and one lazily filled producer per injectable type. S may be ChinaAppScope
     * or a subclass, but isAssignable and every lookup are keyed on ChinaAppScope.class itself,
     * not on S.
     */
    static public class MetaScopeImpl<S extends ChinaAppScope> implements MetaScope<S> {

        /**
         * Each producer field starts null and is set at most once, inside its accessor and under a
         * lock. No code here clears it, so after the first request every later request for that
         * type returns the same producer object for the life of this MetaScopeImpl.
         */
        private com_telsaria_china_actions_map_GetMapRouteAction_MetaProducer mapRouteActionProducer;
        private com_telsaria_china_gcm_GcmMessageType_MetaProducer gcmMessageTypeProducer;
        private retrofit_RequestInterceptor_MetaProducer requestInterceptorProducer;
        private com_telsaria_china_rest_ChinaOkHttpClientInterceptor_MetaProducer chinaOkHttpClientInterceptorProducer;
        private android_os_Vibrator_MetaProducer vibratorProducer;
        private android_app_Application_MetaProducer applicationProducer;
        private retrofit_ErrorHandler_MetaProducer errorHandlerProducer;
        private com_telsaria_china_utils_UiUtils_MetaProducer uiUtilsProducer;
        private android_view_WindowManager_MetaProducer windowManagerProducer;
        private com_telsaria_china_prefs_SharedPreferencesInitializer_MetaProducer sharedPreferencesInitializerProducer;
        private com_telsaria_china_actions_ActionExecutor_MetaProducer actionExecutorProducer;
        private com_telsaria_china_app_TimeProvider_MetaProducer timeProviderProducer;
        private android_location_LocationManager_MetaProducer locationManagerProducer;
        private com_telsaria_china_gcm_FcmMessageService_MetaProducer fcmMessageServiceProducer;
        private android_content_SharedPreferences_MetaProducer sharedPreferencesProducer;
        /**
         * Typed by the JsonManager producer interface but filled from GsonJsonManager_Metacode, so
         * every JsonManager request is served by the Gson-backed producer.
         */
        private com_telsaria_china_json_JsonManager_MetaProducer jsonManagerProducer;
        private com_telsaria_china_prefs_EncryptedSharedPreferencesProvider_MetaProducer encryptedSharedPreferencesProviderProducer;
        private retrofit_client_Client_MetaProducer clientProducer;
        /**
         * Filled from ChinaAppProviders_RestManagerScheme_Metacode rather than from a RestManager
         * metacode, so that provider scheme decides how RestManager instances are made.
         */
        private com_telsaria_china_rest_RestManager_MetaProducer restManagerProducer;
        private retrofit_converter_Converter_MetaProducer converterProducer;
        private android_content_res_Resources_MetaProducer resourcesProducer;
        private android_net_ConnectivityManager_MetaProducer connectivityManagerProducer;
        /**
         * Filled from SystemProviders_ContextProvider_Metacode. It is a separate field and
         * producer from the Application one, even though both ultimately yield context objects.
         */
        private android_content_Context_MetaProducer contextProducer;
        private com_telsaria_china_utils_LocationUtils_MetaProducer locationUtilsProducer;
        private com_telsaria_china_gps_CurrentPositionProvider_MetaProducer currentPositionProviderProducer;
        private android_media_AudioManager_MetaProducer audioManagerProducer;
        /**
         * Filled from ChinaAppProviders_DbManagerScheme_Metacode, so DbManager creation goes
         * through the provider scheme, like RestManager.
         */
        private com_telsaria_china_orm_DbManager_MetaProducer dbManagerProducer;
        private com_telsaria_china_utils_RouteUtils_MetaProducer routeUtilsProducer;
        private android_telephony_TelephonyManager_MetaProducer telephonyManagerProducer;
        private com_telsaria_china_events_EventBus_MetaProducer eventBusProducer;
        private android_app_ActivityManager_MetaProducer activityManagerProducer;
        private android_app_NotificationManager_MetaProducer notificationManagerProducer;

        /**
         * Handed to every producer constructor through getScope. Being final, it is the same scope
         * for all producers of this MetaScopeImpl. The constructor does not check it for null.
         */
        private final S scope;

        /**
         * Stores the scope only. No producer is built until its type is first requested, so
         * constructing a MetaScopeImpl never runs producer code and cannot fail inside one.
         */
        public MetaScopeImpl(S scope) {
            this.scope = scope;
        }

        /**
         * Returns the scope given at construction. Each lazy accessor calls this when it builds
         * its producer, so every producer receives this same object.
         */
        public S getScope() {
            return scope;
        }

        /**
         * Compares by identity with ChinaAppScope.class, so only that exact class passes. For
         * example, ChinaAppScope.class gives true, while a subclass of ChinaAppScope, Object.class
         * or null gives false.
         */
        public boolean isAssignable(Class c) {
            return c == ChinaAppScope.class;
        }

        /**
         * Double-checked lazy accessor for the GetMapRouteAction producer; every accessor below
         * repeats this pattern with its own field. The lock is the producer interface's Class
         * object, which every MetaScopeImpl instance in the class loader shares. So concurrent
         * first requests for this type wait on each other even when they come from different
         * scopes.
         */
        @SuppressWarnings("unused")
        public com_telsaria_china_actions_map_GetMapRouteAction_MetaProducer com_telsaria_china_actions_map_GetMapRouteAction_ChinaAppScope_MetaProducer() {
            // Fast path: once the producer exists it is returned without taking the lock.
            if (mapRouteActionProducer == null) {
                // Only reached while the field is still null. Threads that arrive together for the
                // same type take turns here.
                synchronized (com_telsaria_china_actions_map_GetMapRouteAction_MetaProducer.class) {
                    // Checked again inside the lock because another thread may have built the
                    // producer while this one waited. Without this check, a second producer would
                    // replace the first, and earlier callers would hold a different object from
                    // later ones.
                    if (mapRouteActionProducer == null)
                        mapRouteActionProducer = new GetMapRouteAction_Metacode.MetaProducerImpl(getScope());
                }
            }
            // Returns the cached producer. GetMapRouteAction instances come from its getInstance,
            // which takes start and finish points, not from this accessor.
            return mapRouteActionProducer;
        }
        /**
         * Lazy accessor for the GcmMessageType producer from GcmMessageType_Metacode, with the
         * same locking steps. Its interface declares no getInstance of its own.
         */
        @SuppressWarnings("unused")
        public com_telsaria_china_gcm_GcmMessageType_MetaProducer com_telsaria_china_gcm_GcmMessageType_ChinaAppScope_MetaProducer() {
            if (gcmMessageTypeProducer == null) {
                synchronized (com_telsaria_china_gcm_GcmMessageType_MetaProducer.class) {
                    if (gcmMessageTypeProducer == null)
                        gcmMessageTypeProducer = new GcmMessageType_Metacode.MetaProducerImpl(getScope());
                }
            }
            return gcmMessageTypeProducer;
        }
        /**
         * Binds the Android LocationManager to the producer from
         * SystemProviders_LocationManagerProvider_Metacode. The same SystemProviders pattern
         * serves TelephonyManager, ActivityManager, NotificationManager, Vibrator, Application,
         * WindowManager, SharedPreferences, Resources, ConnectivityManager, Context and
         * AudioManager below.
         */
        @SuppressWarnings("unused")
        public android_location_LocationManager_MetaProducer android_location_LocationManager_ChinaAppScope_MetaProducer() {
            if (locationManagerProducer == null) {
                synchronized (android_location_LocationManager_MetaProducer.class) {
                    if (locationManagerProducer == null)
                        locationManagerProducer = new SystemProviders_LocationManagerProvider_Metacode.MetaProducerImpl(getScope());
                }
            }
            return locationManagerProducer;
        }
        /**
         * LocationUtils gets its producer from its own LocationUtils_Metacode, bound to this scope
         * through getScope.
         */
        @SuppressWarnings("unused")
        public com_telsaria_china_utils_LocationUtils_MetaProducer com_telsaria_china_utils_LocationUtils_ChinaAppScope_MetaProducer() {
            if (locationUtilsProducer == null) {
                synchronized (com_telsaria_china_utils_LocationUtils_MetaProducer.class) {
                    if (locationUtilsProducer == null)
                        locationUtilsProducer = new LocationUtils_Metacode.MetaProducerImpl(getScope());
                }
            }
            return locationUtilsProducer;
        }
        /**
         * DbManager is bound to the ChinaAppProviders_DbManagerScheme producer. Changing how the
         * database manager is built means changing that scheme, not this accessor.
         */
        @SuppressWarnings("unused")
        public com_telsaria_china_orm_DbManager_MetaProducer com_telsaria_china_orm_DbManager_ChinaAppScope_MetaProducer() {
            if (dbManagerProducer == null) {
                synchronized (com_telsaria_china_orm_DbManager_MetaProducer.class) {
                    if (dbManagerProducer == null)
                        dbManagerProducer = new ChinaAppProviders_DbManagerScheme_Metacode.MetaProducerImpl(getScope());
                }
            }
            return dbManagerProducer;
        }
        /**
         * RouteUtils gets its producer from its own RouteUtils_Metacode.
         */
        @SuppressWarnings("unused")
        public com_telsaria_china_utils_RouteUtils_MetaProducer com_telsaria_china_utils_RouteUtils_ChinaAppScope_MetaProducer() {
            if (routeUtilsProducer == null) {
                synchronized (com_telsaria_china_utils_RouteUtils_MetaProducer.class) {
                    if (routeUtilsProducer == null)
                        routeUtilsProducer = new RouteUtils_Metacode.MetaProducerImpl(getScope());
                }
            }
            return routeUtilsProducer;
        }
        /**
         * TelephonyManager comes from the SystemProviders telephony producer, built on first
         * request like the rest.
         */
        @SuppressWarnings("unused")
        public android_telephony_TelephonyManager_MetaProducer android_telephony_TelephonyManager_ChinaAppScope_MetaProducer() {
            if (telephonyManagerProducer == null) {
                synchronized (android_telephony_TelephonyManager_MetaProducer.class) {
                    if (telephonyManagerProducer == null)
                        telephonyManagerProducer = new SystemProviders_TelephonyManagerProvider_Metacode.MetaProducerImpl(getScope());
                }
            }
            return telephonyManagerProducer;
        }
        /**
         * EventBus is bound to the ChinaAppProviders_EventBusProvider producer. Whether all
         * injection points share one bus depends on that producer, because this accessor only
         * caches the producer, not a bus.
         */
        @SuppressWarnings("unused")
        public com_telsaria_china_events_EventBus_MetaProducer com_telsaria_china_events_EventBus_ChinaAppScope_MetaProducer() {
            if (eventBusProducer == null) {
                synchronized (com_telsaria_china_events_EventBus_MetaProducer.class) {
                    if (eventBusProducer == null)
                        eventBusProducer = new ChinaAppProviders_EventBusProvider_Metacode.MetaProducerImpl(getScope());
                }
            }
            return eventBusProducer;
        }
        /**
         * ActivityManager comes from the SystemProviders activity-manager producer.
         */
        @SuppressWarnings("unused")
        public android_app_ActivityManager_MetaProducer android_app_ActivityManager_ChinaAppScope_MetaProducer() {
            if (activityManagerProducer == null) {
                synchronized (android_app_ActivityManager_MetaProducer.class) {
                    if (activityManagerProducer == null)
                        activityManagerProducer = new SystemProviders_ActivityManagerProvider_Metacode.MetaProducerImpl(getScope());
                }
            }
            return activityManagerProducer;
        }
        /**
         * NotificationManager comes from the SystemProviders notification-manager producer.
         */
        @SuppressWarnings("unused")
        public android_app_NotificationManager_MetaProducer android_app_NotificationManager_ChinaAppScope_MetaProducer() {
            if (notificationManagerProducer == null) {
                synchronized (android_app_NotificationManager_MetaProducer.class) {
                    if (notificationManagerProducer == null)
                        notificationManagerProducer = new SystemProviders_NotificationManagerProvider_Metacode.MetaProducerImpl(getScope());
                }
            }
            return notificationManagerProducer;
        }
        /**
         * The Retrofit RequestInterceptor is bound to
         * ChinaAppProviders_RequestInterceptorProvider. ErrorHandler, Client and Converter below
         * follow the same ChinaAppProviders provider pattern.
         */
        @SuppressWarnings("unused")
        public retrofit_RequestInterceptor_MetaProducer retrofit_RequestInterceptor_ChinaAppScope_MetaProducer() {
            if (requestInterceptorProducer == null) {
                synchronized (retrofit_RequestInterceptor_MetaProducer.class) {
                    if (requestInterceptorProducer == null)
                        requestInterceptorProducer = new ChinaAppProviders_RequestInterceptorProvider_Metacode.MetaProducerImpl(getScope());
                }
            }
            return requestInterceptorProducer;
        }
        /**
         * ChinaOkHttpClientInterceptor gets its producer from its own metacode. It is a separate
         * key from the Retrofit RequestInterceptor above.
         */
        @SuppressWarnings("unused")
        public com_telsaria_china_rest_ChinaOkHttpClientInterceptor_MetaProducer com_telsaria_china_rest_ChinaOkHttpClientInterceptor_ChinaAppScope_MetaProducer() {
            if (chinaOkHttpClientInterceptorProducer == null) {
                synchronized (com_telsaria_china_rest_ChinaOkHttpClientInterceptor_MetaProducer.class) {
                    if (chinaOkHttpClientInterceptorProducer == null)
                        chinaOkHttpClientInterceptorProducer = new ChinaOkHttpClientInterceptor_Metacode.MetaProducerImpl(getScope());
                }
            }
            return chinaOkHttpClientInterceptorProducer;
        }
        /**
         * Vibrator comes from the SystemProviders vibrator producer.
         */
        @SuppressWarnings("unused")
        public android_os_Vibrator_MetaProducer android_os_Vibrator_ChinaAppScope_MetaProducer() {
            if (vibratorProducer == null) {
                synchronized (android_os_Vibrator_MetaProducer.class) {
                    if (vibratorProducer == null)
                        vibratorProducer = new SystemProviders_VibratorProvider_Metacode.MetaProducerImpl(getScope());
                }
            }
            return vibratorProducer;
        }
        /**
         * Application has its own producer, separate from Context. A request for Context.class
         * never reaches this one.
         */
        @SuppressWarnings("unused")
        public android_app_Application_MetaProducer android_app_Application_ChinaAppScope_MetaProducer() {
            if (applicationProducer == null) {
                synchronized (android_app_Application_MetaProducer.class) {
                    if (applicationProducer == null)
                        applicationProducer = new SystemProviders_ApplicationProvider_Metacode.MetaProducerImpl(getScope());
                }
            }
            return applicationProducer;
        }
        /**
         * Retrofit ErrorHandler is bound to the ChinaAppProviders_ErrorHandlerProvider producer.
         */
        @SuppressWarnings("unused")
        public retrofit_ErrorHandler_MetaProducer retrofit_ErrorHandler_ChinaAppScope_MetaProducer() {
            if (errorHandlerProducer == null) {
                synchronized (retrofit_ErrorHandler_MetaProducer.class) {
                    if (errorHandlerProducer == null)
                        errorHandlerProducer = new ChinaAppProviders_ErrorHandlerProvider_Metacode.MetaProducerImpl(getScope());
                }
            }
            return errorHandlerProducer;
        }
        /**
         * UiUtils gets its producer from its own UiUtils_Metacode.
         */
        @SuppressWarnings("unused")
        public com_telsaria_china_utils_UiUtils_MetaProducer com_telsaria_china_utils_UiUtils_ChinaAppScope_MetaProducer() {
            if (uiUtilsProducer == null) {
                synchronized (com_telsaria_china_utils_UiUtils_MetaProducer.class) {
                    if (uiUtilsProducer == null)
                        uiUtilsProducer = new UiUtils_Metacode.MetaProducerImpl(getScope());
                }
            }
            return uiUtilsProducer;
        }
        /**
         * WindowManager comes from the SystemProviders window-manager producer.
         */
        @SuppressWarnings("unused")
        public android_view_WindowManager_MetaProducer android_view_WindowManager_ChinaAppScope_MetaProducer() {
            if (windowManagerProducer == null) {
                synchronized (android_view_WindowManager_MetaProducer.class) {
                    if (windowManagerProducer == null)
                        windowManagerProducer = new SystemProviders_WindowManagerProvider_Metacode.MetaProducerImpl(getScope());
                }
            }
            return windowManagerProducer;
        }
        /**
         * SharedPreferencesInitializer gets its producer from its own metacode, independent of the
         * SharedPreferences producer further down.
         */
        @SuppressWarnings("unused")
        public com_telsaria_china_prefs_SharedPreferencesInitializer_MetaProducer com_telsaria_china_prefs_SharedPreferencesInitializer_ChinaAppScope_MetaProducer() {
            if (sharedPreferencesInitializerProducer == null) {
                synchronized (com_telsaria_china_prefs_SharedPreferencesInitializer_MetaProducer.class) {
                    if (sharedPreferencesInitializerProducer == null)
                        sharedPreferencesInitializerProducer = new SharedPreferencesInitializer_Metacode.MetaProducerImpl(getScope());
                }
            }
            return sharedPreferencesInitializerProducer;
        }
        /**
         * ActionExecutor gets its producer from ActionExecutor_Metacode.
         */
        @SuppressWarnings("unused")
        public com_telsaria_china_actions_ActionExecutor_MetaProducer com_telsaria_china_actions_ActionExecutor_ChinaAppScope_MetaProducer() {
            if (actionExecutorProducer == null) {
                synchronized (com_telsaria_china_actions_ActionExecutor_MetaProducer.class) {
                    if (actionExecutorProducer == null)
                        actionExecutorProducer = new ActionExecutor_Metacode.MetaProducerImpl(getScope());
                }
            }
            return actionExecutorProducer;
        }
        /**
         * TimeProvider gets its producer from TimeProvider_Metacode.
         */
        @SuppressWarnings("unused")
        public com_telsaria_china_app_TimeProvider_MetaProducer com_telsaria_china_app_TimeProvider_ChinaAppScope_MetaProducer() {
            if (timeProviderProducer == null) {
                synchronized (com_telsaria_china_app_TimeProvider_MetaProducer.class) {
                    if (timeProviderProducer == null)
                        timeProviderProducer = new TimeProvider_Metacode.MetaProducerImpl(getScope());
                }
            }
            return timeProviderProducer;
        }
        /**
         * FcmMessageService gets its producer from FcmMessageService_Metacode, registered here
         * like the plain types.
         */
        @SuppressWarnings("unused")
        public com_telsaria_china_gcm_FcmMessageService_MetaProducer com_telsaria_china_gcm_FcmMessageService_ChinaAppScope_MetaProducer() {
            if (fcmMessageServiceProducer == null) {
                synchronized (com_telsaria_china_gcm_FcmMessageService_MetaProducer.class) {
                    if (fcmMessageServiceProducer == null)
                        fcmMessageServiceProducer = new FcmMessageService_Metacode.MetaProducerImpl(getScope());
                }
            }
            return fcmMessageServiceProducer;
        }
        /**
         * Plain SharedPreferences comes from the SystemProviders producer. It is a distinct key
         * and field from EncryptedSharedPreferencesProvider.
         */
        @SuppressWarnings("unused")
        public android_content_SharedPreferences_MetaProducer android_content_SharedPreferences_ChinaAppScope_MetaProducer() {
            if (sharedPreferencesProducer == null) {
                synchronized (android_content_SharedPreferences_MetaProducer.class) {
                    if (sharedPreferencesProducer == null)
                        sharedPreferencesProducer = new SystemProviders_SharedPreferencesProvider_Metacode.MetaProducerImpl(getScope());
                }
            }
            return sharedPreferencesProducer;
        }
        /**
         * Returns the Gson-backed producer typed as the JsonManager producer interface.
         */
        @SuppressWarnings("unused")
        public com_telsaria_china_json_JsonManager_MetaProducer com_telsaria_china_json_JsonManager_ChinaAppScope_MetaProducer() {
            if (jsonManagerProducer == null) {
                synchronized (com_telsaria_china_json_JsonManager_MetaProducer.class) {
                    if (jsonManagerProducer == null)
                        jsonManagerProducer = new GsonJsonManager_Metacode.MetaProducerImpl(getScope());
                }
            }
            return jsonManagerProducer;
        }
        /**
         * EncryptedSharedPreferencesProvider gets its producer from its own metacode. Only a
         * request for exactly this class reaches it.
         */
        @SuppressWarnings("unused")
        public com_telsaria_china_prefs_EncryptedSharedPreferencesProvider_MetaProducer com_telsaria_china_prefs_EncryptedSharedPreferencesProvider_ChinaAppScope_MetaProducer() {
            if (encryptedSharedPreferencesProviderProducer == null) {
                synchronized (com_telsaria_china_prefs_EncryptedSharedPreferencesProvider_MetaProducer.class) {
                    if (encryptedSharedPreferencesProviderProducer == null)
                        encryptedSharedPreferencesProviderProducer = new EncryptedSharedPreferencesProvider_Metacode.MetaProducerImpl(getScope());
                }
            }
            return encryptedSharedPreferencesProviderProducer;
        }
        /**
         * Retrofit Client is bound to ChinaAppProviders_ClientProvider.
         */
        @SuppressWarnings("unused")
        public retrofit_client_Client_MetaProducer retrofit_client_Client_ChinaAppScope_MetaProducer() {
            if (clientProducer == null) {
                synchronized (retrofit_client_Client_MetaProducer.class) {
                    if (clientProducer == null)
                        clientProducer = new ChinaAppProviders_ClientProvider_Metacode.MetaProducerImpl(getScope());
                }
            }
            return clientProducer;
        }
        /**
         * RestManager is bound to ChinaAppProviders_RestManagerScheme.
         */
        @SuppressWarnings("unused")
        public com_telsaria_china_rest_RestManager_MetaProducer com_telsaria_china_rest_RestManager_ChinaAppScope_MetaProducer() {
            if (restManagerProducer == null) {
                synchronized (com_telsaria_china_rest_RestManager_MetaProducer.class) {
                    if (restManagerProducer == null)
                        restManagerProducer = new ChinaAppProviders_RestManagerScheme_Metacode.MetaProducerImpl(getScope());
                }
            }
            return restManagerProducer;
        }
        /**
         * Retrofit Converter is bound to ChinaAppProviders_ConverterProvider.
         */
        @SuppressWarnings("unused")
        public retrofit_converter_Converter_MetaProducer retrofit_converter_Converter_ChinaAppScope_MetaProducer() {
            if (converterProducer == null) {
                synchronized (retrofit_converter_Converter_MetaProducer.class) {
                    if (converterProducer == null)
                        converterProducer = new ChinaAppProviders_ConverterProvider_Metacode.MetaProducerImpl(getScope());
                }
            }
            return converterProducer;
        }
        /**
         * Resources comes from the SystemProviders resources producer.
         */
        @SuppressWarnings("unused")
        public android_content_res_Resources_MetaProducer android_content_res_Resources_ChinaAppScope_MetaProducer() {
            if (resourcesProducer == null) {
                synchronized (android_content_res_Resources_MetaProducer.class) {
                    if (resourcesProducer == null)
                        resourcesProducer = new SystemProviders_ResourcesProvider_Metacode.MetaProducerImpl(getScope());
                }
            }
            return resourcesProducer;
        }
        /**
         * ConnectivityManager comes from the SystemProviders connectivity producer.
         */
        @SuppressWarnings("unused")
        public android_net_ConnectivityManager_MetaProducer android_net_ConnectivityManager_ChinaAppScope_MetaProducer() {
            if (connectivityManagerProducer == null) {
                synchronized (android_net_ConnectivityManager_MetaProducer.class) {
                    if (connectivityManagerProducer == null)
                        connectivityManagerProducer = new SystemProviders_ConnectivityManagerProvider_Metacode.MetaProducerImpl(getScope());
                }
            }
            return connectivityManagerProducer;
        }
        /**
         * Context comes from the SystemProviders context producer.
         */
        @SuppressWarnings("unused")
        public android_content_Context_MetaProducer android_content_Context_ChinaAppScope_MetaProducer() {
            if (contextProducer == null) {
                synchronized (android_content_Context_MetaProducer.class) {
                    if (contextProducer == null)
                        contextProducer = new SystemProviders_ContextProvider_Metacode.MetaProducerImpl(getScope());
                }
            }
            return contextProducer;
        }
        /**
         * CurrentPositionProvider gets its producer from its own metacode.
         */
        @SuppressWarnings("unused")
        public com_telsaria_china_gps_CurrentPositionProvider_MetaProducer com_telsaria_china_gps_CurrentPositionProvider_ChinaAppScope_MetaProducer() {
            if (currentPositionProviderProducer == null) {
                synchronized (com_telsaria_china_gps_CurrentPositionProvider_MetaProducer.class) {
                    if (currentPositionProviderProducer == null)
                        currentPositionProviderProducer = new CurrentPositionProvider_Metacode.MetaProducerImpl(getScope());
                }
            }
            return currentPositionProviderProducer;
        }
        /**
         * The last accessor: AudioManager comes from the SystemProviders audio producer.
         */
        @SuppressWarnings("unused")
        public android_media_AudioManager_MetaProducer android_media_AudioManager_ChinaAppScope_MetaProducer() {
            if (audioManagerProducer == null) {
                synchronized (android_media_AudioManager_MetaProducer.class) {
                    if (audioManagerProducer == null)
                        audioManagerProducer = new SystemProviders_AudioManagerProvider_Metacode.MetaProducerImpl(getScope());
                }
            }
            return audioManagerProducer;
        }

        /**
         * Maps a requested class to its producer through a chain of identity tests, one per
         * supported type. The first match calls that type's lazy accessor, so the producer is
         * built on the first lookup and reused afterwards. The unchecked cast holds because each
         * accessor's interface extends MetaProducer of exactly the class tested. Example:
         * getMetaProducer(JsonManager.class) fails the earlier tests, calls the JsonManager
         * accessor, and returns the GsonJsonManager_Metacode producer; a second call returns that
         * same object.
         */
        @SuppressWarnings("unchecked")
        public <E> MetaProducer<? extends E> getMetaProducer(Class<E> c) {
            //noinspection SimplifiableIfStatement
            if (c == GetMapRouteAction.class)
                return (MetaProducer<? extends E>) com_telsaria_china_actions_map_GetMapRouteAction_ChinaAppScope_MetaProducer();
            // Each class appears in exactly one test and matching is by identity, so at most one
            // branch can match. Test order only changes how many comparisons a lookup costs.
            if (c == GcmMessageType.class)
                return (MetaProducer<? extends E>) com_telsaria_china_gcm_GcmMessageType_ChinaAppScope_MetaProducer();
            if (c == LocationManager.class)
                return (MetaProducer<? extends E>) android_location_LocationManager_ChinaAppScope_MetaProducer();
            if (c == LocationUtils.class)
                return (MetaProducer<? extends E>) com_telsaria_china_utils_LocationUtils_ChinaAppScope_MetaProducer();
            if (c == DbManager.class)
                return (MetaProducer<? extends E>) com_telsaria_china_orm_DbManager_ChinaAppScope_MetaProducer();
            if (c == RouteUtils.class)
                return (MetaProducer<? extends E>) com_telsaria_china_utils_RouteUtils_ChinaAppScope_MetaProducer();
            if (c == TelephonyManager.class)
                return (MetaProducer<? extends E>) android_telephony_TelephonyManager_ChinaAppScope_MetaProducer();
            if (c == EventBus.class)
                return (MetaProducer<? extends E>) com_telsaria_china_events_EventBus_ChinaAppScope_MetaProducer();
            if (c == ActivityManager.class)
                return (MetaProducer<? extends E>) android_app_ActivityManager_ChinaAppScope_MetaProducer();
            if (c == NotificationManager.class)
                return (MetaProducer<? extends E>) android_app_NotificationManager_ChinaAppScope_MetaProducer();
            // Retrofit types are keyed on the library interfaces themselves. A lookup by a
            // concrete Retrofit implementation class falls through to null.
            if (c == RequestInterceptor.class)
                return (MetaProducer<? extends E>) retrofit_RequestInterceptor_ChinaAppScope_MetaProducer();
            if (c == ChinaOkHttpClientInterceptor.class)
                return (MetaProducer<? extends E>) com_telsaria_china_rest_ChinaOkHttpClientInterceptor_ChinaAppScope_MetaProducer();
            if (c == Vibrator.class)
                return (MetaProducer<? extends E>) android_os_Vibrator_ChinaAppScope_MetaProducer();
            if (c == Application.class)
                return (MetaProducer<? extends E>) android_app_Application_ChinaAppScope_MetaProducer();
            if (c == ErrorHandler.class)
                return (MetaProducer<? extends E>) retrofit_ErrorHandler_ChinaAppScope_MetaProducer();
            if (c == UiUtils.class)
                return (MetaProducer<? extends E>) com_telsaria_china_utils_UiUtils_ChinaAppScope_MetaProducer();
            if (c == WindowManager.class)
                return (MetaProducer<? extends E>) android_view_WindowManager_ChinaAppScope_MetaProducer();
            if (c == SharedPreferencesInitializer.class)
                return (MetaProducer<? extends E>) com_telsaria_china_prefs_SharedPreferencesInitializer_ChinaAppScope_MetaProducer();
            if (c == ActionExecutor.class)
                return (MetaProducer<? extends E>) com_telsaria_china_actions_ActionExecutor_ChinaAppScope_MetaProducer();
            if (c == TimeProvider.class)
                return (MetaProducer<? extends E>) com_telsaria_china_app_TimeProvider_ChinaAppScope_MetaProducer();
            if (c == FcmMessageService.class)
                return (MetaProducer<? extends E>) com_telsaria_china_gcm_FcmMessageService_ChinaAppScope_MetaProducer();
            // SharedPreferences and EncryptedSharedPreferencesProvider are separate keys. Asking
            // for one never returns the other's producer.
            if (c == SharedPreferences.class)
                return (MetaProducer<? extends E>) android_content_SharedPreferences_ChinaAppScope_MetaProducer();
            if (c == JsonManager.class)
                return (MetaProducer<? extends E>) com_telsaria_china_json_JsonManager_ChinaAppScope_MetaProducer();
            if (c == EncryptedSharedPreferencesProvider.class)
                return (MetaProducer<? extends E>) com_telsaria_china_prefs_EncryptedSharedPreferencesProvider_ChinaAppScope_MetaProducer();
            if (c == Client.class)
                return (MetaProducer<? extends E>) retrofit_client_Client_ChinaAppScope_MetaProducer();
            if (c == RestManager.class)
                return (MetaProducer<? extends E>) com_telsaria_china_rest_RestManager_ChinaAppScope_MetaProducer();
            if (c == Converter.class)
                return (MetaProducer<? extends E>) retrofit_converter_Converter_ChinaAppScope_MetaProducer();
            if (c == Resources.class)
                return (MetaProducer<? extends E>) android_content_res_Resources_ChinaAppScope_MetaProducer();
            if (c == ConnectivityManager.class)
                return (MetaProducer<? extends E>) android_net_ConnectivityManager_ChinaAppScope_MetaProducer();
            // Only Context.class itself matches here. Application.class has its own entry above,
            // and an Activity class, though a Context subclass, reaches the final null.
            if (c == Context.class)
                return (MetaProducer<? extends E>) android_content_Context_ChinaAppScope_MetaProducer();
            if (c == CurrentPositionProvider.class)
                return (MetaProducer<? extends E>) com_telsaria_china_gps_CurrentPositionProvider_ChinaAppScope_MetaProducer();
            if (c == AudioManager.class)
                return (MetaProducer<? extends E>) android_media_AudioManager_ChinaAppScope_MetaProducer();
            // Reached for any class not listed, including null and subclasses or supertypes of
            // listed ones. Callers get null rather than an exception, so using the result
            // unchecked would throw a NullPointerException.
            return null;
        }
    }

    /**
     * Producer contract for GetMapRouteAction. Unlike the others, its getInstance takes a start
     * and a finish LatLng, so callers must supply both points to obtain a route action.
     */
    public static interface com_telsaria_china_actions_map_GetMapRouteAction_MetaProducer extends MetaProducer<GetMapRouteAction> {
        Class getEntityClass();
        boolean isImplemented();
        GetMapRouteAction getInstance(LatLng startPoint, LatLng finishPoint);
    }

    /**
     * Declares only getEntityClass and isImplemented. It has no getInstance here, so
     * GcmMessageType values are not obtained through a method of this interface.
     */
    public static interface com_telsaria_china_gcm_GcmMessageType_MetaProducer extends MetaProducer<GcmMessageType> {
        Class getEntityClass();
        boolean isImplemented();
    }

    /**
     * The remaining interfaces share one shape: getEntityClass, isImplemented and a no-argument
     * getInstance returning the bound type. The accessors above fill each one with the matching
     * MetaProducerImpl.
     */
    public static interface android_location_LocationManager_MetaProducer extends MetaProducer<LocationManager> {
        Class getEntityClass();
        boolean isImplemented();
        LocationManager getInstance();
    }

    public static interface com_telsaria_china_utils_LocationUtils_MetaProducer extends MetaProducer<LocationUtils> {
        Class getEntityClass();
        boolean isImplemented();
        LocationUtils getInstance();
    }

    /**
     * Implemented by the ChinaAppProviders_DbManagerScheme producer, so callers typed on this
     * interface see DbManager without knowing which scheme builds it.
     */
    public static interface com_telsaria_china_orm_DbManager_MetaProducer extends MetaProducer<DbManager> {
        Class getEntityClass();
        boolean isImplemented();
        DbManager getInstance();
    }

    public static interface com_telsaria_china_utils_RouteUtils_MetaProducer extends MetaProducer<RouteUtils> {
        Class getEntityClass();
        boolean isImplemented();
        RouteUtils getInstance();
    }

    public static interface android_telephony_TelephonyManager_MetaProducer extends MetaProducer<TelephonyManager> {
        Class getEntityClass();
        boolean isImplemented();
        TelephonyManager getInstance();
    }

    public static interface com_telsaria_china_events_EventBus_MetaProducer extends MetaProducer<EventBus> {
        Class getEntityClass();
        boolean isImplemented();
        EventBus getInstance();
    }

    public static interface android_app_ActivityManager_MetaProducer extends MetaProducer<ActivityManager> {
        Class getEntityClass();
        boolean isImplemented();
        ActivityManager getInstance();
    }

    public static interface android_app_NotificationManager_MetaProducer extends MetaProducer<NotificationManager> {
        Class getEntityClass();
        boolean isImplemented();
        NotificationManager getInstance();
    }

    public static interface retrofit_RequestInterceptor_MetaProducer extends MetaProducer<RequestInterceptor> {
        Class getEntityClass();
        boolean isImplemented();
        RequestInterceptor getInstance();
    }

    public static interface com_telsaria_china_rest_ChinaOkHttpClientInterceptor_MetaProducer extends MetaProducer<ChinaOkHttpClientInterceptor> {
        Class getEntityClass();
        boolean isImplemented();
        ChinaOkHttpClientInterceptor getInstance();
    }

    public static interface android_os_Vibrator_MetaProducer extends MetaProducer<Vibrator> {
        Class getEntityClass();
        boolean isImplemented();
        Vibrator getInstance();
    }

    public static interface android_app_Application_MetaProducer extends MetaProducer<Application> {
        Class getEntityClass();
        boolean isImplemented();
        Application getInstance();
    }

    public static interface retrofit_ErrorHandler_MetaProducer extends MetaProducer<ErrorHandler> {
        Class getEntityClass();
        boolean isImplemented();
        ErrorHandler getInstance();
    }

    public static interface com_telsaria_china_utils_UiUtils_MetaProducer extends MetaProducer<UiUtils> {
        Class getEntityClass();
        boolean isImplemented();
        UiUtils getInstance();
    }

    public static interface android_view_WindowManager_MetaProducer extends MetaProducer<WindowManager> {
        Class getEntityClass();
        boolean isImplemented();
        WindowManager getInstance();
    }

    public static interface com_telsaria_china_prefs_SharedPreferencesInitializer_MetaProducer extends MetaProducer<SharedPreferencesInitializer> {
        Class getEntityClass();
        boolean isImplemented();
        SharedPreferencesInitializer getInstance();
    }

    public static interface com_telsaria_china_actions_ActionExecutor_MetaProducer extends MetaProducer<ActionExecutor> {
        Class getEntityClass();
        boolean isImplemented();
        ActionExecutor getInstance();
    }

    public static interface com_telsaria_china_app_TimeProvider_MetaProducer extends MetaProducer<TimeProvider> {
        Class getEntityClass();
        boolean isImplemented();
        TimeProvider getInstance();
    }

    public static interface com_telsaria_china_gcm_FcmMessageService_MetaProducer extends MetaProducer<FcmMessageService> {
        Class getEntityClass();
        boolean isImplemented();
        FcmMessageService getInstance();
    }

    public static interface android_content_SharedPreferences_MetaProducer extends MetaProducer<SharedPreferences> {
        Class getEntityClass();
        boolean isImplemented();
        SharedPreferences getInstance();
    }

    /**
     * The Gson-backed producer stands behind this interface. Code that asks for JsonManager
     * depends only on getInstance returning a JsonManager.
     */
    public static interface com_telsaria_china_json_JsonManager_MetaProducer extends MetaProducer<JsonManager> {
        Class getEntityClass();
        boolean isImplemented();
        JsonManager getInstance();
    }

    public static interface com_telsaria_china_prefs_EncryptedSharedPreferencesProvider_MetaProducer extends MetaProducer<EncryptedSharedPreferencesProvider> {
        Class getEntityClass();
        boolean isImplemented();
        EncryptedSharedPreferencesProvider getInstance();
    }

    /**
     * Retrofit Client producer contract, filled by the ChinaAppProviders_ClientProvider producer.
     */
    public static interface retrofit_client_Client_MetaProducer extends MetaProducer<Client> {
        Class getEntityClass();
        boolean isImplemented();
        Client getInstance();
    }

    public static interface com_telsaria_china_rest_RestManager_MetaProducer extends MetaProducer<RestManager> {
        Class getEntityClass();
        boolean isImplemented();
        RestManager getInstance();
    }

    public static interface retrofit_converter_Converter_MetaProducer extends MetaProducer<Converter> {
        Class getEntityClass();
        boolean isImplemented();
        Converter getInstance();
    }

    public static interface android_content_res_Resources_MetaProducer extends MetaProducer<Resources> {
        Class getEntityClass();
        boolean isImplemented();
        Resources getInstance();
    }

    public static interface android_net_ConnectivityManager_MetaProducer extends MetaProducer<ConnectivityManager> {
        Class getEntityClass();
        boolean isImplemented();
        ConnectivityManager getInstance();
    }

    /**
     * Context producer contract, filled by the SystemProviders context producer and distinct from
     * the Application contract above.
     */
    public static interface android_content_Context_MetaProducer extends MetaProducer<Context> {
        Class getEntityClass();
        boolean isImplemented();
        Context getInstance();
    }

    public static interface com_telsaria_china_gps_CurrentPositionProvider_MetaProducer extends MetaProducer<CurrentPositionProvider> {
        Class getEntityClass();
        boolean isImplemented();
        CurrentPositionProvider getInstance();
    }

    /**
     * The last producer contract. Adding a type to this scope takes four matching pieces: an
     * interface like this one, a field, a lazy accessor and a branch in getMetaProducer. If the
     * branch is missing, the type cannot be reached by class lookup.
     */
    public static interface android_media_AudioManager_MetaProducer extends MetaProducer<AudioManager> {
        Class getEntityClass();
        boolean isImplemented();
        AudioManager getInstance();
    }
}
//@checker:on
