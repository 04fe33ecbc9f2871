/*
 * Room database holding the scann_result table, shared as a single process-wide instance through
 * createInstance.
 */
package com.tortelin.zhuose.db;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.tortelin.zhuose.imagestore.bean.ScannResult;

@Database(entities = ScannResult.class, version = 1, exportSchema = false)
public abstract class ImageDatabase extends RoomDatabase {

    private static volatile ImageDatabase instance;

    public static ImageDatabase createInstance(Context context) {
        // Double-checked locking on a volatile field: the first call builds the database, and
        // later calls return it without locking.
        if (instance == null) {
            synchronized (ImageDatabase.class) {
                if (instance == null) {
                    // The application context is used so that the instance does not hold on to an
                    // activity.
                    instance = Room.databaseBuilder(context.getApplicationContext(),
                            ImageDatabase.class, "image_db").build();
                }
            }
        }
        return instance;
    }

    public abstract RecoveryResultDao recoveryResultDao();
}
