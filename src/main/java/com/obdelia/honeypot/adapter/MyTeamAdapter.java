/*
 * Binds each UserLevelTeam as a team-member row: a rank number taken from the adapter position,
 * invite code, buy count, user count, nickname, round avatar and, for a nonzero medalType, a medal
 * icon. getMedalResId maps medal levels to images. Taps on the avatar go to the base adapter's
 * child-click listener.
 */
package com.obdelia.honeypot.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obdelia.honeypot.R;
import com.obdelia.honeypot.bean.UserLevelTeam;

import java.util.List;

public class MyTeamAdapter extends BaseQuickAdapter<UserLevelTeam, BaseViewHolder> {

    /**
     * Applied to both the avatar and the medal, so both are cropped to a circle and a failed load
     * shows default_app_head.
     */
    RequestOptions requestOptions = new RequestOptions().error(R.mipmap.default_app_head).circleCrop();

    public MyTeamAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserLevelTeam item) {
        bindTeamMember(helper, item);
    }

    protected void bindTeamMember(BaseViewHolder helper, UserLevelTeam item) {
        // Rank is the adapter position plus one, so the first row shows 1; the empty-string
        // concatenation turns the numbers into text.
        helper.setText(R.id.num_tv, helper.getAdapterPosition() + 1 + "")
                .setText(R.id.id_tv, "邀请码:" + item.getUserCode() + "")
                .setText(R.id.buy_num_tv, item.getBuyCount() + "")
                .setText(R.id.person_num_tv, item.getUserCount() + "")
                .addOnClickListener(R.id.head_iv);

        // In this library setGone takes a visible flag, so the name view is shown only when a
        // nickname exists and is GONE otherwise.
        helper.setGone(R.id.name_tv, !TextUtils.isEmpty(item.getNickName()));
        helper.setText(R.id.name_tv, item.getNickName() + "");

        ImageView headIv = helper.getView(R.id.head_iv);
        Glide.with(mContext).load(item.getPortrait()).apply(requestOptions).into(headIv);
        int medalType = item.getMedalType();
        // medalType 0 hides the medal; any other value shows the image chosen by getMedalResId, so
        // a type of 9, for example, shows member1.
        if (medalType == 0) {
            helper.setVisible(R.id.head_iv_medal, false);
        } else {
            helper.setVisible(R.id.head_iv_medal, true);
            ImageView medalIv = helper.getView(R.id.head_iv_medal);
            Glide.with(mContext).load(getMedalResId(medalType)).apply(requestOptions).into(medalIv);
        }
    }

    /**
     * Levels 0 to 7 map to their own images, with 0 and 1 sharing member1; any level outside that
     * range keeps the member1 default.
     */
    private int getMedalResId(int level) {
        int resId = R.mipmap.head_medal_member1;
        switch (level) {
            case 0:
            case 1:
                resId = R.mipmap.head_medal_member1;
                break;
            case 2:
                resId = R.mipmap.head_medal_member2;
                break;
            case 3:
                resId = R.mipmap.head_medal_member3;
                break;
            case 4:
                resId = R.mipmap.head_medal_member4;
                break;
            case 5:
                resId = R.mipmap.head_medal_member5;
                break;
            case 6:
                resId = R.mipmap.head_medal_member6;
                break;
            case 7:
                resId = R.mipmap.head_medal_member7;
                break;
        }
        return resId;
    }
}
