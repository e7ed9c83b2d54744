// Stand-in for Google Mobile Ads' query-info generator (play-services-ads, not served), under the
// name the ad code uses. There is no ad server: the query is built on the device from the ad format
// and the request (its keywords, test mode and whether this is a test device) and handed to the
// listener as app.ads.AdLoader (GMA's QueryInfo).
package com.google.android.gms.internal.ads;

import android.content.Context;

import adconfig.AdFormat;
import ads.loader.AdManager;
import ads.loader.AdRequestConfig;
import app.ads.AdLoadListener;
import app.ads.AdLoader;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.TreeSet;

public final class rn {
  private final Context context;
  private final AdFormat format;
  private final AdRequestConfig request;
  private final String requestAgent;

  public rn(Context context, AdFormat format, AdRequestConfig request, String requestAgent) {
    this.context = context;
    this.format = format;
    this.request = request;
    this.requestAgent = requestAgent;
  }

  public void b(AdLoadListener listener) {
    if (format == null || request == null) {
      listener.onFailure(format == null ? "Missing ad format." : "Missing ad request.");
      return;
    }
    try {
      JSONObject query = new JSONObject();
      query.put("format", format.name());
      query.put("keywords", new JSONArray(new TreeSet<Object>(request.getKeywords())));
      query.put("test_mode", request.isTestMode());
      query.put("test_device", request.isTestDevice(context));
      if (requestAgent != null) {
        query.put("request_agent", requestAgent);
      }
      listener.onSuccess(new AdLoader(new AdManager(query.toString())));
    } catch (JSONException e) {
      listener.onFailure(e.getMessage());
    }
  }
}
