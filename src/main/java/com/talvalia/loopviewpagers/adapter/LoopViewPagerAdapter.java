/*
 * Makes a ViewPager loop over a list by reporting a near-endless count and mapping each position
 * back onto the list with a modulo. A CreateView creates, binds and recycles the page views, and
 * clicks report the wrapped index to an OnPageClickListener.
 */
package com.talvalia.loopviewpagers.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.talvalia.loopviewpagers.interfaces.CreateView;
import com.talvalia.loopviewpagers.interfaces.OnPageClickListener;

import java.util.List;

public class LoopViewPagerAdapter<T> extends PagerAdapter {
    private CreateView createView;
    private List<T> data;
    private Context context;
    private OnPageClickListener pageClickListener;

    public LoopViewPagerAdapter(Context context, List<T> data, CreateView createView, OnPageClickListener pageClickListener) {
        this.pageClickListener = pageClickListener;
        this.createView = createView;
        this.context = context;
        this.data = data;
    }

    @Override
    public int getCount() {
        // One item gives a single non-scrolling page; any other size gives Integer.MAX_VALUE
        // pages, so data must not be empty or the modulo below divides by zero.
        return data.size() == 1 ? 1 : Integer.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // For example, with three items position 7 maps to 7 % 3 = 1.
        int pos = position % data.size();
        if (createView == null) {
            return new View(context);
        }
        View view = createView.createPageView(pos);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (pageClickListener != null) {
                    pageClickListener.onPageClick(v, pos);
                }
            }
        });
        ViewParent viewParent = view.getParent();
        // addView throws if the view still has a parent, so a reused view is detached first.
        if (viewParent != null) {
            ((ViewGroup) viewParent).removeView(view);
        }
        createView.bindPageView(view, pos, data.get(pos));
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
        // recyclePage gets the raw pager position, not the wrapped index.
        if (createView != null) createView.recyclePage(position);
    }
}
