/*
 * Contract for screens that expose a Context and show short or long messages, either from resource
 * ids or from text.
 */
package com.lanvitor.base.ui;

import android.content.Context;

public interface IBaseView {

  Context context();

  void showShort(int resId);

  void showShort(CharSequence message);

  void showLong(int resId);

  void showLong(CharSequence message);

}
