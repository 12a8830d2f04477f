/*
 * Checks the install reporter against a MockWebServer. report() must send GET base/installs with
 * appid and then install=true, and create must refuse a non-numeric app ID with IdException.
 */
package com.fyber.reporters.install;

import static org.junit.Assert.assertEquals;

import com.fyber.exceptions.IdException;

import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InstallReporterTest {

    @Test
    public void reportSendsInstallToServer() throws Exception {
        MockWebServer server = new MockWebServer();
        // An empty MockResponse answers 200, which lets the reporter's getResponseCode return.
        server.enqueue(new MockResponse());
        server.start();
        System.setProperty("fyber.report.url", server.url("/base").toString());
        InstallReporter.create("123").report();
        // The request is sent from the reporter's own thread, so this waits up to 10 seconds for
        // it to arrive.
        RecordedRequest request = server.takeRequest(10, TimeUnit.SECONDS);
        server.shutdown();
        assertEquals("GET /base/installs?appid=123&install=true HTTP/1.1", request.getRequestLine());
    }

    @Test(expected = IdException.class)
    public void advertiserAppIdIsRefused() throws Exception {
        InstallReporter.create("app-1");
    }
}
