/*
 * Builds the settings screen: links to two policy pages, the app version, and the current language
 * with a way to change it. onViewCreated builds the toolbar first and then wires the rows. Tapping
 * either policy row or the language row starts another activity.
 */
package com.lanvitor.app.ui.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanvitor.app.R;
import com.lanvitor.app.base.ui.view.BaseFragment;
import com.lanvitor.app.databinding.FragmentSettingBinding;
import com.lanvitor.app.ui.guid.PolicyActivity;
import com.lanvitor.base.cache.AppBaseCache;

public class SettingFragment extends BaseFragment<FragmentSettingBinding> {
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initMenu();
        initView();
    }

    private void initMenu() {
        createToolBar(R.string.string_main_menu_setting, false, false);
    }

    private void initView() {
        binding.tvSettingPrivacyPolicy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context(), PolicyActivity.class);
                // Both policy rows open the same PolicyActivity, and only this extra tells it
                // which document to show.
                intent.putExtra(PolicyActivity.KEY_POLICY_TYPE, PolicyActivity.PRIVACY_POLICY_TYPE);
                startActivity(intent);
            }
        });
        binding.tvSettingLegalNotice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context(), PolicyActivity.class);
                intent.putExtra(PolicyActivity.KEY_POLICY_TYPE, PolicyActivity.LEGAL_NOTICE_TYPE);
                startActivity(intent);
            }
        });
        // The version is a literal rather than read from the installed package, so it has to be
        // edited here whenever the release number changes.
        binding.tvSettingAppVersion.setText("2.0.8");
        // The label reads the cached language once, when the view is created, and shows the string
        // resource that res() returns for it.
        binding.tvSettingLanguage.setText(AppBaseCache.getInstance().getAppLanguage().res());
        binding.flSettingLanguage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context(), LanguageSettingActivity.class);
                startActivity(intent);
            }
        });
    }

}
