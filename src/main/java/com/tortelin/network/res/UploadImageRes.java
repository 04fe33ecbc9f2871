/*
 * Data of uploadFile; PhotoIdentifActivity passes url on to the repair order.
 */
package com.tortelin.network.res;

public class UploadImageRes {
    public String id;
    public String url;
}
