/*
 * Device registration reply; regDeviceYn is compared against REG_OK (1) or REG_FAIL (0).
 */
package kr.co.cytenia.mcapp.api;

public class ApiResponseRegDevice {
    public static final int REG_OK = 1;
    public static final int REG_FAIL = 0;
    public int regDeviceYn;
    public String errorMsg;
}
