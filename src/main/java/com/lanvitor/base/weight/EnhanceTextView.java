/*
 * Text view that regroups numeric text and adds an optional suffix taken from XML attributes or
 * from setSuffix. Every setText call passes through the override, including the one at the end of
 * initAttr, which reapplies the XML text once the suffix is known. setSuffix strips the old suffix
 * and its space from the displayed text before setting the new one, because the stored text is
 * already decorated.
 */
package com.lanvitor.base.weight;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.lanvitor.base.R;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * 文本视图增强控件
 *
 */
public class EnhanceTextView extends AppCompatTextView {

  /**
   * Added after every non-empty text; null or empty means no suffix.
   */
  private CharSequence suffix;

  /**
   * When true, which is the attribute default, one space separates the text from the suffix.
   */
  private boolean suffixInterval;

  public EnhanceTextView(Context context) {
    this(context, null);
  }

  public EnhanceTextView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public EnhanceTextView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initAttr(attrs);
  }

  private void initAttr(AttributeSet attrs) {
    TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.EnhanceTextView);
    suffix = ta.getString(R.styleable.EnhanceTextView_suffix);
    suffixInterval = ta.getBoolean(R.styleable.EnhanceTextView_suffixInterval, true);
    ta.recycle();
    // The super constructor sets the XML text before the suffix fields are read, so no suffix was
    // added then; setting the text again adds it.
    setText(getText());
  }

  @Override
  public void setText(CharSequence text, TextView.BufferType type) {
    // Empty text returns early, so an empty view shows no suffix at all.
    if (TextUtils.isEmpty(text)) {
      super.setText(text, type);
      return;
    }
    StringBuilder builder = new StringBuilder();
    // Numeric text gets grouping and at most four decimals, e.g. "1234567.891234" becomes
    // "1,234,567.8912"; the separators are always these, whatever the locale, so text already
    // grouped, like "1,234", does not parse and is kept as is.
    if (isDouble(text)) {
      DecimalFormat format = new DecimalFormat("#,###.####", DecimalFormatSymbols.getInstance(Locale.ENGLISH));
      builder.append(format.format(Double.parseDouble(text.toString())));
    } else {
      builder.append(text);
    }
    if (!TextUtils.isEmpty(suffix)) {
      if (suffixInterval) {
        builder.append(" ");
      }
      builder.append(suffix);
    }
    super.setText(builder.toString(), type);
  }

  /**
   * Double.parseDouble also accepts forms such as "1e3", "Infinity" and text with surrounding
   * whitespace, so these count as numbers too; "1e3" is shown as "1,000".
   */
  private boolean isDouble(CharSequence text) {
    try {
      Double.parseDouble(text.toString());
      return true;
    } catch (Exception ex) {
      return false;
    }
  }

  public void setSuffix(int resId) {
    setSuffix(getContext().getString(resId));
  }

  public void setSuffix(CharSequence suffix) {
    // getText holds the decorated text. For example, "1,234 kg" with old suffix "kg" becomes
    // "1,234", which then fails isDouble and is kept as it is.
    String text = getText().toString();
    if (!TextUtils.isEmpty(this.suffix)) {
      if (text.endsWith(this.suffix.toString())) {
        text = text.substring(0, text.lastIndexOf(this.suffix.toString()));
      }
      // Only one trailing space is removed, and only when an old suffix existed, so text that ends
      // with its own spaces keeps the rest.
      if (suffixInterval && text.endsWith(" ")) {
        text = text.substring(0, text.lastIndexOf(" "));
      }
    }
    this.suffix = suffix;
    setText(text);
  }

}
