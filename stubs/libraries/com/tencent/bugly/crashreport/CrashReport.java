// Stand-in for Bugly's CrashReport, whose SDK uploads crash reports to its service on the internet: it starts nothing.
package com.tencent.bugly.crashreport;

import android.content.Context;

public class CrashReport {
    public static void initCrashReport(Context context, String appId, boolean isDebug) {
    }
}
