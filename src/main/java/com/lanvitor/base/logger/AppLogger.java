/*
 * Writes debug messages to Logcat under one shared tag, and skips them when the static Config's
 * switch is off. Config's chained setters change that state for every later call.
 */
package com.lanvitor.base.logger;

import android.util.Log;

/**
 * The app's log facade over android.util.Log, with a global tag and an on/off switch.
 */
public class AppLogger {
    private static final Config config = new Config();

    /**
     * Resets both values to the same values as Config's field defaults, undoing earlier setter
     * calls.
     */
    public static void init() {
        config.globalTag = "AppLogger";
        config.logSwitch = true;
    }

    public static Config getConfig() {
        return config;
    }

    public static void d(String message) {
        if (config.logSwitch) {
            Log.d(config.globalTag, message);
        }
    }

    public static class Config {
        private String globalTag = "AppLogger";
        private boolean logSwitch = true;

        /**
         * Returns the same Config so that calls chain, as in
         * getConfig().setGlobalTag(tag).setLogSwitch(false).
         */
        public Config setGlobalTag(String globalTag) {
            this.globalTag = globalTag;
            return this;
        }

        public Config setLogSwitch(boolean logSwitch) {
            this.logSwitch = logSwitch;
            return this;
        }
    }
}
