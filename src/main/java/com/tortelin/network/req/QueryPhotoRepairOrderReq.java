/*
 * Paging body for queryPhotoRepairOrder and its LD form; the three ints are sent as given under
 * their field names.
 */
package com.tortelin.network.req;

import com.tortelin.network.common.BaseReq;

public class QueryPhotoRepairOrderReq extends BaseReq {
    public int pageNum;
    public int queryType;
    public int pageSize;

    public QueryPhotoRepairOrderReq(int pageNum, int queryType, int pageSize) {
        this.pageNum = pageNum;
        this.queryType = queryType;
        this.pageSize = pageSize;
    }
}
