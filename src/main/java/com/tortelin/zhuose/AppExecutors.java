/*
 * Two shared executors that live for the whole process.
 */
package com.tortelin.zhuose;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 全局线程池：数据库操作单线程顺序执行，网络阻塞调用用缓存线程池。
 */
public class AppExecutors {

    /**
     * One thread runs tasks in submission order, which PhotoRecoveryActivity relies on to read
     * after its writes.
     */
    private static final ExecutorService DB_IO = Executors.newSingleThreadExecutor();
    private static final ExecutorService NET_IO = Executors.newCachedThreadPool();

    public static void runDbIO(Runnable runnable) {
        DB_IO.execute(runnable);
    }

    public static void runNetIO(Runnable runnable) {
        NET_IO.execute(runnable);
    }
}
