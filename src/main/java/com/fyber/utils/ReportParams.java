/*
 * Builds a query string that always starts with appid=<id>; each setInstall call appends another
 * &install=, so calling it twice repeats the key.
 */
package com.fyber.utils;

/**
 * The query parameters of a report.
 */
public final class ReportParams {

    private final StringBuilder query;

    public ReportParams(String appId) {
        query = new StringBuilder("appid=").append(appId);
    }

    public ReportParams setInstall(boolean install) {
        query.append("&install=").append(install);
        return this;
    }

    @Override
    public String toString() {
        return query.toString();
    }
}
