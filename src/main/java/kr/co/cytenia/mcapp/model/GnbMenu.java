/*
 * Holds one menu or banner entry as Gson binds it from JSON, every field a String named by its
 * @SerializedName key, with only getters and setters around them. Because each field is a String,
 * Gson stores JSON numbers and booleans as their text, so a bannerSeq of 12 becomes "12" and a
 * true flag becomes "true". Dates, priorities, colors and flags are never parsed here; any
 * conversion falls to the caller, and absent keys leave fields null.
 */
package kr.co.cytenia.mcapp.model;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class GnbMenu implements Serializable {
    /**
     * The only upper-case JSON key in the class; the field name matches it, so the accessors are
     * getBANNER_CODE and setBANNER_CODE.
     */
    @SerializedName("BANNER_CODE")
    private String BANNER_CODE;

    @SerializedName("areaCode")
    private String areaCode;

    @SerializedName("areaType")
    private String areaType;

    @SerializedName("bannerName")
    private String bannerName;

    /**
     * A String here, while Banner binds the same bannerSeq key to an int, so the two types cannot
     * share a parsed value without conversion.
     */
    @SerializedName("bannerSeq")
    private String bannerSeq;

    @SerializedName("bannerType")
    private String bannerType;

    @SerializedName("categoryCode")
    private String categoryCode;

    /**
     * The raw color string; no format is parsed or checked here.
     */
    @SerializedName("color")
    private String color;

    /**
     * Start and end dates are unparsed strings; Banner passes its copies of these keys to
     * SplashUtils.isDisplayDate, but nothing here does.
     */
    @SerializedName("displayEndDate")
    private String displayEndDate;

    /**
     * Text, so ordering by it as strings puts "10" before "3"; Banner's popup list parses the same
     * key with Integer.parseInt.
     */
    @SerializedName("displayPriority")
    private String displayPriority;

    @SerializedName("displayStartDate")
    private String displayStartDate;

    /**
     * Holds markup as delivered; the class neither escapes nor validates it.
     */
    @SerializedName("htmlContents")
    private String htmlContents;

    @SerializedName("imagePath")
    private String imagePath;

    @SerializedName("imagePathOver")
    private String imagePathOver;

    /**
     * Yn flags in this class are strings, unlike LoginUserInfo, where pushYn and nightPushYn are
     * ints.
     */
    @SerializedName("linkExistsYn")
    private String linkExistsYn;

    /**
     * Kept as received; unlike the popup list built in Banner, no base URL is prefixed to relative
     * values.
     */
    @SerializedName("linkUrl")
    private String linkUrl;

    @SerializedName("logoImage")
    private String logoImage;

    @SerializedName("mainYn")
    private String mainYn;

    /**
     * Its accessors keep the lowercase p, as getpBannerSeq and setpBannerSeq.
     */
    @SerializedName("pBannerSeq")
    private String pBannerSeq;

    @SerializedName("preLoadYn")
    private String preLoadYn;

    @SerializedName("subTitleName")
    private String subTitleName;

    @SerializedName("textContents")
    private String textContents;

    public String getAreaCode() {
        return this.areaCode;
    }

    public String getAreaType() {
        return this.areaType;
    }

    public String getBANNER_CODE() {
        return this.BANNER_CODE;
    }

    public String getBannerName() {
        return this.bannerName;
    }

    public String getBannerSeq() {
        return this.bannerSeq;
    }

    public String getBannerType() {
        return this.bannerType;
    }

    public String getCategoryCode() {
        return this.categoryCode;
    }

    public String getColor() {
        return this.color;
    }

    public String getDisplayEndDate() {
        return this.displayEndDate;
    }

    public String getDisplayPriority() {
        return this.displayPriority;
    }

    public String getDisplayStartDate() {
        return this.displayStartDate;
    }

    public String getHtmlContents() {
        return this.htmlContents;
    }

    public String getImagePath() {
        return this.imagePath;
    }

    public String getImagePathOver() {
        return this.imagePathOver;
    }

    public String getLinkExistsYn() {
        return this.linkExistsYn;
    }

    public String getLinkUrl() {
        return this.linkUrl;
    }

    public String getLogoImage() {
        return this.logoImage;
    }

    public String getMainYn() {
        return this.mainYn;
    }

    public String getPreLoadYn() {
        return this.preLoadYn;
    }

    public String getSubTitleName() {
        return this.subTitleName;
    }

    public String getTextContents() {
        return this.textContents;
    }

    public String getpBannerSeq() {
        return this.pBannerSeq;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public void setAreaType(String areaType) {
        this.areaType = areaType;
    }

    public void setBANNER_CODE(String bannerCode) {
        this.BANNER_CODE = bannerCode;
    }

    public void setBannerName(String bannerName) {
        this.bannerName = bannerName;
    }

    public void setBannerSeq(String bannerSeq) {
        this.bannerSeq = bannerSeq;
    }

    public void setBannerType(String bannerType) {
        this.bannerType = bannerType;
    }

    public void setCategoryCode(String categoryCode) {
        this.categoryCode = categoryCode;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setDisplayEndDate(String displayEndDate) {
        this.displayEndDate = displayEndDate;
    }

    public void setDisplayPriority(String displayPriority) {
        this.displayPriority = displayPriority;
    }

    public void setDisplayStartDate(String displayStartDate) {
        this.displayStartDate = displayStartDate;
    }

    public void setHtmlContents(String htmlContents) {
        this.htmlContents = htmlContents;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public void setImagePathOver(String imagePathOver) {
        this.imagePathOver = imagePathOver;
    }

    public void setLinkExistsYn(String linkExistsYn) {
        this.linkExistsYn = linkExistsYn;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public void setLogoImage(String logoImage) {
        this.logoImage = logoImage;
    }

    public void setMainYn(String mainYn) {
        this.mainYn = mainYn;
    }

    public void setPreLoadYn(String preLoadYn) {
        this.preLoadYn = preLoadYn;
    }

    public void setSubTitleName(String subTitleName) {
        this.subTitleName = subTitleName;
    }

    public void setTextContents(String textContents) {
        this.textContents = textContents;
    }

    public void setpBannerSeq(String pBannerSeq) {
        this.pBannerSeq = pBannerSeq;
    }
}
