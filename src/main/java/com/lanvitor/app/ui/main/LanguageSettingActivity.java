/*
 * Lets the user pick the app language from a list of every AppLanguageEnum value and apply it on
 * demand. onCreate sets up the toolbar first and then the list. Tapping an item only moves the
 * adapter's selection. Nothing is applied until the save button passes the adapter's selected
 * language to AppLanguageHelper.
 */
package com.lanvitor.app.ui.main;

import android.os.Bundle;
import android.view.View;

import com.lanvitor.app.R;
import com.lanvitor.app.base.ui.view.BaseActivity;
import com.lanvitor.app.base.ui.view.BaseRecyclerViewAdapter;
import com.lanvitor.app.databinding.ActivitySettingBinding;
import com.lanvitor.app.view.SpacingItemDecoration;
import com.lanvitor.base.language.AppLanguageEnum;
import com.lanvitor.base.language.AppLanguageHelper;

import java.util.Arrays;
import java.util.List;

public class LanguageSettingActivity extends BaseActivity<ActivitySettingBinding> {
    private LanguageAdapter languageAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initToolBar();
        initView();
    }

    private void initToolBar() {
        createToolBar(R.string.string_setting_language_hint, true, true);
    }

    private void initView() {
        languageAdapter = new LanguageAdapter(context());
        // The list follows the enum's declaration order, so adding a constant to AppLanguageEnum
        // adds a row here with no other change.
        List<AppLanguageEnum> languageList = Arrays.asList(AppLanguageEnum.values());
        binding.rvSettingLanguage.setAdapter(languageAdapter);
        languageAdapter.setDatas(languageList);
        binding.rvSettingLanguage.addItemDecoration(new SpacingItemDecoration(2, 24, 15, 24, 15, true));

        languageAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener<AppLanguageEnum>() {
            @Override
            public void onItemClick(AppLanguageEnum appLanguageEnum, int position) {
                languageAdapter.setSelectedPosition(position);
            }
        });

        binding.tvSettingLanguageSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The splash activity is named here by its fully qualified class name as plain
                // text, so renaming or moving that class would not be caught at compile time.
                AppLanguageHelper.setAppLanguage(languageAdapter.getSelectedLanguage(), "com.lanvitor.app.ui.guid.SplashActivity");
            }
        });
    }

}
