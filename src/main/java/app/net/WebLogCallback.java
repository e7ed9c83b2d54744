/*
 * Callback that only logs the outcome of the advertising ID request sent by ServerApi.requestAdid.
 * The response body is ignored, and a failure is logged as a warning with its error text.
 */
package app.net;

import app.log.Logger;

import java.util.Map;

import retrofit.RetrofitError;
import retrofit.client.Response;

class WebLogCallback implements retrofit.Callback<Map<String, Object>> {

    @Override
    public void success(Map result, Response response) {
        Logger.d("networkreq", "web log success");
    }

    @Override
    public void failure(RetrofitError retrofitError) {
        Logger.w("networkerr", "web log error : " + retrofitError.toString());
    }

}
