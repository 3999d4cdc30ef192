/*
 * Loads the splash image from the "url" argument with Glide, skipping the memory cache so each
 * load is not served from a cached in-memory copy. It then asks WelcomeActivity to schedule its
 * launch after 2000 ms. The schedule is requested even without arguments, and the host activity
 * must be WelcomeActivity or the cast throws.
 */
package com.obdelia.honeypot.view.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.obdelia.base.BaseFragment;
import com.obdelia.base.BasePresenter;
import com.obdelia.honeypot.R;
import com.obdelia.honeypot.view.activity.WelcomeActivity;

public class SplashFragment extends BaseFragment {

    @BindView(R.id.iv_splash_pic)
    ImageView mIvSplashPic;

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        super.initViews(view, savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            String url = arguments.getString("url");
            Glide.with(this).load(url).apply(new RequestOptions().skipMemoryCache(true)).into(mIvSplashPic);
        }
        ((WelcomeActivity) getActivity()).scheduleLaunch(2000L);
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_splash;
    }
}
