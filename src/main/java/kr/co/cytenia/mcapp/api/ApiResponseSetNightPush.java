/*
 * Night-push reply; updateNightPush is compared against SET_OK (1) or SET_FAIL (0).
 */
package kr.co.cytenia.mcapp.api;

public class ApiResponseSetNightPush {
    public static final int SET_OK = 1;
    public static final int SET_FAIL = 0;
    public int updateNightPush;
    public String errorMsg;
}
