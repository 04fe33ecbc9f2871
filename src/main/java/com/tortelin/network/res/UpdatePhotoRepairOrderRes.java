/*
 * Data of updatePhotoRepairOrder: order id and imageUrlTwo.
 */
package com.tortelin.network.res;

public class UpdatePhotoRepairOrderRes {
    public String id;
    public String imageUrlTwo;
}
