package com.lanvitor.app.entity;

import android.text.TextUtils;

import com.ixdania.library.utils.CommonUtils;
import com.lanvitor.base.constants.CommonConstants;

import java.io.File;

/**
 * A firmware release from the server's firmware list: the device it is for, its versions and the
 * urls of its main and resources files.
 */
public class FirmwareInfo {
    private int valid;
    private int firmwareModelCode;
    private int firmwareSlugCode;
    private int firmwareHardVersionCode;
    private int firmwareMainVersionCode;
    private int firmwareResourcesVersionCode;
    private String firmwareMainFile;
    private String firmwareResourcesFile;

    public int getValid() {
        return valid;
    }

    public int getFirmwareModelCode() {
        return firmwareModelCode;
    }

    public int getFirmwareSlugCode() {
        return firmwareSlugCode;
    }

    public int getFirmwareHardVersionCode() {
        return firmwareHardVersionCode;
    }

    public int getFirmwareMainVersionCode() {
        return firmwareMainVersionCode;
    }

    public int getFirmwareResourcesVersionCode() {
        return firmwareResourcesVersionCode;
    }

    public String getFirmwareMainFile() {
        return firmwareMainFile;
    }

    public String getFirmwareResourcesFile() {
        return firmwareResourcesFile;
    }

    /**
     * The local copy of the main file, where Apis downloads it; null without a url.
     */
    public File getMainFile() {
        return localFile(firmwareMainFile);
    }

    public File getResourcesFile() {
        return localFile(firmwareResourcesFile);
    }

    private static File localFile(String url) {
        return TextUtils.isEmpty(url) ? null : new File(CommonConstants.getFirmwareFilePath(CommonUtils.md5(url)));
    }
}
