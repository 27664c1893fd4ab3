/*
 * Sink that PLog.e hands each tag and message to for reporting.
 */
package com.tellebex.common_module.log;

public interface LogReporter {
    /***
     *  上报日志数据
     */
    void report(String tag,String message);
}
