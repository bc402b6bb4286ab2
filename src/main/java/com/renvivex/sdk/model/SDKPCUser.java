/*
 * Holds a user name and password as a mutable SDKParsable bean; the getPs and setPs accessors read
 * and write the password field, and both fields stay null until set.
 */
package com.renvivex.sdk.model;

import com.renvivex.sdk.internal.model.SDKParsable;

/**
 * PC角色的账号信息类
 *
 */
public class SDKPCUser implements SDKParsable {
    private String userName;
    private String password;
    public SDKPCUser() {
    }

    public SDKPCUser(String userName, String ps) {
        this.userName = userName;
        this.password = ps;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPs() {
        return password;
    }

    public void setPs(String ps) {
        this.password = ps;
    }
}
