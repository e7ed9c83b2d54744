/*
 * Static URL helpers shared by the app's WebView screens. They classify URLs meant for outside
 * apps, launch intent: URIs with market and browser fallbacks, read query values, build the user
 * agent, configure WebView settings and map URLs to navigation menu indexes. handleIntent turns an
 * incoming deep link into a page load or a SubActivity launch. loadUrlInternal routes each URL by
 * whether the WebView's context is MainActivity or SubActivity, loading it in place, finishing the
 * screen or launching another activity. Several branches change global state in AppGlobals,
 * UrlConstants and ServerApi, so the order of checks decides which side effects happen.
 */
package app.web;

import app.log.Logger;

import app.attrs.ApiConfig;
import app.base.BaseWebActivity;
import app.common.CommonUtil;
import app.common.PrefsUtils;
import app.net.AppVersionChecker;
import app.net.ServerApi;

import app.config.UrlConstants;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import co.ab180.airbridge.Airbridge;

import com.bratetix.sdk.media.BratetixWebView;

import java.net.URISyntaxException;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kr.co.cytenia.mcapp.views.expand.ExpandActivity;
import kr.co.cytenia.mcapp.views.main.MainActivity;
import kr.co.cytenia.mcapp.views.main.com.AppGlobals;
import kr.co.cytenia.mcapp.views.sub.SubActivity;

public abstract class WebViewUrlHelper {
   /**
    * Tag passed to every Logger call in this class.
    */
   private static final String logTag = "C";

   /**
    * True when any listed pattern matches. Most are substring tests, but some match only at the
    * start or end, so "file.apk" matches while "file.apk?x=1" does not. A null url throws
    * NullPointerException.
    */
   public static boolean isExternalScheme(final String url) {
      return url.contains("http://market.android.com") || url.contains("vguard") || url.contains("smshinhanansimclick://") || url.contains("smhyundaiansimclick://") || url.contains("smshinhancardusim://") || url.contains("shinhan-sr-ansimclick://") || url.contains("market://") || url.contains("tstore://") || url.contains("v3mobile") || url.contains("ahnlabv3mobile:") || url.contains("droidxantivirus") || url.contains("hanaansim://") || url.endsWith("ansimclick") || url.contains("ansimclick://") || url.contains("http://m.ahnlab.com/kr/site/download") || url.contains("visasktsecurity://") || url.contains("kakaolink:") || url.contains("ilkansimmobilevaccine://") || url.contains("hdcardappcardansimclick://") || url.contains("lottesmartpay://") || url.contains("ansimclickscard://") || url.contains("mpocket.online.ansimclick://") || url.contains("vguardstart://") || url.contains("ispmobile://") || url.contains("kakaotalk://") || url.contains("cloudpay://") || url.endsWith(".apk") || url.endsWith(".pdf") || url.startsWith("nidlogin://") || url.contains("smilepayapp") || url.contains("liivbank://") || url.startsWith("kb-simplepay://") || url.startsWith("nhallonepayansimclick://") || url.startsWith("lotteappcard://") || url.startsWith("hyundaicardappcard://");
   }

   public static boolean handleIntentScheme(Context context, WebView webView, String url) {
      try {
         Intent intent;
         try {
            // URI_INTENT_SCHEME parses intent: strings, including extras such as
            // browser_fallback_url. A malformed one is logged and returns false.
            intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
            // Clearing component and selector means the intent reaches only activities found by
            // normal resolution, never a class named inside the URL.
            intent.setComponent(null);
            intent.setSelector(null);
            StringBuilder message = new StringBuilder();
            message.append("intent getScheme    : ");
            message.append(intent.getScheme());
            Logger.debug(logTag, message.toString());
            message = new StringBuilder();
            message.append("intent getDataString: ");
            message.append(intent.getDataString());
            Logger.debug(logTag, message.toString());
         } catch (URISyntaxException e) {
            StringBuilder message = new StringBuilder();
            message.append("Bad URI ");
            message.append(url);
            message.append(":");
            message.append(e.getMessage());
            Logger.error(logTag, message.toString());
            return false;
         }

         // If no handler is installed but a package is known, the market search for that package
         // opens and the call ends. With no package, the code falls through to the fallback
         // checks.
         if (intent.resolveActivity(context.getPackageManager()) == null) {
            String packageName = intent.getPackage();
            if (packageName != null) {
               StringBuilder marketUrl = new StringBuilder();
               marketUrl.append("market://search?q=pname:");
               marketUrl.append(packageName);
               Uri marketUri = Uri.parse(marketUrl.toString());
               context.startActivity(new Intent(Intent.ACTION_VIEW, marketUri));
               return true;
            }
         }

         // When browser_fallback_url is present, the intent is launched if something resolves it;
         // otherwise the fallback page loads in the same WebView. Either way the call counts as
         // handled.
         String fallbackUrl = intent.getStringExtra("browser_fallback_url");
         if (fallbackUrl != null) {
            if (intent.resolveActivity(context.getPackageManager()) != null) {
               context.startActivity(intent);
            } else {
               webView.loadUrl(fallbackUrl);
            }

            return true;
         } else {
            // Without a fallback, the parsed data string is re-wrapped in a plain ACTION_VIEW
            // intent. A failure here, such as no matching activity, is caught below and returns
            // false.
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(intent.getDataString()));
            context.startActivity(intent);
            return true;
         }
      } catch (Exception e) {
         return false;
      }
   }

   /**
    * Splits on ?, & and = with no URL decoding and returns the first value whose key matches
    * exactly; "p?a=1&b=2" with key "b" gives "2". It returns null when there is no query, the key
    * is absent or its value is empty, since "a=" splits into one piece. Only the text up to a
    * second = is returned.
    */
   public static String getUrlParam(String url, String key) {
      StringBuilder message = new StringBuilder();
      message.append("getUrlParamValue ::: url : ");
      message.append(url);
      message.append(", key : ");
      message.append(key);
      Logger.debug(logTag, message.toString());
      String[] urlParts = url.split("\\?");
      if (urlParts.length < 2) {
         return null;
      } else {
         String[] pairs = urlParts[1].split("&");
         int count = pairs.length;

         for(int index = 0; index < count; ++index) {
            String pair = pairs[index];
            String[] keyValue = pair.split("=");
            if (keyValue.length > 1 && keyValue[0].equals(key)) {
               return keyValue[1];
            }
         }

         return null;
      }
   }

   /**
    * Starts from the WebView's current user agent and appends the app marker string, a second
    * string resource, the app version name and, when non-empty, ";X-DEVICE::" plus the device id.
    * The indexOf check skips all appending if the marker is already present, so repeated calls do
    * not stack suffixes.
    */
   public static String buildUserAgent(Context context, WebView webView) {
      StringBuilder userAgent = new StringBuilder(webView.getSettings().getUserAgentString());
      if (userAgent.indexOf(context.getString(2131886110)) == -1) {
         userAgent.append(context.getString(2131886110));
         userAgent.append(context.getString(2131886111));
         userAgent.append(AppVersionChecker.getAppVersionName(context));
         String deviceId = CommonUtil.getDeviceId(context);
         if (deviceId.length() > 0) {
            userAgent.append(";X-DEVICE::");
            userAgent.append(deviceId);
         }
      }

      return userAgent.toString();
   }

   /**
    * Acts only when hasValidData passes. The pURL extra wins; otherwise the URL is rebuilt from
    * the intent data.
    */
   public static void handleIntent(Intent intent, Activity activity) {
      if (hasValidData(activity, intent)) {
         String extraUrl = intent.getStringExtra("pURL");
         String url = extraUrl;
         if (extraUrl == null) {
            if (intent.getDataString() != null) {
               StringBuilder builder = new StringBuilder();
               builder.append(activity.getString(2131886129));
               builder.append("://");
               String appScheme = builder.toString();
               String dataString = intent.getDataString();
               builder = new StringBuilder();
               builder.append(activity.getString(2131886122));
               builder.append("://");
               dataString = dataString.replace(builder.toString(), "");
               builder = new StringBuilder();
               builder.append(activity.getString(2131886121));
               builder.append("?");
               dataString = dataString.replace(builder.toString(), "");
               builder = new StringBuilder();
               builder.append(activity.getString(2131886124));
               builder.append("?");
               dataString = dataString.replace(builder.toString(), "");
               url = dataString.replace(appScheme, "http://").replace("http://http://", "http://").replace("http://https://", "https://").replace("http://http//", "http://").replace("http://https//", "https://");
            }
         }

         if (url != null && !TextUtils.isEmpty(url)) {
            StringBuilder message = new StringBuilder();
            message.append("handleIntent url : ");
            message.append(url);
            Logger.debug(logTag, message.toString());
            // For URLs on the base server, a non-empty inMediaCode query value is stored through
            // ServerApi first. Then, only in MainActivity, a GNB URL loads in the main WebView and
            // any other URL opens SubActivity.
            if (url.contains(ApiConfig.getInstance().getBaseUrl())) {
               String mediaCode = getUrlParam(url, "inMediaCode");
               if (!TextUtils.isEmpty(mediaCode)) {
                  ServerApi.updateMediaCode(mediaCode);
                  message = new StringBuilder();
                  message.append("setMediaCode : ");
                  message.append(url);
                  message.append(", ");
                  message.append(mediaCode);
                  Logger.debug(logTag, message.toString());
               }

               if (activity instanceof MainActivity) {
                  MainActivity mainActivity = (MainActivity)activity;
                  if (mainActivity.isGnbUrl(url)) {
                     mainActivity.getWebView().loadUrl(url);
                  } else {
                     Intent subIntent = new Intent(activity, SubActivity.class);
                     subIntent.putExtra("url", url);
                     // CLEAR_TOP with SINGLE_TOP brings an existing SubActivity in the task to the
                     // top and reuses it, rather than stacking a new one. The launch is skipped
                     // when there is no activity launcher.
                     subIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                     if (mainActivity.getActivityLauncher() != null) {
                        mainActivity.getActivityLauncher().launch(subIntent);
                     }
                  }
               }
            } else {
               // Other URLs open in SubActivity from any BaseWebActivity host that has a launcher.
               Intent subIntent = new Intent(activity, SubActivity.class);
               subIntent.putExtra("url", url);
               subIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
               if (activity instanceof BaseWebActivity) {
                  BaseWebActivity webActivity = (BaseWebActivity)activity;
                  if (webActivity.getActivityLauncher() != null) {
                     webActivity.getActivityLauncher().launch(subIntent);
                  }
               }

               // From MainActivity, a review-page URL also hides the banner tagged "review" and
               // stores tomorrow's time as its close date.
               if (activity instanceof MainActivity && url.contains(UrlConstants.REVIEW_PATH)) {
                  MainActivity mainActivity = (MainActivity)activity;
                  if ("review".equals(mainActivity.getBinding().bannerLayout.bannerView.getTag())) {
                     PrefsUtils.putLong(activity, "MainBannerCloseDate", CommonUtil.getTomorrowMillis());
                     mainActivity.getBinding().bannerLayout.getRoot().setVisibility(View.GONE);
                  }
               }
            }
         }
      }
   }

   /**
    * False when there is no data string or it is only the app scheme plus "://" with nothing after
    * it; true otherwise.
    */
   public static boolean hasValidData(Context context, Intent intent) {
      String dataString = intent.getDataString();
      boolean valid = true;
      if (dataString == null || dataString.equals(context.getString(2131886129) + "://")) {
         valid = false;
      }

      return valid;
   }

   /**
    * Returns the index of the matching navigation menu entry, or -1. Any exception, such as a
    * requestCallback URL without "=/", is printed and also yields -1.
    */
   public static int findMenuIndex(String url) {
      try {
         String path;
         if (url.contains("requestCallback")) {
            // For callback URLs the path is the base URL plus the text between the first and
            // second "=/"; "x?requestCallback=/shop/list" gives "<base>/shop/list". Other URLs
            // just drop the query string.
            String[] parts = url.split("=/");
            StringBuilder builder = new StringBuilder();
            builder.append(ApiConfig.getInstance().getBaseUrl());
            builder.append("/");
            builder.append(parts[1]);
            path = builder.toString();
         } else {
            int queryIndex = url.indexOf("?");
            // A URL starting with ? has queryIndex 0 and is kept whole.
            if (queryIndex > 0) {
               path = url.substring(0, queryIndex);
            } else {
               path = url;
            }
         }

         List<String> menus = MainActivity.getGnbMenus();

         // the first and the last menu entries are never matched
         for (int index = 1; index < menus.size() - 1; ++index) {
            // The first menu entry contained in the path decides. An exact menu path or a viewType
            // parameter returns its index; any other case returns -1 without testing later
            // entries.
            if (path.contains(menus.get(index))) {
               if (isExactMenuPath(path)) {
                  return index;
               }

               if (url.contains("viewType")) {
                  return index;
               }

               return -1;
            }
         }
      } catch (Exception e) {
         e.printStackTrace();
      }

      return -1;
   }

   /**
    * True only when the path equals the base URL followed by one of the exact menu paths. A query
    * string or trailing slash makes it unequal.
    */
   private static boolean isExactMenuPath(String path) {
      String[] paths = UrlConstants.EXACT_MENU_PATHS;
      int count = paths.length;

      for(int index = 0; index < count; ++index) {
         StringBuilder builder = new StringBuilder();
         builder.append(ApiConfig.getInstance().getBaseUrl());
         builder.append(paths[index]);
         if (builder.toString().equals(path)) {
            return true;
         }
      }

      return false;
   }

   public static void configureWebView(Context context, WebView webView) {
      // JavaScript, multiple windows and automatic window opening let page popups reach the
      // WebChromeClient's onCreateWindow. WebAppInterface is exposed to scripts as Appfunc, and
      // Airbridge adds its own interface under a resource-named object.
      webView.getSettings().setJavaScriptEnabled(true);
      webView.getSettings().setSupportMultipleWindows(true);
      webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
      webView.addJavascriptInterface(new WebAppInterface(context, webView), "Appfunc");
      webView.setFocusable(true);
      webView.setFocusableInTouchMode(true);
      webView.requestFocus(View.FOCUS_DOWN);
      webView.getSettings().setDomStorageEnabled(true);
      Airbridge.setJavascriptInterface(webView, context.getString(2131886118));
      webView.getSettings().setUseWideViewPort(true);
      webView.getSettings().setLoadWithOverviewMode(true);
      // Mixed content is never allowed, so http resources on an https page are blocked.
      webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
   }

   /**
    * Sets the keep-after-login flag for forward or callback URLs, then clears it for home and
    * broadcast main pages. The clearing check runs last, so "/home?forward=1" ends with the flag
    * false. The URL is then routed in hybrid mode.
    */
   public static boolean loadMainUrl(WebView webView, String url) {
      if (url.contains("forward") || url.contains("Callback")) {
         AppGlobals.Companion.setKeepAfterLogin(true);
      }

      if (url.contains("/app-home") || url.contains("/app-broadcast/main") || url.contains("/home") || url.contains("/broadcast/main")) {
         AppGlobals.Companion.setKeepAfterLogin(false);
      }

      return loadUrlInternal(webView, url, false, true);
   }

   /**
    * Same routing as loadMainUrl, but it leaves the login flag alone and turns hybrid off, so
    * unmatched SubActivity URLs load directly.
    */
   public static boolean loadUrl(WebView webView, String url) {
      return loadUrlInternal(webView, url, false, false);
   }

   /**
    * Returns true when it loaded, reloaded, finished or launched something for the URL, and false
    * when it took no such action.
    */
   private static boolean loadUrlInternal(WebView webView, String url, boolean cacheFirst, boolean hybrid) {
      Logger.debug(logTag, "webViewLoadUrl: " + url);
      if (url == null) return false;
      Context ctx = webView.getContext();

      // if this web context is the main activity webview
      if (ctx instanceof MainActivity) {
         MainActivity act = (MainActivity) ctx;

         // For the home path or the bare base URL, the page is reloaded rather than navigated. It
         // reloads the main activity's WebView unless this WebView is a BratetixWebView, then
         // calls finishWithResult.
         if (url.contains(UrlConstants.HOME_PATH) || url.equals(ApiConfig.getInstance().getBaseUrl())) {
            if (!(webView instanceof BratetixWebView)) {
               WebView mainWebView = act.getWebView();
               if (mainWebView != null) {
                  mainWebView.reload();
                  act.onWebViewReloaded();
               }
            } else {
               webView.reload();
            }

            act.finishWithResult();
            return true;
         } else if (url.contains(UrlConstants.SAME_VIEW_PATH)) {
            // Same-view paths load in this WebView without leaving MainActivity.
            webView.loadUrl(url);

            return true;
         } else if (url.contains(UrlConstants.SAME_VIEW_EXTRA_PATH)) {
            webView.loadUrl(url);

            return true;
         } else if (url.contains("/member/login")) {
            // The login page loads with an X-DEVICE header carrying the device id.
            HashMap<String, String> headers = new HashMap<String, String>();
            headers.put("X-DEVICE", CommonUtil.getDeviceId(ctx));

            webView.loadUrl(url, headers);

            return true;
         } else {
             if (!url.contains("/member/logout")) {
                 // A GNB URL returns false untouched. Anything else opens in SubActivity and
                 // counts as handled even when no launcher is available.
                 if (act.isGnbUrl(url)) {
                     return false;
                 } else {
                     Intent i = new Intent(act, SubActivity.class);
                     i.putExtra("url", url);
                     if (act.getActivityLauncher() != null) {
                         act.getActivityLauncher().launch(i);
                     }

                     return true;
                 }
             } else {
                 // Logout is marked as requested before the page loads with the X-DEVICE header.
                 UrlConstants.getInstance().setLogoutRequested(true);
                 HashMap<String, String> headers = new HashMap<String, String>();
                 headers.put("X-DEVICE", CommonUtil.getDeviceId(ctx));

                 webView.loadUrl(url, headers);

                 return true;
             }
         }
      }
      else if (ctx instanceof SubActivity) {
          SubActivity act = (SubActivity) ctx;
          // In SubActivity, a URL containing about:blank simply closes the screen.
          if (url.contains("about:blank")) {
              act.finish();
              return true;
          } else if (url.contains(UrlConstants.EXPAND_PATH)) {
              Intent i = new Intent(act, ExpandActivity.class);
              // REORDER_TO_FRONT moves an existing ExpandActivity forward instead of creating
              // another.
              i.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
              i.putExtra("url", url);
              if (act.getActivityLauncher() != null) {
                  act.getActivityLauncher().launch(i);
              }
              return true;
          } else {
              boolean isFromLogin = false;
              // The login-success marker updates login state in order: the main screen refreshes
              // and finishes with its result, this screen runs onLoginSuccess, the ADID is
              // registered and the main login is refreshed. A pending keepAfterLogin is consumed
              // instead of closing this screen; without it the screen finishes. Processing then
              // continues with the same URL below.
              if (url.contains("mcapp_login_success")) {
                  isFromLogin = true;
                  AppGlobals.Companion globals = AppGlobals.Companion;
                  globals.setWebLoggedIn(true);
                  if (globals.getMainActivity() != null) {
                      globals.getMainActivity().refreshDrawerState();
                      globals.getMainActivity().finishWithResult();
                  }

                  act.onLoginSuccess();
                  ServerApi.registerAdid(ctx);
                  if (globals.getMainActivity() != null) {
                      globals.getMainActivity().refreshLogin();
                  }

                  if (globals.isKeepAfterLogin()) {
                      globals.setKeepAfterLogin(false);
                  } else {
                      act.finishWithResult();
                  }
              }

              if (url.contains(UrlConstants.HOME_PATH)) {
                  // For a home-page URL, isFromLogin chooses closeAfterLogin over
                  // finishWithResult.
                  if (isFromLogin) {
                      act.closeAfterLogin();
                  } else {
                      act.finishWithResult();
                  }

                  return true;
              } else if (url.contains("/member/login") || url.contains("/member/logout")) {
                  // Login and logout pages load with an X-DEVICE header carrying the device id.
                  HashMap<String, String> headers = new HashMap<String, String>();
                  headers.put("X-DEVICE", CommonUtil.getDeviceId(ctx));
                  webView.loadUrl(url, headers);

                  return true;
              } else if (act.isGnbUrl(url)) {
                  // GNB URLs return to the caller as result code 5080 with a gnbReloadUrl extra,
                  // and this screen closes.
                  Intent i = new Intent();
                  i.putExtra("gnbReloadUrl", url);
                  act.setResult(5080, i);
                  act.finish();

                  return true;
              } else {
                  // In loadUrl mode everything else loads here and returns true. In loadMainUrl
                  // mode only buzzni URLs are rewritten, and other URLs return false.
                  if (hybrid) {
                      // buzzni pages get the device id appended as d_key
                      if (url.contains("buzzni") && !url.contains("d_key=")) {
                          try {
                              String deviceId = CommonUtil.getDeviceId(ctx);

                              URL parsedUrl = new URL(url);
                              Map<String, String> existingParams = CommonUtil.parseQueryParams(parsedUrl);

                              StringBuilder urlBuilder = new StringBuilder(url);
                              boolean hasParams = !existingParams.isEmpty();
                              urlBuilder.append(hasParams ? "&" : "?");
                              urlBuilder.append("d_key=").append(deviceId);

                              webView.loadUrl(urlBuilder.toString());
                              return true;
                          } catch (Exception e) {
                              e.printStackTrace();
                          }
                      }
                  } else {
                      webView.loadUrl(url);
                      return true;
                  }

                  return false;
              }
          }
      }

      // Any other context, and any branch above that does not return, ends here with false.
      return false;
   }
}
