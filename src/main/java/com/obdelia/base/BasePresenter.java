/*
 * Presenter base that holds its view only through a weak reference, so a presenter kept alive
 * elsewhere does not pin the fragment. attachView sets the link, detachView clears it, and getView
 * returns null once detached or collected. The lifecycle callbacks are empty defaults.
 */
package com.obdelia.base;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleOwner;

import com.obdelia.life.IPresenter;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

import org.jetbrains.annotations.NotNull;

public abstract class BasePresenter<V> implements IPresenter {
    protected Reference<V> viewRef; // View引用

    /**
     * activity与view建立连接
     * @param view view层
     */
    public void attachView(V view){
        viewRef = new WeakReference<V>(view); //建立连接
    }

    /**
     * 获取View
     * @return view
     */
    protected V getView(){
        // Null both before attachView and after the view is garbage-collected, so callers check it
        // or use isViewAttached.
        return viewRef==null?null:viewRef.get();
    }

    /**
     * 获取是否存在View
     * @return boolean
     */
    public boolean isViewAttached(){
        return viewRef!=null&&viewRef.get()!=null;
    }

    /**
     * 断开view
     */
    public void detachView(){
        if(null!=viewRef){
            viewRef.clear();//释放内存
            viewRef=null;
        }
    }

    public void onStartPresenter() {
    }

    /**
     * view 层已经可用
     */
    public abstract void onViewReady();

    // 其它Lifecycle事件
    @Override
    public void onCreate(@NotNull LifecycleOwner owner) {

    }

    @Override
    public void onLifecycleChanged(@NotNull LifecycleOwner owner, @NotNull Lifecycle.Event event) {

    }

    @Override
    public void onDestroy(@NotNull LifecycleOwner owner) {

    }
}
