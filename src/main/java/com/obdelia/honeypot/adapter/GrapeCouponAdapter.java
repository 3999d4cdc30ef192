/*
 * Renders coupons as an expandable list of title rows and content rows. A title row shows an image
 * chosen by its status and is marked selected while expanded; tapping it expands or collapses the
 * row unless its status is 2. A content row joins three lines into one text view: the date the
 * coupon was received, how it was obtained (getWay 1 or any other value), and a line about
 * activation or use that depends on the coupon's status.
 */
package com.obdelia.honeypot.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.obdelia.honeypot.R;
import com.obdelia.honeypot.bean.CouponBean;
import com.obdelia.honeypot.bean.CouponContentBean;
import com.obdelia.honeypot.bean.CouponTitleExpandBean;

import java.text.SimpleDateFormat;
import java.util.List;

/**
 * 描    述：蜜罐券列表的适配器
 */
public class GrapeCouponAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    /**
     * Item types returned by getItemType; each one is registered with its layout in the
     * constructor.
     */
    public static final int TYPE_TITLE = 1;
    public static final int TYPE_CONTENT = 2;

    public GrapeCouponAdapter(List<MultiItemEntity> data) {
        super(data);
        addItemType(TYPE_TITLE, R.layout.item_coupon_title);
        addItemType(TYPE_CONTENT, R.layout.item_coupon_content);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        bindCouponItem(helper, item);
    }

    protected void bindCouponItem(final BaseViewHolder holder, MultiItemEntity item) {
        switch (item.getItemType()) {
            case TYPE_TITLE: {
                final ImageView iv = (ImageView) holder.getView(R.id.iv_coupon_title_item);
                final CouponTitleExpandBean titleBean = (CouponTitleExpandBean) item;
                // Statuses 0 to 3 each pick a selector drawable; any other value sets no image
                // here.
                switch (titleBean.status) {
                    case 0: {
                        iv.setImageResource(R.drawable.selector_coupon_nonactivated);
                        break;
                    }
                    case 1: {
                        iv.setImageResource(R.drawable.selector_coupon_activated);
                        break;
                    }
                    case 2: {
                        iv.setImageResource(R.drawable.selector_coupon_in_use);
                        break;
                    }
                    case 3: {
                        iv.setImageResource(R.drawable.selector_coupon_use);
                        break;
                    }
                }
                // The selector drawables react to the selected state, so it is set on every bind
                // to match the expansion flag.
                if (titleBean.isExpanded()) {
                    iv.setSelected(true);
                } else {
                    iv.setSelected(false);
                }
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Rows with status 2 ignore taps, so they cannot be expanded or collapsed
                        // from here.
                        if (titleBean.status == 2) {
                            return;
                        }
                        // Position is read at click time because earlier expansions can shift this
                        // row.
                        int pos = holder.getAdapterPosition();
                        if (titleBean.isExpanded()) {
                            collapse(pos);

                        } else {
                            expand(pos);
                        }
                    }
                });
                break;
            }
            case TYPE_CONTENT: {
                CouponContentBean contentBean = (CouponContentBean) item;
                CouponBean bean = contentBean.bean;
                int status = bean.getStatus();
                String name = bean.getGetUserNickName();
                // A null or empty nickname becomes an empty string, and a longer one is cut to its
                // first 6 chars; a 9-char name, for example, keeps 6.
                if (!TextUtils.isEmpty(name)) {
                    if (name.length() > 6) {
                        name = name.substring(0, 6);
                    }
                } else {
                    name = "";
                }

                int type = bean.getGetWay();

                // Pattern gives year.month.day hour:minute in the default locale and time zone; it
                // is reused for the activation and use times.
                SimpleDateFormat format = new SimpleDateFormat("yyyy.MM.dd HH:mm");

                String title0 = format.format(contentBean.bean.getGetDate());
                String title2 = String.format("通过邀请用户[%s]获得此券", name);
                String title3 = "";

                // getWay 1 produces the text for a user who registered through name's invitation;
                // any other value produces the text for getting the coupon by inviting name.
                title2 = type == 1 ? String.format("您通过用户【%s】的邀请成功注册成为蜜罐儿用户，获得此券", name) : String.format("通过邀请用户【%s】获得此券", name);

                // Status picks the third line: 0 is the not-activated text, 1 and 2 share the same
                // activated text, 3 shows the activation and use times, and any other status
                // leaves the line empty.
                switch (status) {
                    case 0: {
                        //未激活--不显示激活与使用时间
                        title3 = type == 1 ? String.format("但您还未通过蜜罐儿买商品\n您的券未激活 快去购物吧～", name) : String.format("【%s】还未购买过零元商品\n您的券未激活 快去帮助他吧～", name);
                        break;
                    }
                    case 1: {
                        //显示已激活
                        title3 = type == 1 ? String.format("但您还已通过蜜罐儿买商品并支付\n此券已激活 快去抢购吧～", name) : String.format("【%s】已经成功购买过零元购商品并支付\n此券已激活 快去抢购吧～", name);
                        break;
                    }
                    case 2: {
                        title3 = type == 1 ? String.format("但您还已通过蜜罐儿买商品并支付\n此券已激活 快去抢购吧～", name) : String.format("【%s】已经成功购买过零元购商品并支付\n此券已激活 快去抢购吧～", name);
                        break;
                    }
                    case 3: {
                        // Both timestamps are longs and are formatted with the same pattern as the
                        // receive date.
                        long activateDate = bean.getActivateDate();
                        long userDate = bean.getUsedDate();
                        title3 = String.format("该券在%s被激活\n该券在%s被使用\n快去邀请好友继续拿券吧～", format.format(activateDate), format.format(userDate));
                        break;
                    }
                }

                // All three parts go into one text view, separated by newlines.
                holder.setText(R.id.content_time1, title0 + "\n" + title2 + "\n" + title3);
                break;
            }
        }
    }
}
