// Part of the SignSeekBar replacement (not served here): sets the bar's range and sections.
package com.zhouyou.view.seekbar;

public class SignConfigBuilder {
    private final SignSeekBar seekBar;
    float max = 100;
    int sectionCount = 10;

    SignConfigBuilder(SignSeekBar seekBar) {
        this.seekBar = seekBar;
    }

    public SignConfigBuilder max(float max) {
        this.max = max;
        return this;
    }

    public SignConfigBuilder sectionCount(int sectionCount) {
        this.sectionCount = sectionCount;
        return this;
    }

    public void build() {
        seekBar.config(this);
    }
}
