package com.fyber;

import android.os.Handler;
import android.os.Looper;

import com.fyber.config.Configuration;
import com.fyber.utils.MainThreadTask;

/**
 * Entry point to the library's shared configuration.
 */
public final class Fyber {

    private static final Fyber CONFIGS = new Fyber();
    private final Configuration configuration = new Configuration();

    public static Fyber getConfigs() {
        return CONFIGS;
    }

    public Configuration getConfiguration() {
        return configuration;
    }

    /**
     * Runs the task at once when called on the main thread, else posts it to the main looper.
     */
    public void runOnMainThread(MainThreadTask task) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            new Handler(Looper.getMainLooper()).post(task);
        }
    }
}
