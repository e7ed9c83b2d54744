/*
 * Holds the data of one product comment, sent whole as the @Body of the saveComment and
 * updateComment calls in ApiList. Every field is private and reached through a getter and setter
 * that do nothing else, so the converter and callers see exactly the stored values. The scores,
 * sequence and order values are kept as strings.
 */
package kr.co.cytenia.mcapp.api;

import java.util.List;

public class ApiRequestComment {

    private String goodsCode;

    private String orderNo;

    private String orderGseq;

    /**
     * Preset to "62", so a request that never calls setOrderMedia still carries this value; a
     * setter call replaces it.
     */
    private String orderMedia = "62";

    private String orderDisplayYn;

    private String commentTitle;

    private String commentContent;

    /**
     * The four scores are strings, so callers format each number themselves before it is sent.
     */
    private String commentScore1;

    private String commentScore2;

    private String commentScore3;

    private String commentScore4;

    private String commentSeq;

    /**
     * Holds bare file names, kept apart from fileList, which carries a full ApiRequestCommentImage
     * entry for each image.
     */
    private List<String> fileNameList;

    /**
     * Starts null; unless setFileList is called, the request is built with no image entries.
     */
    private List<ApiRequestCommentImage> fileList;

    public String getCommentContent() {
        return commentContent;
    }

    public String getCommentScore1() {
        return commentScore1;
    }

    public String getCommentScore2() {
        return commentScore2;
    }

    public String getCommentScore3() {
        return commentScore3;
    }

    public String getCommentScore4() {
        return commentScore4;
    }

    public String getCommentSeq() {
        return commentSeq;
    }

    public String getCommentTitle() {
        return commentTitle;
    }

    public List<ApiRequestCommentImage> getFileList() {
        return fileList;
    }

    public List<String> getFileNameList() {
        return fileNameList;
    }

    public String getGoodsCode() {
        return goodsCode;
    }

    public String getOrderDisplayYn() { return orderDisplayYn; }

    public String getOrderGseq() {
        return orderGseq;
    }

    public String getOrderMedia() {
        return orderMedia;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setCommentContent(String commentContent) {
        this.commentContent = commentContent;
    }

    public void setCommentScore1(String commentScore1) {
        this.commentScore1 = commentScore1;
    }

    public void setCommentScore2(String commentScore2) {
        this.commentScore2 = commentScore2;
    }

    public void setCommentScore3(String commentScore3) {
        this.commentScore3 = commentScore3;
    }

    public void setCommentScore4(String commentScore4) {
        this.commentScore4 = commentScore4;
    }

    public void setCommentSeq(String commentSeq) {
        this.commentSeq = commentSeq;
    }

    public void setCommentTitle(String commentTitle) {
        this.commentTitle = commentTitle;
    }

    public void setFileList(List<ApiRequestCommentImage> fileList) {
        this.fileList = fileList;
    }

    public void setFileNameList(List<String> fileNameList) {
        this.fileNameList = fileNameList;
    }

    public void setGoodsCode(String goodsCode) {
        this.goodsCode = goodsCode;
    }

    public void setOrderDisplayYn(String orderDisplayYn) {
        this.orderDisplayYn = orderDisplayYn;
    }

    public void setOrderGseq(String orderGseq) {
        this.orderGseq = orderGseq;
    }

    public void setOrderMedia(String orderMedia) {
        this.orderMedia = orderMedia;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }
}
