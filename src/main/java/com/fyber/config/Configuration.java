package com.fyber.config;

/**
 * Reporting settings: the server's base URL is read from the system property fyber.report.url.
 */
public final class Configuration {

    public String getReportUrl() {
        return System.getProperty("fyber.report.url");
    }

    /**
     * Publisher app IDs are numbers; any other app ID is an advertiser's.
     */
    public static boolean isAdvertiserAppId(String appId) {
        return !appId.matches("\\d+");
    }
}
