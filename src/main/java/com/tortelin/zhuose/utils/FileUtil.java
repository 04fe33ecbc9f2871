/*
 * Returns the absolute path of a PhotoRecovery folder at the root of external storage.
 */
package com.tortelin.zhuose.utils;

import android.os.Environment;

import java.io.File;

public class FileUtil {

    /**
     * 恢复照片的保存目录（不存在则创建）
     */
    public static String getRecorderDir() {
        File dir = new File(Environment.getExternalStorageDirectory(), "PhotoRecovery");
        // Creates the folder and any missing parents; an existing folder is left as it is.
        dir.mkdirs();
        return dir.getAbsolutePath();
    }
}
