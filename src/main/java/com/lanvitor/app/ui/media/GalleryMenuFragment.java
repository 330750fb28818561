/*
 * Shows a bottom bar of save, share and delete buttons and forwards each tap to an
 * OnMenuActionListener. Its owner sets the listener and the media type, which may happen before
 * the view exists, and calls setSelectCount whenever the selection changes. The share button is
 * visible only for the local media type.
 */
package com.lanvitor.app.ui.media;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.lanvitor.app.R;
import com.lanvitor.app.databinding.FragmentGalleryMenuBinding;
import com.lanvitor.base.utils.SysUtils;

public class GalleryMenuFragment extends DialogFragment {

    private FragmentGalleryMenuBinding binding;

    private OnMenuActionListener onMenuActionListener;

    /**
     * Stays -1 until setShowMediaType is called. Only the local media type shows the share button.
     */
    private int mediaShowType = -1;//要显示的媒体类型

    /**
     * Makes the dialog window a full-width bar 56 dp high at the bottom of the screen. Replacing
     * the flags with FLAG_NOT_FOCUSABLE keeps the window from taking focus, and that flag also
     * lets touches outside the bar reach the window behind, so the gallery underneath stays
     * usable.
     */
    @Override
    public void onStart() {
        super.onStart();
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = SysUtils.dp2px(56.0F);
        params.gravity = Gravity.BOTTOM;
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        getDialog().getWindow().setAttributes(params);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.style_dialog_gallery_menu);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentGalleryMenuBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }


    private void initView() {

        // A tap is dropped when no listener has been set.
        binding.tvGalleryMenuSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onMenuActionListener != null) {
                    onMenuActionListener.onSave();
                }
            }
        });

        binding.tvGalleryMenuShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onMenuActionListener != null) {
                    onMenuActionListener.onShare();
                }
            }
        });

        binding.tvGalleryMenuDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onMenuActionListener != null) {
                    onMenuActionListener.onDelete();
                }
            }
        });


        refreshShowBottomView();
    }

    /**
     * Enables all three buttons only when at least one item is selected, so a count of 0 disables
     * them. It uses binding directly, so the view must already have been created.
     */
    public void setSelectCount(int count) {
        binding.tvGalleryMenuShare.setEnabled(count > 0);
        binding.tvGalleryMenuSave.setEnabled(count > 0);
        binding.tvGalleryMenuDelete.setEnabled(count > 0);
    }


    public void setOnMenuActionListener(OnMenuActionListener onMenuActionListener) {
        this.onMenuActionListener = onMenuActionListener;
    }

    /**
     * May be called before the view exists; the type is kept and applied by initView once the
     * layout is inflated.
     */
    public void setShowMediaType(int showType) {
        this.mediaShowType = showType;
        refreshShowBottomView();
    }

    private void refreshShowBottomView() {
        // Until onCreateView runs, binding is null, so the type is only stored at that point.
        if (binding == null) return;
        if (mediaShowType == MediaViewFragment.MEDIA_TYPE_LOCAL) {
            binding.tvGalleryMenuShare.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the button's space in the layout.
            binding.tvGalleryMenuShare.setVisibility(View.INVISIBLE);
        }
    }


    public interface OnMenuActionListener {
        void onSave();

        void onDelete();

        void onShare();
    }


}
