/*
 * Home card data: an image resource id and a type that indexes HomeRvAdapter.NAMES.
 */
package com.tortelin.zhuose.bean;

/**
 * 首页卡片：图片资源与功能类型。
 */
public class HomeBean {

    public int res;
    public int type;

    public HomeBean(int res, int type) {
        this.res = res;
        this.type = type;
    }
}
