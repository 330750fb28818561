/*
 * Collects dialog settings through chained with* calls that each return the builder. buildAlert
 * and buildProgress pass the builder to the dialog constructor, which reads these protected fields
 * directly. Defaults are cancelable and autoDismiss true and canceledOnTouchOutside false. Any
 * other field left at null or 0 is treated by the dialogs as unset.
 */
package com.lanvitor.app.base.ui.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AppCompatDialog;

/**
 * 弹出框构建器
 * <p/>
 */
public class AppDialogBuilder {

    protected Context context;
    protected View view;
    /**
     * Null until set. AppAlertDialog hides the matching view for null or empty text.
     */
    protected String title, positiveString, negativeString, content;
    /**
     * A value of 0 means "not set", so the dialog keeps the layout's colour.
     */
    protected int titleColor, contentColor, buttonTextColor, backgroundColor;
    protected float titleSize, contentSize, buttonTextSize, radius, progress;
    protected boolean cancelable, canceledOnTouchOutside, autoDismiss;
    protected OnPositiveClickListener onPositiveClickListener;
    protected OnNegativeClickListener onNegativeClickListener;
    protected DialogInterface.OnCancelListener onCancelListener;

    /**
     * The constructor is private, so instances come only from create.
     */
    private AppDialogBuilder(Context context) {
        this.context = context;
        cancelable = true;
        autoDismiss = true;
        canceledOnTouchOutside = false;
    }

    public static AppDialogBuilder create(Context context) {
        return new AppDialogBuilder(context);
    }

    public AppDialogBuilder withTitle(int resId) {
        // Resource ids are resolved right away with the builder's context and stored as plain
        // text.
        title = context.getString(resId);
        return this;
    }

    public AppDialogBuilder withTitle(CharSequence title) {
        // Text is trimmed, so a whitespace-only title becomes empty and the title view is hidden.
        // A null argument throws NullPointerException.
        this.title = title.toString().trim();
        return this;
    }

    public AppDialogBuilder withContent(int resId) {
        content = context.getString(resId);
        return this;
    }

    public AppDialogBuilder withContent(CharSequence content) {
        this.content = content.toString().trim();
        return this;
    }

    public AppDialogBuilder withView(View view) {
        this.view = view;
        return this;
    }

    public AppDialogBuilder withView(int layoutId) {
        // Inflating with a null parent means the root's layout_* attributes are not applied until
        // it is added to the dialog's frame.
        this.view = LayoutInflater.from(context).inflate(layoutId, null);
        return this;
    }

    public AppDialogBuilder withCancleble(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    public AppDialogBuilder withCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
        this.canceledOnTouchOutside = canceledOnTouchOutside;
        return this;
    }

    public AppDialogBuilder withBackgroundColor(int id) {
        this.backgroundColor = id;
        return this;
    }

    public AppDialogBuilder withBackgroundColorRes(int colorId) {
        // getColor turns the resource id into an ARGB value, so this field always holds a colour,
        // not an id.
        this.backgroundColor = context.getResources().getColor(colorId);
        return this;
    }

    /**
     * The text and the listener go into the same fields as the String overload, so the last call
     * wins.
     */
    public AppDialogBuilder withNegative(int resId, OnNegativeClickListener onNegativeClickListener) {
        this.negativeString = context.getString(resId);
        this.onNegativeClickListener = onNegativeClickListener;
        return this;
    }

    public AppDialogBuilder withNegative(String negativeString, OnNegativeClickListener onNegativeClickListener) {
        // Unlike title and content, button text is stored untrimmed. A null value hides the
        // button.
        this.negativeString = negativeString;
        this.onNegativeClickListener = onNegativeClickListener;
        return this;
    }

    public AppDialogBuilder withPositive(int resId, OnPositiveClickListener onPositiveClickListener) {
        this.positiveString = context.getString(resId);
        this.onPositiveClickListener = onPositiveClickListener;
        return this;
    }

    public AppDialogBuilder withPositive(String positiveString, OnPositiveClickListener onPositiveClickListener) {
        this.positiveString = positiveString;
        this.onPositiveClickListener = onPositiveClickListener;
        return this;
    }

    public AppDialogBuilder withProgress(float progress) {
        this.progress = progress;
        return this;
    }

    public AppDialogBuilder withRadius(float radius) {
        this.radius = radius;
        return this;
    }

    /**
     * false keeps the dialog open after a button click, so the listener must close it.
     */
    public AppDialogBuilder withAutoDissmiss(boolean autoDismiss) {
        this.autoDismiss = autoDismiss;
        return this;
    }

    public AppDialogBuilder withOnCancelListener(DialogInterface.OnCancelListener onCancelListener) {
        this.onCancelListener = onCancelListener;
        return this;
    }

    /**
     * Each call creates a new dialog from the builder's current values.
     */
    public AppAlertDialog buildAlert() {
        return new AppAlertDialog(this);
    }

    public AppProgressDialog buildProgress() {
        return new AppProgressDialog(this);
    }

    private int dp2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Listeners receive the dialog, so they can dismiss it or change it.
     */
    public interface OnPositiveClickListener {
        void onClick(AppCompatDialog dialog);
    }

    public interface OnNegativeClickListener {
        void onClick(AppCompatDialog dialog);
    }
}
