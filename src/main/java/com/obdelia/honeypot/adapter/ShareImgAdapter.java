/*
 * Shows a grid of image URLs, each with a selection marker, and lets several images be selected at
 * once. selectionMap holds one flag per position and starts with only position 0 set. bindImage
 * reads the flag to set the marker's selected state. toggleSelection changes one flag, and
 * getSelectedItems collects the URLs whose flags are set.
 */
package com.obdelia.honeypot.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obdelia.honeypot.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShareImgAdapter extends BaseQuickAdapter {
    /**
     * Center-crop with no animation, caching on disk both the source and the transformed images.
     * It is built in the constructor after the selection flags.
     */
    RequestOptions imageOptions ;
    /**
     * Keyed by adapter position. It is filled once from the constructor's list, so data added
     * later has no flag.
     */
    public Map<Integer, Boolean> selectionMap = new HashMap<>();
    public ShareImgAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);
        // Builds keys 0 to size-1. With three URLs the flags are true, false, false. A null or
        // empty list leaves the map empty.
        for (int i = 0; data != null && i < data.size(); i++) {
            // 默认只选中第一张
            if(i==0){
                selectionMap.put(i, true);
            }else{
                selectionMap.put(i, false);
            }
        }
        imageOptions = new RequestOptions().centerCrop().dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindImage(helper, (String)item);
    }

    /**
     * The marker uses the view's selected state, so its look for selected and unselected comes
     * from the layout's state drawable.
     */
    protected void bindImage(BaseViewHolder helper, String imgUrl) {
        Glide.with(mContext).load(imgUrl).apply(imageOptions).into((ImageView) helper.getView(R.id.img2));
        if(selectionMap.get(helper.getAdapterPosition())){
            helper.getView(R.id.sel_iv).setSelected(true);
        }else{
            helper.getView(R.id.sel_iv).setSelected(false);
        }

    }
    /*
       * 切换 position 处的选中状态，并刷新该 item
       */
    public void toggleSelection(int position) {
        Boolean isChecked = selectionMap.get(position);
        selectionMap.put(position, !isChecked);
        notifyItemChanged(position);
    }
    /**
     * Returns the selected URLs in position order, e.g. flags true, false, true give items 0 and
     * 2.
     */
    public List<String> getSelectedItems() {
        List<String> items = new ArrayList<String>();
        // Relies on keys running from 0 to size-1, as the constructor builds them.
        for (int i = 0; i < selectionMap.size(); i++) {
            // 遍历到为 true 的，是被选中的
            if (selectionMap.get(i)) {
                items.add((String) getData().get(i));
            }
        }
        return items;
    }
}
