/*
 * Describes one image attached to a comment, placed in ApiRequestComment's fileList; its four
 * string fields are reached only through plain getters and setters.
 */
package kr.co.cytenia.mcapp.api;

public class ApiRequestCommentImage {

    private String fileAction;

    private String fileName;

    private String imageExt;

    private String imageSeq;

    public String getFileAction() {
        return fileAction;
    }

    public String getFileName() {
        return fileName;
    }

    public String getImageExt() {
        return imageExt;
    }

    public String getImageSeq() {
        return imageSeq;
    }

    public void setFileAction(String fileAction) {
        this.fileAction = fileAction;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setImageExt(String imageExt) {
        this.imageExt = imageExt;
    }

    public void setImageSeq(String imageSeq) {
        this.imageSeq = imageSeq;
    }
}
