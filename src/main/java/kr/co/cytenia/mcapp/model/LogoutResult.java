/*
 * Holds the logout response flag bound from the logoutYn key.
 */
package kr.co.cytenia.mcapp.model;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class LogoutResult implements Serializable {
    /**
     * A response missing logoutYn leaves 0, which reads as this failure value.
     */
    public static final int LOGOUT_FAIL = 0;

    public static final int LOGOUT_SUCCESS = 1;

    @SerializedName("logoutYn")
    public int logoutYn;

    public int getLogoutYn() {
        return this.logoutYn;
    }

    public void setLogoutYn(int logoutYn) {
        this.logoutYn = logoutYn;
    }
}
