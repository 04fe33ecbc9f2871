/*
 * Data of findConfig; Gson fills isVerification, 0 when absent.
 */
package com.tortelin.network.res;

public class ConfigRes {
    public int isVerification;
}
