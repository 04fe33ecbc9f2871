/*
 * Holds the recovery output path in a static field, which is null until setRecoveryPath is called.
 */
package com.tortelin.zhuose.imagestore;

/**
 * 扫描/恢复相关配置。
 */
public class ScanConfig {

    private static String recoveryPath;

    public static void setRecoveryPath(String path) {
        recoveryPath = path;
    }

    public static String getRecoveryPath() {
        return recoveryPath;
    }
}
