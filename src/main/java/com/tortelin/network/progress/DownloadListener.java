/*
 * Outcome of a DownloadCallback: the written file or an error message.
 */
package com.tortelin.network.progress;

import java.io.File;

/**
 * 文件下载状态监听
 */
public interface DownloadListener {
    void onSuccess(File file);

    void onFail(String message);
}
