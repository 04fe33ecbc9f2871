/*
 * Data of createOrder and createPhotoRepairOrder, carrying orderNo.
 */
package com.tortelin.network.res;

public class CreateOrderRes {
    public long orderNo;
}
