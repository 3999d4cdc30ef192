/*
 * Hosts three IncomesFragment pages in a ViewPager under a tab strip. Each fragment gets an
 * "incom_type" argument of 1, 2 or 3 that matches its page position 0, 1 or 2, and the tab titles
 * come from three string resources in the same order. The pager adapter reads its pages from the
 * fragments list, so setupTabs fills that list before attaching the adapter. The only tab handling
 * is to hide a tab's sign count view when it is selected or reselected.
 */
package com.obdelia.honeypot.view.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.talvalia.loopviewpagers.util.DensityUtils;
import com.obdelia.base.BasePresenter;
import com.obdelia.honeypot.R;
import com.obdelia.honeypot.application.BaseBackActivity;
import com.obdelia.honeypot.view.fragment.IncomesFragment;
import com.qmuiteam.qmui.widget.QMUITabSegment;

import java.util.ArrayList;
import java.util.List;

public class IncomesActivity extends BaseBackActivity {
    @BindView(R.id.income_vp)
    ViewPager mIncomeVp;
    @BindView(R.id.segment)
    QMUITabSegment mSegment;
    /**
     * Filled once in setupTabs; an index in this list is the page position the adapter and the
     * tabs use.
     */
    List<Fragment> fragments = new ArrayList<Fragment>();
    IncomePagerAdapter pagerAdapter;


    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_income_detail;
    }

    @Override
    protected String getTitleText() {
        return "收益明细";
    }

    @Override
    protected int getStatusBarViewId() {
        return R.id.statusBarView;
    }

    @Override
    public boolean isStatusBarEnabled() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupTabs();
    }

    @Override
    protected void onBackClick() {
        onBackPressed();
    }

    private void setupTabs() {
        IncomesFragment g_fragment = IncomesFragment.newInstance();
        Bundle bundle = new Bundle();
        bundle.putInt("incom_type", 1);
        g_fragment.setArguments(bundle);
        IncomesFragment p_fragment = IncomesFragment.newInstance();
        Bundle bundle2 = new Bundle();
        bundle2.putInt("incom_type", 2);
        p_fragment.setArguments(bundle2);
        IncomesFragment o_fragment = IncomesFragment.newInstance();
        Bundle bundle3 = new Bundle();
        bundle3.putInt("incom_type", 3);
        o_fragment.setArguments(bundle3);
        // A limit of 3 covers every other page, so switching tabs does not destroy any of the
        // three fragments once they are created.
        mIncomeVp.setOffscreenPageLimit(3);
        fragments.add(g_fragment);
        fragments.add(p_fragment);
        fragments.add(o_fragment);

        mSegment.setDefaultNormalColor(getResources().getColor(R.color.color_666666));
        mSegment.setDefaultSelectedColor(getResources().getColor(R.color.color_f85855));
        mSegment.setTabTextSize(DensityUtils.dp2px(this, 13));
        mSegment.setHasIndicator(true);
        mSegment.setIndicatorWidthAdjustContent(true);
        pagerAdapter = new IncomePagerAdapter(getSupportFragmentManager());
        mIncomeVp.setAdapter(pagerAdapter);
        mIncomeVp.setCurrentItem(0, false);
        mSegment.addTab(new QMUITabSegment.Tab(getString(R.string.taobao_mall)));
        mSegment.addTab(new QMUITabSegment.Tab(getString(R.string.jingdong)));
        mSegment.addTab(new QMUITabSegment.Tab(getString(R.string.pinduoduo)));
        // The tabs are added by hand above, and false tells the segment not to take titles from
        // the adapter, which defines none.
        mSegment.setupWithViewPager(mIncomeVp, false);
        mSegment.setMode(1);
        mSegment.addOnTabSelectedListener(new QMUITabSegment.OnTabSelectedListener() {
            @Override
            public void onTabUnselected(int i) {
            }

            @Override
            public void onTabReselected(int i) {
                // Selecting or reselecting a tab hides that tab's sign count view; unselect and
                // double tap do nothing.
                mSegment.hideSignCountView(i);
            }

            @Override
            public void onDoubleTap(int i) {
            }

            @Override
            public void onTabSelected(int i) {
                mSegment.hideSignCountView(i);
            }
        });
    }

    /**
     * Inner class so it can read the activity's fragments list. getItem returns the prebuilt
     * instances and never creates new ones.
     */
    class IncomePagerAdapter extends FragmentPagerAdapter {

        public IncomePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }
}
