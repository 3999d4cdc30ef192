/*
 * Shows image URLs with a marker and keeps exactly one image selected. selectionMap starts with
 * only position 0 set. selectOnly clears all flags, sets one and redraws the list. bindImage shows
 * or hides the marker from the flag, and getSelectedItems returns the URLs whose flags are set.
 */
package com.obdelia.honeypot.adapter;

import android.support.annotation.Nullable;
import android.view.View;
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

public class ShareImgSuperAdapter extends BaseQuickAdapter {

    /**
     * One flag per adapter position, filled from the list given to the constructor.
     */
    public Map<Integer, Boolean> selectionMap = new HashMap<>();
    RequestOptions imageOptions ;
    public ShareImgSuperAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);
        // Flags start as true for index 0 and false for the rest. A null or empty list leaves the
        // map empty.
        for (int i = 0; data != null && i < data.size(); i++) {
            // 默认只选中第一张
            if(i==0){
                selectionMap.put(i, true);
            }else{
                selectionMap.put(i, false);
            }
        }
        // Center-crop without animation, caching everything on disk.
        imageOptions = new RequestOptions().centerCrop().dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindImage(helper, (String) item);
    }

    protected void bindImage(BaseViewHolder helper, String imgUrl) {
        Glide.with(mContext).load(imgUrl).apply(imageOptions).into((ImageView) helper.getView(R.id.img2));
        // A selected row shows the marker. An unselected row makes it gone, so it takes no space.
        if (selectionMap.get(helper.getAdapterPosition())) {
            helper.getView(R.id.sel_iv).setVisibility(View.VISIBLE);
        }else{
            helper.getView(R.id.sel_iv).setVisibility(View.GONE);
        }
    }

    /**
     * Clears every flag and then sets the chosen one, so selecting 2 from true, false, false gives
     * false, false, true.
     */
    public void selectOnly(int position) {
        for (int i = 0; i < selectionMap.size(); i++) {
            selectionMap.put(i, false);
        }
        selectionMap.put(position, true);
        // Redraws all rows, because the row that lost its selection is not tracked.
        notifyDataSetChanged();
    }

    /**
     * Walks keys 0 to size-1 in order. After selectOnly this returns one URL.
     */
    public List<String> getSelectedItems() {
        List<String> items = new ArrayList<String>();
        for (int i = 0; i < selectionMap.size(); i++) {
            // 遍历到为 true 的，是被选中的
            if (selectionMap.get(i)) {
                items.add((String) getData().get(i));
            }
        }
        return items;
    }
}
