package com.belviren.poems.bean;

import org.litepal.crud.DataSupport;

/**
 * The signed-in user, kept as the single User row in LitePal. username is the phone number,
 * geqian the signature, money the points.
 */
public class User extends DataSupport {
    private long id;
    private String uid;
    private String username;
    private String nickname;
    private String headimgurl;
    private String geqian;
    private int money;

    public String getUid() {
        return uid;
    }

    public String getUsername() {
        return username;
    }

    public String getNickname() {
        return nickname;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public String getGeqian() {
        return geqian;
    }

    public int getMoney() {
        return money;
    }
}
