/*
 * A single shared FileDownloadMonitor.IMonitor whose callbacks are all empty, so it observes
 * download requests and task stages without acting on any of them.
 */
package com.bralavel.haryanapradeshgk.helper;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloadMonitor;

/** The process-wide download monitor; the app follows each task through its own listener. */
public class GlobalMonitor implements FileDownloadMonitor.IMonitor {
    /**
     * Created when the class loads, so getImpl hands every caller this same object.
     */
    private static final GlobalMonitor INSTANCE = new GlobalMonitor();

    public static GlobalMonitor getImpl() {
        return INSTANCE;
    }

    @Override
    public void onRequestStart(int count, boolean serial, FileDownloadListener lis) {
    }

    @Override
    public void onRequestStart(BaseDownloadTask task) {
    }

    @Override
    public void onTaskBegin(BaseDownloadTask task) {
    }

    @Override
    public void onTaskStarted(BaseDownloadTask task) {
    }

    @Override
    public void onTaskOver(BaseDownloadTask task) {
    }
}
