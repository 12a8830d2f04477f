/*
 * Reports an app start as an install for a publisher app id. create turns away advertiser app ids,
 * and the overrides give the Reporter base class the install flag, the reporter and event names,
 * an InstallRequest and the global Fyber configuration.
 */
package com.fyber.reporters.install;

import android.support.annotation.NonNull;

import com.fyber.Fyber;
import com.fyber.config.Configuration;
import com.fyber.exceptions.IdException;
import com.fyber.reporters.Reporter;
import com.fyber.utils.ReportParams;

/**
 * <p> Reporter that reports an app start as an install. </p>
 */
public final class InstallReporter extends Reporter {

    public static InstallReporter create(@NonNull String appId) throws IdException {
        // The constructor is private, so an InstallReporter can only exist after this check has
        // passed for a non-advertiser app id.
        if (Configuration.isAdvertiserAppId(appId)) {
            throw new IdException("Advertiser AppID cannot be used to report an appstart");
        } else {
            return new InstallReporter(appId);
        }
    }

    private InstallReporter(@NonNull String appId) {
        super(appId);
    }

    @Override
    protected final ReportParams applyParams(ReportParams reportParams) {
        return reportParams.setInstall(true);
    }

    @Override
    protected final String getReporterName() {
        return "InstallReporter";
    }

    @Override
    protected final String getEventName() {
        return "installs";
    }

	@Override
	protected final ReportRequest createRequest() {
		return new InstallRequest(this);
	}

	@Override
	protected final Configuration getConfigs() {
		return Fyber.getConfigs().getConfiguration();
	}
}
