/*
 * Base activity that wraps each incoming base context with AppLanguageHelper.checkLanguage before
 * attaching it, so resources load in the language that helper selects.
 */
package com.lanvitor.base.ui;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

import com.lanvitor.base.language.AppLanguageHelper;

class BaseLanguageActivity extends AppCompatActivity {

  @Override
  protected void attachBaseContext(Context newBase) {
    super.attachBaseContext(AppLanguageHelper.checkLanguage(newBase));
  }

}
