/*
 * Fragment version of the IBaseView base. context() returns getActivity(), which Android gives as
 * null while the fragment is detached. Messages go through the AppToasterManager singleton and do
 * not depend on the fragment's context.
 */
package com.lanvitor.base.ui;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.lanvitor.base.toast.AppToasterManager;

public class BaseViewFragment extends Fragment implements IBaseView {

  @Override
  public Context context() {
    return getActivity();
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
