package com.telsaria.china.actions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;
import com.telsaria.china.Callback;
import com.telsaria.china.FrameworkReset;
import com.telsaria.china.actions.rest.RestAction;
import com.telsaria.china.actions.rest.RestActionResult;
import com.telsaria.china.rest.RestError;
import com.telsaria.china.rest.RestManager;
import com.telsaria.china.rest.RestNetworkError;
import com.telsaria.china.rest.RestServerError;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import com.telsaria.sherlock.mobile.client.coventry.AppTestRunner;
import com.telsaria.sherlock.mobile.client.coventry.BookingServerRule;
import org.robolectric.RuntimeEnvironment;

import retrofit.http.Body;
import retrofit.http.POST;

@RunWith(AppTestRunner.class)
public class ActionExecutorTest {

    public static class Greeting {
        public String name;
    }

    public interface GreetingService {
        @POST("/greet")
        Greeting greet(@Body Greeting request) throws RestNetworkError, RestServerError;
    }

    /** Asks the server to greet a name through the RestManager the app scope injects. */
    private static class GreetAction extends RestAction<String> {
        @Override
        public String execute(RestManager rest) throws RestError {
            Greeting request = new Greeting();
            request.name = "ann";
            return rest.getService(GreetingService.class).greet(request).name;
        }
    }

    private HttpServer server;

    @After
    public void tearDown() throws Exception {
        if (server != null) server.stop(0);
        // Lets the static ProcessLifecycleOwner see the settings screen stop.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        FrameworkReset.reset();
    }

    /** Answers the app's /sherbook/greet with a greeting for the name it was sent. */
    private String startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/sherbook/greet", exchange -> {
            String request = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            String name = request.replaceAll(".*\"name\"\\s*:\\s*\"([^\"]*)\".*", "$1");
            byte[] body = ("{\"name\":\"hello " + name + "\"}").getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @Test
    public void appScopeInjectsTheExecutorAndItsApplication() {
        Action<String> action = new Action<String>() {
            @Override
            public String execute() {
                return "done";
            }
        };

        // Action_Metacode and ActionExecutor_Metacode fill both fields from ChinaAppScope.
        assertTrue(action.actionExecutor != null);
        assertSame(RuntimeEnvironment.getApplication(), action.actionExecutor.application);
    }

    @Test
    public void executeRunsTheActionAndItsNestedActions() {
        final Action<Integer> inner = new Action<Integer>() {
            @Override
            public Integer execute() {
                return 20;
            }
        };
        Action<Integer> outer = new Action<Integer>() {
            @Override
            public Integer execute() {
                return executeAction(inner) + 22;
            }
        };

        assertEquals(Integer.valueOf(42), new ActionExecutor().execute(outer));
    }

    @Test
    public void executeAsyncHandsTheValueOrTheErrorToTheCallback() throws Exception {
        final AtomicReference<String> value = new AtomicReference<>();
        final AtomicReference<Throwable> error = new AtomicReference<>();
        final CountDownLatch failed = new CountDownLatch(1);
        ActionExecutor executor = new ActionExecutor();

        executor.executeAsync(new Action<String>() {
            @Override
            public String execute() {
                return "value";
            }
        }, new Callback<String, Throwable>() {
            @Override
            public void onComplete(String data) {
                value.set(data);
            }

            @Override
            public void onError(Throwable e) {
                error.set(e);
            }
        });
        final IllegalStateException thrown = new IllegalStateException("broken");
        executor.executeAsync(new Action<String>() {
            @Override
            public String execute() {
                throw thrown;
            }
        }, new Callback<String, Throwable>() {
            @Override
            public void onComplete(String data) {
            }

            @Override
            public void onError(Throwable e) {
                error.set(e);
                failed.countDown();
            }
        });

        assertTrue(failed.await(10, TimeUnit.SECONDS));
        for (int i = 0; i < 100 && value.get() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("value", value.get());
        assertSame(thrown, error.get());
    }

    @Test
    public void aRestActionEndsInItsValueOrItsNetworkError() throws Exception {
        // The app's own server setting points its running ClientRestManager at the server.
        BookingServerRule.pointAppAt(startServer());

        RestActionResult<String> answered = new ActionExecutor().execute(new GreetAction());
        assertEquals("hello ann", answered.value);
        assertTrue(answered.isSuccessful());

        server.stop(0);
        server = null;
        RestActionResult<String> unreachable = new ActionExecutor().execute(new GreetAction());
        assertNull(unreachable.value);
        assertNotNull(unreachable.networkError);
        assertSame(unreachable.networkError, unreachable.getError());
    }

    @Test(expected = NullPointerException.class)
    public void executeRefusesANullAction() {
        new ActionExecutor().execute(null);
    }
}
