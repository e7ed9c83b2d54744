package kr.co.cytenia.mcapp.model;

import java.io.Serializable;

import json.JsonKey;

/**
 * Login session data. Some fields are public and are read or written directly as well as through
 * accessors.
 */
public class LoginUserInfo implements Serializable {
    /**
     * Compared against loginYn. Any other value, including the default 0 when the field is absent,
     * means not logged in.
     */
    public static final int LOGGED_IN = 1;

    @JsonKey("birthDay")
    private String birthDay;

    /**
     * channelCode and the media code fields have no accessors, so they are only reachable as
     * public fields.
     */
    @JsonKey("channelCode")
    public String channelCode;

    @JsonKey("commentAbleCnt")
    public int commentAbleCnt;

    @JsonKey("custName")
    private String custName;

    @JsonKey("custNo")
    private String custNo;

    @JsonKey("inBroadMediaCode")
    public String inBroadMediaCode;

    /**
     * Despite the Yn suffix this is an int, unlike the string Yn flags in other models.
     */
    @JsonKey("loginYn")
    private int loginYn;

    @JsonKey("mediaCode")
    public String mediaCode;

    @JsonKey("memId")
    private String memId;

    @JsonKey("membGb")
    private String membGb;

    /**
     * nightPushYn and pushYn are public int flags that can change without going through the
     * setters.
     */
    @JsonKey("nightPushYn")
    public int nightPushYn;

    @JsonKey("otherBroadMediaCode")
    public String otherBroadMediaCode;

    @JsonKey("pairingExistYn")
    private String pairingExistYn;

    @JsonKey("postCityCuInfo")
    private String postCityCuInfo;

    @JsonKey("pushYn")
    public int pushYn;

    @JsonKey("sex")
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
