/*
 * Entry screen that first obtains location, phone-state and storage permissions, then decides
 * whether to show a server-provided splash image before routing onward. onCreate hands off to
 * WelcomeActivityPermissionsDispatcher, which calls back into the annotated grant, rationale,
 * denied and never-ask-again methods; a grant starts loadSplash, which fetches splash info and
 * passes it to showSplash. showSplash resolves the image to a locally cached file on an io thread
 * and shows SplashFragment after 2 seconds only when such a file exists; otherwise
 * scheduleNavigation routes to the account or main page after 2 seconds. Delayed work goes on the
 * shared GlobalHandler with this activity as token, and onDestroy removes it.
 */
package com.obdelia.honeypot.view.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.ImageView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.obdelia.base.BasePresenter;
import com.obdelia.config.GlobalHandler;
import com.obdelia.honeypot.R;
import com.obdelia.honeypot.api.ClientApi;
import com.obdelia.honeypot.base.BaseActivity;
import com.obdelia.honeypot.bean.SplashInfo;
import com.obdelia.honeypot.http.BaseObserver;
import com.obdelia.honeypot.http.RetrofitFactory;
import com.obdelia.honeypot.utils.SPUtils;
import com.obdelia.honeypot.view.fragment.SplashFragment;
import com.orhanobut.logger.Logger;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

@RuntimePermissions
public class WelcomeActivity extends BaseActivity {

    /**
     * Filled in by WelcomeActivity_ViewBinding from R.id.iv_splash.
     */
    @BindView(R.id.iv_splash)
    ImageView mIvSplash;

    //huawei
    private final String manufacturerHuawei = "huawei";
    //meizu
    private final String manufacturerMeizu = "meizu";
    //xiaomi
    private final String manufacturerXiaomi = "xiaomi";
    //sony
    private final String manufacturerSony = "sony";
    //oppo
    private final String manufacturerOppo = "oppo";
    //LG
    private final String manufacturerLg = "lg";
    //vivo
    private final String manufacturerVivo = "vivo";
    //samsung
    private final String manufacturerSamsung = "samsung";
    //letv
    private final String manufacturerLetv = "letv";
    //zte
    private final String manufacturerZte = "zte";
    //yulong
    private final String manufacturerYulong = "yulong";
    //lenovo
    private final String manufacturerLenovo = "lenovo";

    private final String welcomePageName = "welcome";

    /**
     * Set just before opening the system app-details screen; onResume clears it and re-runs the
     * permission check, so returning from settings retries instead of leaving the user stuck.
     */
    private boolean mOpenedSettings;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Nothing else starts here: the splash request and any navigation begin only once
        // onPermissionGranted is reached through the dispatcher.
        WelcomeActivityPermissionsDispatcher.requestPermissionsWithCheck(this);
    }

    private void loadSplash() {
        // The request runs on an io thread and the callbacks on the main thread; a failed request
        // skips the splash and still navigates after the 2-second delay.
        RetrofitFactory.createService(ClientApi.class)
                .getSplashInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<SplashInfo>() {
                    @Override
                    public void onSuccess(SplashInfo info, String msg) {
                        showSplash(info);

                    }

                    @Override
                    public void onRequestFailed(int code, String msg) {
                        Logger.e("获取启动图失败");
                        scheduleNavigation();
                    }
                });
    }

    private void showSplash(SplashInfo info) {

        // cacheSplashImage blocks on Glide get() calls, so it runs on an io thread and only the
        // emitted string is handled on the main thread.
        Observable.create((ObservableOnSubscribe<String>) emitter -> {
            cacheSplashImage(info, emitter);
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(final String url) throws Exception {
                        // The activity may already be gone when the result arrives, for example
                        // after the user exits from a permission dialog.
                        if (isDestroyed()) {
                            return;
                        }

                        if (TextUtils.isEmpty(url)) {
                            //url为空时不展示启动图直接做跳转
                            scheduleNavigation();
                            return;
                        }
                        // An emitted value equal to the remote image address means no local file
                        // was found (or info.getShow() was false), so the image is not shown this
                        // time.
                        if (url.equals(info.getImg())) {
                            //url没有变化时,缓存图片失败,不默认开启SplashFragment
                            Logger.e("图片没有缓存");
                            scheduleNavigation();
                            return;
                        }

                        //延迟2秒后展示启动图
                        GlobalHandler.INSTANCE.getHandler().postAtTime(() -> {
                            // Runs 2000 ms after the local path arrives; the post carries
                            // WelcomeActivity.this as token so onDestroy can cancel it.
                            showFragment(url);
                        }, WelcomeActivity.this, SystemClock.uptimeMillis() + 2000);
                    }

                    // The "url" argument holds the local cache path, not the remote address.
                    // commitAllowingStateLoss is used because the delayed post can fire after the
                    // activity's state has been saved, where a plain commit would throw.
                    private void showFragment(String url) {
                        SplashFragment splashFragment = new SplashFragment();
                        Bundle bundle = new Bundle();
                        bundle.putString("url", url);
                        splashFragment.setArguments(bundle);
                        getSupportFragmentManager().
                                beginTransaction()
                                .replace(R.id.cl_welcome_container, splashFragment)//设置fragment
                                .commitAllowingStateLoss();
                    }
                });
    }

    /**
     * Emits exactly one string and then completes: "" when there is no info or no image, the
     * remote address when show is off or nothing is cached, or a local file path. With show on and
     * a cache miss it emits the remote address first and then keeps downloading, so the subscriber
     * can move on while the file is written to Glide's disk cache for a later cache-only lookup.
     */
    private void cacheSplashImage(SplashInfo info, ObservableEmitter<String> emitter) throws Exception {
        if (info != null) {
            if (TextUtils.isEmpty(info.getImg())) {
                emitter.onNext("");
                emitter.onComplete();
                return;
            }

            // With show on, the image is only ever shown from disk, never loaded remotely at this
            // point.
            if (info.getShow()) {
                File cache = null;
                // onlyRetrieveFromCache makes a miss fail, so get() throws; the catch leaves cache
                // null instead of failing the stream.
                try {
                    cache = Glide
                            .with(this)
                            .downloadOnly()
                            .load(info.getImg())
                            .apply(new RequestOptions().onlyRetrieveFromCache(true))
                            .submit()
                            .get();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                emitter.onNext(cache != null ? cache.getAbsolutePath() : info.getImg());
                // The download into the DATA disk cache happens after onNext, so it does not delay
                // the decision already sent to the main thread; its result is only logged.
                if (cache == null) {
                    File cacheFile = null;
                    try {
                        cacheFile = Glide.with(getApplicationContext())
                                .downloadOnly()
                                .load(info.getImg())
                                .apply(new RequestOptions().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.DATA)).submit()
                                .get();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (cacheFile != null) {
                        Logger.e("缓存完成");
                    }
                }
            } else {
                // Show off: emitting the remote address (or "" when null) makes the subscriber
                // navigate without a splash.
                emitter.onNext(info.getImg() != null ? info.getImg() : "");
            }
        } else {
            emitter.onNext("");
        }
        // Reached on every path except the early return above, which completes on its own.
        emitter.onComplete();
    }

    /**
     * 延迟指定时间后跳转到账户页或主页
     *
     * @param delayTime 延迟时间(毫秒)
     */
    public void scheduleLaunch(long delayTime) {
        // The target time is uptimeMillis plus delayTime, e.g. 1500 gives a run 1.5 s from now;
        // the activity token lets onDestroy drop the pending call.
        GlobalHandler.INSTANCE.getHandler().postAtTime(() -> {
            navigateAfterLaunch();
        }, this, SystemClock.uptimeMillis() + delayTime);
    }

    private void navigateAfterLaunch() {
        // "first_use_app" defaults to true when it has never been stored, so a fresh install goes
        // to the account route with account_back false; otherwise the main route opens.
        if (SPUtils.getInstance().getBoolean("first_use_app", true)) {
            ARouter.getInstance().build("/shop/account").withBoolean("account_back", false).navigation();
        } else {
            ARouter.getInstance().build("/shop/main").navigation();
        }
        // Finishing removes the welcome screen so it is not returned to from the next page.
        finish();
    }

    private void scheduleNavigation(){
        // Skips posting when the activity is already destroyed, because onDestroy's cleanup has
        // already run and would not remove a new post.
        if (isDestroyed()) {
            return;
        }
        // Fixed 2000 ms delay, posted with this activity as token for removal in onDestroy.
        GlobalHandler.INSTANCE.getHandler().postAtTime(() -> {
            navigateAfterSplash();
        }, this, SystemClock.uptimeMillis() + 2000);
    }

    private void navigateAfterSplash(){
        if (SPUtils.getInstance().getBoolean("first_use_app", true)) {
            ARouter.getInstance().build("/shop/account").withBoolean("account_back", false).navigation();
        } else {
            ARouter.getInstance().build("/shop/main").navigation();
        }
        finish();
    }


    /**
     * Called by the dispatcher when all three permissions are held, either at once or after the
     * system dialog grants them.
     */
    @NeedsPermission({Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void onPermissionGranted() {
        Logger.e("开始请求权限");

        //检查图片是否开启，以及是否需要缓存
        loadSplash();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        //交给权限处理器处理
        WelcomeActivityPermissionsDispatcher.handlePermissionResult(this, requestCode, grantResults);
    }

    @OnShowRationale({Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void showRationale(PermissionRequest request) {
        // Not cancelable, so the only way out is the button that proceeds with the request.
        new AlertDialog.Builder(this)
                .setMessage("为了更好的用户体验，我们需要获取内部存储,手机信息,定位权限,下一步将继续请求权限")
                .setCancelable(false)
                .setPositiveButton("确定", (di, i) -> confirmRationale(request,di,i))
                .show();
    }

    /**
     * req.proceed() calls ActivityCompat.requestPermissions again with the same request code.
     */
    private static void confirmRationale(PermissionRequest req,DialogInterface di,int i){
        //同意继续请求权限
        req.proceed();
        // Dismissed after proceed() has already asked the system to show its permission dialog.
        di.dismiss();
    }

    @OnPermissionDenied(value ={Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE} )
    void onPermissionDenied(){
        // Reached when at least one permission was refused but can still be asked for again; the
        // user either retries or leaves.
        Logger.e("有一个权限被拒绝");
        //用户拒绝权限时,提示重新请求或退出
        new AlertDialog.Builder(this)
                .setMessage("为了更好的用户体验，我们需要获取内部存储,手机信息,定位权限，不开启将无法使用！")
                .setPositiveButton("确定",(dialogInterface, i) -> {retryPermissions(dialogInterface,i);})
                .setNegativeButton("取消",(dialogInterface, i) -> {exitOnCancel(dialogInterface,i);})
                .show();
    }

    private void retryPermissions(DialogInterface di,int i){
        // Re-runs the full check, which may show the rationale dialog again before the system
        // prompt.
        WelcomeActivityPermissionsDispatcher.requestPermissionsWithCheck(this);
        di.dismiss();
    }

    private void exitOnCancel(DialogInterface di, int i){
        // Finishing the only screen here leaves the app without navigating anywhere.
        di.dismiss();
        finish();//取消退出应用
    }


    /**
     * Reached when a refused permission can no longer be requested through the system dialog, so
     * only the settings screen can grant it.
     */
    @OnNeverAskAgain(value = {Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void onPermissionNeverAskAgain() {
        //用户点击了,禁止后不再提醒,这是需要跳转至设置界面,开启相关权限
        new AlertDialog.Builder(this)
                .setMessage("为了更好的用户体验，我们需要获取内部存储,手机信息,定位权限，不开启将无法使用！")
                .setPositiveButton("确定",(dialogInterface, i) -> {openAppSettings(dialogInterface,i);})
                .setNegativeButton("取消",(dialogInterface, i) -> {exitApp(dialogInterface,i);})
                .show();
    }

    private void openAppSettings(DialogInterface dialogInterface, int i) {
        Intent intent = new Intent();
        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
        intent.setData(Uri.fromParts("package", getPackageName(), null));
        // The flag must be set before leaving so that onResume, on return, triggers a new
        // permission check.
        mOpenedSettings = true;
        startActivity(intent);
        dialogInterface.dismiss();
    }

    /**
     * Dismisses the dialog and finishes the activity without navigating.
     */
    private void exitApp(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        finish();//退出应用
    }

    //展示权限设置指导
    private void showPermissionGuide(String message, String manufacturer){
        // The confirm button opens a settings screen chosen by the device manufacturer.
        new AlertDialog.Builder(this)
                .setMessage(message)
                .setPositiveButton("确定",(dialogInterface, i) -> {onGuideConfirmed(message,manufacturer,dialogInterface,i);})
                .show();
    }

    /**
     * Opens the settings screen first, then dismisses the dialog.
     */
    private void onGuideConfirmed(String message, String manufacturer, DialogInterface dialogInterface, int i) {
        //跳转对应设置界面
        openManufacturerPermissionSettings(message,manufacturer);
        dialogInterface.dismiss();
    }

    private void openManufacturerPermissionSettings(String message, String manufacturer) {
        // Case labels are the manufacturer fields, usable here because final String fields with
        // literal initialisers are compile-time constants; lower-casing matches them, e.g.
        // "HUAWEI" becomes "huawei". Manufacturers without a case fall to default.
        switch (Build.MANUFACTURER.toLowerCase()){
            case manufacturerHuawei:
                Intent huaweiIntent = new Intent();
                huaweiIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                huaweiIntent.putExtra("packageName","com.obdelia.honeypot");
                ComponentName componentName = new ComponentName("com.huawei.systemmanager","com.huawei.permissionmanager.ui.MainActivity");
                huaweiIntent.setComponent(componentName);
                startActivity(huaweiIntent);
                break;
            case manufacturerMeizu:
                Intent meizuIntent = new Intent("com.meizu.safe.security.SHOW_APPSEC");
                meizuIntent.addCategory(Intent.CATEGORY_DEFAULT);
                meizuIntent.putExtra("packageName", "com.obdelia.honeypot");
                startActivity(meizuIntent);
                break;
            case manufacturerSony:
                Intent sonyIntent = new Intent();
                sonyIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                sonyIntent.putExtra("packageName","com.obdelia.honeypot");
                sonyIntent.setComponent(new ComponentName("com.sonymobile.cta","com.sonymobile.cta.SomcCTAMainActivity"));
                startActivity(sonyIntent);
                break;
            case manufacturerOppo:
                Intent oppoIntent = new Intent();
                oppoIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                oppoIntent.putExtra("packageName","com.obdelia.honeypot");
                oppoIntent.setComponent(new ComponentName("com.color.safecenter","com.color.safecenter.permission.PermissionManagerActivity"));
                startActivity(oppoIntent);
                break;
            case manufacturerVivo:
                Intent vivoIntent = new Intent();
                vivoIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                vivoIntent.putExtra("packageName","com.obdelia.honeypot");
                vivoIntent.setComponent(new ComponentName("com.iqoo.secure","om.iqoo.secure.MainActivity"));
                startActivity(vivoIntent);
                break;
            case manufacturerLetv:
                Intent letvIntent = new Intent();
                letvIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                letvIntent.putExtra("packageName","com.obdelia.honeypot");
                letvIntent.setComponent(new ComponentName("com.letv.android.letvsafe","com.letv.android.letvsafe.PermissionAndApps"));
                startActivity(letvIntent);
                break;
            // Standard app-details settings for this package, the same screen openAppSettings
            // uses.
            default:
                Intent intent =   new Intent();
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setAction(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setData(Uri.fromParts("package",getPackageName(),null));
                startActivity(intent);
                break;
        }
    }


    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Returning true for the back key's release keeps it from reaching the base handler while
        // the user waits here.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only the return from the app-details screen re-checks; ordinary resumes do nothing
        // extra.
        if (mOpenedSettings) {
            mOpenedSettings = false;
            WelcomeActivityPermissionsDispatcher.requestPermissionsWithCheck(this);
        }
    }

    @Override
    protected void onDestroy() {
        // Removes every callback posted on the shared handler with this activity as token, so a
        // pending navigation or fragment display cannot run after destroy.
        GlobalHandler.INSTANCE.getHandler().removeCallbacksAndMessages(this);
        super.onDestroy();
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter is created for this screen.
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_welcome;
    }

    @Override
    public boolean isStatusBarEnabled() {
        return true;
    }
}
