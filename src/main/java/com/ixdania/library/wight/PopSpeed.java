/*
 * Shows a small popup with four speed choices (8, 4, 2 and 1) centred above an anchor view. show
 * builds a new instance each time and sets the listener. It then measures the inflated layout for
 * its height and offsets showAsDropDown, so the popup sits over the anchor instead of below it.
 * Picking a choice dismisses the popup, then passes the speed to the listener if one was set.
 */
package com.ixdania.library.wight;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.ixdania.library.R;
import com.ixdania.library.utils.Utils;

public class PopSpeed extends PopupWindow {

    private static final String TAG = "PopSpeed";
    /**
     * Width in dp. It is converted with Utils.dp2px both in setWidth and in the offset maths of
     * show, so the two values match.
     */
    private static final int WIDTH = 100;

    private OnClickListener clickListener = null;
    private View rootView = null;

    private PopSpeed(Context context) {
        super(context);
        rootView = LayoutInflater.from(context).inflate(R.layout.pop_speed, null, false);

        // 设置显示内容
        setContentView(rootView.getRootView());
        // 设置弹框的宽和高
        setWidth(Utils.dp2px(WIDTH));
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置弹框的背景
        setBackgroundDrawable(new ColorDrawable(0));
        // 设置获取焦点，否则无法响应点击事件
        setFocusable(true);

        rootView.findViewById(R.id.speed8).setOnClickListener(v -> onResult(8));
        rootView.findViewById(R.id.speed4).setOnClickListener(v -> onResult(4));
        rootView.findViewById(R.id.speed2).setOnClickListener(v -> onResult(2));
        rootView.findViewById(R.id.speed1).setOnClickListener(v -> onResult(1));
    }

    private void setClickListener(OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    private void onResult(int speed) {
        // The popup is dismissed before the callback runs, so it is already closed when the
        // listener acts.
        dismiss();
        if (clickListener != null) {
            clickListener.onResult(speed);
        }
    }

    public static void show(Context context, View view, OnClickListener listener) {
        PopSpeed popSpeed = new PopSpeed(context);
        popSpeed.setClickListener(listener);

        // UNSPECIFIED measure specs give the content's natural height before the popup is shown,
        // because the window height is WRAP_CONTENT.
        popSpeed.getContentView().measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int popupWidth = Utils.dp2px(WIDTH);
        int popupHeight = popSpeed.getContentView().getMeasuredHeight();

        // Centres the popup on the anchor: a 300px popup over a 100px view gives xOff = -(300 -
        // 100) / 2 = -100.
        int xOff = 0 - (popupWidth - view.getWidth()) / 2;
        // showAsDropDown puts the popup's top at the anchor's bottom. Subtracting the anchor
        // height and the popup height moves the popup's bottom up to the anchor's top.
        int yOff = 0 - view.getHeight() - popupHeight;

        popSpeed.showAsDropDown(view, xOff, yOff);
    }

    public interface OnClickListener {
        void onResult(int speed);
    }
}
