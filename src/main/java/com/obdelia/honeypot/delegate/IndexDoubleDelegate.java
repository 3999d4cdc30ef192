/*
 * Renders one home-list row that shows two products side by side, taken from the first two entries
 * of the item's sales list. convert looks up both cells' views, picks a platform badge for each
 * product, and fills the coupon, price, rebate and title texts. It then loads the product images
 * and badges through Glide with one shared set of options and makes each cell open its own product
 * on click. Any exception while binding hides the whole row instead of crashing the list.
 */
package com.obdelia.honeypot.delegate;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.talvalia.loopviewpagers.util.DensityUtils;
import com.obdelia.config.SaleTab;
import com.obdelia.honeypot.R;
import com.obdelia.honeypot.bean.IndexSale;
import com.obdelia.honeypot.bean.IndexTypeBean;
import com.obdelia.honeypot.utils.MoneyUtils;
import com.obdelia.honeypot.view.activity.MainActivity;
import com.obdelia.honeypot.widget.CornerTransform;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * 首页双列分类共用view
 *
 */
public class IndexDoubleDelegate extends IndexItemViewDelegate<IndexTypeBean> {

    /**
     * Supplied by the constructor; used during binding to build the corner transform and to
     * convert 5dp to pixels.
     */
    Context context;

    public IndexDoubleDelegate(Context context) {
        this.context = context;
    }

    @Override
    public boolean isForViewType(IndexTypeBean item, int position) {
        // Accepts only items whose type equals the DOUBLE constant from IndexTypeBean's companion.
        return item.getType() == (IndexTypeBean.Companion.getDOUBLE());
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.index_layout_type5;
    }

    @Override
    public void convert(ViewHolder holder, IndexTypeBean item, int position) {
        // Made visible first because a recycled holder may have been set to invisible by an
        // earlier failed bind.
        holder.itemView.setVisibility(View.VISIBLE);
        try {
            ImageView img1 = holder.getView(R.id.img1);
            ImageView img2 = holder.getView(R.id.img2);
            ImageView logoImg1 = holder.getView(R.id.label_btn1);
            ImageView logoImg2 = holder.getView(R.id.label_btn2);
            TextView realPriceTv1 = holder.getView(R.id.real_price_tv1);
            TextView realPriceTv2 = holder.getView(R.id.real_price_tv2);

            // OR-ing keeps the existing paint flags and adds strike-through; repeating it on
            // rebind changes nothing, because the flag is already set.
            realPriceTv1.setPaintFlags(realPriceTv1.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            realPriceTv2.setPaintFlags(realPriceTv2.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

            // At least two sales are required: with fewer, get(1) throws and the catch below hides
            // the row.
            List<IndexSale> sales=item.getSales();
            IndexSale sale1=sales.get(0);
            IndexSale sale2=sales.get(1);

            int rightResId = 0;
            int leftResId = 0;
            // The Tmall badge is the fallback when the platform matches none of the five tabs. A
            // null platform throws on equals and hides the row.
            leftResId= R.mipmap.icon_tamll_item;
            if (sale1.getPlatform().equals(SaleTab.TAOBAO.getType())){
                leftResId= R.mipmap.index_head_mash_tao;
            }else  if (sale1.getPlatform().equals(SaleTab.TMALL.getType())){
                leftResId= R.mipmap.icon_tamll_item;
            }else  if (sale1.getPlatform().equals(SaleTab.PINDUODUO.getType())){
                leftResId= R.mipmap.index_head_mash_pinduoduo;
            }else  if (sale1.getPlatform().equals(SaleTab.JD.getType())){
                leftResId= R.mipmap.index_head_mash_jingdong;
            }else  if (sale1.getPlatform().equals(SaleTab.WEIPINHUI.getType())){
                leftResId= R.mipmap.icon_vip_item;
            }

            // Same badge choice for the right-hand product.
            rightResId= R.mipmap.icon_tamll_item;
            if (sale2.getPlatform().equals(SaleTab.TAOBAO.getType())){
                rightResId= R.mipmap.index_head_mash_tao;
            }else  if (sale2.getPlatform().equals(SaleTab.TMALL.getType())){
                rightResId= R.mipmap.icon_tamll_item;
            }else  if (sale2.getPlatform().equals(SaleTab.PINDUODUO.getType())){
                rightResId= R.mipmap.index_head_mash_pinduoduo;
            }else  if (sale2.getPlatform().equals(SaleTab.JD.getType())){
                rightResId= R.mipmap.index_head_mash_jingdong;
            }else  if (sale2.getPlatform().equals(SaleTab.WEIPINHUI.getType())){
                rightResId= R.mipmap.icon_vip_item;
            }
            // Each amount goes through MoneyUtils.format before it is placed into its label text.
            String quanStr1 = String.format("%1$s元券", MoneyUtils.format(sale1.getCouponAmount()));
            String quanStr2 = String.format("%1$s元券", MoneyUtils.format(sale2.getCouponAmount()));
            String reservePriceStr1 = String.format("￥%1$s", MoneyUtils.format(sale1.getReservePrice()));
            String reservePriceStr2 = String.format("￥%1$s", MoneyUtils.format(sale2.getReservePrice()));
            String realPriceStr1 = String.format("￥%1$s", MoneyUtils.format(sale1.getZkFinalPrice()));
            String realPriceStr2 = String.format("￥%1$s", MoneyUtils.format(sale2.getZkFinalPrice()));
            String labelStr1 = String.format("  预估返利%1$s  ", MoneyUtils.format(sale1.getCommission()));
            String labelStr2 = String.format("  预估返利%1$s  ", MoneyUtils.format(sale2.getCommission()));

            // The struck-through real_price views get the reserve price, while the price_tv views
            // get the final discounted price.
            holder.setText(R.id.coupon_tv1,quanStr1)
                    .setText(R.id.coupon_tv2,quanStr2)
                    .setText(R.id.real_price_tv1,reservePriceStr1)
                    .setText(R.id.real_price_tv2,reservePriceStr2)
                    .setText(R.id.tv_nick1,""+sale1.getTitle())
                    .setText(R.id.tv_nick2,""+sale2.getTitle())
                    .setText(R.id.coupon_rebate_tv1,labelStr1)
                    .setText(R.id.coupon_rebate_tv2,labelStr2)
                    .setText(R.id.price_tv1,realPriceStr1)
                    .setText(R.id.price_tv2,realPriceStr2);

            RequestOptions options;
            // One transform and one options object are shared by all four Glide loads below, and
            // any failed load shows ic_default_download; setCorners is called with four false
            // flags.
            CornerTransform transform = new CornerTransform(context, DensityUtils.dp2px(context, 5));
            transform.setCorners(false, false, false, false);
            options = new RequestOptions().error(R.drawable.ic_default_download).
                    transform(transform);
            Glide.with(img1).load(sale1.getPictUrl()).apply(options).into(img1);
            Glide.with(img2).load(sale2.getPictUrl()).apply(options).into(img2);
            // Badges load from resource ids through Glide, so they get the same transform and
            // error image as the product photos.
            Glide.with(logoImg1).load(leftResId).apply(options).into(logoImg1);
            Glide.with(logoImg2).load(rightResId).apply(options).into(logoImg2);
            holder.getView(R.id.rl1).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // Opens the coupon URL when hasCoupon is 1 and the plain item URL
                        // otherwise, along with the platform and id. Exceptions are logged and
                        // swallowed so that a bad click cannot crash the app.
                        MainActivity.openProduct(sale1.getHasCoupon()==1?sale1.getCouponUrl():sale1.getItemUrl(), sale1.getPlatform(),sale1.getId());
                    }catch (Exception e){e.printStackTrace();}
                }
            });
            holder.getView(R.id.rl2).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        MainActivity.openProduct(sale2.getHasCoupon()==1?sale2.getCouponUrl():sale2.getItemUrl(), sale2.getPlatform(),sale2.getId());
                    }catch (Exception e){e.printStackTrace();}
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
            // INVISIBLE rather than GONE keeps the row's space in the list.
            holder.itemView.setVisibility(View.INVISIBLE);
        }


    }
}
