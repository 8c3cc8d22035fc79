/*
 * Enables JavaScript, exposes the bridge to page scripts, keeps navigation inside the web view and
 * mirrors each received page title on the nav bar. The URL extra is read once, at init.
 */
package com.valsanor.officeedu.app.activity.main;

import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.valsanor.officeedu.R;
import com.valsanor.officeedu.app.Element;
import com.valsanor.officeedu.app.activity.base.BaseActivity;
import com.valsanor.officeedu.manager.app.WebJsBridge;

/**
 * In-app web page for the URL in STRING_EXTRA_URL, with WebJsBridge attached as "app". The page
 * title becomes the nav bar title.
 */
public class WebBrowserActivity extends BaseActivity {

    public static final String STRING_EXTRA_URL = "STRING_EXTRA_URL";

    Element xrvWeb;
    Element wvMain;

    /**
     * The pull-refresh container (a com.andview.refreshview.XRefreshView) holding the web view.
     */
    public Element getWebLayout() {
        return xrvWeb;
    }

    @Override
    protected int onLayout() {
        return R.layout.activity_web_browser;
    }

    @Override
    protected void onInit() {
        // The title stays empty until the page reports its own through onReceivedTitle.
        showNavBar("", true);
        WebView webView = wvMain.toView(WebView.class);
        webView.getSettings().setJavaScriptEnabled(true);
        // JavaScript is enabled first so page scripts can reach the bridge under the name "app".
        webView.addJavascriptInterface(WebJsBridge.instance(context, webView), "app");
        // A plain WebViewClient keeps link navigation inside this web view instead of handing it
        // to another app.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                getNavBar().setTitle(title);
            }
        });
        webView.loadUrl(getIntent().getStringExtra(STRING_EXTRA_URL));
    }
}
