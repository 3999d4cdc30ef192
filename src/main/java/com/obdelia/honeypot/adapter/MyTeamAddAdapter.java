/*
 * Binds team-member rows. Each UserAddItem fills a row with its number, invite code, nickname,
 * registration date, level label, a round avatar and a medal. The item's super fields supply a
 * second nickname, avatar and medal. Both avatars and both medals load through Glide with one
 * shared circle-crop option. Medal icons come from getMedalIcon and level labels from
 * getLevelName.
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
import com.obdelia.honeypot.bean.UserAddItem;

import java.util.List;

public class MyTeamAddAdapter extends BaseQuickAdapter {
    /**
     * On error it shows the default head image, and it crops to a circle. The same options apply
     * to both avatars and both medals.
     */
    RequestOptions headOptions = new RequestOptions().error(R.mipmap.default_app_head).circleCrop();

    public MyTeamAddAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Every data item must be a UserAddItem, or the cast throws ClassCastException.
        bindItem(helper, (UserAddItem) item);
    }

    protected void bindItem(BaseViewHolder helper, UserAddItem item) {
        // The row number is the 0-based adapter position plus one. The level is wrapped in
        // full-width parentheses.
        helper.setText(R.id.num_tv, "" + (helper.getAdapterPosition() + 1))
                .setText(R.id.tv_invite_code, "邀请码:".concat("" + item.getUserCode()))
                .setText(R.id.name_tv, item.getNickName())
                .setText(R.id.tv_register_time, "注册时间: " + item.getRegDateStr())
                .setText(R.id.tv_name_super, item.getSuperNickName() + "")
                .setText(R.id.tv_level, "（" + getLevelName(item.getLevel()) + "）");

        // The name view is gone for a null or empty nickname, and visible otherwise.
        boolean hasNickName = !TextUtils.isEmpty(item.getNickName());
        helper.setGone(R.id.name_tv, hasNickName);
        helper.setText(R.id.name_tv, "" + item.getNickName());
        Glide.with(mContext).load(item.getPortrait()).apply(headOptions).into((ImageView) helper.getView(R.id.head_iv));
        Glide.with(mContext).load(item.getSuperPortrait()).apply(headOptions).into((ImageView) helper.getView(R.id.head_iv_super));
        // Each medal is decided on its own: type 0 makes it invisible while keeping its space, and
        // any other type loads its icon. Setting both branches resets views that were recycled
        // from other rows.
        if (item.getMedalType() == 0) {
            helper.setVisible(R.id.head_iv_medal, false);
        } else {
            helper.setVisible(R.id.head_iv_medal, true);
            Glide.with(mContext).load(getMedalIcon(item.getMedalType())).apply(headOptions).into((ImageView) helper.getView(R.id.head_iv_medal));
        }

        // The super medal follows the same rule, using getSuperMedalType.
        if (item.getSuperMedalType() == 0) {
            helper.setVisible(R.id.head_iv_medal_super, false);
        } else {
            helper.setVisible(R.id.head_iv_medal_super, true);
            Glide.with(mContext).load(getMedalIcon(item.getSuperMedalType())).apply(headOptions).into((ImageView) helper.getView(R.id.head_iv_medal_super));
        }
    }

    /**
     * Types 1 to 7 map to head_medal_member1 through 7. Type 0 and any unknown value, e.g. 12,
     * give member1.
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
     * Levels 1 to 10 become Chinese level labels, e.g. 10 gives 十级. Any other value, including 0,
     * gives the level-one label.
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
