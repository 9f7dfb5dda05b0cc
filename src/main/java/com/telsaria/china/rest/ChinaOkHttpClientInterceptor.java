/*
 * Gates, logs and retries the HTTP calls of every OkHttpClient that uses it, and manages cookies
 * and in-flight calls of clients registered through addOkHttpClient. A single static switch turns
 * all instances off; intercept then fails each request with an IOException unless it carries the
 * force-enabled header. Non-200 responses are published as UnsuccessfulResponseEvent, and a
 * response a subscriber marks resolved is dropped and the call repeated. A connectivity receiver
 * set up in the constructor cancels every registered client's calls on disconnect, and
 * hasNetworkProblems reports whether the latest call ended in an IOException.
 */
package com.telsaria.china.rest;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;

import com.telsaria.china.events.EventBus;
import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.MetaHelper;
import com.telsaria.china.os.SimpleAsyncTask;
import com.telsaria.china.utils.BooleanUtils;
import com.squareup.okhttp.Interceptor;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.HttpCookie;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

import org.brooth.jeta.inject.Inject;
import org.brooth.jeta.inject.Producer;

/**
 * Interceptor that enables or disables OkHttpClient.
 */
@Producer
public class ChinaOkHttpClientInterceptor implements Interceptor {

    private static final String DO_NOT_RESOLVE_ERRORS_HEADER_KEY = "no-resolved-error-codes";
    /**
     * Adding this header to a request exempts its non-200 responses from the event and retry
     * handling in intercept.
     */
    public static final String DO_NOT_RESOLVE_ERRORS_HEADER = DO_NOT_RESOLVE_ERRORS_HEADER_KEY + ": 1";
    private static final String FORCE_ENABLED_HEADER_KEY = "force-enabled";
    /**
     * Adding this header to a request lets it through while the interceptors are disabled.
     */
    public static final String FORCE_ENABLED_HEADER = FORCE_ENABLED_HEADER_KEY + ": 1";

    /**
     * This flag is static, so enable and disable on any instance affect every instance and the
     * static isEnabled.
     */
    protected static boolean enabled = true;

    @Inject protected EventBus bus;
    @Inject protected Application app;

    /**
     * Maps each response to its resolution: null while waiting for the event, then true to retry
     * or false to return it as is. The map is shared across concurrent intercept calls, so one
     * event can decide several responses that have the same status code.
     */
    protected final Map<Response, Boolean> unresolvedResponses = Collections.synchronizedMap(new HashMap<>());

    /**
     * Weak keys let registered clients be garbage collected. The wrapper synchronizes single
     * operations only, so iteration must hold the set's lock, as the loops below do.
     */
    protected final Set<OkHttpClient> clients = Collections.synchronizedSet(Collections.newSetFromMap(new WeakHashMap<OkHttpClient, Boolean>()));

    protected volatile boolean networkProblems = false;

    public ChinaOkHttpClientInterceptor() {
        // Injection must come first because registering the receiver uses app.
        MetaHelper.inject(this);
        MetaHelper.registerSubscriber(this);

        app.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent.getExtras() != null) {
                    NetworkInfo ni = (NetworkInfo) intent.getExtras().get(ConnectivityManager.EXTRA_NETWORK_INFO);
                    if (ni == null) {
                        return;
                    }
                    if (ni.getState() == NetworkInfo.State.CONNECTED) {
                        Logger.INSTANCE.i("connected to connection provider: " + ni.getTypeName() + "/" + ni.getSubtypeName());
                    } else if (ni.getState() == NetworkInfo.State.DISCONNECTED) {
                        Logger.INSTANCE.i("disconnected from connection provider: " + ni.getTypeName() + "/" + ni.getSubtypeName());
                        // When the broadcast arrives on the main thread, cancelling is moved to a
                        // pooled background task; on any other thread it runs directly.
                        if (Looper.myLooper() == Looper.getMainLooper()) {
                            new SimpleAsyncTask() {
                                @Override
                                public Void doInBackground(Object... arguments) {
                                    closeActiveConnections();
                                    return null;
                                }
                            }.executeFromPool();
                        } else {
                            closeActiveConnections();
                        }
                    }
                }
            }
        }, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    /**
     * Enables all interceptors
     */
    public void enable() {
        Logger.INSTANCE.i("enable");
        enabled = true;
    }

    /**
     * Disables all interceptors
     */
    public void disable() {
        Logger.INSTANCE.i("disable");
        enabled = false;
        // Disabling cancels calls that are already running, not only new ones.
        closeActiveConnections();
    }

    /**
     * @return is ChinaOkHttpClientInterceptor for all clients is enabled
     */
    public static boolean isEnabled() {
        return enabled;
    }

    /**
     * Closes active OkHttpClient connections
     * @param tag the tag
     */
    public void closeConnections(Object tag) {
        Logger.INSTANCE.i("closeConnections");
        synchronized (clients) {
            for (OkHttpClient client : clients) {
                client.cancel(tag);
            }
        }
    }

    /**
     * Closes all active OkHttpClient connections
     */
    public void closeActiveConnections() {
        Logger.INSTANCE.i("closeActiveConnections");
        // This tag's equals returns true for any argument, so cancel's comparison of it against
        // each call's tag matches every call.
        closeConnections(new Object() {
            @Override
            public boolean equals(Object o) {
                return true;
            }
        });
    }

    /**
     * Removes all cookies
     */
    public void clearCookies() {
        Logger.INSTANCE.i("clearCookies()");
        synchronized (clients) {
            for (OkHttpClient client : clients) {
                CookieHandler ch = client.getCookieHandler();
                // Only CookieManager handlers expose a cookie store; clients with any other
                // handler, or none, are skipped.
                if (ch instanceof CookieManager) {
                    ((CookieManager) ch).getCookieStore().removeAll();
                }
            }
        }
    }

    /**
     * Get cookies of all clients
     * @return all cookies
     */
    public List<HttpCookie> getCookies() {
        Logger.INSTANCE.i("getCookies()");
        List<HttpCookie> cookies = new ArrayList<HttpCookie>();
        synchronized (clients) {
            for (OkHttpClient client : clients) {
                CookieHandler ch = client.getCookieHandler();
                if (ch instanceof CookieManager) {
                    // Cookies from several clients are concatenated without removing duplicates.
                    cookies.addAll(((CookieManager) ch).getCookieStore().getCookies());
                }
            }
        }
        return cookies;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();

        if (!isEnabled(request)) {
            // A disabled interceptor fails the call before it reaches the network and leaves
            // networkProblems unchanged.
            throw new IOException("disabled");
        }

        long startTimestamp = SystemClock.elapsedRealtime();

        Logger.INSTANCE.rest(String.format("> %s %s", request.method(), request.url().toString()));

        Response response;

        try {
            response = process(chain, request);
        } catch (IOException e) {
            // An IOException from the chain marks network problems and is rethrown. Any completed
            // response, whatever its status, clears the flag.
            networkProblems = true;
            throw e;
        }

        networkProblems = false;

        Logger.INSTANCE.rest(String.format(Locale.US, "< %d, %dms", response.code(), SystemClock.elapsedRealtime() - startTimestamp));

        if (response.code() != 200 && request.header(DO_NOT_RESOLVE_ERRORS_HEADER_KEY) == null) {
            // Registering the response with null before taking the lock lets a concurrent event
            // for the same status code resolve this response too.
            unresolvedResponses.put(response, null);
            synchronized (this) {
                // Example: two requests both get a 401. Thread A enters first and publishes the
                // event, and a subscriber sets resolvedAll to true, so both entries become true.
                // Thread B then finds its entry already true and skips publishing. Both threads
                // then close their bodies and retry.
                if (unresolvedResponses.get(response) == null) {
                    UnsuccessfulResponseEvent event = new UnsuccessfulResponseEvent(response);
                    bus.publish(event);
                    if (event.isResolvedAll() != null) {
                        synchronized (unresolvedResponses) {
                            for (Response unresolvedResponse : unresolvedResponses.keySet()) {
                                if (unresolvedResponse.code() == response.code()) {
                                    unresolvedResponses.put(unresolvedResponse, event.isResolvedAll());
                                }
                            }
                        }
                    } else {
                        // Without a resolve-all answer only this response is decided, and a null
                        // isResolved counts as false.
                        unresolvedResponses.put(response, BooleanUtils.isTrue(event.isResolved()));
                    }
                }
            }
            boolean done = unresolvedResponses.get(response);
            unresolvedResponses.remove(response);
            if (done) {
                // The discarded body is closed to release its resources. intercept then runs again
                // with the chain's same request, repeating the enabled check and the event
                // handling.
                response.body().close();
                response = intercept(chain);
            }
        }

        return response;
    }

    public boolean isEnabled(Request request) {
        // The force header bypasses the global switch for a single request.
        return enabled || request.header(FORCE_ENABLED_HEADER_KEY) != null;
    }

    /**
     * Interact with Internet
     * @param chain the chain
     * @return the result
     * @exception IOException if something fails
     */
    public Response process(Chain chain, Request request) throws IOException {
        // This is an overridable hook; by default it passes the request unchanged down the chain.
        return chain.proceed(request);
    }

    /**
     * Was the last request successful?
     * @return did network problems appear
     */
    public boolean hasNetworkProblems() {
        // The flag is volatile and shared by every thread, so it reflects whichever call through
        // this instance finished last.
        return networkProblems;
    }

    /**
     * Registers a client whose connections and cookies are managed here
     * @param client the client
     */
    public void addOkHttpClient(OkHttpClient client) {
        // Only clients added here are reached by closeConnections and the cookie methods. The set
        // holds them weakly, so registering a client does not keep it alive.
        clients.add(client);
    }

}
