/*
 * Data of queryOrderStatus for the requested orderNo.
 */
package com.tortelin.network.res;

public class OrderStatus {
    public long orderNo;
    /**
     * 0 未支付，1 已支付
     */
    public int status;
}
