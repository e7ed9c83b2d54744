/*
 * Holds the cartDbCnt count bound by Gson; a missing key leaves 0 and a fractional value fails
 * parsing.
 */
package kr.co.cytenia.mcapp.model;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class CartInfo implements Serializable {
    @SerializedName("cartDbCnt")
    private int cartDbCnt;

    public int getCartDbCnt() {
        return this.cartDbCnt;
    }

    public void setCartDbCnt(int cartDbCnt) {
        this.cartDbCnt = cartDbCnt;
    }
}
