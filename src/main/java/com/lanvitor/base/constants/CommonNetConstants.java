/*
 * Holds one mutable static server address, null until something assigns it.
 */
package com.lanvitor.base.constants;

public class CommonNetConstants {
    /**
     * 服务器地址
     */
    public static String SERVER_ADDRESS;
}
