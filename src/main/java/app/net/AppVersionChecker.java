/*
 * Decides whether the installed app is older than the version the server reports.
 * checkLatestVersion fetches the latest version string and records it in UrlConstants. It then
 * reads the installed versionName through getAppVersionName and passes both to compareVersions,
 * and only a result of 1 becomes true on the Callback2. A request failure, or a local version that
 * cannot be read, ends in false.
 */
package app.net;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.webkit.WebView;

import com.google.gson.Gson;

import app.attrs.ApiConfig;
import app.attrs.Callback2;
import app.config.UrlConstants;
import app.log.Logger;

import kr.co.cytenia.mcapp.api.ApiList;

import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.converter.GsonConverter;

public abstract class AppVersionChecker {
	
	/**
	 * 최신 버전 확인<br>
	 * callback2.onResult => 업데이트 필요 true<br>
	 * 업데이트 불필요 false
	 * @param callback2 결과 확인 콜백
	 */
	public static void checkLatestVersion(final Context context, WebView webView, final Callback2 callback2) {
		
		// Builds its own adapter with the base URL and Gson but no request interceptor, so none of
		// the Cookie, device or User-Agent headers that ServerApi adds are sent with this call.
		RestAdapter restAdapter = new RestAdapter.Builder()
				.setEndpoint(ApiConfig.getInstance().getBaseUrl())
				.setConverter(new GsonConverter(new Gson()))
				.build();
		
		ApiList apiService = restAdapter.create(ApiList.class);
		apiService.getLatestVersion(new retrofit.Callback<String>() {
			@Override
			public void success(String latestVersion, Response response) {
				
				String currentVersion = getAppVersionName(context);
				
				// The server value is stored before the comparison, so it is recorded even when no
				// update is needed.
				UrlConstants.getInstance().setStoreVersion(latestVersion);
				
				boolean update = true;
				// Only a strictly newer server version returns 1; an equal or older version, or a
				// null local version, leads to false.
				if(compareVersions(currentVersion, latestVersion) == 1) {	// new version is high, then update
					Logger.d("VersionCheckUtil", "NEEDS_UPDATE : "+currentVersion+" TO "+latestVersion);
				}
				else {	// no update
					Logger.d("VersionCheckUtil", "NEEDS_NO_UPDATE : "+currentVersion+" VS "+latestVersion);
					update = false;
				}
				
				callback2.onResult(update);
			}
			@Override
			public void failure(RetrofitError retrofitError) {
				Logger.e("VersionCheckUtil", retrofitError.toString());
				
				callback2.onResult(false);
			}
		});
	}
	
	/**
	 * 버전 번호 비교<br>
	 * oldVersionName < newVersionName => return 1<br>
	 * oldVersionName > newVersionName => return 0
	 */
	public static int compareVersions(String oldVersionName, String newVersionName) {
		// A null on either side counts as no update.
		if(oldVersionName == null || newVersionName == null) {
			return 0;
		}
		
		String[] oldArr = oldVersionName.split("\\.");
		String[] newArr = newVersionName.split("\\.");
		
		// The shorter version is padded with zeros, so "1.2" and "1.2.0" compare equal and yield
		// 0. For "1.2.10" against "1.3", part 0 is 1 and 1, then part 1 is 2 < 3, so 1 is
		// returned.
		int length = Math.max(oldArr.length, newArr.length);
		
		for(int i=0 ; i<length ; i++) {
			
			int oldVal = 0;
			int newVal = 0;
			// A part counts by its leading digits (none: 0), so a suffix such as "-beta" is ignored.
			if(i < oldArr.length) {
				// Prefixing "0" makes an empty or non-numeric part parse as 0. A digit run beyond
				// int range makes parseInt throw NumberFormatException to the caller.
				oldVal = Integer.parseInt("0" + oldArr[i].replaceAll("\\D.*", ""));
			}
			if(i < newArr.length) {
				newVal = Integer.parseInt("0" + newArr[i].replaceAll("\\D.*", ""));
			}
			if(oldVal < newVal) {
				return 1;
			}
			else if(oldVal > newVal) {
				return 0;
			}
		}
		
		return 0;
	}
	
	/**
	 * 현재 버전 이름 반환
	 * @param context app context
	 */
	public static String getAppVersionName(Context context) {
		// Stays null when the package lookup fails, which compareVersions treats as no update.
		String version = null;
		try {
			PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
			version = packageInfo.versionName;

		} catch (PackageManager.NameNotFoundException e) {
			Logger.e("VersionCheckUtil", "err NameNotFoundException -> "+e);
		}
		
		return version;
	}
	
}
