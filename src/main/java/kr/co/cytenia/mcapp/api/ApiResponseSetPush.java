/*
 * Reply shared by setPush and updatePush; updatePush is compared against SET_OK or SET_FAIL.
 */
package kr.co.cytenia.mcapp.api;

public class ApiResponseSetPush {
    public static final int SET_OK = 1;
    public static final int SET_FAIL = 0;
    public int updatePush;
    public String errorMsg;
}
