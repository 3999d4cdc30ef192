/*
 * Builds an income-detail screen with four pages of IncomeDetailFragment, shown in a ViewPager and
 * switched through a QMUITabSegment. Each page differs only by an "incom_type" argument from 0 to
 * 3. setupViews uses the bound mSegment and mIncomeVp fields, so it runs in onCreate only after
 * super.onCreate. It fills the shared fragments list first, and the inner adapter then serves
 * pages straight from that list. List order, tab order and argument values must therefore stay
 * aligned.
 */
package com.obdelia.honeypot.view.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.talvalia.loopviewpagers.util.DensityUtils;
import com.obdelia.base.BasePresenter;
import com.obdelia.honeypot.R;
import com.obdelia.honeypot.application.BaseBackActivity;
import com.obdelia.honeypot.view.fragment.IncomeDetailFragment;
import com.qmuiteam.qmui.widget.QMUITabSegment;

import java.util.ArrayList;
import java.util.List;

/**
 * 收入详情
 */
@Route(path = "/me/incomedetail")
public class IncomeDetailActivity extends BaseBackActivity  {

    @BindView(R.id.segment)
    QMUITabSegment mSegment;
    @BindView(R.id.income_vp)
    ViewPager mIncomeVp;
    /**
     * Holds the pages in display order, where index i is the fragment created with incom_type i;
     * it must be filled before the adapter is set, since the adapter reads it directly.
     */
    List<Fragment> fragments=new ArrayList<>();
    IncomePagerAdapter pagerAdapter;

    @Override
    protected BasePresenter createPresenter() {
        // No presenter is created for this screen.
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_income_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupViews();
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.income_detail);
    }

    @Override
    protected void onBackClick() {
        onBackPressed();
    }
    private void setupViews() {
        // Four fragments are built that differ only in their incom_type argument; each value
        // matches the tab label added at the same index further down.
        IncomeDetailFragment incomeDetailFragment=IncomeDetailFragment.newInstance();
        Bundle bd0=new Bundle();
        bd0.putInt("incom_type",0);
        incomeDetailFragment.setArguments(bd0);
        IncomeDetailFragment incomeDetailFragment1=IncomeDetailFragment.newInstance();
        Bundle bd1=new Bundle();
        bd1.putInt("incom_type",1);
        incomeDetailFragment1.setArguments(bd1);
        IncomeDetailFragment incomeDetailFragment2=IncomeDetailFragment.newInstance();
        Bundle bd2=new Bundle();
        bd2.putInt("incom_type",2);
        incomeDetailFragment2.setArguments(bd2);
        IncomeDetailFragment incomeDetailFragment3=IncomeDetailFragment.newInstance();
        Bundle bd3=new Bundle();
        bd3.putInt("incom_type",3);
        incomeDetailFragment3.setArguments(bd3);
        // A limit of 4 with only 4 pages keeps every page alive, so switching tabs never destroys
        // a page's view.
        mIncomeVp.setOffscreenPageLimit(4);
        fragments.add(incomeDetailFragment);
        fragments.add(incomeDetailFragment1);
        fragments.add(incomeDetailFragment2);
        fragments.add(incomeDetailFragment3);
        mSegment.setDefaultNormalColor(getResources().getColor(R.color.color_666666));
        mSegment.setDefaultSelectedColor(getResources().getColor(R.color.color_db1616));
        // The tab text size is taken in pixels, so 13dp is converted for the device density.
        mSegment.setTabTextSize(DensityUtils.dp2px(this, 13.0F));
        mSegment.setHasIndicator(true);
        mSegment.setIndicatorWidthAdjustContent(true);
        pagerAdapter=new IncomePagerAdapter(getSupportFragmentManager());
        mIncomeVp.setAdapter(pagerAdapter);
        // Starts on the first page, the summary, without a scroll animation.
        mIncomeVp.setCurrentItem(0, false);
        mSegment.addTab(new QMUITabSegment.Tab(getString(R.string.income_sum)));
        mSegment.addTab(new QMUITabSegment.Tab(getString(R.string.taobao_mall)));
        mSegment.addTab(new QMUITabSegment.Tab(getString(R.string.jingdong)));
        mSegment.addTab(new QMUITabSegment.Tab(getString(R.string.pinduoduo)));
        // Passing false keeps the four tabs added above instead of building tabs from adapter page
        // titles, which this adapter does not supply; from here on the segment and the pager
        // follow each other's selection.
        mSegment.setupWithViewPager(mIncomeVp, false);
        // Fixed mode spreads the four tabs across the bar instead of letting them scroll.
        mSegment.setMode(QMUITabSegment.MODE_FIXED);

        mSegment.addOnTabSelectedListener(new QMUITabSegment.OnTabSelectedListener() {
            @Override
            public void onTabSelected(int index) {
                // Clears any count badge on a tab as soon as the user selects it or selects it
                // again.
                mSegment.hideSignCountView(index);
            }

            @Override
            public void onTabUnselected(int index) {

            }

            @Override
            public void onTabReselected(int index) {
                mSegment.hideSignCountView(index);
            }

            @Override
            public void onDoubleTap(int index) {

            }
        });
    }

    @Override
    public boolean isStatusBarEnabled() {
        return true;
    }

    @Override
    protected int getStatusBarViewId() {
        return R.id.statusBarView;
    }


    class IncomePagerAdapter extends FragmentPagerAdapter{


        public IncomePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the prebuilt instance rather than making a new one; FragmentPagerAdapter
            // only asks for pages whose fragment the manager does not already hold.
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }




}
