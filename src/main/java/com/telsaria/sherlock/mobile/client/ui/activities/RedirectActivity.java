/*
 * Shows a payment or card redirect page in a web view and hands the result back to the caller. The
 * launching intent's RedirectDto is either loaded by URL, as GET or as a form-encoded POST, or
 * rendered from inline HTML. Web view callbacks drive a progress dialog and the toolbar title, and
 * send non-web links out to other apps. When a page whose URL contains job/payment/mirror
 * finishes, its body is read through a JavaScript bridge and parsed as a JSON string map. The map
 * is returned with RESULT_OK and the activity closes.
 */
package com.telsaria.sherlock.mobile.client.ui.activities;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.URLUtil;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;
import com.telsaria.china.log.Logger;
import com.telsaria.china.ui.OnOneClickAdapter;
import com.telsaria.china.utils.StringUtils;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.app.utils.ActivityAnimationUtils;
import com.telsaria.sherlock.mobile.client.core.utils.insets.InsetsExtensionsKt;
import com.telsaria.sherlock.mobile.client.dto.booking.RedirectDto;
import com.telsaria.sherlock.mobile.client.dto.enums.RedirectMethod;
import com.telsaria.sherlock.mobile.client.ui.activities.base.BaseToolbarActivity;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.brooth.androjeta.ui.FindView;
import org.brooth.jeta.inject.Producer;

@Producer
public class RedirectActivity extends BaseToolbarActivity {

    @FindView
    protected WebView webView;

    @FindView
    protected RelativeLayout rootView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate because it loads into webView, which must already be bound and
        // configured; the intent must carry REDIRECT_INFO.
        initRedirectPage();
    }

    @Override
    public void initViews() {
        // The layout is set before super.initViews, and toolbar is only touched after it, since
        // the base setup provides it.
        setContentView(R.layout.activty__redirect);
        super.initViews();

        InsetsExtensionsKt.applyTopInsetsAsPadding(toolbar);
        initWebView();
    }

    @Override
    public void setToolbar() {
        super.setToolbar();
        // The close button ends the flow without setting a result, unlike the mirror page path,
        // which sets RESULT_OK.
        toolbar.addLeftButton(R.drawable.ic_navigation_close, new OnOneClickAdapter() {
            @Override
            public void onOneClick(View v) {
                Logger.INSTANCE.d("Toolbar back button click");
                finish();
            }
        });
        toolbar.setTitleTextColor(R.color.individual_toolbar_text_color);
    }

    @Override
    public String getToolbarTitleText() {
        return "";
    }

    @Override
    public void finish() {
        super.finish();
        // Applies the exit transition on every finish, whether it comes from the close button, the
        // back key or the JavaScript bridge.
        ActivityAnimationUtils.finishActivityOutBottom(RedirectActivity.this);
    }

    public void initRedirectPage() {
        RedirectDto redirectDto = (RedirectDto) getIntent().getSerializableExtra("REDIRECT_INFO");
        // A non-empty url wins; the inline html is shown only when url is empty.
        if (StringUtils.isNotEmpty(redirectDto.url)) {
            loadRedirectPage(redirectDto);
        } else {
            showHtmlPage(redirectDto);
        }
    }

    public void loadRedirectPage(RedirectDto redirectDto) {
        // POST sends params as a form-encoded body; any other method loads the url directly and
        // ignores params.
        if (redirectDto.method == RedirectMethod.POST) {
            HashMap<String, String> postParams = redirectDto.params;
            // POST needs at least one parameter; an absent or empty map throws here rather than
            // posting an empty body.
            if (postParams == null) {
                throw new IllegalStateException("params null");
            } else if (postParams.size() == 0) {
                throw new IllegalStateException("params size = 0");
            }

            StringBuilder sb = new StringBuilder();
            for (Map.Entry<String, String> entry : redirectDto.params.entrySet()) {
                try {
                    // Only values are URL-encoded; keys are appended as they are. For {amount: "10
                    // USD"} the loop builds "amount=10+USD&".
                    sb.append(entry.getKey()).append("=")
                            .append(URLEncoder.encode(entry.getValue(), "UTF-8"))
                            .append("&");
                } catch (UnsupportedEncodingException e) {
                    throw new RuntimeException(e);
                }
            }
            // Drops the trailing '&' left by the loop, so "a=1&b=2&" becomes "a=1&b=2"; the
            // non-empty check above guarantees there is one to drop.
            String postDataAsStr = sb.toString().substring(0, sb.toString().length() - 1);
            webView.postUrl(redirectDto.url, postDataAsStr.getBytes());
        } else {
            webView.loadUrl(redirectDto.url);
        }
    }

    public void showHtmlPage(RedirectDto redirectDto) {
        // Renders the inline html as UTF-8 text/html with an empty base URL.
        webView.loadDataWithBaseURL("", redirectDto.html, "text/html", "UTF-8", "");
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    public void initWebView() {
        WebSettings settings = webView.getSettings();
        initWebViewSettings(settings);
        // The bridge name HtmlViewer must match the object that jobMirrorPageFinished calls from
        // its JavaScript URL.
        webView.addJavascriptInterface(new RedirectJavaScriptInterface(), "HtmlViewer");
        webView.setWebChromeClient(new WebChromeClient());

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap facIcon) {
                Logger.INSTANCE.i("onPageStarted() url: " + url);
                RedirectActivity.this.onPageStarted(view, url, facIcon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                Logger.INSTANCE.i("onPageFinished() url: " + url);
                // The activity-level handler runs one second after the web view reports the page
                // finished, not immediately.
                webView.postDelayed(() -> {
                    RedirectActivity.this.onPageFinished(view, url);
                }, 1000);
            }

            @Override
            public void onReceivedSslError(WebView view, @NonNull SslErrorHandler handler, SslError error) {
                Logger.INSTANCE.i("onReceivedSslError()");
                if (getResources().getBoolean(R.bool.debugMode)) {
                    handler.proceed();
                } else {
                    handler.cancel();
                    dismissProgressDialog();
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // Loading errors are only logged and loading is stopped; the activity stays open
                // on the page.
                receiveError(errorCode, description, failingUrl);
            }

            @Override
            public @Nullable
            WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                WebResourceResponse response = super.shouldInterceptRequest(view, request);
                // The default response goes through onShouldInterceptRequest, which here returns
                // it unchanged.
                return RedirectActivity.this.onShouldInterceptRequest(view, request, response);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                Uri url = request.getUrl();
                Logger.INSTANCE.i("shouldOverrideUrlLoading(): " + url.toString());
                // There are three routes. intent: URIs are parsed and launched, other non-http(s)
                // schemes open through ACTION_VIEW, and http(s) URLs load in this web view.
                // Returning true keeps the web view from loading the first two itself.
                if ("intent".equalsIgnoreCase(url.getScheme())) {
                    openIntentScheme(url);
                    return true;
                }
                if (!URLUtil.isNetworkUrl(url.toString())) {
                    openIntent(new Intent(Intent.ACTION_VIEW, url));
                    return true;
                }
                return super.shouldOverrideUrlLoading(view, request);
            }
        });
    }

    private void openIntentScheme(Uri url) {
        Logger.INSTANCE.i("openIntentScheme()");
        try {
            // A URI that cannot be parsed ends in finish(), leaving the redirect flow without a
            // result.
            Intent intent = Intent.parseUri(url.toString(), Intent.URI_INTENT_SCHEME);
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            // Clearing component and selector and adding BROWSABLE leaves the intent to resolve by
            // its action and data among browsable activities, not to a class named in the URI.
            intent.setComponent(null);
            intent.setSelector(null);
            openIntent(intent);
        } catch (Exception e) {
            Logger.INSTANCE.e("Failed to start Intent.", e);
            finish();
        }
    }

    private void openIntent(Intent intent) {
        Logger.INSTANCE.d("openIntent()");
        try {
            startActivity(intent);
        } catch (Exception e) {
            Logger.INSTANCE.e("Failed to start Intent.", e);
            String scheme = intent.getScheme();
            // Only a failed alipays link closes the activity; for other schemes the user stays on
            // the current page.
            if ("alipays".equalsIgnoreCase(scheme)) {
                finish();
            }
        }
    }

    public void initWebViewSettings(WebSettings settings) {
        settings.setJavaScriptEnabled(true); //включим поддержку javascript (не сработает без этого параметра)
        //Настроим масштаб
        settings.setUseWideViewPort(true);  //разрешаем авто подстройку страницы под размеры экрана
        settings.setSupportZoom(true); //разрешаем использовать масштабирование управляющими элементами
        settings.setBuiltInZoomControls(true); //включим масштабирование двумя пальцами
        settings.setDisplayZoomControls(false); //выключим кнопочки масштабирования
    }

    public void onPageStarted(WebView view, String url, Bitmap facIcon) {
        // The mirror page is hidden as soon as it starts, so its raw response body is not shown; a
        // progress dialog appears for every page start.
        if (url.contains("job/payment/mirror")) {
            webView.setVisibility(View.GONE);
        }
        showProgressDialog();
    }

    public void onPageFinished(WebView view, String url) {
        dismissProgressDialog();
        // Mirror pages hand their body to the JavaScript bridge; other pages put their document
        // title in the toolbar.
        if (url.contains("job/payment/mirror")) {
            jobMirrorPageFinished();
        } else {
            toolbar.setTitleText(view.getTitle());
        }
    }

    public void receiveError(int errorCode, String description, String failingUrl) {
        Logger.INSTANCE.e(description + "(" + errorCode + "), url = " + failingUrl);
        webView.stopLoading();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back walks the web history first and closes the activity only when there is nothing to
        // go back to; either way the key is consumed.
        if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_BACK)) {
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                Logger.INSTANCE.i("onKeyDown: back");
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Закончена загрузка страницы mirror.
     * Передаём содержимое страницы с параметрами ответа в RedirectJavaScriptInterface.getResponseParameter(..).
     */
    public void jobMirrorPageFinished() {
        // The body's innerHTML must be a JSON object of strings, because getResponseParamsFromHtml
        // parses it that way.
        String javascript = "javascript:window.HtmlViewer.getResponseParameter(document.getElementsByTagName('body')[0].innerHTML);";

        webView.loadUrl(javascript);
    }

    public class RedirectJavaScriptInterface {

        @JavascriptInterface
        public void getResponseParameter(String html) {
            Intent intent = new Intent();
            // The launching intent's extras are copied into the result, so the caller gets its own
            // extras back next to REDIRECT_RESPONSE_PARAMS.
            intent.putExtras(getIntent());
            intent.putExtra("REDIRECT_RESPONSE_PARAMS", getResponseParamsFromHtml(html));
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    public HashMap<String, String> getResponseParamsFromHtml(String innerHtml) {
        Gson gson = new Gson();
        // Parses the body as a flat JSON object into a string map. For example,
        // {"session_id":"abc"} gives session_id -> abc, and text that isn't JSON makes Gson throw.
        return gson.fromJson(innerHtml, new TypeToken<HashMap<String, String>>() {
        }.getType());
    }

    public WebResourceResponse onShouldInterceptRequest(WebView view, WebResourceRequest request, WebResourceResponse response) {
        // Hook for intercepting web requests; here it returns the default response untouched.
        return response;
    }
}
