/*
 * DAO for scann_result: observe a user's rows, list a user's unrecovered rows, insert scanned
 * rows, and mark one path recovered for a user.
 */
package com.tortelin.zhuose.db;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.tortelin.zhuose.imagestore.bean.ScannResult;

import java.util.List;

@Dao
public interface RecoveryResultDao {

    /**
     * The returned LiveData emits again whenever the table changes.
     */
    @Query("SELECT * FROM scann_result WHERE userId = :userId")
    LiveData<List<ScannResult>> selectAllResult(String userId);

    @Query("SELECT * FROM scann_result WHERE userId = :userId AND recovered = 0")
    List<ScannResult> selectNotRecovered(String userId);

    /**
     * IGNORE：重新扫描时保留已恢复标记
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    void insert(List<ScannResult> results);

    /**
     * Sets recovered on the row matching both path and user; if nothing matches, nothing is
     * updated.
     */
    @Query("UPDATE scann_result SET recovered = 1 WHERE path = :path AND userId = :id")
    void updata(String path, String id);
}
