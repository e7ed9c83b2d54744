/*
 * Holds the signed-in user's details as Gson binds them from JSON. Some fields are public and can
 * be read or written directly, bypassing the accessors, and channelCode, mediaCode,
 * inBroadMediaCode and otherBroadMediaCode have no accessors at all.
 */
package kr.co.cytenia.mcapp.model;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class LoginUserInfo implements Serializable {
    /**
     * Compared against loginYn; since a missing loginYn key leaves 0, such a response never
     * matches this value.
     */
    public static final int LOGGED_IN = 1;

    /**
     * Kept as the server's unparsed string; no date format is applied here.
     */
    @SerializedName("birthDay")
    private String birthDay;

    @SerializedName("channelCode")
    public String channelCode;

    /**
     * Public, so writes through the field and through setCommentAbleCnt reach the same value.
     */
    @SerializedName("commentAbleCnt")
    public int commentAbleCnt;

    @SerializedName("custName")
    private String custName;

    @SerializedName("custNo")
    private String custNo;

    @SerializedName("inBroadMediaCode")
    public String inBroadMediaCode;

    /**
     * An int, so the JSON must send a number here; a string such as "Y" fails parsing with
     * JsonSyntaxException.
     */
    @SerializedName("loginYn")
    private int loginYn;

    @SerializedName("mediaCode")
    public String mediaCode;

    @SerializedName("memId")
    private String memId;

    @SerializedName("membGb")
    private String membGb;

    /**
     * Public and int-typed like pushYn, while pairingExistYn holds its flag as a String.
     */
    @SerializedName("nightPushYn")
    public int nightPushYn;

    @SerializedName("otherBroadMediaCode")
    public String otherBroadMediaCode;

    /**
     * Kept as a String, so it carries whatever text the server sends rather than a 0 or 1.
     */
    @SerializedName("pairingExistYn")
    private String pairingExistYn;

    @SerializedName("postCityCuInfo")
    private String postCityCuInfo;

    @SerializedName("pushYn")
    public int pushYn;

    @SerializedName("sex")
    private String sex;

    public String getBirthDay() {
        return this.birthDay;
    }

    public int getCommentAbleCnt() {
        return this.commentAbleCnt;
    }

    public String getCustName() {
        return this.custName;
    }

    public String getCustNo() {
        return this.custNo;
    }

    public int getLoginYn() {
        return this.loginYn;
    }

    public String getMemId() {
        return this.memId;
    }

    public String getMembGb() {
        return this.membGb;
    }

    public int getNightPushYn() {
        return this.nightPushYn;
    }

    public String getPairingExistYn() {
        return this.pairingExistYn;
    }

    public String getPostCityCuInfo() {
        return this.postCityCuInfo;
    }

    public int getPushYn() {
        return this.pushYn;
    }

    public String getSex() {
        return this.sex;
    }

    public void setBirthDay(String birthDay) {
        this.birthDay = birthDay;
    }

    public void setCommentAbleCnt(int commentAbleCnt) {
        this.commentAbleCnt = commentAbleCnt;
    }

    public void setCustName(String custName) {
        this.custName = custName;
    }

    public void setCustNo(String custNo) {
        this.custNo = custNo;
    }

    public void setLoginYn(int loginYn) {
        this.loginYn = loginYn;
    }

    public void setMemId(String memId) {
        this.memId = memId;
    }

    public void setMembGb(String membGb) {
        this.membGb = membGb;
    }

    public void setNightPushYn(int nightPushYn) {
        this.nightPushYn = nightPushYn;
    }

    public void setPairingExistYn(String pairingExistYn) {
        this.pairingExistYn = pairingExistYn;
    }

    public void setPostCityCuInfo(String postCityCuInfo) {
        this.postCityCuInfo = postCityCuInfo;
    }

    public void setPushYn(int pushYn) {
        this.pushYn = pushYn;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }
}
