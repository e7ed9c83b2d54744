/*
 * Reply to the first-access POST, holding only a code and a message.
 */
package kr.co.cytenia.mcapp.api;

public class ApiResponseFirstAppAccess {
    public String code;
    public String message;
}
