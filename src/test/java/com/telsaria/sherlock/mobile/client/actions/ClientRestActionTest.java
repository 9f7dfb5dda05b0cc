package com.telsaria.sherlock.mobile.client.actions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpServer;
import com.telsaria.china.FrameworkReset;
import com.telsaria.china.actions.ActionExecutor;
import com.telsaria.china.actions.rest.RestActionResult;
import com.telsaria.china.meta.MetaHelper;
import com.telsaria.china.rest.UnsuccessfulResponseEvent;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.actions.history.GetJobVersionAction;
import com.telsaria.sherlock.mobile.client.actions.login.LoginRetailAction;
import com.telsaria.sherlock.mobile.client.app.utils.AppUtils;
import com.telsaria.sherlock.mobile.client.app.utils.ProfileUtils;
import com.telsaria.sherlock.mobile.client.coventry.AppTestRunner;
import com.telsaria.sherlock.mobile.client.coventry.BookingServerRule;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.rest.pojo.enums.ResponseStatus;
import com.telsaria.sherlock.mobile.client.rest.pojo.history.BookingVersionResponse;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.brooth.jeta.observer.EventObserver;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

@RunWith(AppTestRunner.class)
public class ClientRestActionTest {

    private static final UUID JOB = UUID.fromString("2c8e4f1a-7b3d-4e59-a6c2-9d0f1e8b5a34");

    private HttpServer server;
    private int httpStatus = 200;
    /** An error status the job-version path answers once, before httpStatus again. */
    private volatile int refuseOnce;
    /** Whether the retail login path breaks the connection instead of answering. */
    private volatile boolean loginDropped;
    private volatile int loginRequests;

    @After
    public void tearDown() throws Exception {
        if (server != null) server.stop(0);
        // ProcessLifecycleOwner is static: let it see the screens stop, or the next test's
        // Application.onCreate finds the process already started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        FrameworkReset.reset();
    }

    /**
     * Answers the job-version path: version 4 for JOB, DATA_NOT_FOUND for any other job, or an
     * empty body with refuseOnce or httpStatus when that is set to an error; and the retail login
     * path with a new token, unless loginDropped. Returns the server's address.
     */
    private String startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/sherbook/booking/getJobVersion", exchange -> {
            JsonObject request = JsonParser.parseString(
                    new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
            int status = refuseOnce != 0 ? refuseOnce : httpStatus;
            refuseOnce = 0;
            String answer = status != 200 ? "{}"
                    : JOB.toString().equals(request.get("id").getAsString()) ? "{\"status\":\"OK\",\"version\":4}"
                    : "{\"status\":\"DATA_NOT_FOUND\",\"errorMessage\":\"No such booking\"}";
            byte[] body = answer.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(status, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.createContext("/sherbook/login/loginRetail", exchange -> {
            loginRequests++;
            if (loginDropped) {
                exchange.close();
                return;
            }
            byte[] body = ("{\"status\":\"OK\",\"token\":\"" + UUID.randomUUID() + "\"}").getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    private static RestActionResult<BookingVersionResponse> jobVersion(UUID job) {
        return new ActionExecutor().execute(new GetJobVersionAction(CustomerType.RETAIL, job));
    }

    /** The message screen AppUtils opens for a failed call, or null when it opens none. */
    private static String shownMessage(RestActionResult<?> result) {
        ActivityController<Activity> screen = Robolectric.buildActivity(Activity.class).setup();
        AppUtils.onCheckWsConnectionProblem(screen.get(), result, CustomerType.RETAIL);
        Intent shown = shadowOf(screen.get()).getNextStartedActivity();
        screen.pause().stop().destroy();
        return shown == null ? null : shown.getStringExtra("DIALOG_MESSAGE");
    }

    @Test
    public void theServersAnswerIsTheValueAndAStatusInTheBodyStaysAValue() throws Exception {
        BookingServerRule.pointAppAt(startServer());

        RestActionResult<BookingVersionResponse> known = jobVersion(JOB);
        assertTrue(known.isSuccessful());
        assertEquals(ResponseStatus.OK, known.value.status);
        assertEquals(4, known.value.version);
        assertNull(shownMessage(known));

        // A refusal in the body is the caller's to show, not a failed call.
        RestActionResult<BookingVersionResponse> unknown = jobVersion(UUID.randomUUID());
        assertTrue(unknown.isSuccessful());
        assertEquals(ResponseStatus.DATA_NOT_FOUND, unknown.value.status);
        assertEquals("No such booking", unknown.value.errorMessage);
    }

    @Test
    public void anHttpServerErrorIsAServerErrorThatTheUserIsShown() throws Exception {
        BookingServerRule.pointAppAt(startServer());
        httpStatus = 500;
        final List<Integer> published = new ArrayList<>();
        MetaHelper.bus().register(UnsuccessfulResponseEvent.class, new EventObserver<UnsuccessfulResponseEvent>() {
            @Override
            public void onEvent(UnsuccessfulResponseEvent event) {
                published.add(event.getResponse().code());
            }
        }, 0);

        RestActionResult<BookingVersionResponse> result = jobVersion(JOB);

        assertNull(result.value);
        assertNotNull(result.serverError);
        assertEquals(500, result.serverError.getResponseCode());
        // The OkHttp interceptor told the app once: no subscriber resolves a 500, so no retry.
        assertEquals(List.of(500), published);
        assertEquals(MetaHelper.app().getString(R.string.serverError), shownMessage(result));
    }

    @Test
    public void aRefusedSessionIsTriedAgainWhenTheReloginCantReachTheServer() throws Exception {
        BookingServerRule.pointAppAt(startServer());
        assertTrue(new ActionExecutor().execute(new LoginRetailAction("2468", "+447700900321", false)).isSuccessful());
        assertTrue(ProfileUtils.checkRetailLogin());

        // The server refuses the session once, and the relogin's connection breaks: the call is
        // tried again and gets its answer, rather than ending as refused.
        refuseOnce = 401;
        loginDropped = true;
        RestActionResult<BookingVersionResponse> result = jobVersion(JOB);

        assertTrue(loginRequests > 1);
        assertTrue(result.isSuccessful());
        assertEquals(4, result.value.version);
        assertTrue(ProfileUtils.checkRetailLogin());
    }

    @Test
    public void aClosedPortIsANetworkErrorThatTheUserIsShown() throws Exception {
        String url = startServer();
        server.stop(0);
        server = null;
        BookingServerRule.pointAppAt(url);

        RestActionResult<BookingVersionResponse> result = jobVersion(JOB);

        assertNull(result.value);
        assertNotNull(result.networkError);
        assertEquals(MetaHelper.app().getString(R.string.networkProblems), shownMessage(result));
    }
}
