/*
 * Binds invite rows in a recycler list. convert casts each item to UsersInvite, and bindInvite
 * fills the row with its 1-based number, invite code, nickname, invite count, level label, a round
 * avatar and an optional medal. The date range text is the same on every row because it comes from
 * the current clock. Two child views are registered for child clicks so the host screen can handle
 * taps on them.
 */
package com.obdelia.honeypot.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obdelia.config.AppConfig;
import com.obdelia.honeypot.R;
import com.obdelia.honeypot.bean.UsersInvite;
import com.obdelia.honeypot.utils.TimeUtils;

import java.util.List;

public class MyTeamAdd15Adapter extends BaseQuickAdapter {
    /**
     * Used for both avatar and medal loads: on a load error it shows the default head image, and
     * it crops to a circle, so medal icons are circle-cropped too.
     */
    RequestOptions headOptions = new RequestOptions().error(R.mipmap.default_app_head).circleCrop();

    public MyTeamAdd15Adapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Every data item must be a UsersInvite; any other type throws ClassCastException here.
        bindInvite(helper, (UsersInvite) item);
    }

    protected void bindInvite(BaseViewHolder helper, UsersInvite invite) {
        // The range ignores the invite. End is now and start is AppConfig.TWO_WEEKS_MILLIS
        // earlier, and both are formatted by TimeUtils.formatDate.
        long endMills = System.currentTimeMillis();
        long startMills = endMills - AppConfig.TWO_WEEKS_MILLIS;
        String end = TimeUtils.formatDate(endMills);
        String start =  TimeUtils.formatDate(startMills);
        // getAdapterPosition is 0-based, so the first row shows 1.
        helper.setText(R.id.num_tv, "" + (helper.getAdapterPosition()+1))
                .setText(R.id.tv_invite_code, "邀请码:".concat("" + invite.getUserCode()))
                .setText(R.id.name_tv,  invite.getNickName())
                .setText(R.id.tv_register_time, start+"至 "+end)
                .setText(R.id.tv_invited_number1,"共邀请  ")
                .setText(R.id.tv_invited_number, invite.getInviteCount() + "")
                .setText(R.id.tv_invited_number2, " 位")
                .setText(R.id.tv_level, "(" + getLevelName(invite.getLevel()) + ")");

        // The name view is gone when the nickname is null or empty, and visible otherwise.
        boolean hasNickName = !TextUtils.isEmpty(invite.getNickName());
        helper.setGone(R.id.name_tv, hasNickName );
        helper.setText(R.id.name_tv, ""+invite.getNickName());
        Glide.with(mContext).load(invite.getPortrait()).apply(headOptions).into((ImageView) helper.getView(R.id.head_iv));
        // Both branches set visibility because recycled rows keep the previous item's state. Type
        // 0 hides the medal and keeps its space, since setVisible makes it invisible rather than
        // gone.
        if (invite.getMedalType() == 0) {
            helper.setVisible(R.id.head_iv_medal, false);
        } else {
            helper.setVisible(R.id.head_iv_medal, true);
            Glide.with(mContext).load(getMedalIcon(invite.getMedalType())).apply(headOptions).into((ImageView) helper.getView(R.id.head_iv_medal));
        }
        invite.getMedalType();

        // These taps reach the adapter's item-child click listener, which the host must set.
        helper.addOnClickListener(R.id.ll_team_add_15_left)
                .addOnClickListener(R.id.ll_team_add_15_right);

    }

    /**
     * Medal types 1 to 7 pick the matching head_medal_member icon. Type 0 and out-of-range values
     * such as 9 fall back to member1.
     */
    private int getMedalIcon(int medalType) {
        switch (medalType) {
            case 0:
            case 1:
                return R.mipmap.head_medal_member1;
            case 2:
                return R.mipmap.head_medal_member2;
            case 3:
                return R.mipmap.head_medal_member3;
            case 4:
                return R.mipmap.head_medal_member4;
            case 5:
                return R.mipmap.head_medal_member5;
            case 6:
                return R.mipmap.head_medal_member6;
            case 7:
                return R.mipmap.head_medal_member7;
            default:
                return R.mipmap.head_medal_member1;
        }
    }

    /**
     * Levels 1 to 10 become their Chinese level labels, e.g. 3 gives 三级. 0, negatives and values
     * above 10 fall back to the level-one label.
     */
    private String getLevelName(int level) {
        switch (level) {
            case 1:
                return "一级";
            case 2:
                return "二级";
            case 3:
                return "三级";
            case 4:
                return "四级";
            case 5:
                return "五级";
            case 6:
                return "六级";
            case 7:
                return "七级";
            case 8:
                return "八级";
            case 9:
                return "九级";
            case 10:
                return "十级";
            default:
                return "一级";
        }
    }

}
