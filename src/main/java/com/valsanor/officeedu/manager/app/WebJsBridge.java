/*
 * Exposes bridge methods to JavaScript in a WebView. Page scripts can fire app events, resize the
 * WebView, report load state to WebBrowserActivity's refresh layout, read the clipboard, and open
 * native screens for VIP purchase, videos, lessons, image previews and login. Bridge calls arrive
 * off the UI thread, so view work is posted to the view, run through threadMain, or routed through
 * an event listener that is registered under a fixed name and then fired at once.
 */
package com.valsanor.officeedu.manager.app;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.andview.refreshview.XRefreshView;
import com.andview.refreshview.XRefreshViewFooter;
import com.andview.refreshview.XRefreshViewHeader;
import com.valsanor.officeedu.app.activity.main.CoinChangeActivity;
import com.valsanor.officeedu.app.activity.main.LessonPlayerActivity;
import com.valsanor.officeedu.app.activity.main.LoginActivity;
import com.valsanor.officeedu.app.activity.main.PurchaseVipActivity;
import com.valsanor.officeedu.app.activity.main.VerticalVideoActivity;
import com.valsanor.officeedu.app.activity.main.WebBrowserActivity;

import preview.ImagePreview;

import java.util.ArrayList;
import java.util.List;

import max.main.BaseContext;
import max.main.manager.EventManager;
import max.main.manager.Manager;

public class WebJsBridge  extends Manager {

    /**
     * Stays null under the one-argument constructor until setWebView is called; setWebViewHeight
     * needs it set.
     */
    WebView webView;
    /**
     * This initializer runs before the constructor body and uses the inherited max context.
     */
    AppManager appManager = AppManager.create(max);
    public WebJsBridge(BaseContext context) {
        super(context);
    }

    public WebJsBridge(BaseContext context, WebView webView) {
        super(context);
        this.webView = webView;
    }

    public static WebJsBridge instance(BaseContext context) {
        return new WebJsBridge(context);
    }

    public static WebJsBridge instance(BaseContext context, WebView webView) {
        return new WebJsBridge(context, webView);
    }

    @JavascriptInterface
    public void fireEvent(String eventName) {
        max.fireEvent(eventName);
    }

    @JavascriptInterface
    public void setWebViewHeight(String height) {
        try {
            final WebView view = this.webView;
            // Cuts off the decimal part as text, so "320.75" becomes 320; non-numeric input or a
            // missing webView throws, and the exception is only printed.
            final int heightValue = Integer.parseInt(height.split("[.]")[0]);
            view.post(new Runnable() {
                @Override
                public void run () {
                    ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                    // Treats the value as density-independent units: 320 at density 2.0 becomes
                    // 640 px, plus 5 px.
                    layoutParams.height = (int) (heightValue * view.getContext().getResources().getDisplayMetrics().density) + 5;
                    view.setLayoutParams(layoutParams);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void loadSuccess() {
        // Registers and then fires at once; the listener stops the load-more indicator when a
        // WebBrowserActivity is reachable.
        max.setEvent("webview_load_success", new EventManager.OnEventListener() {
            @Override
            public void onEvent(EventManager.Event event) {
                WebBrowserActivity activity = max.getActivity(WebBrowserActivity.class);
                if(activity != null) {
                    activity.getWebLayout().refreshLoadMoreStop();
                }
            }
        });
        max.fireEvent("webview_load_success", true);
    }

    @JavascriptInterface
    public void loadError(final String message) {
        // The message is captured so the listener can show it in both the header and the footer
        // after stopping both refresh indicators.
        max.setEvent("webview_load_error", new EventManager.OnEventListener() {
            @Override
            public void onEvent(EventManager.Event event) {
                WebBrowserActivity activity = max.getActivity(WebBrowserActivity.class);
                if(activity != null) {
                    activity.getWebLayout().refreshLoadMoreStop();
                    activity.getWebLayout().refreshStop();
                    setMessage(message);
                }
            }
        });
        max.fireEvent("webview_load_error", true);
    }

    @JavascriptInterface
    public void loadDone() {
        max.setEvent("webview_load_done", new EventManager.OnEventListener() {
            @Override
            public void onEvent(EventManager.Event event) {
                WebBrowserActivity activity = max.getActivity(WebBrowserActivity.class);
                if(activity != null) {
                    activity.getWebLayout().refreshLoadMoreStop();
                }
            }
        });
        max.fireEvent("webview_load_done", true);
    }

    @JavascriptInterface
    public void openUrlInApp(String url) {
        appManager.openWebPage(url);
    }

    /**
     * Any failure in reaching the refresh view or its header is printed and ignored, so a layout
     * without one does not break the bridge call.
     */
    void setHeaderMessage(String message) {
        try {
            WebBrowserActivity activity = max.getActivity(WebBrowserActivity.class);
            if (activity != null) {
                activity.getWebLayout().toView(XRefreshView.class).getHeaderView(XRefreshViewHeader.class).setMessage(message);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    void setFooterMessage(String message) {
        try {
            WebBrowserActivity activity = max.getActivity(WebBrowserActivity.class);
            if (activity != null) {
                activity.getWebLayout().toView(XRefreshView.class).getFooterView(XRefreshViewFooter.class).setMessage(message);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    void setMessage(String message) {
        setHeaderMessage(message);
        setFooterMessage(message);
    }

    public void setWebView(WebView webView) {
        this.webView = webView;
    }

    @JavascriptInterface
    public String getClipboardText() {
        try {
            ClipboardManager cmb = (ClipboardManager) max.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clipData = cmb.getPrimaryClip();
            // Returns the first clip item's text when it is non-empty; otherwise the method falls
            // through to return an empty string.
            if(cmb.hasPrimaryClip() && cmb.getPrimaryClip().getItemCount() > 0) {
                String str = String.valueOf(cmb.getPrimaryClip().getItemAt(0).getText());

                if(!TextUtils.isEmpty(str)) {
                    return str;
                }
            }
            cmb.setPrimaryClip(clipData);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    @JavascriptInterface
    public void vip() {
        // The purchase screen is opened on the main thread through threadMain.
        max.threadMain(new EventManager.OnEventListener() {
            @Override
            public void onEvent(EventManager.Event event) {
                PurchaseVipActivity.open(max);
            }
        });
    }

    @JavascriptInterface
    public void showImageList(List<String> list, int index) {
        this.showImage((ArrayList<String>)list, index);
    }

    @JavascriptInterface
    public void showImage(String urls, int index) {
        // URLs are separated by "|"; for example, "a.png|b.png" with index 1 opens on b.png.
        String[] splits = urls.split("\\|");
        ArrayList<String> images = new ArrayList<String>();
        for (String split : splits) {
            images.add(split);
        }
        this.showImage(images, index);
    }

    @JavascriptInterface
    public void showImage(ArrayList<String> list, int index) {
        ImagePreview.Builder builder =
                new ImagePreview.Builder(max.getActivity());
        // index picks the image shown first; the page indicator and saving are turned on.
        builder.setImages(list).setIndicatorEnabled(true).setIndex(index).setSaveEnabled(true).show();
    }

    @JavascriptInterface
    public void welesson(String url) {
        // welesson and videoJiqiao both open the vertical video player with the URL and an empty
        // second argument.
        VerticalVideoActivity.open(url, "");
    }

    @JavascriptInterface
    public void videoJiqiao(String url) {
        VerticalVideoActivity.open(url, "");
    }

    @JavascriptInterface
    public void lesson(String url) {
        LessonPlayerActivity.open(url);
    }

    @JavascriptInterface
    public void file(String url) {
        // file and article both open their URL in the in-app browser through AppManager.
        appManager.openWebPage(url);
    }

    @JavascriptInterface
    public void article(String url) {
        appManager.openWebPage(url);
    }

    @JavascriptInterface
    public void changeVip() {
        max.threadMain(new EventManager.OnEventListener() {
            @Override
            public void onEvent(EventManager.Event event) {
                CoinChangeActivity.openChange();
            }
        });
    }

    @JavascriptInterface
    public void login() {
        // Uses the same register-then-fire pattern, so the login screen opens through the event
        // manager instead of directly from the bridge call.
        max.setEvent("webview_login", new EventManager.OnEventListener() {
            @Override
            public void onEvent(EventManager.Event event) {
                LoginActivity.open();
            }
        });
        max.fireEvent("webview_login", true);
    }
}
