/*
 * Login body: username and password plus the BaseReq fields, sent by login and loginLD.
 */
package com.tortelin.network.req;

import com.tortelin.network.common.BaseReq;

public class LoginReq extends BaseReq {
    public String username;
    public String password;

    public LoginReq(String username, String password) {
        this.username = username;
        this.password = password;
    }
}
