/*
 * Auto-login status reply; the OK and FAIL constants are ints, while code is a String.
 */
package kr.co.cytenia.mcapp.api;

public class ApiResponseAutoLoginStatus {
    public static final int OK = 200;
    public static final int FAIL = 0;
    public String code;
    public String message;
}
