/*
 * Runs a task that may throw anything and catches every Throwable, errors included, logging it
 * instead of passing it on.
 */
package com.elnoren.library.util;

import com.elnoren.library.log.CLog;

public class TaskRunner {
    /**
     * Runs the task at once on the calling thread and logs what it throws.
     */
    public static void run(ThrowingRunnable task) {
        try {
            task.run();
        } catch (Throwable throwable) {
            CLog.debug("task failed: " + throwable);
        }
    }
}
