/*
 * Holds the signed-in user's profile as read-only text, filled from a reply.
 */
package com.braledor.braledor.mode;

/**
 * The user as login, register and profile saving return it. Every value is text.
 */
public class UsersBean {
    private String uid;
    private String nickname;
    private String sex;
    private String phone;
    /**
     * The age is text, so arithmetic needs parsing first, and parsing an empty value throws
     * NumberFormatException.
     */
    private String age;
    private String community;
    private String profess;
    private String taste;
    private String personal;
    private String head;
    private String token_http;
    /**
     * Credit is text too; for example "120" must be parsed before it can be compared or added to.
     */
    private String user_credit;

    public String getUid() {
        return uid;
    }

    public String getNickname() {
        return nickname;
    }

    public String getSex() {
        return sex;
    }

    public String getPhone() {
        return phone;
    }

    public String getAge() {
        return age;
    }

    public String getCommunity() {
        return community;
    }

    public String getProfess() {
        return profess;
    }

    public String getTaste() {
        return taste;
    }

    public String getPersonal() {
        return personal;
    }

    public String getHead() {
        return head;
    }

    public String getToken_http() {
        return token_http;
    }

    public String getUser_credit() {
        return user_credit;
    }
}
