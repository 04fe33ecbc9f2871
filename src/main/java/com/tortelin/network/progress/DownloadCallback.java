/*
 * Retrofit callback that streams a download into saveFile and calls the listener once per
 * callback. onFail covers a non-2xx status, a missing body, an IO error or a transport failure;
 * otherwise onSuccess runs.
 */
package com.tortelin.network.progress;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 把下载的内容写入文件
 */
public class DownloadCallback implements Callback<ResponseBody> {
    private final File saveFile;
    private final DownloadListener listener;

    public DownloadCallback(File saveFile, DownloadListener listener) {
        this.saveFile = saveFile;
        this.listener = listener;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        if (!response.isSuccessful() || response.body() == null) {
            listener.onFail("下载失败：" + response.code());
            return;
        }
        // Both streams close when this block exits, before onSuccess runs, so the file is fully
        // written when the listener sees it.
        try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(saveFile)) {
            // Copies in fixed 8 KB chunks, so memory use does not grow with the file size.
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
        } catch (IOException e) {
            listener.onFail("下载失败：" + e.getMessage());
            return;
        }
        listener.onSuccess(saveFile);
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        listener.onFail("下载失败：" + t.getMessage());
    }
}
