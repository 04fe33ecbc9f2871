package com.tortelin.zhuose.repository;

/**
 * 网络请求仓库
 */
public class NetRepository {
}
