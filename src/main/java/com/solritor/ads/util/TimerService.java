/*
 * Runs a command repeatedly on a new ten-thread scheduled pool, first after one second, then every
 * delay seconds.
 */
package com.solritor.ads.util;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class TimerService {

    /***
     * @param command 定时执行任务
     */
    public static void startTimer(Runnable command, long delay) {
        ScheduledExecutorService service = Executors.newScheduledThreadPool(10);
        service.scheduleAtFixedRate(command, 1L, delay, TimeUnit.SECONDS);
    }

}
