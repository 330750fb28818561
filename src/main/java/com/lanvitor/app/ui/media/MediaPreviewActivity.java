/*
 * Pages through the media items sent in the intent, starting at the item the user opened, with a
 * toolbar title showing the current item's modified time. The intent carries the whole list under
 * "data" and the opened item under "item". Group entries are removed, the opened item is found by
 * file path, and the pager and title are set from that index. The class also holds the static
 * listener that preview pages use to send save and delete back to the gallery.
 */
package com.lanvitor.app.ui.media;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.TextAppearanceSpan;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.lanvitor.app.R;
import com.lanvitor.app.base.ui.view.BaseActivity;
import com.lanvitor.app.databinding.ActivityMediaPreviewBinding;
import com.ixdania.library.media.datasource.MediaItem;
import com.ixdania.library.media.ui.OnMediaActionListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public class MediaPreviewActivity extends BaseActivity<ActivityMediaPreviewBinding> {
    public final static String PARAM_POSITION = "position";
    /**
     * Shared by all preview pages; while it is null, their save and delete taps do nothing.
     */
    public static OnMediaActionListener onMediaActionListener;
    private int mPosition = -1;
    /**
     * Index of the opened item in the filtered list, or -1 while it has not been found.
     */
    private int mCurrent = -1;
    private List<MediaItem> dataList = null;
    private MediaItem mMediaItem;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initData();
    }

    public static void setOnMediaActionListener(OnMediaActionListener onMediaActionListener) {
        MediaPreviewActivity.onMediaActionListener = onMediaActionListener;
    }

    private void initData() {
        mPosition = getIntent().getIntExtra(PARAM_POSITION, mPosition);
        // The extra is cast to ArrayList, so the sender must put an ArrayList; it is then filtered
        // in place.
        dataList = (ArrayList<MediaItem>) getIntent().getSerializableExtra("data");
        mMediaItem = (MediaItem) getIntent().getSerializableExtra("item");

        // Group title items are removed before the opened item is located, so mCurrent
        // indexes the filtered list.
        Iterator<MediaItem> iterator = dataList.iterator();
        while (iterator.hasNext()) {
            MediaItem mediaItem = iterator.next();
            if (mediaItem.getSourceType() == MediaItem.SOURCE_GROUP) {
                iterator.remove();
            }
        }
        //先定为列表的第几个
        for (int i = 0; i < dataList.size(); i++) {
            // Items are matched by file path, and because the loop does not stop at a match, the
            // last match wins when paths repeat.
            if (dataList.get(i).getFilePath().equals(mMediaItem.getFilePath())) {
                mCurrent = i;
            }
        }
        // Nothing is shown, and the screen closes, when the opened item is not in the list.
        if (mCurrent < 0) {
            finish();
            return;
        }
        setView(mCurrent, dataList);
    }

    private void initView() {
        binding.vpMediaPreview.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                setTitleInfo(position);
            }
        });

    }


    /**
     * The adapter receives the filtered list itself, so pager positions match the indexes
     * setTitleInfo uses. The title is also set here because the page-change listener fires only
     * when the page actually changes, not for an initial index of 0.
     */
    private void setView(int currentPosition, List<MediaItem> data) {
        MediaPreviewPagerAdapter pagerAdapter = new MediaPreviewPagerAdapter(getSupportFragmentManager(), data);
        binding.vpMediaPreview.setAdapter(pagerAdapter);
        binding.vpMediaPreview.setCurrentItem(currentPosition);
        setTitleInfo(currentPosition);
    }

    /**
     * Runs for the initial page and on each page change; position indexes the same dataList the
     * adapter shows.
     */
    public void setTitleInfo(int position) {
        createToolBar(getShowTime(dataList.get(position).getModifyTime()), true, true);
    }

    /**
     * Builds a two-line English title: the month name, the day with its ordinal suffix and a
     * four-digit year, then the time in 24-hour form below. Each line is styled separately.
     */
    private SpannableString getShowTime(long time) {
        String date;
        //June 13th , 2019
        //06:38
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        // Days 10 to 19 and days ending in 0 or 4 to 9 take "th"; any other day takes the suffix
        // picked by its last digit. For 13, 13/10 is 1, giving "th"; for 22, 22%10 is 2, giving
        // "nd"; for 31, 31%10 is 1, giving "st".
        String suffix = day / 10 == 1 || day % 10 == 0 || day % 10 > 3 ? "th" : new String[]{"st", "nd", "rd"}[day % 10 - 1];
        SimpleDateFormat sdf = new SimpleDateFormat("MMMM d'" + suffix + "' , yyyy'\n'HH:mm", Locale.ENGLISH);
        try {
            date = sdf.format(new Date(time));
        } catch (Exception e) {
            // If formatting throws, the current time is shown instead.
            date = sdf.format(new Date());
        }

        SpannableString spannableString = new SpannableString(date);

        //第一行
        int firstEnd = date.indexOf(",") + 6;
        int totalLen = spannableString.length();
        // firstEnd, the comma index plus 6, steps over the comma, a space and four year digits to
        // land on the newline. With "June" and day 13, the comma sits at index 10, so firstEnd is
        // 16 and these spans cover only the date line, at 16 dip.
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_common_text_gray_7)), 0, firstEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new TextAppearanceSpan(context(), R.style.style_common_400_text), 0, firstEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new AbsoluteSizeSpan(16, true), 0, firstEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        //第二行
        // The span starts at firstEnd + 1 to skip the newline.
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_common_text_gray_3)), firstEnd + 1, totalLen, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new TextAppearanceSpan(context(), R.style.style_common_400_text), firstEnd + 1, totalLen, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The time line is drawn at 12 dip, smaller than the date line.
        spannableString.setSpan(new AbsoluteSizeSpan(12, true), firstEnd + 1, totalLen, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spannableString;
    }
}
