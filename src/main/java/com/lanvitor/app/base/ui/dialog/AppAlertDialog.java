/*
 * Alert dialog built from an AppDialogBuilder. The constructor inflates a fixed layout, looks up
 * its views, and then feeds each builder value through the public setters. Empty text or a zero
 * resource id hides that view. A colour or size of 0, the builder's unset default, keeps the
 * layout's own style. Both buttons run their listener first and then dismiss the dialog when
 * autoDismiss is set. show widens the window to 86% of the screen.
 */
package com.lanvitor.app.base.ui.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

import com.lanvitor.app.R;

/**
 * 提示弹出框
 * <p/>
 */
public class AppAlertDialog extends AppCompatDialog {

    /**
     * View references are filled in by init. Every setter checks them for null, so calling a
     * setter before init does nothing.
     */
    private View vRoot;
    private AppCompatTextView tvTitle, tvContent;
    private AppCompatButton btPositive, btNegative;
    private FrameLayout flCustom;
    /**
     * Copied once from the builder and read by both button click handlers at click time.
     */
    private boolean autoDismiss;

    /**
     * 构造方法
     *
     * @param builder 数据
     */
    public AppAlertDialog(AppDialogBuilder builder) {
        super(builder.context, R.style.style_dialog_un_background);
        // init must run before initData, because the setters need the views it finds.
        init();
        initData(builder);
    }

    /**
     * 初始化
     */
    private void init() {
        vRoot = getLayoutInflater().inflate(R.layout.weight_dialog_alert, null, false);
        tvTitle = vRoot.findViewById(R.id.weight_dialog_hint_tv_title);
        tvContent = vRoot.findViewById(R.id.weight_dialog_hint_tv_content);
        btPositive = vRoot.findViewById(R.id.dialog_hint_bt_positive);
        btNegative = vRoot.findViewById(R.id.dialog_hint_bt_negative);
        flCustom = vRoot.findViewById(R.id.weight_dialog_hint_fl_custom);
        setContentView(vRoot);
    }

    private void initData(AppDialogBuilder builder) {
        // A transparent window background means only the inflated layout's own background is
        // drawn.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        autoDismiss = builder.autoDismiss;

        setTitle(builder.title);
        // Unset colour (0) and size (0f) from the builder leave the layout values in place.
        setTitleColor(builder.titleColor);
        setTitleSize(builder.titleSize);
        setContent(builder.content);
        setContentColor(builder.contentColor);
        setContentSize(builder.contentSize);

        setPositiveString(builder.positiveString);
        // Both buttons share the builder's single buttonTextColor and buttonTextSize.
        setPositiveTextColor(builder.buttonTextColor);
        setPositiveTextSize(builder.buttonTextSize);
        setNegativeString(builder.negativeString);
        setNegativeTextColor(builder.buttonTextColor);
        setNegativeTextSize(builder.buttonTextSize);

        // Click handlers are installed even when the listener is null, so a button still dismisses
        // the dialog under autoDismiss.
        setPositiveClickListener(builder.onPositiveClickListener);
        setNegativeClickListener(builder.onNegativeClickListener);
        // Runs when the dialog is cancelled, by back press or by an outside touch when that is
        // allowed. It does not run when a button dismisses the dialog.
        setOnCancelListener(builder.onCancelListener);

        if (builder.view != null) {
            // The view is added to the custom frame. A view that already has a parent makes
            // addView throw IllegalStateException.
            flCustom.addView(builder.view);
        }
        setCancelable(builder.cancelable);
        setCanceledOnTouchOutside(builder.canceledOnTouchOutside);
    }

    /**
     * 设置内容的对齐方式
     *
     * @return 当前弹出框
     */
    public AppAlertDialog setContentGravity(int gravity) {
        if (tvContent != null) {
            tvContent.setGravity(gravity);
        }
        return this;
    }

    @Override
    public void setTitle(int resId) {
        if (tvTitle == null) return;
        // A resource id of 0 means "no title": the view is hidden and cleared instead of being
        // looked up.
        if (resId == 0) {
            tvTitle.setVisibility(View.GONE);
            tvTitle.setText("");
        } else {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(resId);
        }
    }

    @Override
    public void setTitle(CharSequence title) {
        if (tvTitle == null) return;
        // A null or empty title hides the title view, so the layout leaves no blank gap.
        if (TextUtils.isEmpty(title)) {
            tvTitle.setVisibility(View.GONE);
            tvTitle.setText("");
        } else {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(title);
        }
    }

    public void setTitleSize(float fontSize) {
        if (tvTitle != null && fontSize != 0f) {
            // The unit is given as sp explicitly. The content and button sizes use the
            // one-argument setTextSize, which also treats the value as sp.
            tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize);
        }
    }

    public void setTitleColor(int color) {
        if (tvTitle != null && color != 0) {
            tvTitle.setTextColor(color);
        }
    }

    public void setContent(CharSequence content) {
        if (tvContent == null) return;
        if (TextUtils.isEmpty(content)) {
            tvContent.setVisibility(View.GONE);
            tvContent.setText("");
        } else {
            tvContent.setText(content);
            tvContent.setVisibility(View.VISIBLE);
        }
    }

    public void setContent(int resId) {
        if (tvContent == null) return;
        if (resId == 0) {
            tvContent.setVisibility(View.GONE);
            tvContent.setText("");
        } else {
            tvContent.setText(resId);
            tvContent.setVisibility(View.VISIBLE);
        }
    }

    public void setContentColor(int color) {
        if (tvContent != null && color != 0) {
            tvContent.setTextColor(color);
        }
    }

    public void setContentSize(float fontSize) {
        if (tvContent != null && fontSize != 0f) {
            tvContent.setTextSize(fontSize);
        }
    }

    public void setPositiveString(CharSequence positiveString) {
        if (btPositive == null) return;
        if (TextUtils.isEmpty(positiveString)) {
            btPositive.setVisibility(View.GONE);
            btPositive.setText("");
        } else {
            btPositive.setText(positiveString);
            btPositive.setVisibility(View.VISIBLE);
        }
    }

    public void setPositiveString(int resId) {
        if (btPositive == null) return;
        if (resId == 0) {
            btPositive.setVisibility(View.GONE);
            btPositive.setText("");
        } else {
            btPositive.setText(resId);
            btPositive.setVisibility(View.VISIBLE);
        }
    }

    public void setPositiveTextColor(int color) {
        if (btPositive != null && color != 0) {
            btPositive.setTextColor(color);
        }
    }

    public void setPositiveEnable(boolean enable) {
        if (btPositive == null) return;
        btPositive.setEnabled(enable);
    }

    public void setPositiveTextSize(float fontSize) {
        if (btPositive != null && fontSize != 0f) {
            btPositive.setTextSize(fontSize);
        }
    }

    public void setPositiveClickListener(AppDialogBuilder.OnPositiveClickListener onClickListener) {
        if (btPositive != null) {
            btPositive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener runs before dismiss, so it sees a dialog that is still showing.
                    // With autoDismiss off, the listener must close the dialog itself.
                    if (onClickListener != null) {
                        onClickListener.onClick(AppAlertDialog.this);
                    }
                    if (autoDismiss) {
                        dismiss();
                    }
                }
            });
        }
    }

    public void setNegativeString(CharSequence negativeString) {
        if (btNegative == null) return;
        if (TextUtils.isEmpty(negativeString)) {
            btNegative.setVisibility(View.GONE);
            btNegative.setText("");
        } else {
            btNegative.setText(negativeString);
            btNegative.setVisibility(View.VISIBLE);
        }
    }

    public void setNegativeString(int resId) {
        if (btNegative == null) return;
        if (resId == 0) {
            btNegative.setVisibility(View.GONE);
            btNegative.setText("");
        } else {
            btNegative.setText(resId);
            btNegative.setVisibility(View.VISIBLE);
        }
    }

    public void setNegativeTextColor(int color) {
        if (btNegative != null && color != 0) {
            btNegative.setTextColor(color);
        }
    }

    public void setNegativeEnable(boolean enable) {
        if (btNegative == null) return;
        btNegative.setEnabled(enable);
    }

    public void setNegativeTextSize(float fontSize) {
        if (btNegative != null && fontSize != 0f) {
            btNegative.setTextSize(fontSize);
        }
    }

    public void setNegativeClickListener(AppDialogBuilder.OnNegativeClickListener onClickListener) {
        if (btNegative != null) {
            btNegative.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same order as the positive button: the listener runs first, then the
                    // automatic dismiss.
                    if (onClickListener != null) {
                        onClickListener.onClick(AppAlertDialog.this);
                    }
                    if (autoDismiss) {
                        dismiss();
                    }
                }
            });
        }
    }

    @Override
    public void show() {
        // super.show comes first, so the attributes below apply to the window that is now showing.
        super.show();
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        // For example, a display 1080 px wide gives (int)(928.8) = 928 px. The height wraps the
        // content.
        layoutParams.width = (int) (getWindow().getWindowManager().getDefaultDisplay().getWidth() * 0.86);
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(layoutParams);
    }

    /**
     * Converts dp to pixels by multiplying by the display density and rounding half up. For
     * example, 3 dp at density 2.625 gives 7.875 + 0.5, which truncates to 8.
     */
    private int dp2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
