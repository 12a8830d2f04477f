/*
 * Subclasses supply the event name, the configuration, the query parameters after appid, and
 * through createRequest the Runnable to run. report() starts that Runnable on a new thread, which
 * reads only the response status. Nothing reaches the caller: both success and IOException end in
 * a log line.
 */
package com.fyber.reporters;

import android.util.Log;

import com.fyber.config.Configuration;
import com.fyber.utils.ReportParams;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Sends an event for an app ID to the reporting server, off the main thread.
 */
public abstract class Reporter {

    private final String appId;

    protected Reporter(String appId) {
        this.appId = appId;
    }

    public final void report() {
        // createRequest is called on every report(), and the same name serves as both the thread
        // name and the log tag.
        new Thread(createRequest(), getReporterName()).start();
    }

    protected abstract ReportParams applyParams(ReportParams reportParams);

    protected abstract String getReporterName();

    protected abstract String getEventName();

    protected abstract ReportRequest createRequest();

    protected abstract Configuration getConfigs();

    /**
     * Sends GET base/event?params and logs the outcome under the reporter's name.
     */
    public abstract static class ReportRequest implements Runnable {

        private final Reporter reporter;

        protected ReportRequest(Reporter reporter) {
            this.reporter = reporter;
        }

        @Override
        public final void run() {
            String name = reporter.getReporterName();
            try {
                // Example from InstallReporterTest: base .../base, event installs and params
                // appid=123&install=true give the path /base/installs?appid=123&install=true.
                URL url = new URL(reporter.getConfigs().getReportUrl() + "/" + reporter.getEventName()
                        + "?" + reporter.applyParams(new ReportParams(reporter.appId)));
                HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                // getResponseCode sends the request and waits for the status; the body is never
                // read.
                int code = connection.getResponseCode();
                connection.disconnect();
                Log.d(name, "Report sent to " + url + ": HTTP " + code);
            } catch (IOException e) {
                Log.e(name, "Report failed: " + e);
            }
        }
    }
}
