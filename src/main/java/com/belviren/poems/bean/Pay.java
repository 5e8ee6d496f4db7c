/*
 * Carries an order's amount, subject and creation time as plain strings, readable through getters
 * only.
 */
package com.belviren.poems.bean;

/**
 * A paid recharge order.
 */
public class Pay {
    private String money;
    private String subject;
    private String createtime;

    public String getMoney() {
        return money;
    }

    public String getSubject() {
        return subject;
    }

    public String getCreatetime() {
        return createtime;
    }
}
