/*
 * Auto-login reply; the string code is compared against OK "200" or FAIL "0".
 */
package kr.co.cytenia.mcapp.api;

public class ApiResponseRequestAutoLogin {
    public static final String OK = "200";
    public static final String FAIL = "0";
    public String code;
    public String message;
}
