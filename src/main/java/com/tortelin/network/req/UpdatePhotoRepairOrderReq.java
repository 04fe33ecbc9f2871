/*
 * Body for updatePhotoRepairOrder and its LD form, naming the order by orderId; the reply carries
 * the order id and imageUrlTwo.
 */
package com.tortelin.network.req;

import com.tortelin.network.common.BaseReq;

public class UpdatePhotoRepairOrderReq extends BaseReq {
    public int updateType;
    public String orderId;
    public String consigneeName;
    public String consigneeAddr;

    public UpdatePhotoRepairOrderReq(int updateType, String orderId, String consigneeName, String consigneeAddr) {
        this.updateType = updateType;
        this.orderId = orderId;
        this.consigneeName = consigneeName;
        this.consigneeAddr = consigneeAddr;
    }
}
