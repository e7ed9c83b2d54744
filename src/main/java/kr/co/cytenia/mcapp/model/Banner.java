/*
 * Describes a display banner bound from JSON, and its one static method turns a raw server map
 * into the list of popup banners to show. The method takes the list stored under a fixed key and
 * converts each entry into a Banner with Gson. It keeps only type "10" banners that pass the
 * SplashUtils date check and have an image, prefixes relative links with the ApiConfig base URL,
 * and sorts the survivors by numeric priority.
 */
package kr.co.cytenia.mcapp.model;

import app.attrs.ApiConfig;
import app.common.SplashUtils;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import com.google.gson.annotations.SerializedName;

public class Banner implements Serializable {
    @SerializedName("appButtonTitle")
    private String appButtonTitle;

    @SerializedName("appEventTag")
    private String appEventTag;

    @SerializedName("bannerName")
    private String bannerName;

    @SerializedName("bannerSeq")
    private int bannerSeq;

    @SerializedName("bannerType")
    private String bannerType;

    /**
     * Bound from displayEndDate and, like startDate, kept as the unparsed server string that the
     * date check receives.
     */
    @SerializedName("displayEndDate")
    private String endDate;

    /**
     * Bound from the imagePath key; the popup filter drops banners whose value is null or empty.
     */
    @SerializedName("imagePath")
    private String imageUrl;

    @SerializedName("linkUrl")
    private String linkUrl;

    /**
     * Bound from displayPriority and kept as text; the popup sort parses it with Integer.parseInt.
     */
    @SerializedName("displayPriority")
    private String priority;

    @SerializedName("displayStartDate")
    private String startDate;

    @SerializedName("subTextContents")
    private String subTextContents;

    @SerializedName("textContents")
    private String textContents;

    /**
     * Returns an empty list, not null, when the map is null or lacks the key; the value under the
     * key must be a list of maps or the cast fails.
     */
    public static List<Banner> makeMainPopupBannerList(Map<String, Object> map) {
        List<Banner> arrayList = new ArrayList<>();
        List<Map> bannerMaps;
        if (map != null) {
            bannerMaps = (List<Map>) map.get("banner_8000140");
        } else {
            bannerMaps = null;
        }
        try {
            if (bannerMaps != null) {
                // Each raw map goes back to JSON and then into a Banner through its
                // @SerializedName keys.
                Gson gson = new Gson();
                for (Map bannerMap : bannerMaps) {
                    // Fields missing from the entry stay null, and bannerSeq stays 0.
                    Banner banner = gson.fromJson(gson.toJson(bannerMap), Banner.class);
                    if ("10".equals(banner.getBannerType()) && SplashUtils.isDisplayDate(banner.getStartDate(), banner.getEndDate())) {
                        // Worked case: with linkUrl "/event/1" the stored link becomes the base
                        // URL followed by "/event/1"; values starting with "http" and empty ones
                        // are left as they are.
                        String linkUrl = banner.getLinkUrl();
                        // relative links are resolved against the base URL
                        if (!TextUtils.isEmpty(linkUrl) && !linkUrl.startsWith("http"))
                            banner.setLinkUrl(ApiConfig.getInstance().getBaseUrl() + linkUrl);
                        if (!TextUtils.isEmpty(banner.getImageUrl())) {
                            arrayList.add(banner);
                        }
                    }
                }
            }
            // ascending by display priority
            if (arrayList.size() > 0)
                Collections.sort(arrayList, (banner1, banner2) -> Integer.valueOf(Integer.parseInt(banner1.getPriority())).compareTo(Integer.valueOf(Integer.parseInt(banner2.getPriority()))));
            // Because priorities are compared as integers, "2" sorts before "10", where a string
            // order would put "10" first; a null or non-numeric priority throws
            // NumberFormatException, which the catch below does not take.
            return arrayList;
        } catch (JsonSyntaxException e) {
            // On malformed entry JSON the banners already collected are returned unsorted, so a
            // failure part-way yields a partial list.
            e.printStackTrace();
            return arrayList;
        }
    }

    public String getAppButtonTitle() {
        return this.appButtonTitle;
    }

    public String getAppEventTag() {
        return this.appEventTag;
    }

    public String getBannerName() {
        return this.bannerName;
    }

    public int getBannerSeq() {
        return this.bannerSeq;
    }

    public String getBannerType() {
        return this.bannerType;
    }

    public String getEndDate() {
        return this.endDate;
    }

    public String getImageUrl() {
        return this.imageUrl;
    }

    public String getLinkUrl() {
        return this.linkUrl;
    }

    public String getPriority() {
        return this.priority;
    }

    public String getStartDate() {
        return this.startDate;
    }

    public String getSubTextContents() {
        return this.subTextContents;
    }

    public String getTextContents() {
        return this.textContents;
    }

    public void setAppButtonTitle(String appButtonTitle) {
        this.appButtonTitle = appButtonTitle;
    }

    public void setAppEventTag(String appEventTag) {
        this.appEventTag = appEventTag;
    }

    public void setBannerName(String bannerName) {
        this.bannerName = bannerName;
    }

    public void setBannerSeq(int bannerSeq) {
        this.bannerSeq = bannerSeq;
    }

    public void setBannerType(String bannerType) {
        this.bannerType = bannerType;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public void setPriority(String priority) {
        this.priority = priority;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setSubTextContents(String subTextContents) {
        this.subTextContents = subTextContents;
    }

    public void setTextContents(String textContents) {
        this.textContents = textContents;
    }
}
