/*
 * Subclasses issue GETs through get, which URL-encodes each argument, builds the URL with
 * AppManager and delivers the parsed envelope as an ApiResult. Cached requests are split into two
 * steps. A caller tries loadCache first, then fetches and passes the answer to handleResult along
 * with the flag loadCache returned. A success then refreshes the stored entry while the callback
 * still fires only once.
 */
package api;

import com.valsanor.officeedu.manager.app.AppManager;
import com.valsanor.officeedu.manager.app.AppPreferences;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import callback.ResultCallback;
import max.main.BaseContext;
import max.main.manager.HttpManager;
import response.JsonResponse;

/**
 * Base of the classes that talk to the API server: GET requests, the per-URL cache of answers
 * and the delivery of results to a ResultCallback.
 */
public class ApiManager {

    /**
     * Entries are stored in context props under this prefix plus the full URL, so each distinct
     * argument set gets its own entry.
     */
    private static final String CACHE_PREFIX = "API_CACHE_";

    public BaseContext context;

    public ApiManager(BaseContext context) {
        this.context = context;
    }

    /**
     * Does nothing in this class.
     */
    public void onStateChanged(boolean on) {
    }

    public void httpGet(String url, HttpManager.ResultCallbackEx callback) {
        new HttpManager(context).get(url, callback);
    }

    /** Delivers the cached answer of the URL, if caching is on and there is one. */
    public boolean loadCache(ResultCallback callback, Class<?> dataClass, String url) {
        String key = CACHE_PREFIX + url;
        // Both the cache setting and a stored entry are required. When caching is off, a stored
        // entry is ignored and the method returns false so the caller fetches.
        if (AppPreferences.create(context).isCacheEnabled() && context.propExist(key)) {
            // A cached delivery always reports success, because handleResult only ever stores
            // successful answers.
            callBackSuccess(callback, JsonResponse.parse(context, context.prop(key, String.class)).getData(dataClass));
            return true;
        }
        return false;
    }

    /**
     * Parses the envelope and hands its data (dataClass, or an ArrayList of it for an array) to
     * the callback; a success also refreshes the cache. After a cache delivery nothing is called
     * back again.
     */
    public void handleResult(ResultCallback callback, Class<?> dataClass, String url, boolean cacheDelivered, HttpManager.HttpResult result) {
        JsonResponse response = JsonResponse.parse(context, result.getContent());
        if (response.isSuccess()) {
            // The raw content is stored rather than the parsed data, so loadCache re-parses it for
            // whatever dataClass it receives.
            context.prop(CACHE_PREFIX + url, result.getContent());
        }
        // When the cache was already delivered, a later failure envelope reaches no callback at
        // all.
        if (!cacheDelivered) {
            deliver(callback, dataClass, response);
        }
    }

    private void deliver(ResultCallback callback, Class<?> dataClass, JsonResponse response) {
        if (response.isSuccess()) {
            callback.onResult(new ApiResult(true, response.getData(dataClass), response.getMessage(), false));
        } else {
            callBackError(callback, response.getMessage());
        }
    }

    /** GET of an API path (AppManager.buildUrl with URL-encoded args), answered without caching. */
    protected void get(Class<?> dataClass, ResultCallback callback, String path, Object... args) {
        // Each argument is replaced in the caller's array by its UTF-8 URL-encoded text. For
        // example, "a b" becomes "a+b", and null becomes "null" through String.valueOf.
        for (int i = 0; i < args.length; i++) {
            args[i] = URLEncoder.encode(String.valueOf(args[i]), StandardCharsets.UTF_8);
        }
        String url = AppManager.create(context).buildUrl(path, args);
        httpGet(url, new HttpManager.ResultCallbackEx() {
            @Override
            public void onError(HttpManager.HttpResult error) {
                // Transport failures become httpError results carrying the fixed network message,
                // which keeps them separate from a server-side failure envelope.
                callBackHttpError(callback);
            }

            @Override
            public void onResult(HttpManager.HttpResult result) {
                // Unlike handleResult, this path writes nothing to the cache.
                deliver(callback, dataClass, JsonResponse.parse(context, result.getContent()));
            }
        });
    }

    public void callBackSuccess(ResultCallback callback, Object data) {
        callback.onResult(ApiResult.success(data));
    }

    public void callBackError(ResultCallback callback, String message) {
        callback.onResult(ApiResult.error(message));
    }

    public void callBackHttpError(ResultCallback callback) {
        callback.onResult(ApiResult.httpError());
    }
}
