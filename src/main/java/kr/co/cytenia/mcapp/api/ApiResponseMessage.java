/*
 * Shared reply for the pairing and fingerprint-login calls: code, message and returnUrl.
 */
package kr.co.cytenia.mcapp.api;

public class ApiResponseMessage {
    public String code;
    public String message;
    public String returnUrl;
}
