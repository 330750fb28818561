package com.xw.repo.widget;

public final class R {
    private R() {}

    public static final class attr {
        public static final int bounceDelay = 2130903128;
        public static final int damping = 2130903264;
        public static final int disableBounce = 2130903273;
        public static final int incrementalDamping = 2130903397;
        public static final int nestedScrollingEnabled = 2130903552;
        public static final int scrollOrientation = 2130903611;
        public static final int triggerOverScrollThreshold = 2130903890;

        private attr() {}
    }

    public static final class id {
        public static final int horizontal = 2131230883;
        public static final int vertical = 2131231204;

        private id() {}
    }

    public static final class styleable {
        public static final int[] BounceScrollView = {
            2130903128, 2130903264, 2130903273, 2130903397,
            2130903552, 2130903611, 2130903890
        };
        public static final int BounceScrollView_bounceDelay = 0;
        public static final int BounceScrollView_damping = 1;
        public static final int BounceScrollView_disableBounce = 2;
        public static final int BounceScrollView_incrementalDamping = 3;
        public static final int BounceScrollView_nestedScrollingEnabled = 4;
        public static final int BounceScrollView_scrollOrientation = 5;
        public static final int BounceScrollView_triggerOverScrollThreshold = 6;

        private styleable() {}
    }
}
