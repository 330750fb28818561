/*
 * Shows either the privacy policy or the legal notice, chosen by an int extra. The bottom button
 * scrolls the text forward until its end is reached, and after that it closes the screen.
 * checkScroll compares the scroll position with the bottom of the scroll view's last child. It
 * runs once after layout and again on each scroll change until isScrollEnd becomes true.
 */
package com.lanvitor.app.ui.guid;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;

import com.lanvitor.app.R;
import com.lanvitor.app.base.ui.view.BaseActivity;
import com.lanvitor.app.databinding.ActivityPolicyBinding;
import com.lanvitor.base.utils.SysUtils;

public class PolicyActivity extends BaseActivity<ActivityPolicyBinding> {
    public static final String KEY_POLICY_TYPE = "KEY_POLICY_TYPE";

    public static final int PRIVACY_POLICY_TYPE = 0;
    public static final int LEGAL_NOTICE_TYPE = 1;

    /**
     * Defaults to the privacy policy when there is no intent or no extra.
     */
    private int policyType = PRIVACY_POLICY_TYPE;
    /**
     * Once true it stays true, so later scrolling no longer rebinds the button.
     */
    private boolean isScrollEnd = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        createToolBar("", false, true);
        initIntent();
        initView();
    }

    private void initIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            policyType = intent.getIntExtra(KEY_POLICY_TYPE, PRIVACY_POLICY_TYPE);
        }
    }

    private void initView() {
        checkContinueButton();
    }

    private void checkContinueButton() {
        // A type other than the two constants leaves the title and text as the layout sets them.
        if (policyType == PRIVACY_POLICY_TYPE) {
            binding.tvPolicyTitle.setText(R.string.string_policy_privacy_title);
            binding.tvPolicyData.setText(R.string.string_policy_privacy_data);
        } else if (LEGAL_NOTICE_TYPE == policyType) {
            binding.tvPolicyTitle.setText(R.string.string_policy_legal_title);
            binding.tvPolicyData.setText(R.string.string_policy_legal_data);
        }

        // Posted so the first check runs after layout, when the heights are known. A text short
        // enough to fit without scrolling switches the button to its closing state straight away.
        binding.nslPolicyView.post(new Runnable() {
            @Override
            public void run() {
                checkScroll();
            }
        });
        binding.nslPolicyView.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                if (isScrollEnd) return;
                checkScroll();
            }
        });
    }

    private void checkScroll() {
        View view = binding.nslPolicyView.getChildAt(binding.nslPolicyView.getChildCount() - 1);
        // Example: a scrollY of 900 plus a view height of 1000 reaches a child bottom of 1900, so
        // the end counts as reached.
        if (binding.nslPolicyView.getScrollY() + binding.nslPolicyView.getHeight() >= view.getBottom()) {
            isScrollEnd = true;
            binding.tvPolicyEnter.setText(R.string.string_policy_enter);
            binding.tvPolicyEnter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        } else {
            binding.tvPolicyEnter.setText(R.string.string_policy_enter_continue);
            binding.tvPolicyEnter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each tap scrolls 300dp further down. The scroll listener then checks again
                    // and swaps the button once the end is in view.
                    int scrollDistance = binding.nslPolicyView.getScrollY() + SysUtils.dp2px(300f);
                    binding.nslPolicyView.smoothScrollTo(0, scrollDistance);
                }
            });
        }
    }
}
