package com.telsaria.sherlock.mobile.client.coventry;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.view.animation.AnimationUtils;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.startup.AppInitializer;

import com.telsaria.china.FrameworkReset;
import com.telsaria.china.meta.MetaHelper;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.Inject;
import org.brooth.jeta.metasitory.MapMetasitory;
import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.internal.AndroidSandbox;
import org.robolectric.internal.bytecode.Sandbox;
import org.robolectric.manifest.AndroidManifest;
import org.robolectric.manifest.BroadcastReceiverData;

/**
 * Starts the app the way Android does, which Robolectric by default doesn't: the manifest's
 * content providers (Facebook and Picasso init, androidx.startup) are installed before
 * Application.onCreate, and the manifest's receivers are built only after it (Robolectric builds
 * them first, before the app has set up the injection their constructors use). Robolectric also
 * keeps one JVM for all tests, so the static fields that classes inject once at class load would
 * keep the previous test's app objects: they are injected again from the new app, as a new
 * process would. For the same reason androidx.startup attaches the process lifecycle only to the
 * first app of the JVM: each later app gets a fresh one attached, as its process start would.
 */
public class AppTestRunner extends RobolectricTestRunner {

    private static final Map<AndroidManifest, List<BroadcastReceiverData>> receivers = new IdentityHashMap<>();

    public AppTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected void beforeTest(Sandbox sandbox, FrameworkMethod method, Method bootstrappedMethod) throws Throwable {
        Object environment = ((AndroidSandbox) sandbox).getTestEnvironment();
        environment.getClass().getMethod("setInstallContentProviders", boolean.class).invoke(environment, true);

        Field field = RobolectricFrameworkMethod.class.getDeclaredField("appManifest");
        field.setAccessible(true);
        AndroidManifest manifest = (AndroidManifest) field.get(method);
        List<BroadcastReceiverData> held;
        synchronized (receivers) {
            held = receivers.get(manifest);
            if (held == null) {
                held = new ArrayList<>(manifest.getBroadcastReceivers());
                manifest.getBroadcastReceivers().clear();
                receivers.put(manifest, held);
            }
        }

        sandbox.bootstrappedClass(AfterStart.class).getMethod("newProcess").invoke(null);
        super.beforeTest(sandbox, method, bootstrappedMethod);

        List<String> names = new ArrayList<>();
        List<List<String>> actions = new ArrayList<>();
        for (BroadcastReceiverData receiver : held) {
            names.add(receiver.getName());
            actions.add(receiver.getActions());
        }
        sandbox.bootstrappedClass(AfterStart.class).getMethod("register", List.class, List.class).invoke(null, names, actions);
    }

    /** Runs inside the sandbox, around the app's creation. */
    public static final class AfterStart {

        private static boolean started;

        /**
         * Before the app is created: a new process has none of the framework's statics, even where
         * the previous app failed to start and its test never reached its reset. Its lifecycle is
         * created with nothing started, whatever screens the previous test left, and only the new
         * app will observe it. Its main thread has a fresh animation clock: Robolectric keeps the
         * main thread's AnimationUtils state but starts SystemClock again, and a time the previous
         * test reported later than the new clock would hold every frame's animation time (and
         * with it every scroll and fling) still until the new clock passed it.
         */
        @SuppressWarnings("unchecked")
        public static void newProcess() throws Exception {
            FrameworkReset.reset();
            Field animationState = AnimationUtils.class.getDeclaredField("sAnimationState");
            animationState.setAccessible(true);
            ((ThreadLocal<?>) animationState.get(null)).remove();
            if (!started) {
                return;
            }
            ProcessLifecycleOwner owner = (ProcessLifecycleOwner) ProcessLifecycleOwner.get();
            LifecycleRegistry registry = (LifecycleRegistry) owner.getLifecycle();
            Field observerMap = LifecycleRegistry.class.getDeclaredField("observerMap");
            observerMap.setAccessible(true);
            List<LifecycleObserver> stale = new ArrayList<>();
            for (Map.Entry<LifecycleObserver, ?> entry : (Iterable<Map.Entry<LifecycleObserver, ?>>) observerMap.get(registry)) {
                stale.add(entry.getKey());
            }
            stale.forEach(registry::removeObserver);
            registry.setCurrentState(Lifecycle.State.CREATED);
            for (String counter : new String[]{"startedCounter", "resumedCounter"}) {
                Field field = ProcessLifecycleOwner.class.getDeclaredField(counter);
                field.setAccessible(true);
                field.setInt(owner, 0);
            }
            for (String sent : new String[]{"pauseSent", "stopSent"}) {
                Field field = ProcessLifecycleOwner.class.getDeclaredField(sent);
                field.setAccessible(true);
                field.setBoolean(owner, true);
            }
        }

        public static void register(List<String> names, List<List<String>> actions) throws Exception {
            for (Metacode<?> metacode : ((MapMetasitory) MetaHelper.metasitory()).getMetacodes(Inject.class)) {
                MetaHelper.injectStatic(metacode.getMasterClass());
            }
            Application application = RuntimeEnvironment.getApplication();
            attachProcessLifecycle(application);
            for (int i = 0; i < names.size(); i++) {
                IntentFilter filter = new IntentFilter();
                for (String action : actions.get(i)) {
                    filter.addAction(action);
                }
                BroadcastReceiver receiver = (BroadcastReceiver) Class.forName(names.get(i)).getDeclaredConstructor().newInstance();
                application.registerReceiver(receiver, filter);
            }
        }

        /** Does for a later app what ProcessLifecycleInitializer did for the first one. */
        private static void attachProcessLifecycle(Application application) throws Exception {
            started = true;
            Field initializedFor = AppInitializer.class.getDeclaredField("mContext");
            initializedFor.setAccessible(true);
            if (initializedFor.get(AppInitializer.getInstance(application)) == application) {
                return;
            }
            Method attach = ProcessLifecycleOwner.class.getDeclaredMethod("attach$lifecycle_process", Context.class);
            attach.invoke(ProcessLifecycleOwner.get(), application);
        }
    }
}
