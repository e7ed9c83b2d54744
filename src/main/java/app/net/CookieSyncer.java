package app.net;

import android.webkit.CookieManager;

import java.util.Arrays;

import retrofit.client.Header;
import retrofit.client.Response;

import app.attrs.ApiConfig;

public abstract class CookieSyncer {
	
  public static void syncCookies(Response response) {

    CookieManager cookieManager = CookieManager.getInstance();

    cookieManager.setAcceptCookie(true);

    // getCookie returns null when no cookie is stored: an empty store gives no cookies.
    String   baseUrlCookie = cookieManager.getCookie(ApiConfig.getInstance().getBaseUrl());
    String   domainCookie   = cookieManager.getCookie("https://.storefront.example");
    String[] domainCookies = domainCookie == null ? new String[0] : domainCookie.split(";");
    String[] cookies        = baseUrlCookie == null ? new String[0] : baseUrlCookie.split(";");

    // Both arrays must be sorted because binarySearch on unsorted input gives undefined results.
    Arrays.sort(cookies);
    Arrays.sort(domainCookies);
    
    /* 기본 URL 의 쿠키 중 도메인 쿠키에 없는 항목을 공백을 정리한 형태로 기본 URL 에 다시 설정합니다. */
    for (int i = 0; i < cookies.length; i++) {
      // Split at the first "=" only, so a value holding "=" is compared and written back whole.
      String[] cookie = cookies[i].split("=", 2);

      // A cookie is skipped if the domain store has it either trimmed or raw, so both spellings
      // are checked.
      if (cookie.length > 1 && Arrays.binarySearch(domainCookies, cookie[0].trim() + "=" + cookie[1].trim()) < 0 && Arrays.binarySearch(domainCookies, cookies[i]) < 0) {        
        StringBuilder builder = new StringBuilder();
        builder.append(cookie[0].trim()).append("=").append(cookie[1].trim());
        
        CookieManager.getInstance().setCookie(ApiConfig.getInstance().getBaseUrl(), builder.toString());
      }
    }

    /* 응답의 Set-Cookie 헤더 중 LSC, SEQ, JSESSIONID 쿠키를 CookieManager 에 설정합니다. */
    for (Header header : response.getHeaders()) {
      if (header.getName() != null && header.getName().equals("Set-Cookie")) {
        String[] splittedValue = header.getValue().split(";");

        for (String value : splittedValue) {
          // Matching is by substring, so any attribute or name containing these letters is copied
          // too.
          if (value.contains("LSC") || value.contains("SEQ") || value.contains("JSESSIONID")) {
            CookieManager.getInstance().setCookie(ApiConfig.getInstance().getBaseUrl(), value);
          }
        }
      }
    }
  }
}
