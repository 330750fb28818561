/*
 * Activity layer that implements the IBaseUIView dialog methods: one reusable progress dialog and
 * confirm alerts built with AppDialogBuilder. The alert overloads fill in defaults and pass
 * through to the two four-argument versions, one for string resource ids and one for text.
 */
package com.lanvitor.app.base.ui.view;

import com.lanvitor.app.R;
import com.lanvitor.app.base.ui.dialog.AppDialogBuilder;
import com.lanvitor.app.base.ui.dialog.AppProgressDialog;
import com.lanvitor.base.ui.BaseViewActivity;

abstract class BaseUIActivity extends BaseViewActivity implements IBaseUIView {
    /**
     * Built on the first showProgress call and reused after that; never recreated.
     */
    private AppProgressDialog progressDialog;

    /**
     * Empty here; it is called when the progress dialog is cancelled, so subclasses can override
     * it to stop the pending work.
     */
    @Override
    public void halfwayStop() {

    }

    @Override
    public void showProgress() {
        if (progressDialog == null) {
            // withCancleble(false) is passed to the builder, and the cancel listener still routes
            // any cancel to halfwayStop.
            progressDialog = AppDialogBuilder.create(context()).withCancleble(false).buildProgress();
            progressDialog.setOnCancelListener(dialog -> halfwayStop());
        }
        progressDialog.show();
    }

    @Override
    public void hideProgress() {
        // Does nothing if the dialog was never created.
        if (progressDialog != null) progressDialog.dismiss();
    }

    /**
     * Empty here; subclasses override these to show errors.
     */
    @Override
    public void showError() {

    }

    @Override
    public void showError(int message) {

    }

    @Override
    public void showError(CharSequence message) {

    }

    @Override
    public void showAlert(int content) {
        // Passes 0 as the title id.
        showAlert(0, content);
    }

    @Override
    public void showAlert(CharSequence content) {
        // Passes an empty title.
        showAlert("", content);
    }

    @Override
    public void showAlert(int title, int content) {
        showAlert(title, content, null);
    }

    @Override
    public void showAlert(CharSequence title, CharSequence content) {
        showAlert(title, content, null);
    }

    @Override
    public void showAlert(int title, int content, AppDialogBuilder.OnPositiveClickListener positiveClickListener) {
        showAlert(title, content, positiveClickListener, null);
    }

    @Override
    public void showAlert(int title, int content, AppDialogBuilder.OnPositiveClickListener positiveClickListener, AppDialogBuilder.OnNegativeClickListener onNegativeClickListener) {
        // Builds a new dialog on each call with the common ensure and cancel button texts; null
        // listeners are passed to the builder unchanged.
        AppDialogBuilder.create(context())
                .withTitle(title)
                .withContent(content)
                .withPositive(R.string.string_common_ensure, positiveClickListener)
                .withNegative(R.string.string_common_cancel, onNegativeClickListener)
                .buildAlert()
                .show();
    }

    @Override
    public void showAlert(CharSequence title, CharSequence content, AppDialogBuilder.OnPositiveClickListener positiveClickListener) {
        showAlert(title, content, positiveClickListener, null);
    }

    @Override
    public void showAlert(CharSequence title, CharSequence content, AppDialogBuilder.OnPositiveClickListener positiveClickListener, AppDialogBuilder.OnNegativeClickListener onNegativeClickListener) {
        AppDialogBuilder.create(context())
                .withTitle(title)
                .withContent(content)
                .withPositive(R.string.string_common_ensure, positiveClickListener)
                .withNegative(R.string.string_common_cancel, onNegativeClickListener)
                .buildAlert()
                .show();
    }
}
