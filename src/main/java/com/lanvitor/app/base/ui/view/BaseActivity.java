/*
 * Base activity that inflates a generated view binding, chosen by the subclass's type argument,
 * and sets it as the content view. It also offers shared helpers for a common title bar, fragment
 * switching and navigation. onCreate inflates through bindView first, so createToolBar, which
 * looks its views up in the content view, only finds them when called after super.onCreate. The
 * title bar fields that createToolBar fills are then read by setToolBarTitle and
 * addRightImageMenu, which do nothing or return null until it has run. Progress and alert dialogs
 * come from BaseUIActivity.
 */
package com.lanvitor.app.base.ui.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;
import androidx.annotation.StringRes;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewbinding.ViewBinding;

import com.lanvitor.app.R;

import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.util.List;

public class BaseActivity<Binding extends ViewBinding> extends BaseUIActivity {
    /**
     * Filled by createToolBar from the content view; null before it runs or when the layout has no
     * title bar with these ids.
     */
    private RelativeLayout toolBar;
    private AppCompatTextView tvToolBarTitle, tvToolBarTitleMiddle;
    private AppCompatImageView ivToolBarBack, ivToolBarRight;
    /**
     * 所有页面View都添加在此布局中
     */
    protected Binding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs right after the superclass setup, so the binding's root is already the content view
        // when subclass code after super.onCreate looks up views.
        bindView();
    }

    /**
     * 利用反射绑定页面布局
     */
    private void bindView() {
        // Reads the first type argument of the direct generic superclass, so the activity must be
        // declared as extending BaseActivity with a concrete binding class. Otherwise the cast
        // throws, the catch below prints it, binding stays null and no content view is set.
        try {
            //利用反射来设置绑定当前页面xml视图
            Class<Binding> bindingClass = (Class<Binding>) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
            //将绑定后的视图设置为页面内容
            if (bindingClass != null) {
                // Generated view binding classes expose a static inflate(LayoutInflater), so it is
                // invoked with a null receiver.
                Method inflate = bindingClass.getMethod("inflate", LayoutInflater.class);
                binding = (Binding) inflate.invoke(null, getLayoutInflater());
                // For data binding classes the activity is then made the lifecycle owner, so
                // LiveData used in layout expressions can update the views.
                setContentView(binding.getRoot());
            }
            //设置部分绑定支持同步状态
            if (binding instanceof ViewDataBinding) {
                ((ViewDataBinding) binding).setLifecycleOwner(this);
            }
        } catch (Exception e) {
            // A reflection failure is only printed, and binding stays null for everything that
            // reads it later.
            e.printStackTrace();
        }
    }

    /**
     * 创建通用标题栏
     *
     * @param stringResid 标题资源
     * @param isCenter    是否居中展示标题栏布局
     */
    protected void createToolBar(@StringRes int stringResid, boolean isCenter) {
        // Shows the back button by default.
        createToolBar(stringResid, isCenter, true);
    }

    /**
     * 创建通用标题栏
     *
     * @param stringResid 标题资源
     * @param isCenter    是否居中展示标题栏布局
     */
    protected void createToolBar(CharSequence stringResid, boolean isCenter) {
        createToolBar(stringResid, isCenter, true);
    }

    /**
     * 创建通用标题栏
     *
     * @param stringResid 标题资源
     * @param isCenter    是否居中展示标题栏布局
     */
    protected void createToolBar(@StringRes int stringResid, boolean isCenter, boolean isShowBack) {
        // A resource id of 0 gives an empty title instead of passing 0 to getString, which throws
        // for an unknown id.
        String title = stringResid == 0 ? "" : getString(stringResid);
        createToolBar(title, isCenter, isShowBack);
    }

    /**
     * 设置toolbar的标题名称
     */
    protected void setToolBarTitle(CharSequence title) {
        // Both titles are updated, so the one createToolBar left visible shows it. Before
        // createToolBar this does nothing.
        if (tvToolBarTitle != null) {
            tvToolBarTitle.setText(title);
        }
        if (tvToolBarTitleMiddle != null) {
            tvToolBarTitleMiddle.setText(title);
        }
    }

    /**
     * 创建通用标题栏
     *
     * @param title  标题
     * @param center 是否居中展示标题
     */
    protected void createToolBar(CharSequence title, boolean center, boolean showBack) {
        // Views are looked up by fixed ids across the whole activity layout, so the page layout
        // must include the shared title bar that defines them.
        toolBar = findViewById(R.id.weight_toolbar_ll_toolbar);
        tvToolBarTitle = findViewById(R.id.weight_toolbar_tv_title);
        ivToolBarBack = findViewById(R.id.weight_toolbar_iv_back);
        tvToolBarTitleMiddle = findViewById(R.id.weight_toolbar_tv_title_middle);
        ivToolBarRight = findViewById(R.id.weight_toolbar_iv_right);
        //如果当前页面未添加标题布局，直接退出
        if (toolBar == null) {
            return;
        }
        // When center is true the text goes in the middle view and the left one is hidden; when
        // false it is the reverse. Only one title view is visible at a time, which is why
        // setToolBarTitle writes to both.
        if (center) {
            tvToolBarTitleMiddle.setText(title);
            tvToolBarTitleMiddle.setVisibility(View.VISIBLE);
            tvToolBarTitle.setVisibility(View.GONE);
        } else {
            tvToolBarTitle.setText(title);
            tvToolBarTitle.setVisibility(View.VISIBLE);
            tvToolBarTitleMiddle.setVisibility(View.GONE);
        }
        //如果当前页面未添加返回布局，直接退出
        if (ivToolBarBack == null) {
            return;
        }
        // The click listener below is attached even when the button is hidden.
        if (showBack) {
            ivToolBarBack.setVisibility(View.VISIBLE);
        } else {
            ivToolBarBack.setVisibility(View.GONE);
        }
        // Tapping back runs onBackPressed, just as the system back key would.
        ivToolBarBack.setOnClickListener(view -> onBackPressed());
    }

    /**
     * 添加自定义Menu
     *
     * @param drawableRes 自定义菜单图标id
     * @param onClick     点击回调
     */
    public AppCompatImageView addRightImageMenu(@DrawableRes int drawableRes, View.OnClickListener onClick) {
        //如果当前页面未添加标题布局，直接退出
        if (toolBar == null) {
            return null;
        }
        // Returns null when createToolBar has not run or the layout lacks the right icon. Unlike
        // the fragment version, this leaves the icon's visibility unchanged.
        if (ivToolBarRight == null) {
            return null;
        }

        ivToolBarRight.setImageResource(drawableRes);
        ivToolBarRight.setOnClickListener(onClick);

        // Returned so the caller can adjust the view further.
        return ivToolBarRight;
    }

    /**
     * 切换Fragment
     */
    public void switchFragment(@IdRes int containerId, Fragment targetFragment, String targetTag) {
        // A zero container id, a null fragment or an empty tag makes the call a no-op.
        if (containerId == 0 || targetFragment == null || TextUtils.isEmpty(targetTag)) {
            return;
        }
        //判断要切换的目标fragment是否有tag或者是否已经有了fragment
        FragmentTransaction targetFragmentTransaction = getSupportFragmentManager().beginTransaction();
        // Adding only when the fragment is not yet added keeps the same instance from being added
        // twice; a fragment added earlier is just shown again.
        if (!targetFragment.isAdded()) {
            targetFragmentTransaction.add(containerId, targetFragment, targetTag);
        }
        // The list reflects committed state, so a fragment added in this still-open transaction is
        // not in it.
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        Fragment oldFragment = null;
        // The first BaseFragment whose user-visible hint is true is taken as the one on screen.
        // For example, with A visible and B hidden, switching to B sets A's hint to false and
        // hides A, then sets B's hint to true and shows B.
        for (Fragment fragment : fragments) {
            if (fragment != null && fragment.getUserVisibleHint() && fragment instanceof BaseFragment) {
                oldFragment = fragment;
                break;
            }
        }
        // Skipped when the target is already the visible fragment, so switching to the current
        // fragment only shows it again.
        if (oldFragment != null && oldFragment != targetFragment) {
            oldFragment.setUserVisibleHint(false);
            targetFragmentTransaction.hide(oldFragment);
        }
        // The hint changes take effect at once, before the transaction commits, so the next search
        // already sees the target as visible.
        targetFragment.setUserVisibleHint(true);
        //交互切换到新的Fragment页面(注意这里的targetTag是有可能在控制器中不存在的，因此要做哪些切换，建议加上条件限制)
        targetFragmentTransaction.show(targetFragment);
        // Commits without throwing even if the activity state was already saved; in that case the
        // change can be lost on restore.
        targetFragmentTransaction.commitAllowingStateLoss();
    }

    protected void startActivity(Class<?> activity) {
        // Starts the given activity class with an explicit intent and no extras.
        startActivity(new Intent(context(), activity));
    }

    /**
     * 回到桌面
     */
    protected void backHome() {
        // ACTION_MAIN with CATEGORY_HOME opens the launcher; this activity is not finished and
        // stays in its task.
        Intent home = new Intent(Intent.ACTION_MAIN);
        home.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        home.addCategory(Intent.CATEGORY_HOME);
        startActivity(home);
    }
}
