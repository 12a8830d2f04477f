package com.fyber.reporters.install;

import com.fyber.reporters.Reporter;

/**
 * The request that reports an install.
 */
final class InstallRequest extends Reporter.ReportRequest {

    InstallRequest(InstallReporter reporter) {
        super(reporter);
    }
}
