/*
 * Declares the app's HTTP endpoints for a Retrofit 1 RestAdapter, which builds the implementation
 * at runtime. Every method returns void and takes a Callback as its last argument, so each call is
 * sent asynchronously and its result, converted to the callback's type, comes back through that
 * callback. Requests use three body styles: form-encoded fields (@FormUrlEncoded), multipart parts
 * (@Multipart), or a whole object converted as the @Body. Path templates with encoding turned off
 * let callers pass a whole relative path.
 */
package kr.co.cytenia.mcapp.api;

import java.util.Map;

import kr.co.cytenia.mcapp.model.AttendanceInfo;
import kr.co.cytenia.mcapp.model.LoginUserInfo;
import kr.co.cytenia.mcapp.model.LogoutResult;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.Field;
import retrofit.http.FieldMap;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.Multipart;
import retrofit.http.POST;
import retrofit.http.Part;
import retrofit.http.Path;
import retrofit.http.Query;
import retrofit.mime.TypedFile;

/**
 * Retrofit API
 */
public interface ApiList {

    @POST("/app/appFirstAccess")
    void firstAppAccess(Callback<ApiResponseFirstAppAccess> callback);

    /**
     * Sends device_token and device_type as form fields; the result arrives as
     * ApiResponseRegDevice, whose regDeviceYn is checked against REG_OK.
     */
    @POST("/app/regdevice")
    @FormUrlEncoded
    void registerDevice(@Field("device_token") String deviceToken, @Field("device_type") String deviceType, Callback<ApiResponseRegDevice> callback);

    @GET("/app/banner/80000018")
    void getSplashImage(Callback<Map<String, Object>> callback);

    @POST("/app/appAutoLogin")
    void requestAutoLogin(Callback<ApiResponseRequestAutoLogin> callback);

    /**
     * encodeValue = false puts uparam into the URL exactly as given, so the caller must pass an
     * already-encoded string.
     */
    @GET("/ds_web")
    void requestWebLog(@Query(value = "uparam", encodeValue = false) String uparam, Callback<Map<String, Object>> callback);
    
    @GET("/ds_gnb_web")
    void requestGnbWebLog(@Query(value = "uparam", encodeValue = false) String uparam, Callback<Map<String, Object>> callback);

    /**
     * Typed as Callback<String>, so the whole response body is handed over as one converted
     * string, not a parsed map.
     */
    @GET("/app/version")
    void getLatestVersion(Callback<String> callback);

    /**
     * The fixed todayGnb=true in the path is kept and osType is appended, e.g. osType "A" gives
     * ?todayGnb=true&osType=A.
     */
    @GET("/cp/main/gnbMenuInfo?todayGnb=true")
    void getGnbMenuList(@Query("osType") String osType, Callback<Map<String, Object>> callback);

    @GET("/api/app-getMainCategory")
    void getAppTvShoppingBestData(Callback<Map<String, Object>> callback);

    @GET("/app-broadcast/api/main")
    void getAppTvShoppingData(Callback<Map<String, Object>> callback);
    
    @GET("/app-broadcast/api/sideBar")
    void getSideMenuData(Callback<Map<String, Object>> callback);

    @GET("/app-mypage/api/main")
    void getMyShoppingData(Callback<Map<String, Object>> callback);

    @GET("/vod/vodPickAppBottomMenu")
    void getShortsVodData(Callback<Map<String, Object>> callback);

    @GET("/app/search/categoryList")
    void getCategoryKeywordList(Callback<Map<String, Object>> callback);

    @GET("/app/netsearch/searchWord")
    void getRecommendKeywordList(Callback<Map<String, Object>> callback);

    @GET("/app/netsearch/rank")
    void getPopularKeywordList(Callback<Map<String, Object>> callback);

    @GET("/app/netsearch/realRank")
    void getRealRankKeywordList(Callback<Map<String, Object>> callback);

    /**
     * Like the log calls, keywordSearch is inserted unencoded, so a search word containing spaces
     * or Korean must be encoded before it is passed in.
     */
    @GET("/app/netsearch/realtime")
    void getRealTimeKeywordList(@Query(value = "keywordSearch", encodeValue = false) String keywordSearch, Callback<Map<String, Object>> callback);

    @FormUrlEncoded
    @POST("/app/setpush")
    void setPush(@Field("device_token") String device_token, @Field("device_type") String device_type, @Field("mem_id") String mem_id, @Field("activeYn") String activeYn, Callback<ApiResponseSetPush> callback);

    /**
     * The boolean is written into the query through its string form, so the server sees
     * nightPushYn=true or nightPushYn=false, not Y/N.
     */
    @GET("/app/setNightPush")
    void setNightPush(@Query("device_token") String device_token, @Query("device_type") String device_type,  @Query("cust_no") String cust_no, @Query("nightPushYn") boolean nightPushChecked, Callback<ApiResponseSetNightPush> callback);

    /**
     * ?viewType is part of the fixed path and is sent as a query name with no value.
     */
    @GET("/app-deal/dealListDirect/201710240001?viewType")
    void getAppSsagunDealStep1Data(Callback<Map<String, Object>> callback);

    @GET("/app-deal/dealCategoryBest/201710240001?viewType")
    void getAppSsagunDealStep2Data(Callback<Map<String, Object>> callback);

    /**
     * encode = false lets subUrl hold slashes and its own query string; this method and the other
     * two {subUrl} methods issue the same kind of request and differ only in name.
     */
    @GET("/{subUrl}")
    void getAppSsagundealBestCategoryData(@Path(value = "subUrl", encode = false) String subUrl, Callback<Map<String, Object>> callback);

    @GET("/{subUrl}")
    void getAppGiftData(@Path(value = "subUrl", encode = false) String subUrl, Callback<Map<String, Object>> callback);

    @GET("/app/loginCheck")
    void setAutoLoginCheck(Callback<Map<String, Object>> callback);

    @GET("/app/appUrlControlInfo")
    void requestUrlControlInfo(Callback<Map<String, Object>> callback);

    @GET("/app/custalarmBanner")
    void getMainActionBanner(Callback<Map<String, Object>> callback);

    @GET("/app/ossakAlaramBanner")
    void getVodPickActionBanner(Callback<Map<String, Object>> callback);

    /**
     * commentSeq fills the path segment while goodsCode goes in the query, e.g. "12" and "A1" give
     * /comment/appCommentUpdate/12?goodsCode=A1.
     */
    @GET("/comment/appCommentUpdate/{commentSeq}")
    void getCommentUpdateInfo(@Path("commentSeq") String commentSeq, @Query("goodsCode") String goodsCode, Callback<Map<String, Object>> callback);

    @GET("/comment/appCommentWrite/{goodsCode}")
    void getCommentWriteInfo(@Path("goodsCode") String goodsCode, @Query("orderNo") String orderNo, @Query("orderGseq") String orderGseq, Callback<Map<String, Object>> callback);

    @GET("/app-home/directData")
    void getAppHomeCategoryData(@Query("moduleCode") String moduleCode, Callback<Map<String, Object>> callback);

    @GET("/{subUrl}")
    void getAppHomeCategoryRankingData(@Path(value = "subUrl", encode = false) String subUrl, Callback<Map<String, Object>> callback);

    @GET("/app-home/footerInfo")
    void getAppHomeFooter(Callback<Map<String, Object>> callback);

    @POST("/app/common/setMediaCode")
    @FormUrlEncoded
    void setMediaCode(@Field("mediaCode") String mediaCode, Callback<Map<String, Object>> callback);

    /**
     * Multipart upload: the file is sent as the part named File next to a goodsCode part, and its
     * MIME type comes from the TypedFile.
     */
    @POST("/app/comment/imageupload")
    @Multipart
    void uploadCommentImage(@Part("File") TypedFile file, @Part("goodsCode") String goodsCode, Callback<Map<String, Object>> callback);

    @GET("/app/comment/tmpImageDelete")
    void deleteCommentImage(@Query("imgFile") String imgFile, @Query("goodsCode") String goodsCode, Callback<Map<String, Object>> callback);

    @GET("/app/appNotiInfo")
    void requestAttendanceNotiCheck(Callback<AttendanceInfo> callback);

    /**
     * The d query value is handed in as a plain string flag, not a boolean.
     */
    @GET("/web/newMsg.m")
    void getPushMessageList(@Query("d") String nightPushYn, Callback<Map<String, Object>> callback);

    /**
     * adId is sent unencoded, so it must already be URL-safe.
     */
    @GET("/app/insertCustAdid")
    void requestCustAdid(@Query(value = "adId", encodeValue = false) String adId, Callback<Map<String, Object>> callback);

    @POST("/app/logincheck")
    void getLoginStatus(Callback<LoginUserInfo> callback);

    @GET("/app/nativeStart")
    void getNativeStart(Callback<Map<String, Object>> callback);

    @GET("/app/closeAppGoods")
    void getCloseAppGoods(Callback<Map<String, Object>> callback);

    @GET("/app/cart-cnt")
    void getCartCount(Callback<Map<String, Object>> callback);

    /**
     * Every diagnostic value travels as a GET query parameter, so long messages make long URLs.
     */
    @GET("/app/appRequestToLog")
    void getRequestToLog(@Query("Datetime") String dateTime, @Query("UUID") String uuid, @Query("FileName") String fileName, @Query("Function") String function, @Query("Message") String message, Callback<Map<String, Object>> callback);

    @POST("/app/logout")
    void logout(Callback<LogoutResult> callback);

    @GET("/app/pairing/tvPairingDisplayInfo")
    void getPairingRemoconInfo(@Query("mediaCode") String mediaCode, Callback<Map<String, Object>> callback);

    @GET("/app/pairing/disconnection")
    void disconnectPairing(Callback<ApiResponseMessage> callback);

    /**
     * The four pairing fields go into one form body, and the answer comes back as
     * ApiResponseMessage's code, message and returnUrl.
     */
    @FormUrlEncoded
    @POST("/app/pairing/requestPairing")
    void requestPairing(
            @Field("pairingReqType") String pairingReqType
            , @Field("stbId") String stbId
            , @Field("linkUrl") String linkUrl
            , @Field("vodGoodsCode") String vodGoodsCode
            , Callback<ApiResponseMessage> callback);

    @POST("/app/pairing/retrievePairingCustInfo")
    void getPairingCustInfo(Callback<Map<String, Object>> callback);

    @POST("/app/pairing/deviceUpdateAuthResult")
    void checkPairingDeviceAuthResult(Callback<Map<String, Object>> callback);

    @FormUrlEncoded
    @POST("/app/pairing/insertPairingCert")
    void insertPairingCert(@Field("stbId") String stbId, @Field("mediaCode") String mediaCode, @Field("stbMacaddr") String stbMacaddr, Callback<ApiResponseMessage> callback);

    @GET("/app/banner/80000008")
    void getMainPopup(Callback<Map<String, Object>> callback);

    @FormUrlEncoded
    @POST("/app/appFingerLogin")
    void fingerprintLogin(@FieldMap Map<String, String> options, Callback<ApiResponseMessage> callback);

    @POST("/app/appFingerLoginCheck")
    void checkFingerprintLogin(Callback<Map<String, Object>> callback);

    /**
     * Unlike the form calls, the whole ApiRequestComment is sent as a converted request body;
     * updateComment below sends the same type to the update path.
     */
    @POST("/comment/photoCommentSave")
    void saveComment(@Body ApiRequestComment commentData, Callback<Map<String, Object>> callback);

    @POST("/app/insertFingerLogin")
    void insertFingerprintLogin(Callback<ApiResponseMessage> callback);

    @POST("/comment/photoCommentUpdate")
    void updateComment(@Body ApiRequestComment commentData, Callback<Map<String, Object>> callback);

    /**
     * The same fields as setPush plus cust_no, answered with the same ApiResponseSetPush shape.
     */
    @FormUrlEncoded
    @POST("/app/update-push-state")
    void updatePush(@Field("device_token") String device_token, @Field("device_type") String device_type, @Field("mem_id") String mem_id, @Field("activeYn") String activeYn, @Field("cust_no") String cust_no, Callback<ApiResponseSetPush> callback);
}
