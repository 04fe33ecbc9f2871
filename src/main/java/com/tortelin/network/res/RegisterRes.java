/*
 * Data of register, carrying the username string.
 */
package com.tortelin.network.res;

public class RegisterRes {
    public String username;
}
