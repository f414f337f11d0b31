package com.garvevan.hydra.data.model;

/** The newest app version and where to get it. */
public class AppUpdateConfig {

    public final int appVersion;
    public final String appUrl;

    public AppUpdateConfig(int appVersion, String appUrl) {
        this.appVersion = appVersion;
        this.appUrl = appUrl;
    }
}
