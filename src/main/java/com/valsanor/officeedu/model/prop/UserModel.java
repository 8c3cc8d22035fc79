/*
 * Holds the signed-in user's profile, coin balance and VIP flags, read through getters only.
 */
package com.valsanor.officeedu.model.prop;

/**
 * The signed-in user. nvip: normal VIP, vip: supreme VIP; the forever flags say which tier never
 * expires; vipTime is the due date of a time-limited VIP.
 */
public class UserModel {

    /**
     * The fields are package-private with no setters, so code outside this package can only read
     * the model.
     */
    int id;
    String nickName;
    String avatar;
    /**
     * A whole number of study coins; GoldInfoView shows it after its label.
     */
    int coin;
    boolean vip;
    boolean nvip;
    boolean foreverVip;
    boolean normalForeverVip;
    boolean supreForeverVip;
    /**
     * Kept as text; nothing here parses it.
     */
    String vipTime;

    public int getId() {
        return id;
    }

    public String getNickName() {
        return nickName;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getCoin() {
        return coin;
    }

    public boolean isVip() {
        return vip;
    }

    public boolean isNvip() {
        return nvip;
    }

    public boolean isForeverVip() {
        return foreverVip;
    }

    public boolean isNormalForeverVip() {
        return normalForeverVip;
    }

    public boolean isSupreForeverVip() {
        return supreForeverVip;
    }

    public String getVipTime() {
        return vipTime;
    }
}
