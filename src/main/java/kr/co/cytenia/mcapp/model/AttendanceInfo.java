/*
 * Holds one attendance response as Gson binds it: each field is filled from the JSON key named in
 * its @SerializedName, and the getters and setters only read and write those fields. Keys absent
 * from the JSON leave the strings and the list null and the numeric fields at 0.0. Serializable
 * lets Java serialization carry the whole object.
 */
package kr.co.cytenia.mcapp.model;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

import com.google.gson.annotations.SerializedName;

public class AttendanceInfo implements Serializable {
    @SerializedName("code")
    private String code;

    /**
     * Each element is one notification as a map of string to string; Gson turns JSON number or
     * boolean values inside it into their text, so 5 arrives as "5".
     */
    @SerializedName("custNotificationList")
    private List<Map<String, String>> custNotificationList;

    @SerializedName("message")
    private String message;

    /**
     * Stored as a double, so a JSON status of 200 reads back as 200.0.
     */
    @SerializedName("status")
    private double status;

    @SerializedName("todayAttendMsg")
    private String todayAttendMsg;

    @SerializedName("todayAttendYn")
    private String todayAttendYn;

    @SerializedName("usableSaveamt")
    private double usableSaveamt;

    public String getCode() {
        return this.code;
    }

    public List<Map<String, String>> getCustNotificationList() {
        return this.custNotificationList;
    }

    public String getMessage() {
        return this.message;
    }

    public double getStatus() {
        return this.status;
    }

    public String getTodayAttendMsg() {
        return this.todayAttendMsg;
    }

    public String getTodayAttendYn() {
        return this.todayAttendYn;
    }

    public double getUsableSaveamt() {
        return this.usableSaveamt;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCustNotificationList(List<Map<String, String>> custNotificationList) {
        this.custNotificationList = custNotificationList;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setStatus(double status) {
        this.status = status;
    }

    public void setTodayAttendMsg(String todayAttendMsg) {
        this.todayAttendMsg = todayAttendMsg;
    }

    public void setTodayAttendYn(String todayAttendYn) {
        this.todayAttendYn = todayAttendYn;
    }

    public void setUsableSaveamt(double usableSaveamt) {
        this.usableSaveamt = usableSaveamt;
    }
}
