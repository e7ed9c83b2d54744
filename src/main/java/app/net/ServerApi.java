/*
 * Static gateway from the app to its server API. Each request method builds a fresh RestAdapter
 * through defaultAdapter and creates the ApiList service. It reports the outcome through a
 * Callback2, mapping failure to null, false, an empty string or only a log entry, depending on the
 * method. Every adapter from buildAdapter runs addHeaders before each request; that reads the
 * shared ApiConfig, the login info that fetchLoginStatus caches in UrlConstants, and the WebView
 * CookieManager, so headers follow whatever those hold at send time. Some responses write back
 * into shared state: preferences, the cached login info, cookies after logout and the cart count
 * on the activity.
 */
package app.net;

import app.attrs.ApiConfig;
import app.attrs.Callback2;
import app.base.BaseWebActivity;
import app.common.CommonUtil;
import app.common.PrefsUtils;
import app.common.SplashUtils;
import app.log.Logger;
import app.config.UrlConstants;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Handler;
import android.os.Looper;
import android.webkit.CookieManager;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.net.MalformedURLException;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import kr.co.cytenia.mcapp.api.ApiList;
import kr.co.cytenia.mcapp.api.ApiResponseFirstAppAccess;
import kr.co.cytenia.mcapp.api.ApiResponseRegDevice;
import kr.co.cytenia.mcapp.api.ApiResponseSetNightPush;
import kr.co.cytenia.mcapp.api.ApiResponseSetPush;
import kr.co.cytenia.mcapp.model.AttendanceInfo;
import kr.co.cytenia.mcapp.model.Banner;
import kr.co.cytenia.mcapp.model.CartInfo;
import kr.co.cytenia.mcapp.model.LoginUserInfo;
import kr.co.cytenia.mcapp.model.LogoutResult;
import kr.co.cytenia.mcapp.views.main.com.AppGlobals;

import retrofit.Callback;
import retrofit.RequestInterceptor;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Header;
import retrofit.client.Response;
import retrofit.converter.GsonConverter;

public abstract class ServerApi {
	
	public final static String TAG = "h";

	/**
	 * Registers the push token with the platform fixed to "android". On success the parsed
	 * response goes to the callback if one is given; on failure only a log entry is written and
	 * the callback is not called.
	 */
	public static void registerDevice(String pushToken, final Callback2 callback2) {
		ApiList apiService = ServerApi.defaultAdapter().create(ApiList.class);
		String deviceOs = "android";
		apiService.registerDevice(pushToken, deviceOs, new retrofit.Callback<ApiResponseRegDevice>() {
			@Override
			public void success(ApiResponseRegDevice result, Response response) {
				
				Logger.e(TAG, "REG DEVICE RESULT: "+new Gson().toJson(result));
				
				if(callback2 != null) {
					callback2.onResult(result);
				}
			}
			@Override
			public void failure(RetrofitError retrofitError) {
				Logger.e(TAG, retrofitError.toString());
			}
		});
	}

	public static void checkAttendanceNoti(Callback2 callback) {

		// The start time is captured so the success log can report the round trip in milliseconds.
		final long startTime = System.currentTimeMillis();

		Logger.d(TAG, "start ::: requestAttendanceNotiCheck");
		ApiList apiService = ServerApi.defaultAdapter().create(ApiList.class);
		apiService.requestAttendanceNotiCheck(new retrofit.Callback<AttendanceInfo>() {
			@Override
			public void success(AttendanceInfo result, Response response) {
				
				Logger.d(TAG, "start ::: requestAttendanceNotiCheck callback => " + (System.currentTimeMillis() - startTime) + "ms");
				
				callback.onResult(result);
			}
			@Override
			public void failure(RetrofitError retrofitError) {
				Logger.e(TAG, "requestAttendanceNotiCheck -> " + retrofitError.toString());
				// Failure yields null, so callers must treat null as no attendance data.
				callback.onResult(null);
			}
		});
	}
	
	public static void registerAdid(final Context context) {
		// The advertising ID is fetched asynchronously; requestAdid runs once UrlConstants
		// delivers a value.
		Callback2 adidCallback = value -> requestAdid(context, value);
		UrlConstants.getInstance().fetchAdvertisingId(context, adidCallback);
	}

	/**
	 * 하단바 숨김 URL 목록 조회 후 저장
	 */
	public static void loadUrlControlInfo(final Context context) {
		ApiList apiService = ServerApi.defaultAdapter().create(ApiList.class);
		apiService.requestUrlControlInfo(new retrofit.Callback<Map<String, Object>>() {
			@Override
			public void success(Map result, Response response) {

				if(result != null) {
					// Each list element is expected to be a map with a "content" entry; the cast
					// relies on Gson turning a JSON array into an ArrayList.
					ArrayList<Map> arrList = (ArrayList<Map>) result.get("appUrlControlInfoList");
					if(arrList != null && arrList.size() > 0) {
						ArrayList<String> resultArrList = new ArrayList<>();
						for(Map item : arrList) {
							try {
								// An item with no "content" key throws on toString and is skipped
								// through the catch, so the other URLs are still kept.
								String url = item.get("content").toString();
								if(url != null && !url.isEmpty()) {
									resultArrList.add(url);
								}
							} catch(Exception e) {
								e.printStackTrace();
							}
						}
						// The stored list is replaced only when the server returns at least one
						// item; an empty or missing list keeps the previous preference.
						PrefsUtils.putArrayList(context, "bottomBarHiddenList", resultArrList);
					}
				}
			}
			@Override
			public void failure(RetrofitError retrofitError) {
				Logger.w("AppUrlControlInfo Fail", retrofitError.toString());
			}
		});
	}

	public static void sendPrefixedWebLog(String host, String prefix) {
		ApiList apiService = ServerApi.defaultAdapter().create(ApiList.class);
		// The host is sent with the prefix and an underscore in front, so prefix "pv" and host
		// "shop" give "pv_shop".
		host = prefix + "_" + host;
		apiService.requestWebLog(host, new retrofit.Callback<Map<String, Object>>() {
			@Override
			public void success(Map result, Response response) {
				Logger.d("networkreq", "web log success");
			}
			@Override
			public void failure(RetrofitError retrofitError) {
				Logger.w("networkerr", "web log error : "+retrofitError.toString());
			}
		});
	}

	public static void sendWebLog(String host) {
		ApiList apiService = ServerApi.defaultAdapter().create(ApiList.class);
		apiService.requestWebLog(host, new retrofit.Callback<Map<String, Object>>() {
			@Override
			public void success(Map result, Response response) {
				Logger.d("networkreq", "web log success");
			}
			@Override
			public void failure(RetrofitError retrofitError) {
				Logger.w("networkerr", "web log error : "+retrofitError.toString());
			}
		});
	}

	public static void updateMediaCode(String mediaCode) {
		ApiList service = ServerApi.defaultAdapter().create(ApiList.class);
		service.setMediaCode(mediaCode, new Callback<Map<String, Object>>() {
			@Override
			public void success(Map mr, Response response) {
				Logger.d(TAG, "setMediaCode success : "+new Gson().toJson(mr));
				// The menu is refreshed only when "updateYn" is exactly "Y" and ApiConfig holds an
				// activity; any other value, or a missing key, does nothing.
				if ("Y".equals((String) mr.get("updateYn")) && ApiConfig.getInstance().getActivity() != null) {
					ApiConfig.getInstance().getActivity().refreshMenu();
				}
			}
			@Override
			public void failure(RetrofitError error) {
				Logger.d(TAG, "setMediaCode error : "+error.toString());
			}
		});
	}
	
	/**
	 * The platform is always sent as "android"; the custNo argument is passed separately.
	 * Failure is logged only, with no callback.
	 */
	public static void updateNightPush(String pushToken, String custNo, boolean agree, final Callback2 callback2) {
		ApiList apiService = ServerApi.defaultAdapter().create(ApiList.class);
		apiService.setNightPush(pushToken, "android", custNo, agree, new retrofit.Callback<ApiResponseSetNightPush>() {
			@Override
			public void success(ApiResponseSetNightPush result, Response response) {
				
				Logger.e(TAG, "SET NIGHT PUSH RESULT: "+new Gson().toJson(result));
				
				if(callback2 != null) {
					callback2.onResult(result);
				}
			}
			@Override
			public void failure(RetrofitError retrofitError) {
				Logger.e(TAG, retrofitError.toString());
			}
		});
	}
	
	/**
	 * The agree flag maps to "1" or "0" on the wire. If updatePush fails, the same value is
	 * retried once through setPush without custNo.
	 */
	public static void updatePushSetting(String pushToken, String memId, String custNo, final boolean agree, final Callback2 callback2) {
		String push;
		if(agree) {
			push = "1";	// 수신 동의
		}
		else {
			push = "0";	// 수신 비동의
		}
		// A final copy is needed because push is assigned in two branches, and the fallback
		// request inside the anonymous callback must capture it.
		final String pushValue = push;
		
		ApiList apiService = ServerApi.defaultAdapter().create(ApiList.class);
		apiService.updatePush(pushToken, "android", memId, push, custNo, new retrofit.Callback<ApiResponseSetPush>() {
			@Override
			public void success(ApiResponseSetPush result, Response response) {
				
				Logger.e(TAG, "SET PUSH RESULT: "+new Gson().toJson(result));
				
				if(callback2 != null) {
					callback2.onResult(result);
				}
			}
			@Override
			public void failure(RetrofitError retrofitError) {
				// Fallback request. If it also fails, callback2 gets null.
				apiService.setPush(pushToken, "android", memId, pushValue, new retrofit.Callback<ApiResponseSetPush>() {
					@Override
					public void success(ApiResponseSetPush result, Response response) {
						
						Logger.e(TAG, "SET PUSH RESULT: "+new Gson().toJson(result));
						
						if(callback2 != null) {
							callback2.onResult(result);
						}
					}
					@Override
					public void failure(RetrofitError retrofitError) {
						Logger.e(TAG, retrofitError.toString());
						if(callback2 != null) {
							callback2.onResult(null);
						}
					}
				});
			}
		});
	}

	/**
	 * 앱 최초 실행 SAVE
	 */
	public static void sendFirstAppAccess() {
		ApiList apiService = ServerApi.defaultAdapter().create(ApiList.class);
		// The result is only logged; nothing is reported back to the caller.
		apiService.firstAppAccess(new retrofit.Callback<ApiResponseFirstAppAccess>() {
			@Override
			public void success(ApiResponseFirstAppAccess result, Response response) {
				Logger.e(TAG, "RESULT: "+new Gson().toJson(result));
			}
			@Override
			public void failure(RetrofitError retrofitError) {
				Logger.e(TAG, retrofitError.toString());
			}
		});	
	}

	/**
	 * 장바구니 count 조회<br>
	 * cartCount/requestCode 설정 후 callback
	 */
	public static void fetchCartCount(Activity activity, final Callback2 callback2) {
		Logger.d(TAG, "getCartCount");
		ApiList apiService = ServerApi.defaultAdapter().create(ApiList.class);
		apiService.getCartCount(new retrofit.Callback<Map<String, Object>>() {
			@Override
			public void success(Map result, Response response) {
				int cartCount = 0;
				try {
					// The raw map is serialized back to JSON and parsed as CartInfo. If that
					// fails, the count stays 0 and is still passed on.
					CartInfo cartInfo = new Gson().fromJson(new Gson().toJson(result), CartInfo.class);
					cartCount = cartInfo.getCartDbCnt();
				} catch (Exception e) {
					Logger.w(TAG, e.toString());
				}
				// The count is applied to the activity before the callback, and the callback gets
				// true even when parsing fell back to 0.
				BaseWebActivity.setRequestCode(cartCount, activity);
				if(callback2 != null) {
					callback2.onResult(true);
				}
			}
			@Override
			public void failure(RetrofitError retrofitError) {
				Logger.e(TAG, retrofitError.toString());
				if(callback2 != null) {
					callback2.onResult(false);
				}
			}
		});
	}

	/**
	 * Returns 0 when there is no active network or its transport is neither Wi-Fi nor cellular, 1
	 * for Wi-Fi and 2 for cellular. Wi-Fi is tested first, so a network reporting both transports
	 * gives 1.
	 */
	public static int getNetworkType(Context context) {
		int result = 0;

		ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		Network nw = connectivityManager.getActiveNetwork();
		if (nw != null) {
			NetworkCapabilities actNw = connectivityManager.getNetworkCapabilities(nw);
			if (actNw != null) {
				if (actNw.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
					result = 1; // WIFI인 경우
				} else if (actNw.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
					result = 2; // CELLULAR(Carrier Network)인 경우
				}
			}
		}

		return result;
	}

	public static String getNetworkTypeName(Context context) {
		String resultNetworkType = null;

		// getNetworkType returns only 0, 1 or 2, so one of the three names is always chosen.
		int networkType = getNetworkType(context);
		if (networkType == 1) {
			resultNetworkType = "wifi";
		} else if (networkType == 2) {
			resultNetworkType = "carrier";
		} else if (networkType == 0) {
			resultNetworkType = "disconnected";
		}
		return resultNetworkType;
	}

	public static String getCookie(String siteName){
		CookieManager cookieManager = CookieManager.getInstance();
		if (cookieManager == null) {
			return null;
		}

		// Turns on cookie acceptance for the whole CookieManager as a side effect of every lookup.
		cookieManager.setAcceptCookie(true);
		URL currentUrl = null;
		String cookieValue = null;
		try {
			currentUrl = new URL(siteName);
		} catch (MalformedURLException e) {
			e.printStackTrace();
		}
		if(currentUrl != null) {
			try {
				// Cookies are looked up by host alone, so scheme and path play no part. A
				// malformed URL skips the lookup and returns null.
				cookieValue = cookieManager.getCookie(currentUrl.getHost());
				if (cookieValue == null) {
					return null;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return cookieValue;
	}

	/**
	 * 종료 팝업 상품 정보 조회<br>
	 */
	public static void fetchFinishPopupGoods(final Callback2 callback2) {
		// 만약 정해진 시간 내 응답이 없으면 callback2 호출
		final boolean[] timedOut = {false};
		final Runnable timeoutTask = () -> {
			timedOut[0] = true;
			callback2.onResult(null);
		};
		final Handler handler = new Handler(Looper.getMainLooper());
		// If no answer arrives within 1000 ms, the timeout sets the flag and passes null, and a
		// later response then returns early. Retrofit 1 delivers its callbacks on the Android main
		// thread, the same looper as this handler, so the flag check and the timeout do not
		// interleave.
		handler.postDelayed(timeoutTask, 1000);
		
		ApiList apiService = ServerApi.defaultAdapter().create(ApiList.class);
		apiService.getCloseAppGoods(new retrofit.Callback<Map<String, Object>>() {
			@Override
			public void success(Map result, Response response) {
				if(timedOut[0]) {
					return;
				}
				
				// Cancelling the pending timeout before calling back keeps it from firing a
				// second, null result.
				handler.removeCallbacks(timeoutTask);
				Map item = null;
				if(result != null && result.get("closeAppGoods") != null) {
					// A response without "closeAppGoods" delivers null, the same value as a
					// timeout or a failure.
					item = (Map) result.get("closeAppGoods");
				}
				callback2.onResult(item);
			}
			@Override
			public void failure(RetrofitError retrofitError) {
				Logger.e(TAG, "getFinishPopup : "+retrofitError.toString());
				if(timedOut[0]) {
					return;
				}

				handler.removeCallbacks(timeoutTask);
				callback2.onResult(null);
			}
		});
	}

	public static void fetchGnbMenu(final Callback2 callback) {

		final long startTime = System.currentTimeMillis();

		Logger.d(TAG, "app start ::: getGnbMenuList");
		ApiList apiService = defaultAdapter().create(ApiList.class);
		String deviceGb = "AOS";
		apiService.getGnbMenuList(deviceGb, new retrofit.Callback<Map<String, Object>>() {
			@Override
			public void success(Map menuData, Response response) {
				Logger.d(TAG, "app start ::: getGnbMenuList callback => " + (System.currentTimeMillis() - startTime) + "ms");

				callback.onResult(menuData);
			}

			@Override
			public void failure(RetrofitError retrofitError) {
				Logger.e(TAG, retrofitError.toString());
				callback.onResult(null);
			}
		});
	}

	/**
	 * 로그인 상태 조회
	 */
	public static void fetchLoginStatus(final Callback2 callback) {
		ApiList apiService = ServerApi.defaultAdapter().create(ApiList.class);
		apiService.getLoginStatus(new retrofit.Callback<LoginUserInfo>() {
			@Override
			public void success(LoginUserInfo loginUserInfo, Response response) {
				Logger.e(TAG, "getLoginStatus status : "+new Gson().toJson(loginUserInfo));
				try {
					// The login info is cached first. addHeaders reads it on every later request
					// to append customer and media fields to the User-Agent.
					UrlConstants.getInstance().setLoginUserInfo(loginUserInfo);
					if (callback != null) {
						callback.onResult(loginUserInfo);
					}
				} catch (JsonSyntaxException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void failure(RetrofitError retrofitError) {
				Logger.e(TAG, "getLoginStatus error : " + retrofitError.toString());
				// On failure the cached login info is left unchanged.
				callback.onResult(null);
			}
		});
	}

	/**
	 * 메인 공통 배너 호출
	 */
	public static void fetchMainPopupBanners(final Callback2 callback2) {
		ApiList apiService = ServerApi.defaultAdapter().create(ApiList.class);
		apiService.getMainPopup(new retrofit.Callback<Map<String, Object>>() {
			@Override
			public void success(Map result, Response response) {
				// A response without "areaBanner" gives an empty list, while a failed request
				// gives null, so callers can tell the two apart.
				List resultList = new ArrayList<>();
				if(result != null) {
					Map areaBanner = (Map) result.get("areaBanner");
					if(areaBanner != null) {
						resultList = Banner.makeMainPopupBannerList(areaBanner);
					}
				}
				callback2.onResult(resultList);
			}
			@Override
			public void failure(RetrofitError retrofitError) {
				Logger.e(TAG, retrofitError.toString());
				callback2.onResult(null);
			}
		});
	}

	public static void fetchNativeStart(final Callback2 callback) {
		ApiList apiService = ServerApi.defaultAdapter().create(ApiList.class);
		apiService.getNativeStart(new retrofit.Callback<Map<String, Object>>() {
			@Override
			public void success(Map nativeStartData, Response response) {
				callback.onResult(nativeStartData);
			}
			@Override
			public void failure(RetrofitError retrofitError) {
				Logger.e(TAG, retrofitError.toString());
				// Failure delivers an empty string rather than null, so a type check on the result
				// separates failure from a map.
				callback.onResult("");
			}
		});
	}

	public static void sendRequestLog(String targetUrl, String start, String end) {

		long now = System.currentTimeMillis();
		Date date = new Date(now);
		// The time is taken before the asynchronous token fetch, so the log carries the moment of
		// this call rather than the moment of sending.
		SimpleDateFormat sdfNow = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.KOREA);
		String currentTime = sdfNow.format(date);
		
		CommonUtil.fetchFcmToken(fcmToken -> postRequestLog(currentTime, targetUrl, start, end, fcmToken));
	}

	/**
	 * 숏츠 VOD 데이터 조회
	 */
	public static void fetchShortsVod(final Callback2 callback) {
		ApiList apiService = ServerApi.defaultAdapter().create(ApiList.class);
		apiService.getShortsVodData(new retrofit.Callback<Map<String, Object>>() {
			@Override
			public void success(Map shortsVodData, Response response) {
				callback.onResult(shortsVodData);
			}
			@Override
			public void failure(RetrofitError retrofitError) {
				Logger.e(TAG, retrofitError.toString());
				// Same empty-string failure value as fetchNativeStart.
				callback.onResult("");
			}
		});
	}

	/**
	 * side menu
	 */
	public static void fetchSideMenu(final Callback2 callback) {
		ApiList apiService = ServerApi.defaultAdapter().create(ApiList.class);
		apiService.getSideMenuData(new retrofit.Callback<Map<String, Object>>() {
			@Override
			public void success(Map sideMenuData, Response response) {
				callback.onResult(sideMenuData);
			}
			@Override
			public void failure(RetrofitError retrofitError) {
				Logger.e(TAG, retrofitError.toString());
				// Same empty-string failure value as fetchNativeStart.
				callback.onResult("");
			}
		});
	}

	/**
	 * 스플래시 이미지 호출
	 */
	public static void fetchSplashImages(final Context context) {
		ApiList apiService = ServerApi.defaultAdapter().create(ApiList.class);
		apiService.getSplashImage(new retrofit.Callback<Map<String, Object>>() {
			@Override
			public void success(Map result, Response response) {
				if(result != null) {
					Map areaBanner = (Map) result.get("areaBanner");
					if(areaBanner != null) {
						// Event banners are added first and sale banners after; either list may be
						// absent or empty.
						List<Map> event = (List<Map>) areaBanner.get("banner_8000171");
						List<Map> sale = (List<Map>) areaBanner.get("banner_8000172");
						try {
							List<Map> banners = new ArrayList<>();
							if(event != null && event.size() > 0) {
								banners.addAll(event);
							}
							if(sale != null && sale.size() > 0) {
								banners.addAll(sale);
							}
							SplashUtils.downloadSplashImages(context, banners);
						} catch (OutOfMemoryError e) {
							e.printStackTrace();
						}
					}
				}
			}
			@Override
			public void failure(RetrofitError retrofitError) {
				Logger.e(TAG, retrofitError.toString());
			}
		});
	}

	 /**
      * Network Check
      */
     public static boolean isNetworkConnected(Context context) {
         try {
             ConnectivityManager connectivityManager =
                 (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

             Network nw = connectivityManager.getActiveNetwork();
             if (nw == null)	{
                 return false;
			 }

             NetworkCapabilities actNw = connectivityManager.getNetworkCapabilities(nw);
             if (actNw == null) {
                 return false;
			 }

             // Wi-Fi, cellular, Ethernet and Bluetooth transports count as connected; any other
             // transport counts as not connected.
             return actNw.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) || actNw.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                    || actNw.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) || actNw.hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH);

         } catch (NullPointerException e) {
             // A null context or a missing ConnectivityManager raises a NullPointerException,
             // which is reported as not connected.
             return false;
         }
     }

	private static void postRequestLog(
			String currentTime,
			String targetUrl,
			String start,
			String end,
			Object fcmToken
	) {
		// Without a token nothing is sent. Otherwise the token is turned into a string, and the
		// log is posted with a callback that only logs the outcome.
		if (fcmToken != null) {
			fcmToken = fcmToken.toString();
			ApiList apiService = defaultAdapter().create(ApiList.class);
			apiService.getRequestToLog(
					currentTime,
					(String) fcmToken,
					targetUrl,
					start,
					end,
					new NetworkLogCallback()
			);
		}
	}

	private static void addHeaders(RequestInterceptor.RequestFacade request) {
		String domainUrl = ApiConfig.getInstance().getBaseUrl();

		// The cookie for the base URL's host goes into every request, even when getCookie returns
		// null.
		request.addHeader("Cookie", getCookie(domainUrl));

		// The device, version and User-Agent headers need an activity in ApiConfig; without one,
		// only the Cookie header is set.
		if (ApiConfig.getInstance().getActivity() != null && ApiConfig.getInstance().getActivity().getApplicationContext() != null) {
			request.addHeader("X-DEVICE", CommonUtil.getDeviceId(ApiConfig.getInstance().getActivity().getApplicationContext()));
			request.addHeader("appVersion", AppVersionChecker.getAppVersionName(ApiConfig.getInstance().getActivity().getApplicationContext()));
			// With version 1.2.0 and device ID d1, this gives
			// "ANDROID;aOS;exampleapp;appVersion::1.2.0;X-DEVICE::d1". Login fields below are
			// appended as ";KEY::value".
			String header = "ANDROID;aOS;exampleapp;appVersion::"+ AppVersionChecker.getAppVersionName(ApiConfig.getInstance().getActivity().getApplicationContext())+";X-DEVICE::"+CommonUtil.getDeviceId(ApiConfig.getInstance().getActivity().getApplicationContext());

			// Login fields are added only when AppGlobals reports a login and fetchLoginStatus has
			// cached user info. Each null or empty field is skipped, so custNo 100 alone appends
			// ";CUST_NO::100".
			if (AppGlobals.Companion.isLoggedIn() && UrlConstants.getInstance().getLoginUserInfo() != null) {
				String custNo = UrlConstants.getInstance().getLoginUserInfo().getCustNo();
				String mediaCode = UrlConstants.getInstance().getLoginUserInfo().mediaCode;
				String channelCode = UrlConstants.getInstance().getLoginUserInfo().channelCode;
				String inBroadMediaCode = UrlConstants.getInstance().getLoginUserInfo().inBroadMediaCode;
				String otherBroadMediaCode = UrlConstants.getInstance().getLoginUserInfo().otherBroadMediaCode;
				if (custNo != null && custNo.length() > 0) {
					header += ";CUST_NO::"+custNo;
				}
				if (mediaCode != null && mediaCode.length() > 0) {
					header += ";MEDIA_CODE::" + mediaCode;
				}
				if (channelCode != null && channelCode.length() > 0) {
					header += ";CHENNEL_KEYWORD::" + channelCode;
				}
				if (inBroadMediaCode != null && inBroadMediaCode.length() > 0) {
					header += ";BROAD_MEDIA_CODE::" + inBroadMediaCode;
				}
				if (otherBroadMediaCode != null && otherBroadMediaCode.length() > 0) {
					header += ";OTHER_BROAD_MEDIA_CODE::" + otherBroadMediaCode;
				}
			}
			request.addHeader("User-Agent", header);
		}

	}

	private static void requestAdid(Context context, Object adidObj) {
		// The request is sent only for an Activity context with a non-null ID; anything else is
		// dropped without a log.
		if (context instanceof Activity == false || adidObj == null) {
			return;
		}

		ApiList apiService = defaultAdapter().create(ApiList.class);
		apiService.requestCustAdid(adidObj.toString(), new WebLogCallback());
	}

	/**
	 * Creates a new adapter on each call, bound to the base URL that ApiConfig holds at that
	 * moment.
	 */
	public static RestAdapter defaultAdapter() {
		return buildAdapter(ApiConfig.getInstance().getBaseUrl());
	}

	public static RestAdapter buildAdapter(String url) {
		// The interceptor runs on every request, so the headers reflect cookies and login state at
		// send time, not at adapter creation.
		return new RestAdapter.Builder()
				.setEndpoint(url)
				.setRequestInterceptor(request -> addHeaders(request))
				.setConverter(new GsonConverter(new Gson()))
				.build();
	}

	public static void logout(final Callback2 callback) {
		defaultAdapter().create(ApiList.class).logout(new retrofit.Callback<LogoutResult>() {
			@Override
			public void success(LogoutResult result, Response response) {

				Logger.e(TAG, "RESULT: " + new Gson().toJson(result));

				// Session cookies are copied into the WebView CookieManager only when logoutYn is
				// 1. The callback is called either way on success, and not at all on failure.
				if (result.logoutYn == 1) {

					// Header names are case-insensitive, for masking and for copying alike.
					for (Header header : response.getHeaders()) {
						if (header.getName() != null) {
							// 세션 쿠키 값은 로그에 남기지 않음
							Logger.d(TAG, header.getName() + " || " + (header.getName().equalsIgnoreCase("Set-Cookie") ? "***" : header.getValue()));

							if (header.getName().equalsIgnoreCase("Set-Cookie")) {
								// A Set-Cookie value is split on ";". Only pieces containing LSC,
								// SEQ or JSESSIONID are stored, each as its own cookie under the
								// base URL; other pieces, such as attributes, are dropped.
								String[] cookies = header.getValue().split(";");
								for (String s_cookie : cookies) {
									if (s_cookie.contains("LSC") || s_cookie.contains("SEQ") || s_cookie.contains("JSESSIONID")) {
										String domain = ApiConfig.getInstance().getBaseUrl();
										CookieManager.getInstance().setCookie(domain, s_cookie);
									}
								}
							}
						}
					}
				}
				if (callback != null) {
					callback.onResult(result);
				}
			}

			@Override
			public void failure(RetrofitError retrofitError) {
				Logger.e(TAG, retrofitError.toString());
			}
		});
	}

}
