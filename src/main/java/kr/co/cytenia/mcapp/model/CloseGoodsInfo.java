/*
 * Holds one goods entry as Gson binds it from JSON, with each field taking the key named in its
 * @SerializedName and no logic beyond plain getters and setters. Prices, counts, scores and
 * ordering values are mostly doubles, so whole numbers from the server read back with a fraction,
 * such as a commentCnt of 12 as 12.0; bestPrice alone is an int. Keys the JSON omits leave the
 * strings null and the numbers at zero, which callers cannot tell apart from a real zero.
 */
package kr.co.cytenia.mcapp.model;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class CloseGoodsInfo implements Serializable {
    @SerializedName("argCommentScore")
    private double argCommentScore;

    @SerializedName("argCommentSum")
    private double argCommentSum;

    /**
     * Held as an int unlike the other prices, so Gson rejects a fractional value here with
     * JsonSyntaxException and the whole parse of the entry fails.
     */
    @SerializedName("bestPrice")
    private int bestPrice;

    @SerializedName("briefOrderAbleCnt")
    private double briefOrderAbleCnt;

    /**
     * A double like the prices, so a zero default also results when the key is absent.
     */
    @SerializedName("cartamt")
    private double cartamt;

    /**
     * Kept exactly as received; nothing in this class resolves a relative URL against a base
     * address.
     */
    @SerializedName("closeAppLandingUrl")
    private String closeAppLandingUrl;

    @SerializedName("commentCnt")
    private double commentCnt;

    @SerializedName("custPrice")
    private double custPrice;

    /**
     * A double here, while Banner and GnbMenu carry the same displayPriority key as a String.
     */
    @SerializedName("displayPriority")
    private double displayPriority;

    @SerializedName("goodsCode")
    private String goodsCode;

    @SerializedName("goodsName")
    private String goodsName;

    @SerializedName("goodsPromo")
    private double goodsPromo;

    /**
     * Bound separately from imageUrl; both keys are read and neither falls back to the other.
     */
    @SerializedName("imageL")
    private String imageL;

    @SerializedName("imageUrl")
    private String imageUrl;

    /**
     * The field keeps the JSON key's name, but its accessors drop the leading m and are getMenuCnt
     * and setMenuCnt.
     */
    @SerializedName("mMenuCnt")
    private double mMenuCnt;

    @SerializedName("orgPrice")
    private double orgPrice;

    /**
     * Bound straight from the rnasc key with no check; rndesc and rownum below are handled the
     * same way.
     */
    @SerializedName("rnasc")
    private double rnasc;

    @SerializedName("rndesc")
    private double rndesc;

    @SerializedName("rownum")
    private double rownum;

    /**
     * Its accessors keep the lowercase s, as getsMenuCnt and setsMenuCnt, so a search for
     * getSMenuCnt finds nothing.
     */
    @SerializedName("sMenuCnt")
    private double sMenuCnt;

    @SerializedName("salePrice")
    private double salePrice;

    @SerializedName("saveamt")
    private double saveamt;

    /**
     * Sits on each entry, so every item in a parsed list carries its own copy of this value as the
     * server sent it.
     */
    @SerializedName("totalCount")
    private double totalCount;

    public double getArgCommentScore() {
        return this.argCommentScore;
    }

    public double getArgCommentSum() {
        return this.argCommentSum;
    }

    public int getBestPrice() {
        return this.bestPrice;
    }

    public double getBriefOrderAbleCnt() {
        return this.briefOrderAbleCnt;
    }

    public double getCartamt() {
        return this.cartamt;
    }

    public String getCloseAppLandingUrl() {
        return this.closeAppLandingUrl;
    }

    public double getCommentCnt() {
        return this.commentCnt;
    }

    public double getCustPrice() {
        return this.custPrice;
    }

    public double getDisplayPriority() {
        return this.displayPriority;
    }

    public String getGoodsCode() {
        return this.goodsCode;
    }

    public String getGoodsName() {
        return this.goodsName;
    }

    public double getGoodsPromo() {
        return this.goodsPromo;
    }

    public String getImageL() {
        return this.imageL;
    }

    public String getImageUrl() {
        return this.imageUrl;
    }

    public double getMenuCnt() {
        return this.mMenuCnt;
    }

    public double getOrgPrice() {
        return this.orgPrice;
    }

    public double getRnasc() {
        return this.rnasc;
    }

    public double getRndesc() {
        return this.rndesc;
    }

    public double getRownum() {
        return this.rownum;
    }

    public double getSalePrice() {
        return this.salePrice;
    }

    public double getSaveamt() {
        return this.saveamt;
    }

    public double getTotalCount() {
        return this.totalCount;
    }

    public double getsMenuCnt() {
        return this.sMenuCnt;
    }

    public void setArgCommentScore(double argCommentScore) {
        this.argCommentScore = argCommentScore;
    }

    public void setArgCommentSum(double argCommentSum) {
        this.argCommentSum = argCommentSum;
    }

    public void setBestPrice(int bestPrice) {
        this.bestPrice = bestPrice;
    }

    public void setBriefOrderAbleCnt(double briefOrderAbleCnt) {
        this.briefOrderAbleCnt = briefOrderAbleCnt;
    }

    public void setCartamt(double cartamt) {
        this.cartamt = cartamt;
    }

    public void setCloseAppLandingUrl(String closeAppLandingUrl) {
        this.closeAppLandingUrl = closeAppLandingUrl;
    }

    public void setCommentCnt(double commentCnt) {
        this.commentCnt = commentCnt;
    }

    public void setCustPrice(double custPrice) {
        this.custPrice = custPrice;
    }

    public void setDisplayPriority(double displayPriority) {
        this.displayPriority = displayPriority;
    }

    public void setGoodsCode(String goodsCode) {
        this.goodsCode = goodsCode;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public void setGoodsPromo(double goodsPromo) {
        this.goodsPromo = goodsPromo;
    }

    public void setImageL(String imageL) {
        this.imageL = imageL;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setMenuCnt(double mMenuCnt) {
        this.mMenuCnt = mMenuCnt;
    }

    public void setOrgPrice(double orgPrice) {
        this.orgPrice = orgPrice;
    }

    public void setRnasc(double rnasc) {
        this.rnasc = rnasc;
    }

    public void setRndesc(double rndesc) {
        this.rndesc = rndesc;
    }

    public void setRownum(double rownum) {
        this.rownum = rownum;
    }

    public void setSalePrice(double salePrice) {
        this.salePrice = salePrice;
    }

    public void setSaveamt(double saveamt) {
        this.saveamt = saveamt;
    }

    public void setTotalCount(double totalCount) {
        this.totalCount = totalCount;
    }

    public void setsMenuCnt(double sMenuCnt) {
        this.sMenuCnt = sMenuCnt;
    }
}
