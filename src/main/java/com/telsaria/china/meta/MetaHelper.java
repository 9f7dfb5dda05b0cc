/*
 * Static access point that owns the metasitory for the com.telsaria.china package and forwards its
 * helper calls to the matching library controller. These cover injection, view lookup, click
 * listeners, retained state, event bus subscribers, observers, validation, proxies, collectors,
 * singletons and multitons. init must run once before anything else, and it runs any listeners
 * queued before it. The first getInstance call then builds the application scope and injects this
 * helper's own EventBus from it. Activity scopes are created on demand, one per Activity object,
 * and kept in a weakly keyed set.
 */
package com.telsaria.china.meta;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.google.common.base.Optional;
import com.google.common.base.Predicate;
import com.google.common.collect.Iterables;
import com.telsaria.china.events.EventBus;

import java.lang.annotation.Annotation;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;

import org.brooth.androjeta.retain.RetainController;
import org.brooth.androjeta.ui.FindViewController;
import org.brooth.androjeta.ui.OnClickController;
import org.brooth.jeta.Provider;
import org.brooth.jeta.collector.ObjectCollectorController;
import org.brooth.jeta.collector.TypeCollectorController;
import org.brooth.jeta.eventbus.SubscriberController;
import org.brooth.jeta.eventbus.SubscriptionHandler;
import org.brooth.jeta.inject.Inject;
import org.brooth.jeta.inject.InjectController;
import org.brooth.jeta.inject.MetaProducer;
import org.brooth.jeta.inject.MetaScope;
import org.brooth.jeta.inject.MetaScopeController;
import org.brooth.jeta.inject.StaticInjectController;
import org.brooth.jeta.metasitory.MapMetasitory;
import org.brooth.jeta.metasitory.Metasitory;
import org.brooth.jeta.observer.ObservableController;
import org.brooth.jeta.observer.ObserverController;
import org.brooth.jeta.observer.ObserverHandler;
import org.brooth.jeta.proxy.ProxyController;
import org.brooth.jeta.util.ImplementationController;
import org.brooth.jeta.util.MultitonController;
import org.brooth.jeta.util.MultitonMetacode;
import org.brooth.jeta.util.SingletonController;
import org.brooth.jeta.util.SingletonMetacode;
import org.brooth.jeta.validate.ValidationController;
import org.brooth.jeta.validate.ValidationException;

public class MetaHelper {

    /**
     * Set by init and cleared by release; getInstance and metasitory throw IllegalStateException
     * while it is null.
     */
    private static MetaHelper $instance;

    /**
     * Listeners waiting for init. The list's own lock also guards the check-then-add in
     * addInitializeListener and the drain in init, so each listener is either run at once or
     * queued for init.
     */
    private static final List<InitializeListener> initializeListeners = Collections.synchronizedList(new ArrayList<InitializeListener>());
    private final Application application;

    /**
     * Assigned on the first getInstance call, not in init, together with the bus injection.
     */
    private MetaScope<ChinaAppScope> applicationScope;
    /**
     * Filled by MetaHelper_Metacode from the application scope's EventBus producer. While it is
     * still null, getInstance treats setup as not yet done.
     */
    @Inject
    volatile EventBus bus;
    /**
     * Backed by a WeakHashMap, so an entry can vanish once nothing else references that MetaScope.
     * activityMetaScope guards it by synchronizing on the set itself.
     */
    protected final Set<MetaScope<ActivityScope>> activityScopes = Collections.newSetFromMap(new WeakHashMap<MetaScope<ActivityScope>, Boolean>());
    /**
     * Metadata repository for the com.telsaria.china package, passed to every controller this
     * class creates.
     */
    private final Metasitory metasitory = new MapMetasitory("com.telsaria.china");

    private MetaHelper(Application application) {
        this.application = application;
    }

    // Initialization

    public static void init(Application application) {
        // A second init is rejected rather than replacing the instance; release must be called
        // first.
        if ($instance != null) {
            throw new IllegalStateException("already initialized");
        }

        // The instance is published before the drain, so a listener may call getInstance from
        // onInitialized.
        $instance = new MetaHelper(application);
        synchronized (initializeListeners) {
            Iterator<InitializeListener> iterator = initializeListeners.iterator();
            while (iterator.hasNext()) {
                iterator.next().onInitialized();
                // Each listener is removed after it runs, which leaves the queue empty, so a later
                // release and init does not replay it.
                iterator.remove();
            }
        }
    }

    /**
     * Clears only the reference; getInstance and metasitory throw again until the next init.
     */
    public static void release() {
        $instance = null;
    }

    public static MetaHelper getInstance() {
        MetaHelper metaHelper = $instance;
        if (metaHelper == null) {
            throw new IllegalStateException("not initialized");
        }

        // Lazy setup on first use. The bus stays null until the application scope has been
        // injected into this helper, and the second check under the class lock keeps two threads
        // from both doing it.
        if (metaHelper.bus == null) {
            synchronized (MetaHelper.class) {
                if ($instance.bus == null) {
                    // This needs metasitory(), which reads $instance, so it can only run after
                    // init has assigned the instance and not inside the constructor.
                    $instance.applicationScope = ChinaAppScope.getMetaScope($instance.application);

                    // Fills this helper's @Inject fields from the application scope;
                    // MetaHelper_Metacode sets bus when the scope is assignable to ChinaAppScope.
                    InjectController controller = new InjectController($instance.metasitory, $instance, Inject.class);
                    controller.inject($instance.applicationScope);
                }
            }
        }

        return $instance;
    }

    // Scopes

    public static MetaScope<ChinaAppScope> appMetaScope() {
        // getInstance ensures the scope exists before it is read here.
        return getInstance().applicationScope;
    }

    /**
     * Returns the scope tied to this Activity and creates and registers one on the first request.
     * Activities are matched by reference, so two Activity objects never share a scope.
     */
    public static MetaScope<ActivityScope> activityMetaScope(final Activity activity) {
        Predicate<MetaScope<ActivityScope>> activityFinder = new Predicate<MetaScope<ActivityScope>>() {
            @Override
            public boolean apply(MetaScope<ActivityScope> scope) {
                return scope != null && scope.getScope().getActivity() == activity;
            }
        };

        Optional<MetaScope<ActivityScope>> scope;
        // Calling getInstance here also performs lazy setup; the later $instance reads rely on it
        // having succeeded.
        synchronized (getInstance().activityScopes) {
            scope = Iterables.tryFind($instance.activityScopes, activityFinder);
        }
        if (!scope.isPresent()) {
            // The lock is released between the two searches, so the search is repeated under the
            // lock before creating. Two threads asking for the same Activity then end up with one
            // scope.
            synchronized ($instance.activityScopes) {
                scope = Iterables.tryFind($instance.activityScopes, activityFinder);
                if (!scope.isPresent()) {
                    // The provider is whichever implementation of ActivityScopeProvider the
                    // metasitory has registered.
                    ActivityScope.ActivityScopeProvider provider = new ImplementationController<>($instance.metasitory,
                            ActivityScope.ActivityScopeProvider.class).getImplementation();
                    ActivityScope scopeObject = provider.get(activity);
                    MetaScope metaScope = new MetaScopeController<>($instance.metasitory, scopeObject).get();
                    // The set holds this only weakly, so the entry stays alive as long as a caller
                    // keeps the returned scope.
                    $instance.activityScopes.add(metaScope);
                    scope = Optional.of(metaScope);
                }
            }
        }
        return scope.get();
    }

    // Accessors

    public static Metasitory metasitory() {
        // Unlike getInstance, this skips lazy scope and bus setup, so ChinaAppScope.getMetaScope
        // can call it during that setup without recursing back into it.
        MetaHelper metaHelper = $instance;
        if (metaHelper == null) {
            throw new IllegalStateException("not initialized");
        }

        return metaHelper.metasitory;
    }

    public static EventBus bus() {
        return getInstance().bus;
    }

    /**
     * Same Application object as app(), typed as Context.
     */
    public static Context context() {
        return getInstance().application;
    }

    public static Application app() {
        return getInstance().application;
    }

    @Deprecated
    public static Intent createIntent(Activity source, Class<? extends Activity> destination) {
        // Looks up a producer for the destination type in the activity's scope. When one exists,
        // the intent targets the class it reports, which may be a subtype; otherwise it targets
        // the destination itself.
        MetaProducer producer = activityMetaScope(source).getMetaProducer(destination);
        Class intentClass = (producer != null) ? producer.getEntityClass() : destination;

        return new Intent(source, intentClass);
    }

    public static interface InitializeListener {
        void onInitialized();
    }

    /**
     * Runs the listener at once if init has already happened, or queues it for init. Holding the
     * list lock keeps this check consistent with init's drain.
     */
    public static void addInitializeListener(InitializeListener listener) {
        synchronized (initializeListeners) {
            if ($instance != null) {
                listener.onInitialized();
            } else {
                initializeListeners.add(listener);
            }
        }
    }

    /**
     * Wraps any scope object in a new MetaScope; unlike the application and activity scopes,
     * nothing is cached.
     */
    public static <S> MetaScope<S> getMetaScope(S scope) {
        return new MetaScopeController<>(getInstance().metasitory, scope).get();
    }

    /**
     * Injects from the application scope only; the Activity overload injects from that activity's
     * scope instead.
     */
    public static void inject(Object object) {
        inject(getInstance().applicationScope, object);
    }

    public static void inject(MetaScope<?> where, Object what) {
        new InjectController(getInstance().metasitory, what, Inject.class).inject(where);
    }

    /**
     * Creates the activity's scope on first use through activityMetaScope.
     */
    public static void inject(Object what, Activity where) {
        inject(activityMetaScope(where), what);
    }

    public static void injectStatic(Class<?> type) {
        injectStatic(getInstance().applicationScope, type);
    }

    public static void injectStatic(MetaScope<?> where, Class<?> type) {
        new StaticInjectController(getInstance().metasitory, type, Inject.class).inject(where);
    }

    public static void findViews(Object injectTo, Activity src) {
        new FindViewController(getInstance().metasitory, injectTo).findViews(src);
    }

    public static void findViews(Object injectTo, View src) {
        new FindViewController(getInstance().metasitory, injectTo).findViews(src);
    }

    public static void createOnClicks(Object handler, Activity src) {
        new OnClickController(getInstance().metasitory, handler).addListeners(src);
    }

    public static void createOnClicks(Object handler, View src) {
        new OnClickController(getInstance().metasitory, handler).addListeners(src);
    }

    public static void saveRetains(Object holder, Bundle dest) {
        new RetainController(getInstance().metasitory, holder).save(dest);
    }

    public static void restoreRetains(Object holder, Bundle src) {
        new RetainController(getInstance().metasitory, holder).restore(src);
    }

    /**
     * The bus comes from bus(), so this also triggers lazy setup if it has not run yet.
     */
    public static SubscriptionHandler registerSubscriber(Object subscriber) {
        return new SubscriberController<>(getInstance().metasitory, subscriber).registerSubscriber(bus());
    }

    public static void createObservable(Object observable) {
        new ObservableController<>(getInstance().metasitory, observable).createObservable();
    }

    public static ObserverHandler registerObserver(Object observable, Object observer) {
        return new ObserverController<>(getInstance().metasitory, observable).registerObserver(observer);
    }

    public static ObserverHandler registerObserver(Object observable, Object observer, Class<?> groupKey) {
        return new ObserverController<>(getInstance().metasitory, observable).registerObserver(observer, groupKey);
    }

    public static void validate(Object target) throws ValidationException {
        new ValidationController(getInstance().metasitory, target).validate();
    }

    /**
     * Returns failures as a list of strings instead of throwing ValidationException as validate
     * does.
     */
    public static List<String> validateSafe(Object target) {
        return new ValidationController(getInstance().metasitory, target).validateSafe();
    }

    public static void createProxy(Object proxy, Object implementation) {
        new ProxyController(getInstance().metasitory, proxy).createProxy(implementation);
    }

    public static List<Class<?>> collectTypes(Class<?> baseType, Class<? extends Annotation> withAnnotation) {
        return new TypeCollectorController(getInstance().metasitory, baseType).getTypes(withAnnotation);
    }

    public static List<Provider<?>> collectObjects(Class<?> baseType, Class<? extends Annotation> withAnnotation) {
        return new ObjectCollectorController(getInstance().metasitory, baseType).getObjects(withAnnotation);
    }

    /**
     * Each call builds a new controller; nothing is cached in this class.
     */
    public static <M> SingletonMetacode<M> getSingleton(Class<M> masterClass) {
        return new SingletonController<>(getInstance().metasitory, masterClass).getMetacode();
    }

    public static <M> MultitonMetacode<M> getMultiton(Class<M> masterClass) {
        return new MultitonController<>(getInstance().metasitory, masterClass).getMetacode();
    }
}
