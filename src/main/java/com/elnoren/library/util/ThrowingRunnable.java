/*
 * A task whose run may throw any Throwable, as TaskRunner accepts.
 */
package com.elnoren.library.util;

public interface ThrowingRunnable {
    void run() throws Throwable;
}
