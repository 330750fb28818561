/*
 * Shows a three-page onboarding pager with one dot indicator per page, links to the privacy policy
 * and legal notice screens, and exits to the main screen. initView builds each page fragment from
 * a paired icon and text resource and adds a dot in the same loop, so dot index matches page
 * index. A page-change listener then repaints the dots. Both the skip button and stepping past the
 * end go through moveToNext, which records that the guide was seen before opening MainActivity and
 * closing this screen.
 */
package com.lanvitor.app.ui.guid;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.lanvitor.app.R;
import com.lanvitor.app.base.ui.view.BaseActivity;
import com.lanvitor.app.databinding.ActivityGuidBinding;
import com.lanvitor.app.ui.MainActivity;
import com.lanvitor.base.cache.AppBaseCache;
import com.lanvitor.base.utils.SysUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class GuidActivity extends BaseActivity<ActivityGuidBinding> {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initData();
    }

    private void initData() {

    }

    private void initView() {
        // The bottom-left and bottom-right links open the same policy screen and differ only in
        // the type extra, which PolicyActivity reads to pick its title and text.
        binding.tvGuidBottomLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context(), PolicyActivity.class);
                intent.putExtra(PolicyActivity.KEY_POLICY_TYPE, PolicyActivity.PRIVACY_POLICY_TYPE);
                startActivity(intent);
            }
        });

        binding.tvGuidBottomRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context(), PolicyActivity.class);
                intent.putExtra(PolicyActivity.KEY_POLICY_TYPE, PolicyActivity.LEGAL_NOTICE_TYPE);
                startActivity(intent);
            }
        });

        binding.tvGuidSkip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                moveToNext();
            }
        });

        binding.tvGuidEnter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedNext();
            }
        });

        // Cleared first so the loop below leaves exactly one dot per page, whatever the layout
        // already put in the container.
        binding.llIndicatorContainer.removeAllViews();

        List<Fragment> fragmentList = new ArrayList<>();
        List<Integer> iconList = Arrays.asList(
                R.drawable.ic_guid_logo_1,
                R.drawable.ic_guid_logo_2,
                R.drawable.ic_guid_logo_3);
        List<Integer> descList = Arrays.asList(
                R.string.string_guid_desc_1,
                R.string.string_guid_desc_2,
                R.string.string_guid_desc_3);
        // The bound 3 must match the sizes of iconList and descList. Index i pairs an icon, a text
        // and a dot, so the page at position i owns the indicator child at index i.
        for (int i = 0; i < 3; i++) {
            GuidFragment fragment = new GuidFragment();
            Bundle bundle = new Bundle();
            bundle.putInt(GuidFragment.KEY_ICON, iconList.get(i));
            bundle.putInt(GuidFragment.KEY_DESC, descList.get(i));
            fragment.setArguments(bundle);
            fragmentList.add(fragment);

            View view = new View(context());
            // Each dot is 8dp square with 4dp of margin on each side, so neighbouring dots sit 8dp
            // apart.
            LinearLayout.LayoutParams flag = new LinearLayout.LayoutParams(SysUtils.dp2px(8f), SysUtils.dp2px(8f));
            flag.leftMargin = SysUtils.dp2px(4f);
            flag.rightMargin = SysUtils.dp2px(4f);
            view.setLayoutParams(flag);
            view.setBackgroundResource(R.drawable.ic_guide_loop_dot);
            binding.llIndicatorContainer.addView(view);
        }
        GuidFragmentAdapter adapter = new GuidFragmentAdapter(getSupportFragmentManager(), fragmentList);
        binding.vpGuid.setAdapter(adapter);
        binding.vpGuid.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                setSelectedFlag(position);
            }
        });
        // The listener is not called for the page shown at start, so the first dot is highlighted
        // by hand.
        setSelectedFlag(0);
    }

    /**
     * Only the child whose index equals the given position gets the selected drawable, and every
     * other child is reset. A position outside the child range leaves all dots unselected.
     */
    private void setSelectedFlag(int postion) {
        for (int i = 0; i < binding.llIndicatorContainer.getChildCount(); i++) {
            View childAt = binding.llIndicatorContainer.getChildAt(i);
            if (i == postion) {
                childAt.setBackgroundResource(R.drawable.ic_guide_loop_dot_select);
            } else {
                childAt.setBackgroundResource(R.drawable.ic_guide_loop_dot);
            }
        }
    }

    public void selectedNext() {
        // The limit here is the pager's attached child view count, not the size of the fragment
        // list. When the next index exceeds it, the guide ends. Otherwise the pager moves one page
        // forward and onPageSelected updates the dots.
        if (binding.vpGuid.getCurrentItem() + 1 > binding.vpGuid.getChildCount()) {
            moveToNext();
        } else {
            binding.vpGuid.setCurrentItem(binding.vpGuid.getCurrentItem() + 1);
        }
    }

    public void moveToNext() {
        // The flag is set before leaving so that SplashActivity.moveToNext sends later launches
        // straight to MainActivity.
        AppBaseCache.getInstance().setIsGuided();
        startActivity(MainActivity.class);
        finish();
    }
}
