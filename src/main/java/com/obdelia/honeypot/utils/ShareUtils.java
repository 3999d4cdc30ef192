/*
 * Sends content through the Umeng share SDK to the WEIXIN, WEIXIN_CIRCLE, QQ and QZONE targets.
 * The four show...Sheet methods open a QMUI bottom grid of four icons tagged 0 to 3, one per
 * target. A tap closes the sheet and builds the media. It then asks UMShareAPI.isInstall whether
 * the matching client app is present, and only runs a ShareAction if it is; otherwise it shows a
 * short toast. shareWebToPlatform, shareBitmapToPlatform and shareBitmapToWeixin follow the same
 * check-then-share path for a target chosen by the caller, with no sheet. shareFilesToApp instead
 * starts an explicit Intent carrying file Uris.
 */
package com.obdelia.honeypot.utils;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Log;
import android.view.View;

import com.obdelia.honeypot.R;
import com.obdelia.honeypot.application.MyApplication;
import com.orhanobut.logger.Logger;
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ShareUtils {
    /**
     * Shares a web link. On each tap, webpage is wrapped in a UMWeb that carries title and a
     * thumbnail loaded from imgUrl, so the three strings are captured by the listener and read
     * only when an icon is tapped.
     */
    public static void showWebShareSheet(Activity activity, String title, String imgUrl, String webpage) {
        // The third addItem argument (0 to 3) is what itemView.getTag() returns in onClick, so the
        // icon order here must match the case numbers in the switch below.
        new QMUIBottomSheet.BottomGridSheetBuilder(activity)
                .addItem(R.mipmap.wx, "", 0, 0)
                .addItem(R.mipmap.wx_group, "", 1, 0)
                .addItem(R.mipmap.qq, "", 2, 0)
                .addItem(R.mipmap.qq_zone, "", 3, 0)
                .setOnSheetItemClickListener(new QMUIBottomSheet.BottomGridSheetBuilder.OnSheetItemClickListener() {
                    @Override
                    public void onClick(QMUIBottomSheet dialog, View itemView) {
                        // The sheet closes before any check, so it disappears even when the share
                        // is abandoned with a toast.
                        dialog.dismiss();
                        // The tag comes back as an Integer and is unboxed; a tag outside 0 to 3
                        // matches no case, and the tap does nothing beyond closing the sheet.
                        int tag = (int) itemView.getTag();
                        UMImage thumb = new UMImage(activity, imgUrl);
                        // The image is set as its own thumbnail before it is attached below as the
                        // link's thumbnail.
                        thumb.setThumb(thumb);
                        UMWeb web = new UMWeb(webpage);
                        web.setTitle(title);//标题
                        web.setThumb(thumb);//缩略图
                        // Fetched from the activity on each tap and used only for the install
                        // checks; the actual send goes through a new ShareAction.
                        UMShareAPI mShareAPI = UMShareAPI.get(activity);
                        switch (tag) {
                            case 0:
                                // If the client is missing, a short toast is shown and the method
                                // returns before any ShareAction is created.
                                if (!mShareAPI.isInstall(activity, SHARE_MEDIA.WEIXIN)) {
                                    ToastUtils.Companion.showShortToast(activity, "");
                                    return;
                                }

                                // A fresh ShareAction is built for every send: withMedia attaches
                                // the UMWeb and setPlatform picks the target before share() hands
                                // off to the SDK.
                                new ShareAction(activity).withMedia(web).setPlatform(SHARE_MEDIA.WEIXIN).share();
                                return;
                            case 1:
                                // The install test asks about WEIXIN here too, so one client check
                                // guards both tag 0 and tag 1.
                                if (!mShareAPI.isInstall(activity, SHARE_MEDIA.WEIXIN)) {
                                    ToastUtils.Companion.showShortToast(activity, "");
                                    return;
                                }

                                new ShareAction(activity).withMedia(web).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).share();
                                return;
                            case 2:
                                if (!mShareAPI.isInstall(activity, SHARE_MEDIA.QQ)) {
                                    ToastUtils.Companion.showShortToast(activity, "");
                                    return;
                                }

                                new ShareAction(activity).withMedia(web).setPlatform(SHARE_MEDIA.QQ).share();
                                return;
                            case 3:
                                // Likewise QZONE is guarded by the QQ install check, just as tag 2
                                // is.
                                if (!mShareAPI.isInstall(activity, SHARE_MEDIA.QQ)) {
                                    ToastUtils.Companion.showShortToast(activity, "");
                                    return;
                                }

                                new ShareAction(activity).withMedia(web).setPlatform(SHARE_MEDIA.QZONE).share();
                                return;
                        }

                    }
                }).build().show();

    }

    /**
     * Same four-target flow as showWebShareSheet, but the payload is the bitmap itself rather than
     * a link, scaled through compressStyle and used as its own thumbnail.
     */
    public static void showBitmapShareSheet(Activity activity, Bitmap bitmap) {
        new QMUIBottomSheet.BottomGridSheetBuilder(activity)
                .addItem(R.mipmap.share_wechat, "", 0, 0)
                .addItem(R.mipmap.share_circle, "", 1, 0)
                .addItem(R.mipmap.share_qq, "", 2, 0)
                .addItem(R.mipmap.share_qzone, "", 3, 0)
                .setOnSheetItemClickListener(new QMUIBottomSheet.BottomGridSheetBuilder.OnSheetItemClickListener() {
                    @Override
                    public void onClick(QMUIBottomSheet dialog, View itemView) {
                        dialog.dismiss();
                        int tag = (int) itemView.getTag();

                        // The UMImage is rebuilt from the captured bitmap on every tap, before the
                        // install check, so the bitmap must stay usable for as long as the sheet
                        // is open.
                        UMImage image = new UMImage(activity, bitmap);
                        image.compressStyle = UMImage.CompressStyle.SCALE; // 按比例压缩
                        image.setThumb(image);
                        UMShareAPI mShareAPI = UMShareAPI.get(activity);
                        switch (tag) {
                            case 0:
                                if (!mShareAPI.isInstall(activity, SHARE_MEDIA.WEIXIN)) {
                                    ToastUtils.Companion.showShortToast(activity, "");
                                    return;
                                }

                                new ShareAction(activity).withMedia(image).setPlatform(SHARE_MEDIA.WEIXIN).share();
                                return;
                            case 1:
                                if (!mShareAPI.isInstall(activity, SHARE_MEDIA.WEIXIN)) {
                                    ToastUtils.Companion.showShortToast(activity, "");
                                    return;
                                }

                                new ShareAction(activity).withMedia(image).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).share();
                                return;
                            case 2:
                                if (!mShareAPI.isInstall(activity, SHARE_MEDIA.QQ)) {
                                    ToastUtils.Companion.showShortToast(activity, "");
                                    return;
                                }

                                new ShareAction(activity).withMedia(image).setPlatform(SHARE_MEDIA.QQ).share();
                                return;
                            case 3:
                                if (!mShareAPI.isInstall(activity, SHARE_MEDIA.QQ)) {
                                    ToastUtils.Companion.showShortToast(activity, "");
                                    return;
                                }

                                new ShareAction(activity).withMedia(image).setPlatform(SHARE_MEDIA.QZONE).share();
                                return;
                        }

                    }
                }).build().show();

    }

    /**
     * Same flow as showBitmapShareSheet, except the picture comes from the String image, passed as
     * given to the UMImage String constructor.
     */
    public static void showImageShareSheet(Activity activity, String image) {
        new QMUIBottomSheet.BottomGridSheetBuilder(activity)
                .addItem(R.mipmap.share_wechat, "", 0, 0)
                .addItem(R.mipmap.share_circle, "", 1, 0)
                .addItem(R.mipmap.share_qq, "", 2, 0)
                .addItem(R.mipmap.share_qzone, "", 3, 0)
                .setOnSheetItemClickListener(new QMUIBottomSheet.BottomGridSheetBuilder.OnSheetItemClickListener() {
                    @Override
                    public void onClick(QMUIBottomSheet dialog, View itemView) {
                        dialog.dismiss();
                        int tag = (int) itemView.getTag();

                        UMImage uImage = new UMImage(activity, image);
                        uImage.compressStyle = UMImage.CompressStyle.SCALE; // 按比例压缩
                        uImage.setThumb(uImage);
                        UMShareAPI mShareAPI = UMShareAPI.get(activity);
                        switch (tag) {
                            case 0:
                                if (!mShareAPI.isInstall(activity, SHARE_MEDIA.WEIXIN)) {
                                    ToastUtils.Companion.showShortToast(activity, "");
                                    return;
                                }

                                new ShareAction(activity).withMedia(uImage).setPlatform(SHARE_MEDIA.WEIXIN).share();
                                return;
                            case 1:
                                if (!mShareAPI.isInstall(activity, SHARE_MEDIA.WEIXIN)) {
                                    ToastUtils.Companion.showShortToast(activity, "");
                                    return;
                                }

                                new ShareAction(activity).withMedia(uImage).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).share();
                                return;
                            case 2:
                                if (!mShareAPI.isInstall(activity, SHARE_MEDIA.QQ)) {
                                    ToastUtils.Companion.showShortToast(activity, "");
                                    return;
                                }

                                new ShareAction(activity).withMedia(uImage).setPlatform(SHARE_MEDIA.QQ).share();
                                return;
                            case 3:
                                if (!mShareAPI.isInstall(activity, SHARE_MEDIA.QQ)) {
                                    ToastUtils.Companion.showShortToast(activity, "");
                                    return;
                                }

                                new ShareAction(activity).withMedia(uImage).setPlatform(SHARE_MEDIA.QZONE).share();
                                return;
                        }

                    }
                }).build().show();
    }

    /**
     * Shares plain text with no media; unlike the other sheets, it acts before the user picks
     * anything.
     */
    public static void showTextShareSheet(Activity activity, String content) {
        // The text is copied to the clipboard and stored in MyApplication.defaultValue as soon as
        // the sheet opens, so both happen even if the user dismisses the sheet without choosing a
        // target.
        copyToClipboard(activity, content);
        MyApplication.defaultValue = content;
        new QMUIBottomSheet.BottomGridSheetBuilder(activity)
                .addItem(R.mipmap.share_wechat, "", 0, 0)
                .addItem(R.mipmap.share_circle, "", 1, 0)
                .addItem(R.mipmap.share_qq, "", 2, 0)
                .addItem(R.mipmap.share_qzone, "", 3, 0)
                .setOnSheetItemClickListener(new QMUIBottomSheet.BottomGridSheetBuilder.OnSheetItemClickListener() {
                    @Override
                    public void onClick(QMUIBottomSheet dialog, View itemView) {
                        dialog.dismiss();
                        int tag = (int) itemView.getTag();

                        UMShareAPI mShareAPI = UMShareAPI.get(activity);

                        switch (tag) {
                            case 0:
                                if (!mShareAPI.isInstall(activity, SHARE_MEDIA.WEIXIN)) {
                                    ToastUtils.Companion.showShortToast(activity, "");
                                    return;
                                }

                                // withText sends content as a text message; this sheet builds no
                                // UMImage or UMWeb.
                                new ShareAction(activity).withText(content).setPlatform(SHARE_MEDIA.WEIXIN).share();
                                return;
                            case 1:
                                if (!mShareAPI.isInstall(activity, SHARE_MEDIA.WEIXIN)) {
                                    ToastUtils.Companion.showShortToast(activity, "");
                                    return;
                                }

                                new ShareAction(activity).withText(content).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).share();
                                return;
                            case 2:
                                if (!mShareAPI.isInstall(activity, SHARE_MEDIA.QQ)) {
                                    ToastUtils.Companion.showShortToast(activity, "");
                                    return;
                                }

                                new ShareAction(activity).withText(content).setPlatform(SHARE_MEDIA.QQ).share();
                                return;
                            case 3:
                                if (!mShareAPI.isInstall(activity, SHARE_MEDIA.QQ)) {
                                    ToastUtils.Companion.showShortToast(activity, "");
                                    return;
                                }

                                new ShareAction(activity).withText(content).setPlatform(SHARE_MEDIA.QZONE).share();
                                return;
                        }

                    }
                }).build().show();
    }

    //分享网页到第三方
    public static void shareWebToPlatform(Activity activity, SHARE_MEDIA platform, String url, String title, String imgUrl) {
        // Uses no sheet: the caller picks platform, and the link goes out with a title, a
        // thumbnail from imgUrl and a description. Unlike showWebShareSheet, the thumbnail here is
        // not given a thumb of its own.
        UMImage thumb = new UMImage(activity, imgUrl);
        UMWeb web = new UMWeb(url);
        web.setTitle(title);//标题
        web.setThumb(thumb);//缩略图
        // The description is set explicitly here, whereas the sheet version leaves it unset.
        web.setDescription("");//描述
        UMShareAPI mShareAPI = UMShareAPI.get(activity);

        // Install checks cover only these four targets: WEIXIN and WEIXIN_CIRCLE both require
        // WEIXIN, while QQ and QZONE both require QQ.
        if (platform == SHARE_MEDIA.WEIXIN || platform == SHARE_MEDIA.WEIXIN_CIRCLE) {
            if (!mShareAPI.isInstall(activity, SHARE_MEDIA.WEIXIN)) {
                ToastUtils.Companion.showShortToast(activity, "");
                return;
            }

        } else if (platform == SHARE_MEDIA.QQ || platform == SHARE_MEDIA.QZONE) {
            if (!mShareAPI.isInstall(activity, SHARE_MEDIA.QQ)) {
                ToastUtils.Companion.showShortToast(activity, "");
                return;
            }

        }

        // Any other SHARE_MEDIA value skips both branches and is shared without an install check.
        new ShareAction(activity).withMedia(web).setPlatform(platform).share();
    }

    /**
     * Bitmap counterpart of shareWebToPlatform. The image is built and scaled first, then the same
     * per-platform install check decides whether ShareAction runs.
     */
    public static void shareBitmapToPlatform(Activity activity, SHARE_MEDIA platform, Bitmap bitmap) {
        UMImage image = new UMImage(activity, bitmap);
        image.compressStyle = UMImage.CompressStyle.SCALE; // 按比例压缩
        image.setThumb(image);
        UMShareAPI mShareAPI = UMShareAPI.get(activity);

        if (platform == SHARE_MEDIA.WEIXIN || platform == SHARE_MEDIA.WEIXIN_CIRCLE) {
            if (!mShareAPI.isInstall(activity, SHARE_MEDIA.WEIXIN)) {
                ToastUtils.Companion.showShortToast(activity, "");
                return;
            }

        } else if (platform == SHARE_MEDIA.QQ || platform == SHARE_MEDIA.QZONE) {
            if (!mShareAPI.isInstall(activity, SHARE_MEDIA.QQ)) {
                ToastUtils.Companion.showShortToast(activity, "");
                return;
            }

        }

        new ShareAction(activity).withMedia(image).setPlatform(platform).share();
    }

    /*
     * 分享图片
     * @param context
     * @param packageName 文字描述
     * @param list        图片列表
     */
    public static void shareFilesToApp(Context context, String packageName, List<File> list) {
        // list.toString() runs first, so a null list throws NullPointerException here before any
        // Intent is built.
        Logger.e("" + list.toString());
        Intent shareIntent = new Intent();
        ComponentName comp = new ComponentName("", "");
        shareIntent.setComponent(comp);
        shareIntent.setAction("");

        ArrayList<Uri> imageUris = new ArrayList();
        // Files that do not exist on disk are skipped silently; the rest become file-scheme Uris
        // through Uri.fromFile, in list order.
        for (File f : list) {
            if (f.exists()) {
                imageUris.add(Uri.fromFile(f));
            }
        }
        // If no file remains, the method returns without starting anything or writing the final
        // log line, so an empty or all-missing list does nothing beyond the first log.
        if (imageUris.size() == 0) {
            return;
        }

        shareIntent.setType("");
        shareIntent.putExtra("", imageUris);
        // packageName is sent only as a string extra next to the Uri list; it plays no part in
        // choosing the target component.
        shareIntent.putExtra("", packageName);//文字描述

        // Starts the activity from the given context; the timestamp log that follows runs only if
        // startActivity returns without throwing.
        context.startActivity(shareIntent);
        Log.e("", "" + System.currentTimeMillis());
    }

    /**
     * Sends content and an image built from the int img together in one ShareAction, with no
     * install check and no compress or thumbnail setup.
     */
    public static final void shareResourceImageToPlatform(Activity act, SHARE_MEDIA platform, String content, int img) {
        UMImage image = new UMImage(act, img);
        new ShareAction(act).withText(content).withMedia(image).setPlatform(platform).share();
    }

    /**
     * WEIXIN-only version of shareBitmapToPlatform. Here the install check comes first, so the
     * UMImage is built only when the client is present.
     */
    public static void shareBitmapToWeixin(Activity act, Bitmap bitmap) {
        UMShareAPI mShareAPI = UMShareAPI.get(act);
        if (!mShareAPI.isInstall(act, SHARE_MEDIA.WEIXIN)) {
            ToastUtils.Companion.showShortToast(act, "");
            return;
        }

        UMImage image = new UMImage(act, bitmap);
        image.compressStyle = UMImage.CompressStyle.SCALE; // 按比例压缩
        image.setThumb(image);
        new ShareAction(act).withMedia(image).setPlatform(SHARE_MEDIA.WEIXIN).share();
    }

    /**
     * Puts content on the system clipboard as plain text with a null label, then shows a short
     * toast; showTextShareSheet relies on it.
     */
    private static void copyToClipboard(Activity act, String content) {
        ClipboardManager clipboard = (ClipboardManager) act.getSystemService(Context.CLIPBOARD_SERVICE);
        // 将文本内容放到系统剪贴板里。
        clipboard.setPrimaryClip(ClipData.newPlainText(null, content));
        ToastUtils.Companion.showShortToast(act, "");
    }

}
