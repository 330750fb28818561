/*
 * Holds identification values for one device, filled in through plain setters, and builds a
 * display product name from the device code and the product code.
 */
package com.ixdania.library.socket;

public class DeviceConfig {
    /**
     * Selects the family prefix in getProductName; only 1 to 4 are mapped, and any other value
     * gives no prefix.
     */
    private int deviceCode;
    private int slugCode;
    private int hardCode;
    private int softCode;
    private int resCode;
    private boolean isOldDevice;
    private String serialNumber;

    /**
     * Selects the version suffix in getProductName; only 1, 2 and 4 are mapped, and any other
     * value gives no suffix.
     */
    private int mProductCode;

    public int getDeviceCode() {
        return deviceCode;
    }

    public void setDeviceCode(int deviceCode) {
        this.deviceCode = deviceCode;
    }

    public int getSlugCode() {
        return slugCode;
    }

    public void setSlugCode(int slugCode) {
        this.slugCode = slugCode;
    }

    public int getHardCode() {
        return hardCode;
    }

    public void setHardCode(int hardCode) {
        this.hardCode = hardCode;
    }

    public int getSoftCode() {
        return softCode;
    }

    public void setSoftCode(int softCode) {
        this.softCode = softCode;
    }

    public int getResCode() {
        return resCode;
    }

    public void setResCode(int resCode) {
        this.resCode = resCode;
    }

    public boolean isOldDevice() {
        return isOldDevice;
    }

    public void setOldDevice(boolean oldDevice) {
        isOldDevice = oldDevice;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public int getProductCode() {
        return mProductCode;
    }

    public void setProductCode(int productCode) {
        this.mProductCode = productCode;
    }

    public String getProductName() {
        // The name is a family prefix, then a dash that is always added, then a suffix. Codes 1
        // and 2 share one family and 3 and 4 share the other. For example, deviceCode 3 with
        // product code 2 gives the second family followed by "-1". Unmapped codes still return the
        // bare dash, so deviceCode 5 with product code 3 gives "-".
        StringBuilder sb = new StringBuilder();
        switch (deviceCode) {
            case 1:
            case 2:
                sb.append("LIEMKE KEILER");
                break;
            case 3:
            case 4:
                sb.append("LIEMKE LUCHS");
                break;
        }
        sb.append("-");
        if (mProductCode == 1) {
            sb.append("25.1");
        } else if (mProductCode == 2) {
            sb.append("1");
        } else if (mProductCode == 4) {
            sb.append("2");
        }
        return sb.toString();
    }
}
