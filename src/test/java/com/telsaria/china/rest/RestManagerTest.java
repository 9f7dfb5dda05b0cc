package com.telsaria.china.rest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import com.sun.net.httpserver.HttpServer;
import com.telsaria.china.FrameworkReset;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import com.telsaria.sherlock.mobile.client.coventry.AppTestRunner;

import retrofit.http.Body;
import retrofit.http.POST;

@RunWith(AppTestRunner.class)
public class RestManagerTest {

    public static class Echo {
        public String name;
        public String server;
    }

    public interface EchoService {
        @POST("/echo")
        Echo echo(@Body Echo request) throws RestNetworkError, RestServerError;
    }

    private HttpServer first;
    private HttpServer second;

    @After
    public void tearDown() throws Exception {
        if (first != null) first.stop(0);
        if (second != null) second.stop(0);
        FrameworkReset.reset();
    }

    /** Answers /echo with the request's name and its own label; any other path gets a 500. */
    private static HttpServer server(final String label) throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String request = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            boolean echo = exchange.getRequestURI().getPath().equals("/echo");
            String name = request.replaceAll(".*\"name\"\\s*:\\s*\"([^\"]*)\".*", "$1");
            byte[] body = (echo ? "{\"name\":\"" + name + "\",\"server\":\"" + label + "\"}" : "{}")
                    .getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(echo ? 200 : 500, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return server;
    }

    private static String url(HttpServer server) {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    private static Echo echo(String name) {
        Echo echo = new Echo();
        echo.name = name;
        return echo;
    }

    @Test
    public void servicesAreCachedPerEndpointAndSetEndpointDropsThem() throws Exception {
        first = server("first");
        second = server("second");
        // Converter, client and error handler come from ChinaAppProviders through the scope.
        RestManager rest = new RestManager(url(first));

        EchoService service = rest.getService(EchoService.class);
        assertSame(service, rest.getService(EchoService.class));
        Echo answer = service.echo(echo("ann"));
        assertEquals("ann", answer.name);
        assertEquals("first", answer.server);

        rest.setEndpoint(url(second));
        EchoService moved = rest.getService(EchoService.class);
        assertNotSame(service, moved);
        assertEquals("second", moved.echo(echo("bob")).server);
    }

    @Test
    public void failuresBecomeNetworkOrServerErrors() throws Exception {
        first = server("first");
        RestManager rest = new RestManager(url(first) + "/missing");
        try {
            rest.getService(EchoService.class).echo(echo("x"));
            fail("a 500 must fail");
        } catch (RestServerError expected) {
            // the server answered, with an error status
        }

        int closedPort = first.getAddress().getPort();
        first.stop(0);
        first = null;
        rest.setEndpoint("http://127.0.0.1:" + closedPort);
        try {
            rest.getService(EchoService.class).echo(echo("x"));
            fail("a closed port must fail");
        } catch (RestNetworkError expected) {
            // no response arrived
        }
    }
}
