package com.global.guacamole.utils;

/**
 * A Runnable that may throw any Throwable, for the run helpers in ExceptionUtils.
 */
public interface ThrowableRunnable {
    /**
     * It declares Throwable, so checked exceptions need no wrapping inside the lambda.
     */
    void run() throws Throwable;
}
