/*
 * Base fragment that inflates a view binding, chosen by the subclass's type argument, as its view
 * and manages a shared title bar inside that view. onCreateView inflates through bindView and
 * returns the binding root. createToolBar searches binding.getRoot(), so it must run after
 * onCreateView, because binding is null before then. The title bar fields it fills are then used
 * by setToolBarTitle and the menu helpers, which return null until it has run or when the layout
 * lacks the title bar. Progress and alert dialogs come from BaseUIFragment.
 */
package com.lanvitor.app.base.ui.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.viewbinding.ViewBinding;

import com.lanvitor.app.R;

import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;

public class BaseFragment<Binding extends ViewBinding> extends BaseUIFragment {
    /**
     * Found inside the binding root by createToolBar; null before that or when the layout does not
     * include these ids.
     */
    private RelativeLayout toolBar;
    private AppCompatTextView tvToolBarTitle, tvToolBarTitleMiddle;
    private AppCompatImageView ivToolBarBack, ivToolBarRight;
    /**
     * 所有页面View都添加在此布局中
     */
    protected Binding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Returns null when reflection fails, which leaves the fragment without a view.
        return bindView(inflater, container);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    /**
     * 利用反射绑定页面布局
     */
    private View bindView(LayoutInflater inflater, ViewGroup container) {
        // Reads the first type argument of the direct generic superclass, so the fragment must be
        // declared as extending BaseFragment with a concrete binding class. Otherwise the
        // exception is printed and null is returned.
        try {
            //利用反射来设置绑定当前页面xml视图
            Class<Binding> bindingClass = (Class<Binding>) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
            //返回绑定后的根视图
            if (bindingClass != null) {
                // attachToParent is false because the fragment manager adds the returned view to
                // the container; the container only supplies layout params.
                Method inflate = bindingClass.getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class);
                binding = (Binding) inflate.invoke(null, inflater, container, false);
                //设置部分绑定支持同步状态
                if (binding instanceof ViewDataBinding) {
                    ((ViewDataBinding) binding).setLifecycleOwner(this);
                }
                // binding is set before the root is returned, so subclass code from onViewCreated
                // on can use it. For data binding classes the fragment itself, not its view
                // lifecycle, is made the lifecycle owner.
                return binding.getRoot();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 创建通用标题栏
     *
     * @param stringResid 标题资源
     * @param isCenter    是否居中展示标题栏布局
     */
    protected void createToolBar(@StringRes int stringResid, boolean isCenter) {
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
        // A resource id of 0 becomes an empty title instead of being passed to getString.
        String title = stringResid == 0 ? "" : getString(stringResid);
        createToolBar(title, isCenter, isShowBack);
    }

    /**
     * 设置toolbar的标题名称
     */
    protected void setToolBarTitle(CharSequence title) {
        // Writes only the left-aligned title view; a title shown in the middle view by
        // createToolBar with center true keeps its text.
        if (tvToolBarTitle != null) {
            tvToolBarTitle.setText(title);
        }
    }

    /**
     * 创建通用标题栏
     *
     * @param title  标题
     * @param center 是否居中展示标题
     */
    protected void createToolBar(CharSequence title, boolean center, boolean showBack) {
        // Searches the binding root rather than the activity, so only title bar views inside this
        // fragment's own layout are found.
        toolBar = binding.getRoot().findViewById(R.id.weight_toolbar_ll_toolbar);
        tvToolBarTitle = binding.getRoot().findViewById(R.id.weight_toolbar_tv_title);
        ivToolBarBack = binding.getRoot().findViewById(R.id.weight_toolbar_iv_back);
        tvToolBarTitleMiddle = binding.getRoot().findViewById(R.id.weight_toolbar_tv_title_middle);
        ivToolBarRight = binding.getRoot().findViewById(R.id.weight_toolbar_iv_right);
        //如果当前页面未添加标题布局，直接退出
        if (toolBar == null) {
            return;
        }
        // Exactly one of the two title views is left visible, chosen by center.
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
        if (showBack) {
            ivToolBarBack.setVisibility(View.VISIBLE);
        } else {
            ivToolBarBack.setVisibility(View.GONE);
        }
        // Back runs the host activity's onBackPressed, so it acts on the whole activity, not just
        // this fragment.
        ivToolBarBack.setOnClickListener(view -> getActivity().onBackPressed());
    }

    /**
     * 添加自定义Menu
     *
     * @param drawableRes 自定义菜单图标id
     * @param onClick     点击回调
     */
    public AppCompatImageView addBackImageMenu(@DrawableRes int drawableRes, View.OnClickListener onClick) {
        //如果当前页面未添加标题布局，直接退出
        if (toolBar == null) {
            return null;
        }
        if (ivToolBarBack == null) {
            return null;
        }

        // A resource id of 0 keeps the current back icon and only swaps the click handler. For
        // example, addBackImageMenu(0, l) makes the default icon call l instead of onBackPressed.
        if (drawableRes != 0) {
            ivToolBarBack.setImageResource(drawableRes);
        }
        ivToolBarBack.setOnClickListener(onClick);
        // Forced visible, which overrides showBack false from createToolBar.
        ivToolBarBack.setVisibility(View.VISIBLE);

        return ivToolBarBack;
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
        if (ivToolBarRight == null) {
            return null;
        }

        ivToolBarRight.setImageResource(drawableRes);
        ivToolBarRight.setOnClickListener(onClick);
        // Made visible here, so the icon can stay hidden in the layout until a menu is added.
        ivToolBarRight.setVisibility(View.VISIBLE);

        return ivToolBarRight;
    }

    /**
     * Takes a View visibility constant such as View.GONE; returns the icon, or null when
     * createToolBar has not found it.
     */
    public AppCompatImageView setRightImageMenuVisibility(int visibility) {
        //如果当前页面未添加标题布局，直接退出
        if (toolBar == null) {
            return null;
        }
        if (ivToolBarRight == null) {
            return null;
        }
        ivToolBarRight.setVisibility(visibility);
        return ivToolBarRight;
    }

    protected void startActivity(Class<?> activity) {
        // Starts the given activity class with an explicit intent and no extras.
        startActivity(new Intent(context(), activity));
    }
}
