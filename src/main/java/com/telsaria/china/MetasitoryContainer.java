/*
 * Builds the lookup table for the Jeta metasitory: it maps each registered application class to a
 * Context that holds the class itself, a Provider for its generated companion class (named like
 * the key with _Metacode added), and the annotation types listed for that class. The single get()
 * method creates an IdentityHashMap. For each key it then declares an anonymous Provider, builds
 * an array of annotation classes, and puts a Context that binds them under the key's Class object.
 * No fields hold state, so the table exists only in the map that get() returns. Companion objects
 * are constructed only when a caller invokes a provider's get(), not while the map is being
 * filled.
 */
package com.telsaria.china;

import com.telsaria.china.actions.Action;
import com.telsaria.china.actions.ActionExecutor;
import com.telsaria.china.actions.ActionExecutor_Metacode;
import com.telsaria.china.actions.Action_Metacode;
import com.telsaria.china.actions.map.GetMapRouteAction;
import com.telsaria.china.actions.map.GetMapRouteAction_Metacode;
import com.telsaria.china.actions.rest.RestAction;
import com.telsaria.china.actions.rest.RestAction_Metacode;
import com.telsaria.china.actions.sys.ClearDataAction;
import com.telsaria.china.actions.sys.ClearDataAction_Metacode;
import com.telsaria.china.actions.sys.DropDatabaseAction;
import com.telsaria.china.actions.sys.DropDatabaseAction_Metacode;
import com.telsaria.china.app.BatteryLevelBroadcastReceiver;
import com.telsaria.china.app.BatteryLevelBroadcastReceiver_Metacode;
import com.telsaria.china.app.ChinaApplication;
import com.telsaria.china.app.ChinaApplication_Metacode;
import com.telsaria.china.app.ChinaExceptionHandler;
import com.telsaria.china.app.ChinaExceptionHandler_Metacode;
import com.telsaria.china.app.ShutdownBroadcastReceiver;
import com.telsaria.china.app.ShutdownBroadcastReceiver_Metacode;
import com.telsaria.china.app.TimeProvider;
import com.telsaria.china.app.TimeProvider_Metacode;
import com.telsaria.china.gcm.FcmMessageService;
import com.telsaria.china.gcm.FcmMessageService_Metacode;
import com.telsaria.china.gcm.GcmMessageType;
import com.telsaria.china.gcm.GcmMessageType_Metacode;
import com.telsaria.china.gps.CurrentPositionProvider;
import com.telsaria.china.gps.CurrentPositionProvider_Metacode;
import com.telsaria.china.json.GsonJsonManager;
import com.telsaria.china.json.GsonJsonManager_Metacode;
import com.telsaria.china.meta.ActivityScope;
import com.telsaria.china.meta.ActivityScopeProviders;
import com.telsaria.china.meta.ActivityScopeProviders_LayoutInflaterProvider_Metacode;
import com.telsaria.china.meta.ActivityScope_Metacode;
import com.telsaria.china.meta.ActivityScope_Provider_Metacode;
import com.telsaria.china.meta.ChinaAppProviders;
import com.telsaria.china.meta.ChinaAppProviders_ClientProvider_Metacode;
import com.telsaria.china.meta.ChinaAppProviders_ConverterProvider_Metacode;
import com.telsaria.china.meta.ChinaAppProviders_DbManagerScheme_Metacode;
import com.telsaria.china.meta.ChinaAppProviders_ErrorHandlerProvider_Metacode;
import com.telsaria.china.meta.ChinaAppProviders_EventBusProvider_Metacode;
import com.telsaria.china.meta.ChinaAppProviders_RequestInterceptorProvider_Metacode;
import com.telsaria.china.meta.ChinaAppProviders_RestManagerScheme_Metacode;
import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;
import com.telsaria.china.meta.ChinaAppScope_ProviderImpl_Metacode;
import com.telsaria.china.meta.ChinaModule;
import com.telsaria.china.meta.ChinaModule_Metacode;
import com.telsaria.china.meta.MetaHelper;
import com.telsaria.china.meta.MetaHelper_Metacode;
import com.telsaria.china.meta.SystemProviders;
import com.telsaria.china.meta.SystemProviders_ActivityManagerProvider_Metacode;
import com.telsaria.china.meta.SystemProviders_ApplicationProvider_Metacode;
import com.telsaria.china.meta.SystemProviders_AudioManagerProvider_Metacode;
import com.telsaria.china.meta.SystemProviders_ConnectivityManagerProvider_Metacode;
import com.telsaria.china.meta.SystemProviders_ContextProvider_Metacode;
import com.telsaria.china.meta.SystemProviders_LocationManagerProvider_Metacode;
import com.telsaria.china.meta.SystemProviders_NotificationManagerProvider_Metacode;
import com.telsaria.china.meta.SystemProviders_ResourcesProvider_Metacode;
import com.telsaria.china.meta.SystemProviders_SharedPreferencesProvider_Metacode;
import com.telsaria.china.meta.SystemProviders_TelephonyManagerProvider_Metacode;
import com.telsaria.china.meta.SystemProviders_VibratorProvider_Metacode;
import com.telsaria.china.meta.SystemProviders_WindowManagerProvider_Metacode;
import com.telsaria.china.orm.DbManager;
import com.telsaria.china.orm.DbManager_Metacode;
import com.telsaria.china.orm.RawResDbManagerProvider;
import com.telsaria.china.orm.RawResDbManagerProvider_Metacode;
import com.telsaria.china.orm.VersionedEntityProvider;
import com.telsaria.china.orm.VersionedEntityProvider_Metacode;
import com.telsaria.china.os.ActionAsyncTask;
import com.telsaria.china.os.ActionAsyncTask_Metacode;
import com.telsaria.china.prefs.EncryptedSharedPreferencesProvider;
import com.telsaria.china.prefs.EncryptedSharedPreferencesProvider_Metacode;
import com.telsaria.china.prefs.SharedPreferencesInitializer;
import com.telsaria.china.prefs.SharedPreferencesInitializer_Metacode;
import com.telsaria.china.rest.ChinaOkHttpClientInterceptor;
import com.telsaria.china.rest.ChinaOkHttpClientInterceptor_Metacode;
import com.telsaria.china.rest.JsonManagerConverter;
import com.telsaria.china.rest.JsonManagerConverter_Metacode;
import com.telsaria.china.rest.OkHttpRestClientProvider;
import com.telsaria.china.rest.OkHttpRestClientProvider_Metacode;
import com.telsaria.china.rest.RestManager;
import com.telsaria.china.rest.RestManager_Metacode;
import com.telsaria.china.services.BaseIntentService;
import com.telsaria.china.services.BaseIntentService_Metacode;
import com.telsaria.china.services.BaseService;
import com.telsaria.china.services.BaseService_Metacode;
import com.telsaria.china.ui.BaseUiDelegator;
import com.telsaria.china.ui.BaseUiDelegator_Metacode;
import com.telsaria.china.ui.activities.ChinaActionBarActivity;
import com.telsaria.china.ui.activities.ChinaActionBarActivity_Metacode;
import com.telsaria.china.ui.activities.ChinaActivityDelegator;
import com.telsaria.china.ui.activities.ChinaActivityDelegator_Metacode;
import com.telsaria.china.ui.activities.ChinaFragmentActivity;
import com.telsaria.china.ui.activities.ChinaFragmentActivity_Metacode;
import com.telsaria.china.ui.activities.ChinaPreferenceActivity;
import com.telsaria.china.ui.activities.ChinaPreferenceActivity_Metacode;
import com.telsaria.china.ui.base.ChinaActivity;
import com.telsaria.china.ui.base.ChinaActivity_Metacode;
import com.telsaria.china.ui.dialogs.BaseDialogFragment;
import com.telsaria.china.ui.dialogs.BaseDialogFragment_Metacode;
import com.telsaria.china.ui.dialogs.ChinaDialogFragment;
import com.telsaria.china.ui.dialogs.ChinaDialogFragmentDelegator;
import com.telsaria.china.ui.dialogs.ChinaDialogFragmentDelegator_Metacode;
import com.telsaria.china.ui.dialogs.ChinaDialogFragment_Metacode;
import com.telsaria.china.ui.dialogs.DialogManager;
import com.telsaria.china.ui.dialogs.DialogManager_Metacode;
import com.telsaria.china.ui.fragments.ChinaFragment;
import com.telsaria.china.ui.fragments.ChinaFragmentDelegator;
import com.telsaria.china.ui.fragments.ChinaFragmentDelegator_Metacode;
import com.telsaria.china.ui.fragments.ChinaFragment_Metacode;
import com.telsaria.china.ui.fragments.FatalErrorHandlerFragment;
import com.telsaria.china.ui.fragments.FatalErrorHandlerFragment_Metacode;
import com.telsaria.china.utils.LocationUtils;
import com.telsaria.china.utils.LocationUtils_Metacode;
import com.telsaria.china.utils.RouteUtils;
import com.telsaria.china.utils.RouteUtils_Metacode;
import com.telsaria.china.utils.SystemUtils;
import com.telsaria.china.utils.SystemUtils_Metacode;
import com.telsaria.china.utils.Toast;
import com.telsaria.china.utils.Toast_Metacode;
import com.telsaria.china.utils.UiUtils;
import com.telsaria.china.utils.UiUtils_Metacode;

import java.util.IdentityHashMap;
import java.util.Map;

import org.brooth.androjeta.retain.Retain;
import org.brooth.jeta.Provider;
import org.brooth.jeta.collector.TypeCollector;
import org.brooth.jeta.eventbus.Subscribe;
import org.brooth.jeta.inject.Inject;
import org.brooth.jeta.inject.Producer;
import org.brooth.jeta.inject.Scope;
import org.brooth.jeta.metasitory.MapMetasitoryContainer;
import org.brooth.jeta.observer.Observe;
import org.brooth.jeta.observer.Subject;
import org.brooth.jeta.util.Implementation;

/**
 * Declares no fields, so every instance behaves identically and carries no state between calls.
 * Implementing MapMetasitoryContainer is what fixes get() to return a Map from Class to Context.
 */
public class MetasitoryContainer implements MapMetasitoryContainer {

    /**
     * Builds everything from scratch on each call. The map, every Provider and every annotation
     * array are created inside this method, so nothing is shared between two calls. A caller that
     * wants one registry must keep the returned map instead of calling again. The result holds 72
     * entries, one per distinct Class key.
     */
    @Override
    public Map<Class<?>, Context> get() {

        // IdentityHashMap compares keys with == instead of equals(). For Class objects the two
        // agree, because each class has one Class object per class loader, so a lookup must use a
        // Class from the same loader. IdentityHashMap also keeps no insertion order, so the order
        // of the puts below does not carry over when a caller iterates the map.
        Map<Class<?>, Context> map = new IdentityHashMap<Class<?>, Context>();

        // Each anonymous Provider captures no local variables and does nothing until its get()
        // runs, so filling the map never constructs a BaseDialogFragment_Metacode.
        Provider<BaseDialogFragment_Metacode> baseDialogFragmentProvider = new Provider<BaseDialogFragment_Metacode>() {
            @Override
            public BaseDialogFragment_Metacode get() {
                // Constructs a new companion on every call, with no caching here. Two calls return
                // two distinct BaseDialogFragment_Metacode objects, so any state a caller keeps on
                // one is not seen through the other.
                return new BaseDialogFragment_Metacode();
            }
        };

        // This is the only entry whose list holds Retain, the one annotation imported from the
        // androjeta retain package rather than from core jeta.
        Class[] baseDialogFragmentAnnotations = new Class[] {
                Retain.class
        };

        // The key class appears twice, once as the map key and once inside the Context. Both must
        // name the same class, or the companion would be filed under one class while describing
        // another. The map now holds 1 entry.
        map.put(BaseDialogFragment.class, new Context(BaseDialogFragment.class,
                baseDialogFragmentProvider, baseDialogFragmentAnnotations));

        // The key is the nested type ChinaAppScope.ProviderImpl. Its companion's name replaces the
        // dot with an underscore, and every nested key below follows the same pattern.
        Provider<ChinaAppScope_ProviderImpl_Metacode> chinaAppScopeProviderImplProvider = new Provider<ChinaAppScope_ProviderImpl_Metacode>() {
            @Override
            public ChinaAppScope_ProviderImpl_Metacode get() {
                return new ChinaAppScope_ProviderImpl_Metacode();
            }
        };

        // Implementation appears in exactly two lists, this one and the ActivityScope.Provider
        // list that follows.
        Class[] chinaAppScopeProviderImplAnnotations = new Class[] {
                Implementation.class
        };

        // The map now holds 2 entries.
        map.put(ChinaAppScope.ProviderImpl.class, new Context(ChinaAppScope.ProviderImpl.class,
                chinaAppScopeProviderImplProvider, chinaAppScopeProviderImplAnnotations));

        // The local is named activityScopeProviderProvider because it serves the
        // ActivityScope.Provider key. The similar activityScopeProvider further down belongs to
        // the outer ActivityScope, so the two names are easy to mix up when editing.
        Provider<ActivityScope_Provider_Metacode> activityScopeProviderProvider = new Provider<ActivityScope_Provider_Metacode>() {
            @Override
            public ActivityScope_Provider_Metacode get() {
                return new ActivityScope_Provider_Metacode();
            }
        };

        Class[] activityScopeProviderAnnotations = new Class[] {
                Implementation.class
        };

        // The map now holds 3 entries. The outer ActivityScope is a separate key added later, so
        // looking up one never returns the other's Context.
        map.put(ActivityScope.Provider.class, new Context(ActivityScope.Provider.class,
                activityScopeProviderProvider, activityScopeProviderAnnotations));

        Provider<ChinaModule_Metacode> chinaModuleProvider = new Provider<ChinaModule_Metacode>() {
            // @Override makes the compiler reject this method if its signature stops matching the
            // get() declared by Provider.
            @Override
            public ChinaModule_Metacode get() {
                return new ChinaModule_Metacode();
            }
        };

        // Module is written with its full package because it is not among the imports, and the
        // simple name would not resolve to this jeta annotation.
        Class[] chinaModuleAnnotations = new Class[] {
                org.brooth.jeta.inject.Module.class
        };

        // The map now holds 4 entries. This is the only entry that carries the Module annotation.
        map.put(ChinaModule.class, new Context(ChinaModule.class,
                chinaModuleProvider, chinaModuleAnnotations));

        // This is the first of three activity entries (ChinaActionBarActivity,
        // ChinaFragmentActivity and the ui.base ChinaActivity) whose lists are exactly Subject
        // followed by Inject.
        Provider<ChinaActionBarActivity_Metacode> chinaActionBarActivityProvider = new Provider<ChinaActionBarActivity_Metacode>() {
            @Override
            public ChinaActionBarActivity_Metacode get() {
                return new ChinaActionBarActivity_Metacode();
            }
        };

        Class[] chinaActionBarActivityAnnotations = new Class[] {
                Subject.class, Inject.class
        };

        // The map now holds 5 entries.
        map.put(ChinaActionBarActivity.class, new Context(ChinaActionBarActivity.class,
                chinaActionBarActivityProvider, chinaActionBarActivityAnnotations));

        Provider<ChinaFragmentActivity_Metacode> chinaFragmentActivityProvider = new Provider<ChinaFragmentActivity_Metacode>() {
            @Override
            public ChinaFragmentActivity_Metacode get() {
                return new ChinaFragmentActivity_Metacode();
            }
        };

        Class[] chinaFragmentActivityAnnotations = new Class[] {
                Subject.class, Inject.class
        };

        // The map now holds 6 entries.
        map.put(ChinaFragmentActivity.class, new Context(ChinaFragmentActivity.class,
                chinaFragmentActivityProvider, chinaFragmentActivityAnnotations));

        // This ChinaActivity is the ui.base class named in the imports. The ui.activities class of
        // the same simple name gets its own entry further down, with Inject alone instead of
        // Subject and Inject.
        Provider<ChinaActivity_Metacode> chinaActivityProvider = new Provider<ChinaActivity_Metacode>() {
            @Override
            public ChinaActivity_Metacode get() {
                return new ChinaActivity_Metacode();
            }
        };

        Class[] chinaActivityAnnotations = new Class[] {
                Subject.class, Inject.class
        };

        // The map now holds 7 entries and closes the group of three that share Subject and Inject.
        map.put(ChinaActivity.class, new Context(ChinaActivity.class,
                chinaActivityProvider, chinaActivityAnnotations));

        // The key is the outer ActivityScope. Its nested Provider type was registered as the third
        // entry, so the outer and nested classes are two independent keys, each with its own
        // companion.
        Provider<ActivityScope_Metacode> activityScopeProvider = new Provider<ActivityScope_Metacode>() {
            @Override
            public ActivityScope_Metacode get() {
                return new ActivityScope_Metacode();
            }
        };

        // Three annotations is the longest list in the table, shared only with DialogManager and
        // FcmMessageService. Only this entry combines Subject, Observe and Scope.
        Class[] activityScopeAnnotations = new Class[] {
                Subject.class, Observe.class, Scope.class
        };

        // The map now holds 8 entries.
        map.put(ActivityScope.class, new Context(ActivityScope.class,
                activityScopeProvider, activityScopeAnnotations));

        Provider<DialogManager_Metacode> dialogManagerProvider = new Provider<DialogManager_Metacode>() {
            @Override
            public DialogManager_Metacode get() {
                return new DialogManager_Metacode();
            }
        };

        // Observe, Producer and Subscribe appear together only in this list.
        Class[] dialogManagerAnnotations = new Class[] {
                Observe.class, Producer.class, Subscribe.class
        };

        // The map now holds 9 entries.
        map.put(DialogManager.class, new Context(DialogManager.class,
                dialogManagerProvider, dialogManagerAnnotations));

        Provider<FatalErrorHandlerFragment_Metacode> fatalErrorHandlerFragmentProvider = new Provider<FatalErrorHandlerFragment_Metacode>() {
            @Override
            public FatalErrorHandlerFragment_Metacode get() {
                return new FatalErrorHandlerFragment_Metacode();
            }
        };

        // Inject followed by Subscribe is shared with exactly one other entry, ChinaApplication,
        // which comes next.
        Class[] fatalErrorHandlerFragmentAnnotations = new Class[] {
                Inject.class, Subscribe.class
        };

        // The map now holds 10 entries.
        map.put(FatalErrorHandlerFragment.class, new Context(FatalErrorHandlerFragment.class,
                fatalErrorHandlerFragmentProvider, fatalErrorHandlerFragmentAnnotations));

        Provider<ChinaApplication_Metacode> chinaApplicationProvider = new Provider<ChinaApplication_Metacode>() {
            @Override
            public ChinaApplication_Metacode get() {
                return new ChinaApplication_Metacode();
            }
        };

        Class[] chinaApplicationAnnotations = new Class[] {
                Inject.class, Subscribe.class
        };

        // The map now holds 11 entries, the second and last with Inject and Subscribe.
        map.put(ChinaApplication.class, new Context(ChinaApplication.class,
                chinaApplicationProvider, chinaApplicationAnnotations));

        Provider<FcmMessageService_Metacode> fcmMessageServiceProvider = new Provider<FcmMessageService_Metacode>() {
            @Override
            public FcmMessageService_Metacode get() {
                return new FcmMessageService_Metacode();
            }
        };

        // This is the only list that names TypeCollector, imported from the jeta collector
        // package, alongside Producer and Inject.
        Class[] fcmMessageServiceAnnotations = new Class[] {
                Producer.class, Inject.class, TypeCollector.class
        };

        // The map now holds 12 entries. GcmMessageType, from the same gcm package, is filed later
        // with Producer alone.
        map.put(FcmMessageService.class, new Context(FcmMessageService.class,
                fcmMessageServiceProvider, fcmMessageServiceAnnotations));

        Provider<ChinaAppScope_Metacode> chinaAppScopeProvider = new Provider<ChinaAppScope_Metacode>() {
            @Override
            public ChinaAppScope_Metacode get() {
                return new ChinaAppScope_Metacode();
            }
        };

        // Scope appears here alone, whereas the ActivityScope entry lists it after Subject and
        // Observe.
        Class[] chinaAppScopeAnnotations = new Class[] {
                Scope.class
        };

        // The map now holds 13 entries.
        map.put(ChinaAppScope.class, new Context(ChinaAppScope.class,
                chinaAppScopeProvider, chinaAppScopeAnnotations));

        Provider<ChinaPreferenceActivity_Metacode> chinaPreferenceActivityProvider = new Provider<ChinaPreferenceActivity_Metacode>() {
            @Override
            public ChinaPreferenceActivity_Metacode get() {
                return new ChinaPreferenceActivity_Metacode();
            }
        };

        // Inject alone is the list for 24 entries in all, spread between this one and Action.
        Class[] chinaPreferenceActivityAnnotations = new Class[] {
                Inject.class
        };

        // The map now holds 14 entries.
        map.put(ChinaPreferenceActivity.class, new Context(ChinaPreferenceActivity.class,
                chinaPreferenceActivityProvider, chinaPreferenceActivityAnnotations));

        // ChinaActivity exists in two packages. This block spells out
        // com.telsaria.china.ui.activities because the simple name ChinaActivity is already
        // imported from ui.base. A second single-type import of the same simple name would not
        // compile. The two Class objects are distinct keys, so both entries live in the map
        // together.
        Provider<com.telsaria.china.ui.activities.ChinaActivity_Metacode> activitiesChinaActivityProvider = new Provider<com.telsaria.china.ui.activities.ChinaActivity_Metacode>() {
            // The return type and the constructor call both use the full ui.activities name. A
            // bare ChinaActivity_Metacode here would resolve to the imported ui.base companion and
            // file the wrong companion under this key.
            @Override
            public com.telsaria.china.ui.activities.ChinaActivity_Metacode get() {
                return new com.telsaria.china.ui.activities.ChinaActivity_Metacode();
            }
        };

        Class[] activitiesChinaActivityAnnotations = new Class[] {
                Inject.class
        };

        // The map now holds 15 entries. Unlike the ui.base entry, this one lists Inject without
        // Subject.
        map.put(com.telsaria.china.ui.activities.ChinaActivity.class, new Context(com.telsaria.china.ui.activities.ChinaActivity.class,
                activitiesChinaActivityProvider, activitiesChinaActivityAnnotations));

        Provider<ChinaDialogFragment_Metacode> chinaDialogFragmentProvider = new Provider<ChinaDialogFragment_Metacode>() {
            @Override
            public ChinaDialogFragment_Metacode get() {
                return new ChinaDialogFragment_Metacode();
            }
        };

        // BaseDialogFragment (Retain), this ChinaDialogFragment (Inject) and
        // ChinaDialogFragmentDelegator (Producer) are three separate keys, each with a different
        // list.
        Class[] chinaDialogFragmentAnnotations = new Class[] {
                Inject.class
        };

        // The map now holds 16 entries.
        map.put(ChinaDialogFragment.class, new Context(ChinaDialogFragment.class,
                chinaDialogFragmentProvider, chinaDialogFragmentAnnotations));

        Provider<ChinaFragment_Metacode> chinaFragmentProvider = new Provider<ChinaFragment_Metacode>() {
            @Override
            public ChinaFragment_Metacode get() {
                return new ChinaFragment_Metacode();
            }
        };

        Class[] chinaFragmentAnnotations = new Class[] {
                Inject.class
        };

        // The map now holds 17 entries. ChinaFragmentDelegator is keyed separately and later, with
        // Producer instead of Inject.
        map.put(ChinaFragment.class, new Context(ChinaFragment.class,
                chinaFragmentProvider, chinaFragmentAnnotations));

        Provider<BaseUiDelegator_Metacode> baseUiDelegatorProvider = new Provider<BaseUiDelegator_Metacode>() {
            @Override
            public BaseUiDelegator_Metacode get() {
                return new BaseUiDelegator_Metacode();
            }
        };

        Class[] baseUiDelegatorAnnotations = new Class[] {
                Inject.class
        };

        // The map now holds 18 entries.
        map.put(BaseUiDelegator.class, new Context(BaseUiDelegator.class,
                baseUiDelegatorProvider, baseUiDelegatorAnnotations));

        Provider<ChinaOkHttpClientInterceptor_Metacode> chinaOkHttpClientInterceptorProvider = new Provider<ChinaOkHttpClientInterceptor_Metacode>() {
            @Override
            public ChinaOkHttpClientInterceptor_Metacode get() {
                return new ChinaOkHttpClientInterceptor_Metacode();
            }
        };

        // This is the first of eight entries whose list is Producer followed by Inject. The others
        // are TimeProvider, LocationUtils, RouteUtils, UiUtils,
        // EncryptedSharedPreferencesProvider, SharedPreferencesInitializer and ActionExecutor.
        Class[] chinaOkHttpClientInterceptorAnnotations = new Class[] {
                Producer.class, Inject.class
        };

        // The map now holds 19 entries.
        map.put(ChinaOkHttpClientInterceptor.class, new Context(ChinaOkHttpClientInterceptor.class,
                chinaOkHttpClientInterceptorProvider, chinaOkHttpClientInterceptorAnnotations));

        Provider<RestManager_Metacode> restManagerProvider = new Provider<RestManager_Metacode>() {
            @Override
            public RestManager_Metacode get() {
                return new RestManager_Metacode();
            }
        };

        Class[] restManagerAnnotations = new Class[] {
                Inject.class
        };

        // The map now holds 20 entries. ChinaAppProviders.RestManagerScheme is a different nested
        // key, added later under Producer alone.
        map.put(RestManager.class, new Context(RestManager.class,
                restManagerProvider, restManagerAnnotations));

        Provider<JsonManagerConverter_Metacode> jsonManagerConverterProvider = new Provider<JsonManagerConverter_Metacode>() {
            @Override
            public JsonManagerConverter_Metacode get() {
                return new JsonManagerConverter_Metacode();
            }
        };

        Class[] jsonManagerConverterAnnotations = new Class[] {
                Inject.class
        };

        // The map now holds 21 entries.
        map.put(JsonManagerConverter.class, new Context(JsonManagerConverter.class,
                jsonManagerConverterProvider, jsonManagerConverterAnnotations));

        // The local ends in ProviderProvider because it follows the pattern of the key's name plus
        // Provider, and this key's name already ends in Provider.
        Provider<OkHttpRestClientProvider_Metacode> okHttpRestClientProviderProvider = new Provider<OkHttpRestClientProvider_Metacode>() {
            @Override
            public OkHttpRestClientProvider_Metacode get() {
                return new OkHttpRestClientProvider_Metacode();
            }
        };

        Class[] okHttpRestClientProviderAnnotations = new Class[] {
                Inject.class
        };

        // The map now holds 22 entries.
        map.put(OkHttpRestClientProvider.class, new Context(OkHttpRestClientProvider.class,
                okHttpRestClientProviderProvider, okHttpRestClientProviderAnnotations));

        Provider<BatteryLevelBroadcastReceiver_Metacode> batteryLevelBroadcastReceiverProvider = new Provider<BatteryLevelBroadcastReceiver_Metacode>() {
            @Override
            public BatteryLevelBroadcastReceiver_Metacode get() {
                return new BatteryLevelBroadcastReceiver_Metacode();
            }
        };

        Class[] batteryLevelBroadcastReceiverAnnotations = new Class[] {
                Inject.class
        };

        // The map now holds 23 entries.
        map.put(BatteryLevelBroadcastReceiver.class, new Context(BatteryLevelBroadcastReceiver.class,
                batteryLevelBroadcastReceiverProvider, batteryLevelBroadcastReceiverAnnotations));

        Provider<TimeProvider_Metacode> timeProviderProvider = new Provider<TimeProvider_Metacode>() {
            @Override
            public TimeProvider_Metacode get() {
                return new TimeProvider_Metacode();
            }
        };

        // This is the second list with Producer followed by Inject.
        Class[] timeProviderAnnotations = new Class[] {
                Producer.class, Inject.class
        };

        // The map now holds 24 entries.
        map.put(TimeProvider.class, new Context(TimeProvider.class,
                timeProviderProvider, timeProviderAnnotations));

        Provider<ChinaExceptionHandler_Metacode> chinaExceptionHandlerProvider = new Provider<ChinaExceptionHandler_Metacode>() {
            @Override
            public ChinaExceptionHandler_Metacode get() {
                return new ChinaExceptionHandler_Metacode();
            }
        };

        Class[] chinaExceptionHandlerAnnotations = new Class[] {
                Inject.class
        };

        // The map now holds 25 entries.
        map.put(ChinaExceptionHandler.class, new Context(ChinaExceptionHandler.class,
                chinaExceptionHandlerProvider, chinaExceptionHandlerAnnotations));

        Provider<ShutdownBroadcastReceiver_Metacode> shutdownBroadcastReceiverProvider = new Provider<ShutdownBroadcastReceiver_Metacode>() {
            @Override
            public ShutdownBroadcastReceiver_Metacode get() {
                return new ShutdownBroadcastReceiver_Metacode();
            }
        };

        Class[] shutdownBroadcastReceiverAnnotations = new Class[] {
                Inject.class
        };

        // The map now holds 26 entries.
        map.put(ShutdownBroadcastReceiver.class, new Context(ShutdownBroadcastReceiver.class,
                shutdownBroadcastReceiverProvider, shutdownBroadcastReceiverAnnotations));

        Provider<BaseService_Metacode> baseServiceProvider = new Provider<BaseService_Metacode>() {
            @Override
            public BaseService_Metacode get() {
                return new BaseService_Metacode();
            }
        };

        Class[] baseServiceAnnotations = new Class[] {
                Inject.class
        };

        // The map now holds 27 entries.
        map.put(BaseService.class, new Context(BaseService.class,
                baseServiceProvider, baseServiceAnnotations));

        Provider<BaseIntentService_Metacode> baseIntentServiceProvider = new Provider<BaseIntentService_Metacode>() {
            @Override
            public BaseIntentService_Metacode get() {
                return new BaseIntentService_Metacode();
            }
        };

        Class[] baseIntentServiceAnnotations = new Class[] {
                Inject.class
        };

        // The map now holds 28 entries. Lookups match exact Class objects, so
        // get(BaseIntentService.class) never falls back to the BaseService entry, whatever the
        // relation between the two classes.
        map.put(BaseIntentService.class, new Context(BaseIntentService.class,
                baseIntentServiceProvider, baseIntentServiceAnnotations));

        Provider<ActionAsyncTask_Metacode> actionAsyncTaskProvider = new Provider<ActionAsyncTask_Metacode>() {
            @Override
            public ActionAsyncTask_Metacode get() {
                return new ActionAsyncTask_Metacode();
            }
        };

        Class[] actionAsyncTaskAnnotations = new Class[] {
                Inject.class
        };

        // The map now holds 29 entries.
        map.put(ActionAsyncTask.class, new Context(ActionAsyncTask.class,
                actionAsyncTaskProvider, actionAsyncTaskAnnotations));

        Provider<SystemUtils_Metacode> systemUtilsProvider = new Provider<SystemUtils_Metacode>() {
            @Override
            public SystemUtils_Metacode get() {
                return new SystemUtils_Metacode();
            }
        };

        Class[] systemUtilsAnnotations = new Class[] {
                Inject.class
        };

        // The map now holds 30 entries.
        map.put(SystemUtils.class, new Context(SystemUtils.class,
                systemUtilsProvider, systemUtilsAnnotations));

        Provider<LocationUtils_Metacode> locationUtilsProvider = new Provider<LocationUtils_Metacode>() {
            @Override
            public LocationUtils_Metacode get() {
                return new LocationUtils_Metacode();
            }
        };

        // This is the third Producer-and-Inject list. RouteUtils and UiUtils, which come next,
        // carry the same pair.
        Class[] locationUtilsAnnotations = new Class[] {
                Producer.class, Inject.class
        };

        // The map now holds 31 entries.
        map.put(LocationUtils.class, new Context(LocationUtils.class,
                locationUtilsProvider, locationUtilsAnnotations));

        Provider<RouteUtils_Metacode> routeUtilsProvider = new Provider<RouteUtils_Metacode>() {
            @Override
            public RouteUtils_Metacode get() {
                return new RouteUtils_Metacode();
            }
        };

        Class[] routeUtilsAnnotations = new Class[] {
                Producer.class, Inject.class
        };

        // The map now holds 32 entries.
        map.put(RouteUtils.class, new Context(RouteUtils.class,
                routeUtilsProvider, routeUtilsAnnotations));

        Provider<UiUtils_Metacode> uiUtilsProvider = new Provider<UiUtils_Metacode>() {
            @Override
            public UiUtils_Metacode get() {
                return new UiUtils_Metacode();
            }
        };

        Class[] uiUtilsAnnotations = new Class[] {
                Producer.class, Inject.class
        };

        // The map now holds 33 entries.
        map.put(UiUtils.class, new Context(UiUtils.class,
                uiUtilsProvider, uiUtilsAnnotations));

        // Builds com.telsaria.china.utils.Toast_Metacode from the imports, matching the imported
        // utils Toast that serves as the key.
        Provider<Toast_Metacode> toastProvider = new Provider<Toast_Metacode>() {
            @Override
            public Toast_Metacode get() {
                return new Toast_Metacode();
            }
        };

        // After the put that follows, the map holds 34 entries.
        Class[] toastAnnotations = new Class[] {
                Inject.class
        };

        // Toast here is com.telsaria.china.utils.Toast, taken from the imports, not
        // android.widget.Toast. The key is that imported class.
        map.put(Toast.class, new Context(Toast.class,
                toastProvider, toastAnnotations));

        Provider<EncryptedSharedPreferencesProvider_Metacode> encryptedSharedPreferencesProviderProvider = new Provider<EncryptedSharedPreferencesProvider_Metacode>() {
            @Override
            public EncryptedSharedPreferencesProvider_Metacode get() {
                return new EncryptedSharedPreferencesProvider_Metacode();
            }
        };

        // This is the sixth list with Producer followed by Inject.
        Class[] encryptedSharedPreferencesProviderAnnotations = new Class[] {
                Producer.class, Inject.class
        };

        // The map now holds 35 entries.
        map.put(EncryptedSharedPreferencesProvider.class, new Context(EncryptedSharedPreferencesProvider.class,
                encryptedSharedPreferencesProviderProvider, encryptedSharedPreferencesProviderAnnotations));

        Provider<SharedPreferencesInitializer_Metacode> sharedPreferencesInitializerProvider = new Provider<SharedPreferencesInitializer_Metacode>() {
            @Override
            public SharedPreferencesInitializer_Metacode get() {
                return new SharedPreferencesInitializer_Metacode();
            }
        };

        Class[] sharedPreferencesInitializerAnnotations = new Class[] {
                Producer.class, Inject.class
        };

        // The map now holds 36 entries. SystemProviders.SharedPreferencesProvider is a separate
        // nested key, registered later under Producer alone.
        map.put(SharedPreferencesInitializer.class, new Context(SharedPreferencesInitializer.class,
                sharedPreferencesInitializerProvider, sharedPreferencesInitializerAnnotations));

        Provider<RawResDbManagerProvider_Metacode> rawResDbManagerProviderProvider = new Provider<RawResDbManagerProvider_Metacode>() {
            @Override
            public RawResDbManagerProvider_Metacode get() {
                return new RawResDbManagerProvider_Metacode();
            }
        };

        Class[] rawResDbManagerProviderAnnotations = new Class[] {
                Inject.class
        };

        // The map now holds 37 entries.
        map.put(RawResDbManagerProvider.class, new Context(RawResDbManagerProvider.class,
                rawResDbManagerProviderProvider, rawResDbManagerProviderAnnotations));

        Provider<DbManager_Metacode> dbManagerProvider = new Provider<DbManager_Metacode>() {
            @Override
            public DbManager_Metacode get() {
                return new DbManager_Metacode();
            }
        };

        Class[] dbManagerAnnotations = new Class[] {
                Inject.class
        };

        // The map now holds 38 entries. ChinaAppProviders.DbManagerScheme is a different key,
        // added later.
        map.put(DbManager.class, new Context(DbManager.class,
                dbManagerProvider, dbManagerAnnotations));

        Provider<VersionedEntityProvider_Metacode> versionedEntityProviderProvider = new Provider<VersionedEntityProvider_Metacode>() {
            @Override
            public VersionedEntityProvider_Metacode get() {
                return new VersionedEntityProvider_Metacode();
            }
        };

        Class[] versionedEntityProviderAnnotations = new Class[] {
                Inject.class
        };

        // The map now holds 39 entries.
        map.put(VersionedEntityProvider.class, new Context(VersionedEntityProvider.class,
                versionedEntityProviderProvider, versionedEntityProviderAnnotations));

        Provider<MetaHelper_Metacode> metaHelperProvider = new Provider<MetaHelper_Metacode>() {
            @Override
            public MetaHelper_Metacode get() {
                return new MetaHelper_Metacode();
            }
        };

        Class[] metaHelperAnnotations = new Class[] {
                Inject.class
        };

        // The map now holds 40 entries.
        map.put(MetaHelper.class, new Context(MetaHelper.class,
                metaHelperProvider, metaHelperAnnotations));

        Provider<ActionExecutor_Metacode> actionExecutorProvider = new Provider<ActionExecutor_Metacode>() {
            @Override
            public ActionExecutor_Metacode get() {
                return new ActionExecutor_Metacode();
            }
        };

        // This is the last of the eight lists with Producer followed by Inject.
        Class[] actionExecutorAnnotations = new Class[] {
                Producer.class, Inject.class
        };

        // The map now holds 41 entries.
        map.put(ActionExecutor.class, new Context(ActionExecutor.class,
                actionExecutorProvider, actionExecutorAnnotations));

        Provider<DropDatabaseAction_Metacode> dropDatabaseActionProvider = new Provider<DropDatabaseAction_Metacode>() {
            @Override
            public DropDatabaseAction_Metacode get() {
                return new DropDatabaseAction_Metacode();
            }
        };

        Class[] dropDatabaseActionAnnotations = new Class[] {
                Inject.class
        };

        // The map now holds 42 entries.
        map.put(DropDatabaseAction.class, new Context(DropDatabaseAction.class,
                dropDatabaseActionProvider, dropDatabaseActionAnnotations));

        Provider<ClearDataAction_Metacode> clearDataActionProvider = new Provider<ClearDataAction_Metacode>() {
            @Override
            public ClearDataAction_Metacode get() {
                return new ClearDataAction_Metacode();
            }
        };

        Class[] clearDataActionAnnotations = new Class[] {
                Inject.class
        };

        // The map now holds 43 entries.
        map.put(ClearDataAction.class, new Context(ClearDataAction.class,
                clearDataActionProvider, clearDataActionAnnotations));

        Provider<RestAction_Metacode> restActionProvider = new Provider<RestAction_Metacode>() {
            @Override
            public RestAction_Metacode get() {
                return new RestAction_Metacode();
            }
        };

        Class[] restActionAnnotations = new Class[] {
                Inject.class
        };

        // The map now holds 44 entries.
        map.put(RestAction.class, new Context(RestAction.class,
                restActionProvider, restActionAnnotations));

        // Action is registered after the other Inject entries from the actions packages. Its
        // position in this method has no effect on lookup, since identity hashing ignores
        // insertion order.
        Provider<Action_Metacode> actionProvider = new Provider<Action_Metacode>() {
            @Override
            public Action_Metacode get() {
                return new Action_Metacode();
            }
        };

        Class[] actionAnnotations = new Class[] {
                Inject.class
        };

        // The map now holds 45 entries, and this is the last entry whose list is Inject alone.
        map.put(Action.class, new Context(Action.class,
                actionProvider, actionAnnotations));

        Provider<GsonJsonManager_Metacode> gsonJsonManagerProvider = new Provider<GsonJsonManager_Metacode>() {
            @Override
            public GsonJsonManager_Metacode get() {
                return new GsonJsonManager_Metacode();
            }
        };

        // From here to the end, every list is Producer alone, which covers 27 entries and makes it
        // the most common list in the table.
        Class[] gsonJsonManagerAnnotations = new Class[] {
                Producer.class
        };

        // The map now holds 46 entries.
        map.put(GsonJsonManager.class, new Context(GsonJsonManager.class,
                gsonJsonManagerProvider, gsonJsonManagerAnnotations));

        Provider<ChinaActivityDelegator_Metacode> chinaActivityDelegatorProvider = new Provider<ChinaActivityDelegator_Metacode>() {
            @Override
            public ChinaActivityDelegator_Metacode get() {
                return new ChinaActivityDelegator_Metacode();
            }
        };

        Class[] chinaActivityDelegatorAnnotations = new Class[] {
                Producer.class
        };

        // The map now holds 47 entries.
        map.put(ChinaActivityDelegator.class, new Context(ChinaActivityDelegator.class,
                chinaActivityDelegatorProvider, chinaActivityDelegatorAnnotations));

        Provider<ChinaDialogFragmentDelegator_Metacode> chinaDialogFragmentDelegatorProvider = new Provider<ChinaDialogFragmentDelegator_Metacode>() {
            @Override
            public ChinaDialogFragmentDelegator_Metacode get() {
                return new ChinaDialogFragmentDelegator_Metacode();
            }
        };

        Class[] chinaDialogFragmentDelegatorAnnotations = new Class[] {
                Producer.class
        };

        // The map now holds 48 entries.
        map.put(ChinaDialogFragmentDelegator.class, new Context(ChinaDialogFragmentDelegator.class,
                chinaDialogFragmentDelegatorProvider, chinaDialogFragmentDelegatorAnnotations));

        Provider<ChinaFragmentDelegator_Metacode> chinaFragmentDelegatorProvider = new Provider<ChinaFragmentDelegator_Metacode>() {
            @Override
            public ChinaFragmentDelegator_Metacode get() {
                return new ChinaFragmentDelegator_Metacode();
            }
        };

        Class[] chinaFragmentDelegatorAnnotations = new Class[] {
                Producer.class
        };

        // The map now holds 49 entries and completes the three delegator keys.
        map.put(ChinaFragmentDelegator.class, new Context(ChinaFragmentDelegator.class,
                chinaFragmentDelegatorProvider, chinaFragmentDelegatorAnnotations));

        Provider<GcmMessageType_Metacode> gcmMessageTypeProvider = new Provider<GcmMessageType_Metacode>() {
            @Override
            public GcmMessageType_Metacode get() {
                return new GcmMessageType_Metacode();
            }
        };

        Class[] gcmMessageTypeAnnotations = new Class[] {
                Producer.class
        };

        // The map now holds 50 entries.
        map.put(GcmMessageType.class, new Context(GcmMessageType.class,
                gcmMessageTypeProvider, gcmMessageTypeAnnotations));

        Provider<CurrentPositionProvider_Metacode> currentPositionProviderProvider = new Provider<CurrentPositionProvider_Metacode>() {
            @Override
            public CurrentPositionProvider_Metacode get() {
                return new CurrentPositionProvider_Metacode();
            }
        };

        Class[] currentPositionProviderAnnotations = new Class[] {
                Producer.class
        };

        // The map now holds 51 entries.
        map.put(CurrentPositionProvider.class, new Context(CurrentPositionProvider.class,
                currentPositionProviderProvider, currentPositionProviderAnnotations));

        // This is the first of seven ChinaAppProviders nested keys. Where a key's name already
        // ends in Provider, the local does not double the suffix, so
        // chinaAppProvidersEventBusProvider serves ChinaAppProviders.EventBusProvider.
        Provider<ChinaAppProviders_EventBusProvider_Metacode> chinaAppProvidersEventBusProvider = new Provider<ChinaAppProviders_EventBusProvider_Metacode>() {
            @Override
            public ChinaAppProviders_EventBusProvider_Metacode get() {
                return new ChinaAppProviders_EventBusProvider_Metacode();
            }
        };

        Class[] chinaAppProvidersEventBusAnnotations = new Class[] {
                Producer.class
        };

        // The map now holds 52 entries.
        map.put(ChinaAppProviders.EventBusProvider.class, new Context(ChinaAppProviders.EventBusProvider.class,
                chinaAppProvidersEventBusProvider, chinaAppProvidersEventBusAnnotations));

        // This key's name ends in Scheme rather than Provider, so its local gains a Provider
        // suffix.
        Provider<ChinaAppProviders_DbManagerScheme_Metacode> chinaAppProvidersDbManagerSchemeProvider = new Provider<ChinaAppProviders_DbManagerScheme_Metacode>() {
            @Override
            public ChinaAppProviders_DbManagerScheme_Metacode get() {
                return new ChinaAppProviders_DbManagerScheme_Metacode();
            }
        };

        Class[] chinaAppProvidersDbManagerSchemeAnnotations = new Class[] {
                Producer.class
        };

        // The map now holds 53 entries.
        map.put(ChinaAppProviders.DbManagerScheme.class, new Context(ChinaAppProviders.DbManagerScheme.class,
                chinaAppProvidersDbManagerSchemeProvider, chinaAppProvidersDbManagerSchemeAnnotations));

        Provider<ChinaAppProviders_RestManagerScheme_Metacode> chinaAppProvidersRestManagerSchemeProvider = new Provider<ChinaAppProviders_RestManagerScheme_Metacode>() {
            @Override
            public ChinaAppProviders_RestManagerScheme_Metacode get() {
                return new ChinaAppProviders_RestManagerScheme_Metacode();
            }
        };

        Class[] chinaAppProvidersRestManagerSchemeAnnotations = new Class[] {
                Producer.class
        };

        // The map now holds 54 entries.
        map.put(ChinaAppProviders.RestManagerScheme.class, new Context(ChinaAppProviders.RestManagerScheme.class,
                chinaAppProvidersRestManagerSchemeProvider, chinaAppProvidersRestManagerSchemeAnnotations));

        Provider<ChinaAppProviders_ConverterProvider_Metacode> chinaAppProvidersConverterProvider = new Provider<ChinaAppProviders_ConverterProvider_Metacode>() {
            @Override
            public ChinaAppProviders_ConverterProvider_Metacode get() {
                return new ChinaAppProviders_ConverterProvider_Metacode();
            }
        };

        Class[] chinaAppProvidersConverterAnnotations = new Class[] {
                Producer.class
        };

        // The map now holds 55 entries.
        map.put(ChinaAppProviders.ConverterProvider.class, new Context(ChinaAppProviders.ConverterProvider.class,
                chinaAppProvidersConverterProvider, chinaAppProvidersConverterAnnotations));

        Provider<ChinaAppProviders_RequestInterceptorProvider_Metacode> chinaAppProvidersRequestInterceptorProvider = new Provider<ChinaAppProviders_RequestInterceptorProvider_Metacode>() {
            @Override
            public ChinaAppProviders_RequestInterceptorProvider_Metacode get() {
                return new ChinaAppProviders_RequestInterceptorProvider_Metacode();
            }
        };

        Class[] chinaAppProvidersRequestInterceptorAnnotations = new Class[] {
                Producer.class
        };

        // The map now holds 56 entries.
        map.put(ChinaAppProviders.RequestInterceptorProvider.class, new Context(ChinaAppProviders.RequestInterceptorProvider.class,
                chinaAppProvidersRequestInterceptorProvider, chinaAppProvidersRequestInterceptorAnnotations));

        Provider<ChinaAppProviders_ClientProvider_Metacode> chinaAppProvidersClientProvider = new Provider<ChinaAppProviders_ClientProvider_Metacode>() {
            @Override
            public ChinaAppProviders_ClientProvider_Metacode get() {
                return new ChinaAppProviders_ClientProvider_Metacode();
            }
        };

        Class[] chinaAppProvidersClientAnnotations = new Class[] {
                Producer.class
        };

        // The map now holds 57 entries.
        map.put(ChinaAppProviders.ClientProvider.class, new Context(ChinaAppProviders.ClientProvider.class,
                chinaAppProvidersClientProvider, chinaAppProvidersClientAnnotations));

        Provider<ChinaAppProviders_ErrorHandlerProvider_Metacode> chinaAppProvidersErrorHandlerProvider = new Provider<ChinaAppProviders_ErrorHandlerProvider_Metacode>() {
            @Override
            public ChinaAppProviders_ErrorHandlerProvider_Metacode get() {
                return new ChinaAppProviders_ErrorHandlerProvider_Metacode();
            }
        };

        Class[] chinaAppProvidersErrorHandlerAnnotations = new Class[] {
                Producer.class
        };

        // The map now holds 58 entries, closing the seven ChinaAppProviders keys.
        map.put(ChinaAppProviders.ErrorHandlerProvider.class, new Context(ChinaAppProviders.ErrorHandlerProvider.class,
                chinaAppProvidersErrorHandlerProvider, chinaAppProvidersErrorHandlerAnnotations));

        // This is the first of twelve SystemProviders nested keys, all with Producer alone. Each
        // companion is named SystemProviders_, then the nested name, then _Metacode, in the meta
        // package.
        Provider<SystemProviders_ApplicationProvider_Metacode> systemProvidersApplicationProvider = new Provider<SystemProviders_ApplicationProvider_Metacode>() {
            @Override
            public SystemProviders_ApplicationProvider_Metacode get() {
                return new SystemProviders_ApplicationProvider_Metacode();
            }
        };

        Class[] systemProvidersApplicationAnnotations = new Class[] {
                Producer.class
        };

        // The map now holds 59 entries.
        map.put(SystemProviders.ApplicationProvider.class, new Context(SystemProviders.ApplicationProvider.class,
                systemProvidersApplicationProvider, systemProvidersApplicationAnnotations));

        Provider<SystemProviders_ContextProvider_Metacode> systemProvidersContextProvider = new Provider<SystemProviders_ContextProvider_Metacode>() {
            @Override
            public SystemProviders_ContextProvider_Metacode get() {
                return new SystemProviders_ContextProvider_Metacode();
            }
        };

        Class[] systemProvidersContextAnnotations = new Class[] {
                Producer.class
        };

        // The map now holds 60 entries.
        map.put(SystemProviders.ContextProvider.class, new Context(SystemProviders.ContextProvider.class,
                systemProvidersContextProvider, systemProvidersContextAnnotations));

        Provider<SystemProviders_SharedPreferencesProvider_Metacode> systemProvidersSharedPreferencesProvider = new Provider<SystemProviders_SharedPreferencesProvider_Metacode>() {
            @Override
            public SystemProviders_SharedPreferencesProvider_Metacode get() {
                return new SystemProviders_SharedPreferencesProvider_Metacode();
            }
        };

        Class[] systemProvidersSharedPreferencesAnnotations = new Class[] {
                Producer.class
        };

        // The map now holds 61 entries.
        map.put(SystemProviders.SharedPreferencesProvider.class, new Context(SystemProviders.SharedPreferencesProvider.class,
                systemProvidersSharedPreferencesProvider, systemProvidersSharedPreferencesAnnotations));

        Provider<SystemProviders_ResourcesProvider_Metacode> systemProvidersResourcesProvider = new Provider<SystemProviders_ResourcesProvider_Metacode>() {
            @Override
            public SystemProviders_ResourcesProvider_Metacode get() {
                return new SystemProviders_ResourcesProvider_Metacode();
            }
        };

        Class[] systemProvidersResourcesAnnotations = new Class[] {
                Producer.class
        };

        // The map now holds 62 entries.
        map.put(SystemProviders.ResourcesProvider.class, new Context(SystemProviders.ResourcesProvider.class,
                systemProvidersResourcesProvider, systemProvidersResourcesAnnotations));

        Provider<SystemProviders_AudioManagerProvider_Metacode> systemProvidersAudioManagerProvider = new Provider<SystemProviders_AudioManagerProvider_Metacode>() {
            @Override
            public SystemProviders_AudioManagerProvider_Metacode get() {
                return new SystemProviders_AudioManagerProvider_Metacode();
            }
        };

        Class[] systemProvidersAudioManagerAnnotations = new Class[] {
                Producer.class
        };

        // The map now holds 63 entries.
        map.put(SystemProviders.AudioManagerProvider.class, new Context(SystemProviders.AudioManagerProvider.class,
                systemProvidersAudioManagerProvider, systemProvidersAudioManagerAnnotations));

        Provider<SystemProviders_LocationManagerProvider_Metacode> systemProvidersLocationManagerProvider = new Provider<SystemProviders_LocationManagerProvider_Metacode>() {
            @Override
            public SystemProviders_LocationManagerProvider_Metacode get() {
                return new SystemProviders_LocationManagerProvider_Metacode();
            }
        };

        Class[] systemProvidersLocationManagerAnnotations = new Class[] {
                Producer.class
        };

        // The map now holds 64 entries.
        map.put(SystemProviders.LocationManagerProvider.class, new Context(SystemProviders.LocationManagerProvider.class,
                systemProvidersLocationManagerProvider, systemProvidersLocationManagerAnnotations));

        Provider<SystemProviders_VibratorProvider_Metacode> systemProvidersVibratorProvider = new Provider<SystemProviders_VibratorProvider_Metacode>() {
            @Override
            public SystemProviders_VibratorProvider_Metacode get() {
                return new SystemProviders_VibratorProvider_Metacode();
            }
        };

        Class[] systemProvidersVibratorAnnotations = new Class[] {
                Producer.class
        };

        // The map now holds 65 entries.
        map.put(SystemProviders.VibratorProvider.class, new Context(SystemProviders.VibratorProvider.class,
                systemProvidersVibratorProvider, systemProvidersVibratorAnnotations));

        Provider<SystemProviders_TelephonyManagerProvider_Metacode> systemProvidersTelephonyManagerProvider = new Provider<SystemProviders_TelephonyManagerProvider_Metacode>() {
            @Override
            public SystemProviders_TelephonyManagerProvider_Metacode get() {
                return new SystemProviders_TelephonyManagerProvider_Metacode();
            }
        };

        Class[] systemProvidersTelephonyManagerAnnotations = new Class[] {
                Producer.class
        };

        // The map now holds 66 entries.
        map.put(SystemProviders.TelephonyManagerProvider.class, new Context(SystemProviders.TelephonyManagerProvider.class,
                systemProvidersTelephonyManagerProvider, systemProvidersTelephonyManagerAnnotations));

        Provider<SystemProviders_ActivityManagerProvider_Metacode> systemProvidersActivityManagerProvider = new Provider<SystemProviders_ActivityManagerProvider_Metacode>() {
            @Override
            public SystemProviders_ActivityManagerProvider_Metacode get() {
                return new SystemProviders_ActivityManagerProvider_Metacode();
            }
        };

        Class[] systemProvidersActivityManagerAnnotations = new Class[] {
                Producer.class
        };

        // The map now holds 67 entries.
        map.put(SystemProviders.ActivityManagerProvider.class, new Context(SystemProviders.ActivityManagerProvider.class,
                systemProvidersActivityManagerProvider, systemProvidersActivityManagerAnnotations));

        Provider<SystemProviders_ConnectivityManagerProvider_Metacode> systemProvidersConnectivityManagerProvider = new Provider<SystemProviders_ConnectivityManagerProvider_Metacode>() {
            @Override
            public SystemProviders_ConnectivityManagerProvider_Metacode get() {
                return new SystemProviders_ConnectivityManagerProvider_Metacode();
            }
        };

        Class[] systemProvidersConnectivityManagerAnnotations = new Class[] {
                Producer.class
        };

        // The map now holds 68 entries.
        map.put(SystemProviders.ConnectivityManagerProvider.class, new Context(SystemProviders.ConnectivityManagerProvider.class,
                systemProvidersConnectivityManagerProvider, systemProvidersConnectivityManagerAnnotations));

        Provider<SystemProviders_NotificationManagerProvider_Metacode> systemProvidersNotificationManagerProvider = new Provider<SystemProviders_NotificationManagerProvider_Metacode>() {
            @Override
            public SystemProviders_NotificationManagerProvider_Metacode get() {
                return new SystemProviders_NotificationManagerProvider_Metacode();
            }
        };

        Class[] systemProvidersNotificationManagerAnnotations = new Class[] {
                Producer.class
        };

        // The map now holds 69 entries.
        map.put(SystemProviders.NotificationManagerProvider.class, new Context(SystemProviders.NotificationManagerProvider.class,
                systemProvidersNotificationManagerProvider, systemProvidersNotificationManagerAnnotations));

        Provider<SystemProviders_WindowManagerProvider_Metacode> systemProvidersWindowManagerProvider = new Provider<SystemProviders_WindowManagerProvider_Metacode>() {
            @Override
            public SystemProviders_WindowManagerProvider_Metacode get() {
                return new SystemProviders_WindowManagerProvider_Metacode();
            }
        };

        Class[] systemProvidersWindowManagerAnnotations = new Class[] {
                Producer.class
        };

        // The map now holds 70 entries, with this as the twelfth and last SystemProviders key.
        map.put(SystemProviders.WindowManagerProvider.class, new Context(SystemProviders.WindowManagerProvider.class,
                systemProvidersWindowManagerProvider, systemProvidersWindowManagerAnnotations));

        // This type is nested in ActivityScopeProviders rather than SystemProviders, so it is the
        // only key from that outer class.
        Provider<ActivityScopeProviders_LayoutInflaterProvider_Metacode> activityScopeProvidersLayoutInflaterProvider = new Provider<ActivityScopeProviders_LayoutInflaterProvider_Metacode>() {
            @Override
            public ActivityScopeProviders_LayoutInflaterProvider_Metacode get() {
                return new ActivityScopeProviders_LayoutInflaterProvider_Metacode();
            }
        };

        Class[] activityScopeProvidersLayoutInflaterAnnotations = new Class[] {
                Producer.class
        };

        // The map now holds 71 entries.
        map.put(ActivityScopeProviders.LayoutInflaterProvider.class, new Context(ActivityScopeProviders.LayoutInflaterProvider.class,
                activityScopeProvidersLayoutInflaterProvider, activityScopeProvidersLayoutInflaterAnnotations));

        // This is the only key from the actions packages filed under Producer alone. Action,
        // DropDatabaseAction, ClearDataAction, RestAction and ActionExecutor all list Inject.
        Provider<GetMapRouteAction_Metacode> getMapRouteActionProvider = new Provider<GetMapRouteAction_Metacode>() {
            @Override
            public GetMapRouteAction_Metacode get() {
                return new GetMapRouteAction_Metacode();
            }
        };

        Class[] getMapRouteActionAnnotations = new Class[] {
                Producer.class
        };

        // The map now holds 72 entries. A new block needs a key not yet present, because putting
        // an existing Class would replace that entry and leave the count unchanged.
        map.put(GetMapRouteAction.class, new Context(GetMapRouteAction.class,
                getMapRouteActionProvider, getMapRouteActionAnnotations));

        // Hands back this call's own map. A put or remove on it affects only that caller, since
        // the next get() builds a new map.
        return map;
    }
}
