/*
 * A contract for lifecycle observers: the Lifecycle library calls onCreate and onDestroy on those
 * events of the observed owner, and onLifecycleChanged on every event, passing the event itself.
 */
package com.obdelia.life;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.OnLifecycleEvent;

import org.jetbrains.annotations.NotNull;

/**
 * 监听 LifecycleOwner 生命周期的接口
 */

public interface IPresenter extends LifecycleObserver {
     @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
     void onCreate(@NotNull LifecycleOwner owner);

     @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
     void onDestroy(@NotNull LifecycleOwner owner);

     @OnLifecycleEvent(Lifecycle.Event.ON_ANY)
     void onLifecycleChanged(@NotNull LifecycleOwner owner, @NotNull Lifecycle.Event event);
}
