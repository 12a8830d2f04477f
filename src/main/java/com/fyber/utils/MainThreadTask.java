package com.fyber.utils;

/**
 * A task that is posted to a thread and runs its execute method there.
 */
public abstract class MainThreadTask implements Runnable {

    public abstract void execute();

    @Override
    public final void run() {
        execute();
    }
}
