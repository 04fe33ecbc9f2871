/*
 * Body for createOrder on the pay API. Gson writes these fields under their names together with
 * the inherited BaseReq fields.
 */
package com.tortelin.network.req;

import com.tortelin.network.common.BaseReq;

public class CreatrOrderReq extends BaseReq {
    public int rechargeGold;
    public String rechargeTitle;
    public String rechargeDescribe;
    public double productPrice;
    public String remarks;
    public String payType;

    public CreatrOrderReq(int rechargeGold, String rechargeTitle, String rechargeDescribe, double productPrice, String remarks, String payType) {
        this.rechargeGold = rechargeGold;
        this.rechargeTitle = rechargeTitle;
        this.rechargeDescribe = rechargeDescribe;
        this.productPrice = productPrice;
        this.remarks = remarks;
        this.payType = payType;
    }
}
