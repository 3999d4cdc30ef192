/*
 * Dispatches runtime-permission handling for WelcomeActivity over one fixed set of three
 * permissions and one request code. requestPermissionsWithCheck either reports an immediate grant,
 * shows the rationale, or asks the system; handlePermissionResult later maps the system's answer
 * to the activity's grant, never-ask-again or denied method.
 */
package com.obdelia.honeypot.view.activity;

import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class WelcomeActivityPermissionsDispatcher {
  /**
   * Results carrying any other request code are ignored.
   */
  private static final int REQUEST_PERMISSIONS_CODE = 0;

  private static final String[] PERMISSIONS = new String[]{
      "android.permission.ACCESS_FINE_LOCATION",
      "android.permission.READ_PHONE_STATE",
      "android.permission.WRITE_EXTERNAL_STORAGE"};

  private WelcomeActivityPermissionsDispatcher() {
  }

  static void requestPermissionsWithCheck(WelcomeActivity target) {
    // Every permission in the list must already be held for the immediate grant path.
    if (PermissionUtils.hasSelfPermissions(target, PERMISSIONS)) {
      target.onPermissionGranted();
    } else {
      // The rationale is shown instead of the system dialog when the platform says an explanation
      // is due after an earlier refusal.
      if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSIONS)) {
        target.showRationale(new WelcomeActivityRequestPermissionPermissionRequest(target));
      } else {
        ActivityCompat.requestPermissions(target, PERMISSIONS, REQUEST_PERMISSIONS_CODE);
      }
    }
  }

  static void handlePermissionResult(WelcomeActivity target, int requestCode, int[] grantResults) {
    switch (requestCode) {
      case REQUEST_PERMISSIONS_CODE:
        // Succeeds only if every entry in grantResults is a grant.
        if (PermissionUtils.verifyPermissions(grantResults)) {
          target.onPermissionGranted();
        } else {
          // A refusal with no rationale due is treated as "never ask again"; otherwise it is a
          // plain denial the user may retry.
          if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSIONS)) {
            target.onPermissionNeverAskAgain();
          } else {
            target.onPermissionDenied();
          }
        }
        break;
      default:
        break;
    }
  }

  /**
   * Handed to showRationale so the dialog can continue the request later.
   */
  private static final class WelcomeActivityRequestPermissionPermissionRequest implements PermissionRequest {
    /**
     * Held weakly so a pending request does not keep a finished activity alive; proceed() and cancel()
     * do nothing once it is gone.
     */
    private final WeakReference<WelcomeActivity> weakTarget;

    private WelcomeActivityRequestPermissionPermissionRequest(WelcomeActivity target) {
      this.weakTarget = new WeakReference<WelcomeActivity>(target);
    }

    @Override
    public void proceed() {
      WelcomeActivity target = weakTarget.get();
      if (target == null) return;
      ActivityCompat.requestPermissions(target, PERMISSIONS, REQUEST_PERMISSIONS_CODE);
    }

    @Override
    public void cancel() {
      WelcomeActivity target = weakTarget.get();
      if (target == null) return;
      target.onPermissionDenied();
    }
  }
}
