/*
 * Data of getVerification, carrying expireTime as a long.
 */
package com.tortelin.network.res;

public class VerificationRes {
    public long expireTime;
}
