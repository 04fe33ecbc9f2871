/*
 * Room entity: one scanned image per scann_result row with size and dimensions; a unique index
 * allows one row per non-null path and userId pair.
 */
package com.tortelin.zhuose.imagestore.bean;

import androidx.room.Entity;
import androidx.room.Index;
import androidx.room.PrimaryKey;

/**
 * 扫描到的图片，recovered 表示是否已恢复。
 */
@Entity(tableName = "scann_result", indices = @Index(value = {"path", "userId"}, unique = true))
public class ScannResult {

    @PrimaryKey(autoGenerate = true)
    public long id;
    public String path;
    public String userId;
    public long size;
    public int width;
    public int height;
    public boolean recovered;

    public ScannResult() {
    }
}
