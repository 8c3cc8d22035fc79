/*
 * Single-method callback that receives every ApiResult, success or failure, so callers can pass a
 * lambda.
 */
package callback;

import api.ApiResult;

public interface ResultCallback {
    void onResult(ApiResult result);
}
