/*
 * An item decoration that, on every draw pass, reads the first visible item's tag. It notifies a
 * CheckListener whenever that tag differs from the last one reported, so another view can follow
 * the scroll position. The last tag lives in a static field shared by all instances. Calling
 * setLastTag with a different value makes the next draw report the current tag again. onDrawOver
 * needs a GridLayoutManager and an items list aligned with adapter positions. drawHeader measures
 * an inflated header view, lays it out at the parent's top padding and draws it onto the canvas.
 */
package com.obdelia.honeypot.widget.adapter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obdelia.honeypot.R;
import com.obdelia.honeypot.bean.RightBean;

import java.util.List;

public class ItemHeaderDecoration extends RecyclerView.ItemDecoration {
    private List<RightBean> items;
    /**
     * 35dp converted to pixels. It is used as the exact header height only when the header's
     * layout params give a fixed height.
     */
    private int headerHeight;
    private LayoutInflater inflater;
    private CheckListener checkListener;

    public void setCheckListener(CheckListener checkListener) {
        this.checkListener = checkListener;
    }

    /**
     * Static, so it persists across instances. It starts at "0", so a first visible item tagged
     * "0" triggers no callback.
     */
    public static String lastTag = "0";

    public ItemHeaderDecoration(Context context, List<RightBean> items) {
        this.items = items;
        Paint textPaint = new Paint();
        headerHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 35, context.getResources().getDisplayMetrics());
        textPaint.setTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, context.getResources().getDisplayMetrics()));
        textPaint.setAntiAlias(true);
        inflater = LayoutInflater.from(context);
    }

    /**
     * Returns this so calls can be chained. The new list must match adapter positions, because
     * onDrawOver indexes it by layout position.
     */
    public ItemHeaderDecoration setData(List<RightBean> items) {
        this.items = items;
        return this;
    }

    public static void setLastTag(String lastId) {
        lastTag = lastId;
    }


    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Both casts target the same layout manager. Any manager that is not a GridLayoutManager
        // throws ClassCastException here.
        GridLayoutManager layoutManager = (GridLayoutManager) parent.getLayoutManager();
        GridLayoutManager.SpanSizeLookup lookup = layoutManager.getSpanSizeLookup();
        LinearLayoutManager manager = (LinearLayoutManager) parent.getLayoutManager();
        // Runs on every draw, and the callback fires only when the first visible item's tag
        // changes. Nothing is reported while no item is visible.
        int pos = manager.findFirstVisibleItemPosition();
        if (pos == RecyclerView.NO_POSITION) {
            return;
        }
        lookup.getSpanSize(pos);
        Log.d("pos--->", String.valueOf(pos));
        // Throws if items holds fewer entries than the adapter shows.
        String currentTag = items.get(pos).getTag();
        View itemView = parent.findViewHolderForLayoutPosition(pos).itemView;
        if (!TextUtils.equals(currentTag, lastTag) && checkListener != null) {
            // lastTag is updated before the callback, so a redraw triggered by the callback does
            // not report the same tag again.
            lastTag = currentTag;
            // The tag is parsed as a decimal position: tag "3" reports position 3 with isChecked
            // false. A non-numeric tag throws NumberFormatException.
            checkListener.onItemChecked(Integer.valueOf(currentTag), false);
        }

    }

    /**
     * Inflates a fresh header for the item at pos, sets its title, measures it against the
     * parent's inner size, and draws it pinned to the top-left padding corner.
     */
    private void drawHeader(RecyclerView parent, int pos, Canvas c) {
        View header = inflater.inflate(R.layout.item_category_detail_head, parent, false);
        //绘制该条目的类别信息
        ((TextView) header.findViewById(R.id.category_head_tv)).setText(items.get(pos).getTitleName());

        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) header.getLayoutParams();
        // A null value falls back to full width and wrap-content height, so the measuring below
        // always has params to read.
        if (params == null) {
            params = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
            header.setLayoutParams(params);
        }
        header.setLayoutParams(params);

        int widthSpec;
        // MATCH_PARENT gets the exact inner width and WRAP_CONTENT gets at most that width. For
        // example, a 1080px parent with 20px padding on each side gives 1040px. Any fixed width is
        // used as given.
        if (params.width == ViewGroup.LayoutParams.MATCH_PARENT) {
            widthSpec = View.MeasureSpec.makeMeasureSpec(parent.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight(), View.MeasureSpec.EXACTLY);
        } else if (params.width == ViewGroup.LayoutParams.WRAP_CONTENT) {
            widthSpec = View.MeasureSpec.makeMeasureSpec(parent.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight(), View.MeasureSpec.AT_MOST);
        } else {
            widthSpec = View.MeasureSpec.makeMeasureSpec(params.width, View.MeasureSpec.EXACTLY);
        }

        //高度
        int heightSpec;
        // Height follows the same rules, except that a fixed height uses headerHeight rather than
        // params.height.
        if (params.height == ViewGroup.LayoutParams.MATCH_PARENT) {
            heightSpec = View.MeasureSpec.makeMeasureSpec(parent.getHeight() - parent.getPaddingTop() - parent.getPaddingBottom(), View.MeasureSpec.EXACTLY);
        } else if (params.height == ViewGroup.LayoutParams.WRAP_CONTENT) {
            heightSpec = View.MeasureSpec.makeMeasureSpec(parent.getHeight() - parent.getPaddingTop() - parent.getPaddingBottom(), View.MeasureSpec.AT_MOST);
        } else {
            heightSpec = View.MeasureSpec.makeMeasureSpec(headerHeight, View.MeasureSpec.EXACTLY);
        }
        // Measuring must come before layout, because layout reads the measured width and height.
        header.measure(widthSpec, heightSpec);

        // 根据上面测量参数 给头部控件布局
        header.layout(parent.getPaddingLeft(), parent.getPaddingTop(), parent.getPaddingLeft()
                + header.getMeasuredWidth(), parent.getPaddingTop() + header.getMeasuredHeight());
        // 绘制在 canvas
        header.draw(c);
    }
}
