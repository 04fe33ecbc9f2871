/*
 * Wraps the recovery-result DAO taken from the ImageDatabase instance built from the given
 * context. The two queries call the DAO directly and return its result to the caller, either as
 * LiveData or as a plain list. Inserts and status updates are instead wrapped in a Runnable and
 * handed to AppExecutors.runDbIO, so the caller gets no result or completion signal from them.
 */
package com.tortelin.zhuose.repository;

import android.content.Context;

import androidx.lifecycle.LiveData;

import com.tortelin.zhuose.AppExecutors;
import com.tortelin.zhuose.db.ImageDatabase;
import com.tortelin.zhuose.db.RecoveryResultDao;
import com.tortelin.zhuose.imagestore.bean.ScannResult;

import java.util.List;

public class PhotoRecoveryRepository {

    private RecoveryResultDao resultDao;

    public PhotoRecoveryRepository(Context cxt) {
        ImageDatabase db = ImageDatabase.createInstance(cxt);
        resultDao = db.recoveryResultDao();
    }

    /**
     * 查询扫描结果
     *
     * @param userId 用户标识
     */
    public LiveData<List<ScannResult>> queryAllResult(String userId) {
        return resultDao.selectAllResult(userId);
    }

    /**
     * @param userId 用户标识
     */
    public List<ScannResult> selectNotRecovered(String userId) {
        // Runs the DAO query directly on the calling thread, unlike the insert and update methods
        // below.
        return resultDao.selectNotRecovered(userId);
    }

    /**
     * 在数据库线程中插入扫描结果
     *
     * @param scannResults 扫描结果
     */
    public void insertUnRecovery(List<ScannResult> scannResults) {
        // A null or empty list posts no task at all.
        if (scannResults != null && !scannResults.isEmpty()) {
            AppExecutors.runDbIO(new Runnable() {
                @Override
                public void run() {
                    resultDao.insert(scannResults);
                }
            });
        }
    }

    /**
     * 根据图片路径更新该图片状态
     *
     * @param path 图片路径
     * @param id   用户标识
     */
    public void updata(String path, String id) {
        // A null path posts nothing; the id is not checked and goes to the DAO as given.
        if (path != null) {
            AppExecutors.runDbIO(new Runnable() {
                @Override
                public void run() {
                    resultDao.updata(path,id);
                }
            });
        }
    }
}
