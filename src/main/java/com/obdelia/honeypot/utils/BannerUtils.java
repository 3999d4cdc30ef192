package com.obdelia.honeypot.utils;

import com.obdelia.honeypot.R;

public class BannerUtils {

    /**
     * The head medal image for a medal type from 1 to 7; other types get the first medal.
     */
    public static int getMedalRes(int medalType) {
        switch (medalType) {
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
}
