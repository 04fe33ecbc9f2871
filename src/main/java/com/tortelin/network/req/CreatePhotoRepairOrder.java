/*
 * JSON body for HttpApiService.createPhotoRepairOrder: the repair order's fields plus the common
 * BaseReq fields and token. Gson writes each public field under its own name, so renaming a field
 * changes the JSON key the server receives.
 */
package com.tortelin.network.req;

import com.tortelin.network.common.BaseReq;

public class CreatePhotoRepairOrder extends BaseReq {
    public int imageType;
    public String orderType;
    public int fileNum;
    public String orderLabelName;
    public String receiverMobile;
    public double orderPrice;
    public String consigneeAddr;
    public String consigneeName;
    public String files;
    public String isNew;

    public CreatePhotoRepairOrder(int imageType, String orderType, int fileNum, String orderLabelName, String receiverMobile, double orderPrice, String consigneeAddr, String consigneeName, String files, String isNew) {
        this.imageType = imageType;
        this.orderType = orderType;
        this.fileNum = fileNum;
        this.orderLabelName = orderLabelName;
        this.receiverMobile = receiverMobile;
        this.orderPrice = orderPrice;
        this.consigneeAddr = consigneeAddr;
        this.consigneeName = consigneeName;
        this.files = files;
        this.isNew = isNew;
    }
}
