package com.lanvitor.app.base.ui.view;

import androidx.annotation.StringRes;

import com.lanvitor.app.base.ui.dialog.AppDialogBuilder;

/**
 * 封装View层，用于集成实现相关需求。请仔细分析和研究每层的作用
 * View的基本接口
 */
interface IBaseUIView {
    /**
     * 中途停止
     */
    void halfwayStop();

    /**
     * 显示进度框
     */
    void showProgress();

    /**
     * 隐藏进度框
     */
    void hideProgress();

    /**
     * 显示默认提示信息
     */
    void showError();

    /**
     * 显示错误信息
     *
     * @param message 消息
     */
    void showError(@StringRes int message);

    /**
     * 显示错误信息
     *
     * @param message 消息
     */
    void showError(CharSequence message);

    /**
     * 消息提示弹框
     *
     * @param content 内容
     */
    void showAlert(@StringRes int content);

    /**
     * 消息提示弹框
     *
     * @param content 内容
     */
    void showAlert(CharSequence content);

    /**
     * 消息提示弹框
     *
     * @param title 标题
     * @param content 内容
     */
    void showAlert(@StringRes int title, @StringRes int content);

    /**
     * 消息提示弹框
     *
     * @param title 标题
     * @param content 内容
     */
    void showAlert(CharSequence title, CharSequence content);

    /**
     * 消息提示弹框
     *
     * @param title 标题
     * @param content 内容
     * @param positiveClickListener 确定按钮的回调，为空则只取消弹框
     */
    void showAlert(@StringRes int title, @StringRes int content, AppDialogBuilder.OnPositiveClickListener positiveClickListener);

    /**
     * 消息提示弹框
     *
     * @param title 标题
     * @param content 内容
     * @param positiveClickListener 确定按钮的回调，为空则只取消弹框
     */
    void showAlert(@StringRes int title, @StringRes int content, AppDialogBuilder.OnPositiveClickListener positiveClickListener, AppDialogBuilder.OnNegativeClickListener onNegativeClickListener);

    /**
     * 消息提示弹框
     *
     * @param title 标题
     * @param content 内容
     * @param positiveClickListener 确定按钮的回调，为空则只取消弹框
     */
    void showAlert(CharSequence title, CharSequence content, AppDialogBuilder.OnPositiveClickListener positiveClickListener);

    /**
     * 消息提示弹框
     *
     * @param title 标题
     * @param content 内容
     * @param positiveClickListener 确定按钮的回调，为空则只取消弹框
     */
    void showAlert(CharSequence title, CharSequence content, AppDialogBuilder.OnPositiveClickListener positiveClickListener, AppDialogBuilder.OnNegativeClickListener onNegativeClickListener);

}
