/*
 * Declares an empty public final class with no fields or methods.
 */
package com.lanvitor.app.utils;

public final class DeviceNetworkUtils$$ExternalSyntheticBackport0 {
}
