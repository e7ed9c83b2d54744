/*
 * Callback that only logs whether a request-log post from ServerApi.postRequestLog succeeded or
 * failed; the response body is ignored.
 */
package app.net;

import app.log.Logger;

import java.util.Map;

import retrofit.RetrofitError;
import retrofit.client.Response;

class NetworkLogCallback implements retrofit.Callback<Map<String, Object>> {

    @Override
    public void success(Map result, Response response) {
        Logger.d("networkreq", "network log success");
    }

    @Override
    public void failure(RetrofitError retrofitError) {
        Logger.d("networkreq", "network log failure");
    }

}
