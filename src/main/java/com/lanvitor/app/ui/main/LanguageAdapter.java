/*
 * Language picker list that marks one row with a check icon and a highlight color. Until the user
 * picks a row, the mark follows the language saved in AppBaseCache. After a pick, the mark follows
 * the picked position, and getSelectedLanguage returns the same choice for the caller to apply.
 */
package com.lanvitor.app.ui.main;

import android.content.Context;
import android.view.View;

import com.lanvitor.app.R;
import com.lanvitor.app.base.ui.view.SingleRecyclerViewAdapter;
import com.lanvitor.app.databinding.ItemLanguageListBinding;
import com.lanvitor.base.cache.AppBaseCache;
import com.lanvitor.base.language.AppLanguageEnum;

public class LanguageAdapter extends SingleRecyclerViewAdapter<AppLanguageEnum, ItemLanguageListBinding> {
    /**
     * -1 means no manual pick yet.
     */
    private int selectedPosition = -1;
    public LanguageAdapter(Context context) {
        super(context);
    }

    @Override
    protected void bindBinding(ItemLanguageListBinding binding, AppLanguageEnum data, int position) {
        binding.tvLanguageListName.setText(data.res());
        // Each branch sets both the icon visibility and the text color, because a recycled row
        // keeps whatever an earlier item left on it.
        if (selectedPosition > -1){
            // 手动选中
            if (position == selectedPosition) {
                binding.ivLanguageListSelect.setVisibility(View.VISIBLE);
                binding.tvLanguageListName.setTextColor(context.getResources().getColor(R.color.color_common_line_primary));
            } else {
                binding.ivLanguageListSelect.setVisibility(View.GONE);
                binding.tvLanguageListName.setTextColor(context.getResources().getColor(R.color.color_common_text_gray));
            }
        }else{
            // 默认选中
            if (AppBaseCache.getInstance().getAppLanguage().equals(data)) {
                binding.ivLanguageListSelect.setVisibility(View.VISIBLE);
                binding.tvLanguageListName.setTextColor(context.getResources().getColor(R.color.color_common_line_primary));
            } else {
                binding.ivLanguageListSelect.setVisibility(View.GONE);
                binding.tvLanguageListName.setTextColor(context.getResources().getColor(R.color.color_common_text_gray));
            }
        }
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        // The whole list is redrawn, because the row that was marked before is not tracked and
        // must lose its mark.
        this.notifyDataSetChanged();
    }

    public AppLanguageEnum getSelectedLanguage(){
        // After a pick, this returns the enum at that position; otherwise it returns the saved
        // language unchanged.
        if (selectedPosition > -1) {
            return getData(selectedPosition);
        }else{
            return AppBaseCache.getInstance().getAppLanguage();
        }
    }
}
