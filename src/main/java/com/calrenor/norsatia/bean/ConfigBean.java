/*
 * Carries versionCode, versionName and downloadUrl as plain fields. The application object keeps
 * one only in memory, so it is null after each launch until something sets it.
 */
package com.calrenor.norsatia.bean;

import java.io.Serializable;

/**
 * Latest app version as the server reports it.
 */
public class ConfigBean implements Serializable {

    /**
     * Reads 0 when it was never set.
     */
    private int versionCode;
    private String versionName;
    private String downloadUrl;

    public ConfigBean() {
    }

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }
}
