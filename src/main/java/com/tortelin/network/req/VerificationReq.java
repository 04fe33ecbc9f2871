/*
 * Verification request body naming the username, plus BaseReq fields.
 */
package com.tortelin.network.req;

import com.tortelin.network.common.BaseReq;

public class VerificationReq extends BaseReq {
    public String username;

    public VerificationReq(String username) {
        this.username = username;
    }
}
