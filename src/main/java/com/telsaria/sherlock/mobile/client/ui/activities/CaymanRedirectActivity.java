/*
 * Shows a redirect page in the inherited web view after copying the REST client's session cookies
 * into the WebView cookie store for the page's host. loadRedirectPage parses the URL to find its
 * host, sets the cookies and then loads the page; a malformed URL is only logged, and nothing is
 * loaded. When a page finishes loading, a URL on the mirror payment path hides the web view and
 * hands control to jobMirrorPageFinished, and any other URL resets the toolbar title.
 */
package com.telsaria.sherlock.mobile.client.ui.activities;

import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebView;

import com.telsaria.china.log.Logger;
import com.telsaria.china.utils.ArrayUtils;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.dto.booking.RedirectDto;
import com.telsaria.sherlock.mobile.client.rest.ClientRestManager;

import java.net.HttpCookie;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;

import org.brooth.jeta.inject.Inject;
import org.brooth.jeta.inject.Producer;

@Producer
public class CaymanRedirectActivity extends RedirectActivity {

    @Inject
    protected ClientRestManager clientRestManager;

    @Override
    public String getToolbarTitleText() {
        return getString(R.string.caymanRedirectActivity_title);
    }

    @Override
    public void loadRedirectPage(RedirectDto redirectDto) {
        try {
            URL url = new URL(redirectDto.url);
            // The cookies go in before loadUrl so that the first request already carries the
            // session.
            setHttpCookies(url.getHost());
            webView.loadUrl(redirectDto.url);
        }
        catch (MalformedURLException ex) {
            Logger.INSTANCE.e(ex.getMessage());
        }
    }

    private void setHttpCookies(String domain) {
        final CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        // Clears every stored cookie first, so cookies left from an earlier session do not go
        // along with the request.
        cookieManager.removeAllCookies(null);
        List<HttpCookie> cookies = clientRestManager.getCookies();
        if (ArrayUtils.isNotEmpty(cookies)) {
            for (HttpCookie cookie : cookies) {
                // contains is a substring match, so any cookie name that includes JSESSIONID is
                // copied.
                if (cookie.getName().contains("JSESSIONID")) {
                    // For example, name JSESSIONID, value abc123 and host h give
                    // "JSESSIONID=abc123; Domain=h".
                    final String cookieString = cookie.getName() + "=" + cookie.getValue() + "; Domain=" + domain;
                    cookieManager.setCookie(domain, cookieString);
                }
            }
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        dismissProgressDialog();
        // Matches by substring, so the path can appear anywhere in the URL, including under any
        // host.
        if (url.contains("/creditCard/cayman/MB/payment/mirror")) {
            webView.setVisibility(View.GONE);
            jobMirrorPageFinished();
        }
        else {
            toolbar.setTitleText(R.string.caymanRedirectActivity_title);
        }
    }
}
