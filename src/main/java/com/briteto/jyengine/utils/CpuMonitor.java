/*
 * Estimates whole-device CPU load by reading the aggregate row of /proc/stat and comparing each
 * sample with the one before it. resume clears the running totals and takes a baseline sample.
 * Every getCpuUsageAverage call adds one more sample and returns the mean of all interval
 * percentages gathered since then. Both public methods are synchronized because they share the
 * last-sample counters and the running sum.
 */
package com.briteto.jyengine.utils;

import android.content.Context;
import android.os.Build;

import java.io.BufferedReader;
import java.io.FileReader;

/**
 * 由 /proc/stat 统计整机 CPU 占用。Android 8.0 起应用读不到 /proc/stat，此时不支持。
 */
public class CpuMonitor {
    /**
     * -1 marks that no sample has been read yet, so the first read only records a baseline.
     */
    private long lastBusy = -1;
    private long lastTotal = -1;
    /**
     * Running total of interval percentages, and how many intervals have been added to it since
     * resume.
     */
    private int sum = 0;
    private int count = 0;

    public static boolean isSupported() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.O;
    }

    public CpuMonitor(Context context) {
    }

    /**
     * 重新开始统计
     */
    public synchronized void resume() {
        lastBusy = -1;
        lastTotal = -1;
        sum = 0;
        count = 0;
        // Takes the baseline so that the next getCpuUsageAverage call already has an interval to
        // measure.
        sample();
    }

    /**
     * 取一次样，返回 resume 以来各次采样的平均占用（百分比）
     */
    public synchronized int getCpuUsageAverage() {
        sample();
        // Integer mean, truncated; returns 0 when no interval has been counted yet.
        return count == 0 ? 0 : sum / count;
    }

    private void sample() {
        // cpu  user nice system idle iowait irq softirq ...
        try (BufferedReader br = new BufferedReader(new FileReader("/proc/stat"))) {
            // The first line is the aggregate cpu row; f[0] is its label, so the counters start at
            // f[1].
            String[] f = br.readLine().trim().split("\\s+");
            long total = 0;
            // Sums at most seven counters, user through softirq; any later fields on the row are
            // left out of total.
            for (int i = 1; i < f.length && i <= 7; i++) {
                total += Long.parseLong(f[i]);
            }
            // Idle time is idle plus iowait when the row has an iowait field.
            long idle = Long.parseLong(f[4]) + (f.length > 5 ? Long.parseLong(f[5]) : 0);
            long busy = total - idle;
            // Skips the first read and any read where total did not grow, which also keeps the
            // divisor above zero.
            if (lastTotal >= 0 && total > lastTotal) {
                // Example: busy going from 300 to 360 and total from 1000 to 1200 gives 100*60/200
                // = 30 percent.
                sum += (int) (100 * (busy - lastBusy) / (total - lastTotal));
                count++;
            }
            lastBusy = busy;
            lastTotal = total;
        } catch (Exception e) {
            // 读不到时保持上次结果
        }
    }
}
