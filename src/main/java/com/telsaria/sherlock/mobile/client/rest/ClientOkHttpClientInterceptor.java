/*
 * Adds headers to each outgoing OkHttp request before passing it to the base interceptor's
 * process. Requests to the registration and password paths are also signed. Signing reads the body
 * into a string, takes its MD5 as hex, joins that with the HTTP method, and computes an
 * HMAC-SHA256 over the result. The key is a Base64 token from encrypted preferences, and the
 * public key plus the signature are sent as the X-API-Key header. The preference provider is
 * filled in by MetaHelper.inject in the constructor and is read again on every signed request.
 */
package com.telsaria.sherlock.mobile.client.rest;

import android.util.Base64;

import com.google.common.collect.FluentIterable;
import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.MetaHelper;
import com.telsaria.china.prefs.EncryptedSharedPreferencesProvider;
import com.telsaria.china.rest.ChinaOkHttpClientInterceptor;
import com.squareup.okhttp.Interceptor;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import okio.Buffer;

import org.brooth.jeta.inject.Inject;
import org.brooth.jeta.inject.Producer;

@Producer
public class ClientOkHttpClientInterceptor extends ChinaOkHttpClientInterceptor {

    private static final String API_KEY_HEADER_NAME = "X-API-Key";

    /**
     * These are matched as substrings of the full URL string. For example, a URL ending in
     * /registration/password/callback matches both that entry and /registration/password.
     */
    private static final FluentIterable<String> HMAC_SIGNED_REQUEST_URLS = FluentIterable
            .of("/registration/new", "/registration/password", "/registration/password/callback");


    @Inject
    protected EncryptedSharedPreferencesProvider encryptedPrefsProvider;


    public ClientOkHttpClientInterceptor() {
        MetaHelper.inject(this);
    }

    @Override
    public Response process(Interceptor.Chain chain, Request request) throws IOException {
        Request.Builder builder = request.newBuilder();
        // Tags the request with the issuing thread's name, so requests can later be told apart by
        // the thread that sent them.
        builder.tag(Thread.currentThread().getName());
        builder.addHeader("Content-Type", "application/json");

        if (HMAC_SIGNED_REQUEST_URLS.anyMatch(request.urlString()::contains)) {
            String apiKeyHeader = getAPIKeyHeaderValue(request);
            builder.addHeader(API_KEY_HEADER_NAME, apiKeyHeader);
        }

        return super.process(chain, builder.build());
    }

    
    private String getAPIKeyHeaderValue(Request request) {
        String body = bodyToString(request);
        String publicKey = encryptedPrefsProvider.getPrefs()
                .getString("SHERBOOK_PUBLIC_KEY", "");
        String authToken = encryptedPrefsProvider.getPrefs()
                .getString("SHERBOOK_AUTHENTICATION_TOKEN", "");

        // If signing throws, the error is only logged, and the header is still added with this
        // empty value.
        String value = new String();
        try {
            // The value has the form publicKey:Base64(HMAC(method:md5hex(body))). For example, a
            // POST with body {} signs the text POST: followed by the 32 hex digits of MD5 of {}.
            // trim strips the trailing newline that Base64 flag 0 adds.
            value = String.format("%s:%s",
                    publicKey,
                    HMACSHA256(String.format("%s:%s", request.method(), MD5(body)), authToken)
            ).trim();
        } catch (NoSuchAlgorithmException | InvalidKeyException | IllegalArgumentException e) {
            Logger.INSTANCE.e(e.toString());
        }

        return value;
    }

    private String bodyToString(final Request request) {
        String value = new String();

        try {
            // Writes the body into an Okio buffer and decodes it as UTF-8. If writing throws
            // IOException, the empty string is hashed instead.
            final Request copy = request.newBuilder().build();
            final Buffer buffer = new Buffer();
            copy.body().writeTo(buffer);

            value = buffer.readUtf8();
        } catch (final IOException e) {
            Logger.INSTANCE.e(e.toString());
        }

        return value;
    }

    public String MD5(String data) throws NoSuchAlgorithmException {
        java.security.MessageDigest md = java.security.MessageDigest.getInstance("MD5");
        byte[] array = md.digest(data.getBytes(StandardCharsets.UTF_8));
        StringBuilder sb = new StringBuilder();
        for (byte digestByte : array) {
            // OR-ing with 0x100 forces three hex digits, and substring(1, 3) keeps the last two.
            // For example, byte 0x0A gives 10a and then 0a, so each byte yields exactly two
            // digits, 32 in all.
            sb.append(Integer.toHexString((digestByte & 0xFF) | 0x100).substring(1, 3));
        }
        return sb.toString();
    }

    public String HMACSHA256(String data, String key) throws NoSuchAlgorithmException, InvalidKeyException {
        // The auth token is Base64-decoded into the raw HMAC key. A malformed token raises
        // IllegalArgumentException, which getAPIKeyHeaderValue catches.
        SecretKeySpec keySpec = new SecretKeySpec(Base64.decode(key, 0), "HmacSHA256");
        Mac mac = Mac.getInstance(keySpec.getAlgorithm());
        mac.init(keySpec);
        // getBytes() uses the platform default charset, which is UTF-8 on Android.
        byte[] signature = mac.doFinal(data.getBytes());
        return Base64.encodeToString(signature, 0);
    }
}
