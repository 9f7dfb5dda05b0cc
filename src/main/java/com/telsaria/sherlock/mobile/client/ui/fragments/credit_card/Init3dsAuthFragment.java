/*
 * Runs a 3-D Secure initialisation page in a WebView and reports when it appears done. The HTML
 * and an InitType arrive in fragment arguments. The page is loaded with JavaScript enabled, and
 * every request the WebView makes restarts a 3000 ms timer kept in a Handler. When no request has
 * happened for that long, the handler calls initFinished, which passes the InitType to the parent
 * fragment if it implements Init3dsAuthListener, or else to the activity. Done is inferred only
 * from network silence, since there is no explicit signal from the page.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.credit_card;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.MetaHelper;
import com.telsaria.china.ui.fragments.ChinaFragment;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.rest.pojo.credit_card.InitType;

import java.lang.ref.WeakReference;

import org.brooth.androjeta.ui.FindView;
import org.brooth.jeta.Provider;
import org.brooth.jeta.inject.Inject;
import org.brooth.jeta.inject.Producer;

@Producer
public class Init3dsAuthFragment extends ChinaFragment {

    /**
     * Argument keys, read back in showHtmlPage and initFinished.
     */
    private static final String INIT_3DS_AUTH_HTML = "INIT_3DS_AUTH_HTML";
    private static final String INIT_TYPE = "INIT_TYPE";
    // Time in ms without intercepted requests after which 3DS init is considered finished
    private static final int INIT_FINISHED_DELAY = 3000;

    /**
     * The only message what value the handler is sent.
     */
    private static final int MESSAGE_INIT_FINISHED = 100;

    @Inject
    protected static Provider<Init3dsAuthFragment> provider;

    @FindView
    protected WebView webView;

    /**
     * Built with the no-argument Handler constructor, so it is bound to the looper of the thread
     * that constructs the fragment.
     */
    private final Init3dsHandler finishHandler = new Init3dsHandler(this);

    static {
        // Runs when the class is loaded, so provider is set before any caller can use it.
        MetaHelper.injectStatic(Init3dsAuthFragment.class);
    }

    /**
     * Data goes in the arguments Bundle so the framework restores it if the fragment is recreated.
     */
    public static Init3dsAuthFragment newInstance(String auth3dsHtml, InitType initType) {
        Init3dsAuthFragment fragment = new Init3dsAuthFragment();
        Bundle args = new Bundle();
        args.putString(INIT_3DS_AUTH_HTML, auth3dsHtml);
        args.putSerializable(INIT_TYPE, initType);
        fragment.setArguments(args);
        return fragment;
    }

    public interface Init3dsAuthListener {
        void onInit3dsAuthFinished(InitType initType);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment__init_3ds_auth, container, false);
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The timer starts before the page loads. A page that makes no requests still finishes
        // after 3000 ms.
        refreshFinishHandler();
        // Set JS mode
        final WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // Show alerts, confirm and prompt dialogs in WebView
        webView.setWebChromeClient(new WebChromeClient());
        // Set custom WebViewClient
        webView.setWebViewClient(new WebViewClient() {
            @Nullable
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                Logger.INSTANCE.d("intercept request: " + request.getUrl().toString());
                refreshFinishHandler();
                // Returning the default response lets the WebView load normally. The override only
                // observes requests to restart the timer.
                return super.shouldInterceptRequest(view, request);
            }
        });
        // Show HTML page
        showHtmlPage();
    }

    public void showHtmlPage() {
        String html = requireArguments().getString(INIT_3DS_AUTH_HTML);
        // An empty base URL and history URL are used, and the HTML is decoded as UTF-8.
        webView.loadDataWithBaseURL("", html, "text/html", "UTF-8", "");
    }

    /**
     * Removing any pending message first keeps at most one in the queue, so each call moves the
     * deadline forward. Example: requests at 0, 1000 and 2500 ms leave one message due at 5500 ms.
     */
    private void refreshFinishHandler() {
        Logger.INSTANCE.d("refreshFinishHandler");
        finishHandler.removeMessages(MESSAGE_INIT_FINISHED);
        finishHandler.sendMessageDelayed(
                finishHandler.obtainMessage(MESSAGE_INIT_FINISHED),
                INIT_FINISHED_DELAY
        );
    }

    /**
     * The parent fragment takes precedence over the activity. If neither implements the listener,
     * the finish is dropped without notice.
     */
    private void initFinished() {
        Init3dsAuthListener listener = null;
        final Fragment parentFragment = getParentFragment();
        // requireActivity throws when detached. The handler checks getActivity() before calling
        // this.
        final FragmentActivity activity = requireActivity();
        if (parentFragment instanceof Init3dsAuthListener) {
            listener = (Init3dsAuthListener) parentFragment;
        } else if (activity instanceof Init3dsAuthListener) {
            listener = (Init3dsAuthListener) activity;
        }
        if (listener != null) {
            listener.onInit3dsAuthFinished((InitType) requireArguments().getSerializable(INIT_TYPE));
        }
    }

    /**
     * Holds the fragment only weakly, so a pending delayed message does not keep a destroyed
     * fragment in memory.
     */
    public static class Init3dsHandler extends Handler {
        private final WeakReference<Init3dsAuthFragment> ref;

        public Init3dsHandler(Init3dsAuthFragment fragment) {
            ref = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            Init3dsAuthFragment fragment = ref.get();
            if (fragment != null && fragment.getActivity() != null) {
                fragment.initFinished();
            }
        }
    }

}
