/*
 * Builds a feedback screen where the user types text, picks up to six photos and submits both in
 * one multipart request. The photo grid is backed by photoBeans, which holds the chosen photos
 * plus a trailing placeholder tile while fewer than six are chosen. Tapping the placeholder opens
 * the picker, whose result comes back through onActivityResult and replaces the list via
 * setPhotos, while the close icon on a photo removes it through removePhoto. selectedMedia mirrors
 * the picked media so the picker reopens with the same selection. submit checks the text, uploads
 * every photo that is not the placeholder and closes the screen on success.
 */
package com.obdelia.honeypot.view.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TextInputEditText;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obdelia.base.BaseFragment;
import com.obdelia.base.BasePresenter;
import com.obdelia.honeypot.R;
import com.obdelia.honeypot.api.ClientApi;
import com.obdelia.honeypot.http.BaseObserver;
import com.obdelia.honeypot.http.RetrofitFactory;
import com.obdelia.honeypot.utils.ToastUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.utils.LogUtils;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 功    能：意见反馈页面
 */

public class FeedbackFragment extends BaseFragment {

    /**
     * The view binding assigns these fields and sets them back to null on unbind, so they are only
     * usable between those two points.
     */
    @BindView(R.id.et_content) TextInputEditText mEtContent;
    @BindView(R.id.rv_feedback_phone) RecyclerView mRvFeedbackPhone;
    @BindView(R.id.tv_photo_hint) TextView mTvPhotoHint;

    /*选择的图片最大数目*/
    private int maxPhotoCount = 6;
    /*选中的图片*/
    private List<PhotoBean> photoBeans = new ArrayList<>();
    /*图片adapter*/
    private BaseQuickAdapter photoAdapter = null;
    /*选择的图片信息*/
    private List<LocalMedia> selectedMedia;

    @Override
    protected int getStatusBarViewId() {
        return R.id.statusBarView;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_feedback;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initViews(View root, Bundle savedInstanceState) {
        super.initViews(root, savedInstanceState);
        initViews(root);
        initRecyclerView();
    }

    private void initViews(View root) {
        // The header is inflated from the stub before tv_title and btn_back are looked up in root.
        ViewStub vs = root.findViewById(R.id.vs_type_0);
        vs.inflate();

        TextView tvTitle = root.findViewById(R.id.tv_title);
        tvTitle.setText(getString(R.string.feedback_need));

        View btnBack = root.findViewById(R.id.btn_back);
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });

    }

    /**
     * Seeds the list with the placeholder tile, which stays the only item until photos are picked,
     * and lays items out three per row, so six photos fill two rows.
     */
    private void initRecyclerView(){
        //添加一个加号，占位
        photoBeans.add(new PhotoBean(R.mipmap.capture_phone));
        mRvFeedbackPhone.setLayoutManager(new GridLayoutManager(getContext(), 3));
        mRvFeedbackPhone.setHasFixedSize(true);
        photoAdapter = new BaseQuickAdapter<PhotoBean, BaseViewHolder>(R.layout.item_feedback_photo, photoBeans) {
            @Override
            protected void convert(BaseViewHolder helper, PhotoBean item) {
                bindPhoto(helper, item);

            }
            protected void bindPhoto(BaseViewHolder helper, PhotoBean item) {
                // A nonzero resId marks the placeholder tile, which gets no close icon, so
                // removePhoto can only be reached for real photos.
                if (item.resId != 0) {
                    helper.setVisible(R.id.iv_item_phont_close, false);
                } else {
                    helper.setVisible(R.id.iv_item_phont_close, true);
                }
                // Registering the close icon as a child click sends its taps to removePhoto
                // instead of to the item listener, onPhotoClick.
                helper.addOnClickListener(R.id.iv_item_phont_close);

                ImageView ivPhoto = helper.getView(R.id.iv_item_photo);
                RequestOptions options = new RequestOptions().centerCrop();

                Glide.with(FeedbackFragment.this)
                        .load(item.resId != 0 ? item.resId : item.path)
                        .apply(options)
                        .into(ivPhoto);
            }
        };

        photoAdapter.setOnItemChildClickListener((adapter, view, position) -> removePhoto(adapter, view, position));
        photoAdapter.setOnItemClickListener((adapter, view, position) -> onPhotoClick(adapter, view, position));
        mRvFeedbackPhone.setAdapter(photoAdapter);
    }

    /**
     * 移除照片操作
     */
    private void removePhoto(BaseQuickAdapter adapter, View view, int position) {
        // position indexes photoBeans directly, and the matching picker entry is then dropped from
        // selectedMedia by comparing compressed paths, so the next gallery open no longer
        // preselects it.
        PhotoBean bean = photoBeans.remove(position);

        // 删除对应的图片
        for (int i = 0; i < selectedMedia.size(); i++) {
            LocalMedia localMedia = selectedMedia.get(i);
            if (bean.path.equals(localMedia.getCompressPath())) {
                selectedMedia.remove(localMedia);
            }
        }

        // When only the placeholder is left there are no photos, so the hint shows again;
        // setPhotos hides it.
        if (photoBeans.size() == 1) {
            mTvPhotoHint.setVisibility(View.VISIBLE);
        }
        // The placeholder is missing only when all six slots held photos. With six photos,
        // removing one leaves five: the size equals maxPhotoCount - 1 and index 4 is a photo
        // (resId 0), so the placeholder is appended. With five photos plus the placeholder,
        // removing one also leaves five items, but index 4 is then the placeholder, so nothing is
        // added.
        if (photoBeans.size() == maxPhotoCount - 1 && photoBeans.get(maxPhotoCount - 2).resId == 0) {
            //之前没有加号了
            photoBeans.add(new PhotoBean(R.mipmap.capture_phone));
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * 相片点击后的操作
     */
    private void onPhotoClick(BaseQuickAdapter adapter, View view, int position) {
        // Only the placeholder opens the gallery, and taps on photos do nothing.
        PhotoBean photoBean = photoBeans.get(position);
        if (photoBean.resId != 0) {
            // 进入相册
            PictureSelector.create(this)
                    .openGallery(PictureMimeType.ofImage())
                    .maxSelectNum(maxPhotoCount)                        // 最大选择数量
                    .selectionMode(2)
                    .previewImage(true)
                    .isZoomAnim(false)
                    .isCamera(true)
                    .imageFormat(".JPEG")
                    .enableCrop(false)
                    .compress(true)
                    .selectionMedia(selectedMedia)                         // 已选择的图片
                    .withAspectRatio(1, 1)
                    .minimumCompressSize(200)
                    .isDragFrame(true)
                    .forResult(188);                   // 结果回调requestCode
        }
    }

    /**
     * 设置照片信息
     * @param photoPaths 照片列表
     */
    private void setPhotos(List<PhotoBean> photoPaths) {
        // The list is rebuilt instead of appended to because the picker returns the full
        // selection, including the preselected items.
        photoBeans.clear();
        photoBeans.addAll(photoPaths);
        // A placeholder follows unless the selection reached the limit: three photos give four
        // items, and six photos give six.
        if (photoPaths.size() != maxPhotoCount) {
            photoBeans.add(new PhotoBean(R.mipmap.capture_phone));
        }
        if (photoBeans.size() > 1) {
            mTvPhotoHint.setVisibility(View.GONE);
        }
        photoAdapter.notifyDataSetChanged();
    }

    @OnClick(R.id.btn_feedback_submit)
    public void onClick(View v) {
        if (v.getId() == R.id.btn_feedback_submit) {
            submit();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // initRecyclerView adds a new placeholder each time the view is rebuilt, so clearing here
        // keeps old items from piling up. Nulling selectedMedia means the next picker opens with
        // nothing preselected.
        photoBeans.clear();
        selectedMedia = null;
    }

    private void submit() {
        // validate
        final String content = mEtContent.getText().toString();
        // Empty text stops submission with a toast before any dialog or request is made, so photos
        // alone are not enough.
        if (TextUtils.isEmpty(content)) {
            ToastUtils.Companion.showShortToast(getContext(), getString(R.string.please_input_feedback_content));
            return;
        }

        //loading ui...
        final QMUITipDialog dialog = new QMUITipDialog.Builder(getContext())
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                .setTipWord("正在加载...")
                .create(false);
        dialog.show();

        final List<MultipartBody.Part> parts = new ArrayList<>();

        // Only entries with resId 0 are photos. Each becomes a form part named "file" that carries
        // the file's own name, so the placeholder is never uploaded, and with no photos the part
        // list stays empty.
        for (PhotoBean photoBean : photoBeans) {
            if (photoBean.resId == 0) {
                // is photo
                File file = new File(photoBean.path);
                final RequestBody requestBody =
                        RequestBody.create(MediaType.parse("multipart/form-data"), file);
                parts.add(MultipartBody.Part.createFormData("file", file.getName(), requestBody));
            }
        }

        RequestBody body = RequestBody.create(MediaType.parse("text/plain"), content);
        final ClientApi api = RetrofitFactory.createService(ClientApi.class);
        // The request runs on the IO scheduler and its callbacks run on the main thread, because
        // they touch the dialog, toasts and the activity.
        api.submitFeedback(body, parts)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    protected void onSuccess(String result, String message) {
                        dialog.dismiss();
                        ToastUtils.Companion.showShortToast(getContext(), message);
                        // On success the screen closes by back navigation; the activity check
                        // covers a fragment that detached while the request ran.
                        if (getActivity() != null) getActivity().onBackPressed();
                    }

                    @Override
                    protected void onRequestFailed(int errorCode, String message) {
                        // On failure the dialog is dismissed but the screen and its input stay, so
                        // the user can retry.
                        dialog.dismiss();
                        LogUtils.e(message);
                        ToastUtils.Companion.showShortToast(getContext(), message);
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than OK, such as a cancelled pick, leaves the current photos and
        // selectedMedia untouched.
        if(resultCode == Activity.RESULT_OK){
            switch (requestCode) {
                case 188:
                    //获取图片选择结果
                    selectedMedia = PictureSelector.obtainMultipleResult(data);
                    List<PhotoBean> photoPaths = new ArrayList<>(selectedMedia.size());
                    for (LocalMedia localMedia : selectedMedia) {
                        photoPaths.add(new PhotoBean(localMedia.getCompressPath()));
                    }
                    setPhotos(photoPaths);
                    break;
                default:
                    break;
            }
        }

    }

    /**
     * One grid item: a nonzero resId marks the placeholder drawable, and otherwise path holds the
     * image file.
     */
    private class PhotoBean {
        public int resId;
        public String path;
        PhotoBean() { }
        PhotoBean(int resId) {
            this.resId = resId;
        }
        PhotoBean(String path) { this.path = path; }
        PhotoBean(int resId, String path) {
            this.resId = resId;
            this.path = path;
        }
    }
}
