/*
 * Register body filled through setters. Gson reads the private fields directly, and a field left
 * unset stays null and is left out of the JSON.
 */
package com.tortelin.network.req;

import com.tortelin.network.common.BaseReq;

public class RegisterReq extends BaseReq {
    private String username;
    private String password;
    private String isVerification;
    private String verifyCode;

    public void setUsername(String username) {
        this.username = username;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setIsVerification(String isVerification) {
        this.isVerification = isVerification;
    }

    public void setVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
    }
}
