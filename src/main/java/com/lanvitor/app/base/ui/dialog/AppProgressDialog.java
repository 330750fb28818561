/*
 * Waiting dialog that shows a fixed progress layout over a transparent window. From the builder it
 * uses only the context and the cancel settings.
 */
package com.lanvitor.app.base.ui.dialog;

import android.content.Context;
import android.view.View;

import androidx.appcompat.app.AppCompatDialog;

import com.lanvitor.app.R;

/**
 * 等待弹出框
 * <p/>
 */
public class AppProgressDialog extends AppCompatDialog {

    private View vRoot;

    /**
     * 构造方法
     *
     * @param builder 数据
     */
    public AppProgressDialog(AppDialogBuilder builder) {
        super(builder.context, R.style.style_dialog_un_background);
        // Inflation must finish before initData touches the window.
        init();
        initData(builder);
    }

    /**
     * 初始化
     */
    private void init() {
        vRoot = getLayoutInflater().inflate(R.layout.weight_dialog_progress, null, false);
        setContentView(vRoot);
    }

    private void initData(AppDialogBuilder builder) {
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        // The builder's defaults make the dialog cancellable by back press but not by touching
        // outside.
        setCancelable(builder.cancelable);
        setOnCancelListener(builder.onCancelListener);
        setCanceledOnTouchOutside(builder.canceledOnTouchOutside);
    }

    private int dp2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
