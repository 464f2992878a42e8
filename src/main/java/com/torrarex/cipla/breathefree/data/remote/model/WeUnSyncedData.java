/*
 * Plain holder for client metadata strings (OS, web-service and app versions, platform), a sync
 * token and a file path, read and written only through getters and setters with no checks, so each
 * field stays null until its setter is called.
 */
package com.torrarex.cipla.breathefree.data.remote.model;

public class WeUnSyncedData {

    private String osVersion;
    private String webServiceVersion;
    private String appVersion;
    private String platform;
    private String syncToken;

    /**
     * Set and read on its own through its accessors; nothing in this class ties it to the version
     * fields or the sync token.
     */
    private String filePath;


    public String getAppVersion() {
        return appVersion;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public String getPlatform() {
        return platform;
    }

    public String getSyncToken() {
        return syncToken;
    }

    public String getWebServiceVersion() {
        return webServiceVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setSyncToken(String syncToken) {
        this.syncToken = syncToken;
    }

    public void setWebServiceVersion(String webServiceVersion) {
        this.webServiceVersion = webServiceVersion;
    }
}
