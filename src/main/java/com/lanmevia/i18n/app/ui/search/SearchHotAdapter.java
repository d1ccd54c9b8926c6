/*
 * Adapter for the hot keyword list. It starts from an empty list, which SearchHintFragment
 * replaces through setNewData, and it writes each String item into tv_hot_name of item_search_hot.
 */
package com.lanmevia.i18n.app.ui.search;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sellano.maojiu.app.R;

import java.util.ArrayList;

public class SearchHotAdapter extends BaseQuickAdapter<String,BaseViewHolder> {

    public SearchHotAdapter() {
        super(R.layout.item_search_hot, new ArrayList<>());
    }

    @Override
    public void convert(BaseViewHolder helper, String item) {
      helper.setText(R.id.tv_hot_name, item);
    }

}
