/*
 * Activity base that implements IBaseView: context() returns the activity itself, and the four
 * message methods forward to the AppToasterManager singleton. The attachBaseContext override only
 * delegates to the parent, so the parent's language wrapping still applies.
 */
package com.lanvitor.base.ui;

import android.content.Context;

import com.lanvitor.base.toast.AppToasterManager;

public class BaseViewActivity extends BaseLanguageActivity implements IBaseView {

  @Override
  protected void attachBaseContext(Context newBase) {
    super.attachBaseContext(newBase);
  }

  @Override
  public Context context() {
    return this;
  }

  @Override
  public void showShort(int resId) {
    AppToasterManager.getInstance().showShort(resId);
  }

  @Override
  public void showShort(CharSequence message) {
    AppToasterManager.getInstance().showShort(message);
  }

  @Override
  public void showLong(int resId) {
    AppToasterManager.getInstance().showLong(resId);
  }

  @Override
  public void showLong(CharSequence message) {
    AppToasterManager.getInstance().showLong(message);
  }

}
