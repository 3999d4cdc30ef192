/*
 * Shows a congratulation card with the user's avatar, phone text and a message for one of three
 * events, and lets the user share a snapshot of the card. The constructor inflates the layout and
 * looks up every view once. Each show method switches between the single-task panel and the
 * multi-task panel, installs a share handler, loads the avatar through Glide and fills the texts.
 * The share handler renders containerLayout into a bitmap, opens the share sheet, runs the
 * caller's optional listener and then dismisses the dialog. None of the show methods displays the
 * dialog, so the caller still calls show().
 */
package com.obdelia.honeypot.widget;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.talvalia.loopviewpagers.util.DensityUtils;
import com.obdelia.honeypot.R;
import com.obdelia.honeypot.utils.ShareUtils;
import com.qmuiteam.qmui.util.QMUIDrawableHelper;

/**
 * 任务完成对话框
 */
public class TaskCompletionDialog extends Dialog {
    /**
     * The avatar and name views are shared by both panels; the rest of this group belongs to the
     * single-task panel filled by showInviteTask and showLevelUp.
     */
    ImageView headImage;
    TextView nameText;
    TextView shopNameText;
    TextView titleText;
    TextView sloganText;
    TextView slogan2Text;
    RelativeLayout singleTaskLayout;

    LinearLayout couponLayout;
    LinearLayout shareButton;
    RelativeLayout multiTaskLayout;
    /**
     * Views of the multi-task panel, filled only by showTaskCompletion.
     */
    TextView shopNameText1;
    TextView titleText1;
    TextView sloganText1;
    ImageView closeImage;
    /**
     * The view drawn into the shared bitmap, so the image contains everything it holds.
     */
    RelativeLayout containerLayout;
    /**
     * Kept for Glide, the dp conversion and the share sheet, which all need the hosting activity.
     */
    Activity activity;

    public TaskCompletionDialog(Activity activity) {
        super(activity);
        this.activity = activity;
        setContentView(R.layout.dialog_task_completion);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        // A transparent window background lets the layout's own shape show instead of the default
        // dialog frame.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        containerLayout = findViewById(R.id.rl_task_completion);
        headImage = findViewById(R.id.img_head);
        nameText = findViewById(R.id.tv_name_dialog);
        shopNameText = findViewById(R.id.shop_name_tv);
        titleText = findViewById(R.id.title_tv);
        sloganText = findViewById(R.id.title_tv_slogan);
        slogan2Text = findViewById(R.id.title_tv_slogan2);
        singleTaskLayout = findViewById(R.id.rl_task_one);
        multiTaskLayout = findViewById(R.id.rl_task1);
        shopNameText1 = findViewById(R.id.shop_name_tv1);
        titleText1 = findViewById(R.id.title_tv1);
        sloganText1 = findViewById(R.id.title_tv_slogan1);
        shareButton = findViewById(R.id.ll_get_btn);
        closeImage = findViewById(R.id.close_iv);
        couponLayout = findViewById(R.id.coupon_ll);

        closeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * 完成进阶任务
     */
    public void showTaskCompletion(String url, String phone, String taskName, int points, int level, final View.OnClickListener listener) {
        // Any exception while binding is printed and swallowed, leaving the dialog partly filled.
        // For example, a null taskName gives the text "完成null任务", and taskName.length() then
        // throws.
        try {
            singleTaskLayout.setVisibility(View.GONE);
            multiTaskLayout.setVisibility(View.VISIBLE);
            // Each show call replaces the share handler, so only the callback passed to the latest
            // call runs.
            shareButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //分享生成图片
                    Bitmap bitmap = QMUIDrawableHelper.createBitmapFromView(containerLayout);
                    ShareUtils.showBitmapShareSheet(activity, bitmap);
                    if (listener != null) {
                        listener.onClick(v);
                    }
                    dismiss();
                }
            });
            // The corner radius is 8dp converted to pixels for the current screen density.
            CornerTransform c = new CornerTransform(activity, DensityUtils.dp2px(activity, 8));
            c.setCorners(false, false, true, true);
            // If the avatar URL fails to load, the default drawable is shown instead.
            RequestOptions options = new RequestOptions().error(R.drawable.ic_default_download).transform(c).circleCrop();
            Glide.with(activity).load(url).apply(options).into(headImage);
            nameText.setText(phone);
            SpannableString ss = new SpannableString("完成" + taskName + "任务");
            // The span runs from index 2 to 2 + taskName.length(), which covers exactly the task
            // name after the two-character prefix. For "进阶" the text is "完成进阶任务" and characters 2
            // to 3 are coloured.
            ss.setSpan(new ForegroundColorSpan(Color.parseColor("#F54226")), 2, 2 + taskName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE); //设置指定位置颜色
            shopNameText1.setText(ss);
            // The level is turned into a medal name by getRankName and shown on the second line.
            titleText1.setText("累计" + points + "积分已解锁，即可提现" + "\n" + getRankName(level) + "勋章就在不远处");
            sloganText1.setText("帮朋友省钱，是最快乐的事");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 完成邀请任务
     */
    public void showInviteTask(String url, String phone, int points, final View.OnClickListener listener) {
        try {
            singleTaskLayout.setVisibility(View.VISIBLE);
            multiTaskLayout.setVisibility(View.GONE);
            shareButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //分享生成图片
                    Bitmap bitmap = QMUIDrawableHelper.createBitmapFromView(containerLayout);
                    ShareUtils.showBitmapShareSheet(activity, bitmap);
                    if (listener != null) {
                        listener.onClick(v);
                    }
                    dismiss();
                }
            });
            CornerTransform c = new CornerTransform(activity, DensityUtils.dp2px(activity, 8));
            c.setCorners(false, false, true, true);
            RequestOptions options = new RequestOptions().error(R.drawable.ic_default_download).transform(c).circleCrop();
            Glide.with(activity).load(url).apply(options).into(headImage);
            nameText.setText(phone);
            SpannableString ss = new SpannableString("完成额外邀请任务");
            // Indices 2 to 6 (end exclusive) colour "额外邀请", the four characters after "完成".
            ss.setSpan(new ForegroundColorSpan(Color.parseColor("#F54226")), 2, 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE); //设置指定位置颜色
            shopNameText.setText(ss);
            titleText.setText("累计" + points + "积分已解锁，即可提现");
            sloganText.setText("拉新是第一生产力");
            slogan2Text.setText("帮朋友省钱，是最快乐的事");

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 升级勋章任务
     */
    public void showLevelUp(String url, String phone, int points, int level, final View.OnClickListener listener) {
        try {
            singleTaskLayout.setVisibility(View.VISIBLE);
            multiTaskLayout.setVisibility(View.GONE);
            shareButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //分享生成图片
                    Bitmap bitmap = QMUIDrawableHelper.createBitmapFromView(containerLayout);
                    ShareUtils.showBitmapShareSheet(activity, bitmap);
                    if (listener != null) {
                        listener.onClick(v);
                    }
                    dismiss();
                }
            });
            CornerTransform c = new CornerTransform(activity, DensityUtils.dp2px(activity, 8));
            c.setCorners(false, false, true, true);
            RequestOptions options = new RequestOptions().error(R.drawable.ic_default_download).transform(c).circleCrop();
            Glide.with(activity).load(url).apply(options).into(headImage);
            nameText.setText(phone);
            SpannableString ss = new SpannableString("升级" + getRankName(level) + "勋章");
            // Indices 2 to 4 colour exactly the medal name, because every name getRankName returns
            // is two characters long.
            ss.setSpan(new ForegroundColorSpan(Color.parseColor("#F54226")), 2, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE); //设置指定位置颜色
            shopNameText.setText(ss);
            titleText.setText("累计" + points + "积分已解锁，即可提现" + "\n" + getRankName(level) + "任务已解锁");
            sloganText.setText("月入过万只差一小步");
            slogan2Text.setText("帮朋友省钱，是最快乐的事");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Levels 0 and 1, and any value outside 0–7 such as -1 or 8, all map to "达人". The empty
     * starting value is never returned, because the default branch also assigns a name.
     */
    private String getRankName(int level) {
        String levelName = "";
        switch (level) {
            case 0:
                levelName = "达人";
                break;
            case 1:
                levelName = "达人";
                break;
            case 2:
                levelName = "银牌";
                break;
            case 3:
                levelName = "金牌";
                break;
            case 4:
                levelName = "明珠";
                break;
            case 5:
                levelName = "银钻";
                break;
            case 6:
                levelName = "金钻";
                break;
            case 7:
                levelName = "皇冠";
                break;
            default:
                levelName = "达人";
        }
        return levelName;
    }

}
