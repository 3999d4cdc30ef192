/*
 * Hosts a four-tab bar and switches child fragments inside one container. Tab positions 0 to 3
 * line up with the tags in tabTags and with the fragment types built by createFragment. selectTab
 * is the single switching path: it records selectedIndex, logs an event, then in one child
 * transaction shows or lazily adds the chosen fragment and hides the others. fragmentManager must
 * be set before any selectTab call, and selectedIndex is saved with the instance state so a
 * recreated fragment reopens the same tab. The notifyMe methods let outside code reach the fourth
 * tab's fragment once it exists.
 */
package com.obdelia.honeypot.view.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.view.View;

import butterknife.BindView;

import com.obdelia.base.BaseFragment;
import com.obdelia.base.BasePresenter;
import com.obdelia.honeypot.R;
import com.obdelia.honeypot.utils.UMengLog;
import com.qmuiteam.qmui.widget.QMUITabSegment;

public class ShopFragment extends BaseFragment {

    /**
     * Tags identify each tab's child fragment in the child fragment manager; their order in
     * tabTags must match the cases in createFragment and the order tabs are added in initTabs.
     */
    private static final String TAG_INDEX = "index";
    private static final String TAG_CATEGORY = "category";
    private static final String TAG_SEARCH = "search";
    private static final String TAG_ME = "me";

    @BindView(R.id.tabs)
    QMUITabSegment mTabSegment;
    /**
     * Used as a Bundle key, a separate namespace from fragment tags, so sharing the value "index"
     * with TAG_INDEX causes no clash.
     */
    private static final String KEY_INDEX = "index";

    /**
     * Currently shown tab position, 0 to 3; written only by selectTab and restoreState.
     */
    private int selectedIndex = 0;

    private final String[] tabTags = new String[]{
            TAG_INDEX, TAG_CATEGORY, TAG_SEARCH, TAG_ME
    };

    FragmentManager fragmentManager;

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        super.initViews(view, savedInstanceState);
        // Assigned first because both branches below call selectTab, which reads this field.
        fragmentManager = getChildFragmentManager();
        // On recreation the system restores child fragments with their tags, so selectTab finds
        // and shows or hides them instead of adding duplicates.
        if (savedInstanceState != null) {
            restoreState(savedInstanceState);
        } else {
            selectTab(0);
        }

        // Runs after the fragment switch so the tab bar can highlight selectedIndex, including a
        // restored one.
        initTabs();

    }

    private void restoreState(Bundle state) {
        // getInt returns 0 when the key is absent, falling back to the first tab.
        selectedIndex = state.getInt(KEY_INDEX);
        selectTab(selectedIndex);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        outState.putInt(KEY_INDEX, selectedIndex);
        super.onSaveInstanceState(outState);
    }

    private void initTabs() {
        int normalColor = getResources().getColor(R.color.color_666666);
        int selectColor = getResources().getColor(R.color.color_f55959);
        mTabSegment.setDefaultNormalColor(normalColor);
        mTabSegment.setDefaultSelectedColor(selectColor);
        QMUITabSegment.Tab index = new QMUITabSegment.Tab(
                ContextCompat.getDrawable(getContext(), R.mipmap.tab_index_unselect),
                ContextCompat.getDrawable(getContext(), R.mipmap.tab_index_select),
                getString(R.string.tab_index),
                false
        );
        QMUITabSegment.Tab category = new QMUITabSegment.Tab(
                ContextCompat.getDrawable(getContext(), R.mipmap.tab_task_unselect),
                ContextCompat.getDrawable(getContext(), R.mipmap.tab_task_select),
                getString(R.string.tab_category),
                false
        );
        // Only the category tab overrides the default selected color set above; the other tabs
        // keep it.
        category.setTextColor(getResources().getColor(R.color.color_666666), getResources().getColor(R.color.color_BA9F66));
        QMUITabSegment.Tab search = new QMUITabSegment.Tab(
                ContextCompat.getDrawable(getContext(), R.mipmap.tab_search_unselect),
                ContextCompat.getDrawable(getContext(), R.mipmap.tab_search_select),
                getString(R.string.tab_search),
                false
        );
        QMUITabSegment.Tab me = new QMUITabSegment.Tab(
                ContextCompat.getDrawable(getContext(), R.mipmap.tab_me_unselect),
                ContextCompat.getDrawable(getContext(), R.mipmap.tab_me_select),
                getString(R.string.tab_me),
                false
        );

        // The add order fixes the tab positions 0 to 3 that selectTab and tabTags rely on.
        mTabSegment.addTab(index)
                .addTab(category)
                .addTab(search)
                .addTab(me);
        mTabSegment.notifyDataChanged();
        // Highlights the current tab before the listener is attached, so this initial selection
        // does not run selectTab a second time or log a duplicate event.
        mTabSegment.selectTab(selectedIndex);

        // Only a new selection switches fragments; reselecting or double-tapping the current tab
        // does nothing.
        mTabSegment.addOnTabSelectedListener(new QMUITabSegment.OnTabSelectedListener() {
            @Override
            public void onTabSelected(int index) {
                selectTab(index);
            }

            @Override
            public void onTabUnselected(int index) {

            }

            @Override
            public void onTabReselected(int index) {

            }

            @Override
            public void onDoubleTap(int index) {

            }
        });
    }

    private void selectTab(int index) {
        this.selectedIndex = index;
        // An index outside 0 to 3 logs nothing here.
        switch (index) {
            case 0:
                UMengLog.onEvent(getContext(), "020001");
                break;
            case 1:
                UMengLog.onEvent(getContext(), "020002");
                break;
            case 2:
                UMengLog.onEvent(getContext(), "020003");
                // The third tab logs a second event that carries the label "2".
                UMengLog.onEventWithLabel(getContext(), "003001", "2");
                break;
            case 3:
                UMengLog.onEvent(getContext(), "020004");
                break;
        }
        // Show the selected tab's fragment (creating it if needed) and hide the others
        FragmentTransaction ft = fragmentManager.beginTransaction();
        // For example, switching to index 2 for the first time: an existing "index" fragment is
        // hidden, "search" is not found and is added, and tags with no fragment are skipped.
        for (int i = 0; i < tabTags.length; i++) {
            Fragment fragment = fragmentManager.findFragmentByTag(tabTags[i]);
            if (i == index) {
                if (fragment != null) {
                    ft.show(fragment);
                } else {
                    ft.add(R.id.cl_index_container, createFragment(index), tabTags[i]);
                }
            } else {
                if (fragment != null) {
                    ft.hide(fragment);
                }
            }
        }
        // Allows the switch to run even after state has been saved, at the cost that such a change
        // may be lost if the state is later restored.
        ft.commitAllowingStateLoss();
    }

    /**
     * Returns null for an index outside 0 to 3; selectTab passes the same index it looked up in
     * tabTags.
     */
    private Fragment createFragment(int index) {
        Fragment fragment = null;
        switch (index) {
            case 0:
                fragment = new IndexFragment();
                break;
            case 1:
                fragment = new TaskFragment();
                break;
            case 2:
                fragment = new SearchFragment();
                break;
            case 3:
                fragment = new MeFragment2();
                break;
        }
        return fragment;
    }

    /**
     * Calls onHiddenChanged(false) directly, without a transaction, so the fourth tab's fragment
     * runs its shown handling; the cast holds because only createFragment adds under the "me" tag.
     */
    public void notifyMeShown() {
        Fragment fragment = fragmentManager.findFragmentByTag(tabTags[3]);
        if (fragment != null) {
            MeFragment2 meFragment2 = (MeFragment2) fragment;
            meFragment2.onHiddenChanged(false);
        }
    }

    /**
     * Does nothing until the fourth tab has been opened at least once and its fragment added.
     */
    public void notifyMeRefresh() {
        Fragment fragment = fragmentManager.findFragmentByTag(tabTags[3]);
        if (fragment != null) {
            MeFragment2 meFragment = (MeFragment2) fragment;
            meFragment.refresh();
        }
    }

    /**
     * Calls loadWalletInfo on the fourth tab's fragment if it exists, otherwise does nothing.
     */
    public void notifyMeHidden() {
        Fragment fragment = fragmentManager.findFragmentByTag(tabTags[3]);
        if (fragment != null) {
            MeFragment2 meFragment = (MeFragment2) fragment;
            meFragment.loadWalletInfo();
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_shop;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Takes a fresh child manager and removes every tab fragment found by tag, committing with
        // state loss allowed because state is usually saved by this point.
        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();

        for (String tag : tabTags) {

            Fragment fragment = fragmentManager.findFragmentByTag(tag);
            if (fragment != null) {
                ft.remove(fragment);
            }

        }
        ft.commitAllowingStateLoss();
    }
}
