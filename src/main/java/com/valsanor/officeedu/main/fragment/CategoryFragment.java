/*
 * Course category tab. onInit takes the WebView from the layout, enables JavaScript, exposes
 * WebJsBridge to the page under the name "app", keeps navigation inside the view, and loads url().
 */
package com.valsanor.officeedu.main.fragment;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.valsanor.officeedu.R;
import com.valsanor.officeedu.manager.app.WebJsBridge;

import constant.UrlConfig;
import max.main.BaseView;

/**
 * The course categories: the web site's page in a WebView, with the JS bridge as "app".
 */
public class CategoryFragment extends BaseTabFragment {

    @Override
    public int onLayout() {
        return R.layout.fragment_category;
    }

    /** The page to show. */
    String url() {
        return UrlConfig.webUrl;
    }

    @Override
    public void onInit(BaseView element) {
        WebView webView = element.find(R.id.wv_category).toView(WebView.class);
        webView.getSettings().setJavaScriptEnabled(true);
        // Registered before loadUrl, so the page's scripts find the "app" object from their first
        // load.
        webView.addJavascriptInterface(WebJsBridge.instance($, webView), "app");
        // Setting a client keeps links opening in this WebView instead of leaving the app for a
        // browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(url());
    }
}
