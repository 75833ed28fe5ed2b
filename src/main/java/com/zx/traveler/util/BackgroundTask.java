/*
 * Runs doInBackground on a new NetworkWorkerThread, which posts a message to a handler bound to
 * the main looper when it ends. Every start alias calls start3, so each call spawns another
 * thread, and cancel only stops that final message, not work already running.
 */
package com.zx.traveler.util;

import android.content.Context;
import android.os.Handler;

/**
 * 此类在后台执行doInBackground()方法，在结束后执行onSuccess()方法
 */
public abstract class BackgroundTask {
    protected Thread worker;
    Handler handler;
    boolean notifyOnFinish = true;
    Context context;
    public abstract void doInBackground();
    public abstract void onSuccess();
    public BackgroundTask(Context context) {
 this.handler = new BackgroundHandler(this, AppUtil2.getMainLooper());
	this.context = context;
    }

    public void start3() {
        worker = new NetworkWorkerThread(this);
        worker.start();
    }

    // The callers start a task under these names too.
    public void execute() {
        start3();
    }

    public void start() {
        start3();
    }

    public void startTask() {
        start3();
    }

    public void load() {
        start3();
    }

    public void c() {
        start3();
    }

    public void cancel() {
        this.notifyOnFinish = false;
    }
}
