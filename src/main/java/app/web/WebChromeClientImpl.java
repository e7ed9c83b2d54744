/*
 * Adapts WebView chrome events to a host Activity. HTML5 fullscreen views go into a black,
 * touch-swallowing container laid over the window's decor view, while a RotationWatcher drives
 * screen orientation. JavaScript alert and confirm become non-cancelable MessageDialogs, and popup
 * windows open in a WebViewDialog. Page audio capture is granted only after the RECORD_AUDIO
 * permission check, and a finished load triggers refresh work in MainActivity or SubActivity.
 * customView, customViewCallback, fullscreenContainer and originalOrientation are filled by
 * onShowCustomView and cleared by onHideCustomView, so a hide only acts after a matching show.
 */
package app.web;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Message;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.PermissionRequest;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;

import app.attrs.ApiConfig;
import app.net.ServerApi;
import app.ui.dialog.MessageDialog;
import app.ui.dialog.WebViewDialog;

import com.bratetix.sdk.media.RotationWatcher;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;

import kr.co.cytenia.mcapp.views.common.permission.PermissionHelper;
import kr.co.cytenia.mcapp.views.common.permission.PermissionListener;
import kr.co.cytenia.mcapp.views.common.permission.TedPermission;
import kr.co.cytenia.mcapp.views.main.MainActivity;
import kr.co.cytenia.mcapp.views.sub.SubActivity;

public class WebChromeClientImpl extends WebChromeClient {
   /**
    * Host activity. It stays null after the no-argument constructor, and then the fullscreen,
    * orientation and audio-permission paths return without doing anything.
    */
   private Activity activity;
   /**
    * Non-null exactly while a fullscreen view is shown. onShowCustomView uses it to refuse a
    * second view, and onHideCustomView uses it to skip when nothing is shown.
    */
   private View customView;
   private CustomViewCallback customViewCallback;
   /**
    * Wrapper added to the decor view, kept so onHideCustomView can remove the same instance.
    */
   private FullscreenContainer fullscreenContainer;
   /**
    * Reports rotations to updateOrientation. It is enabled only between the show and hide of a
    * fullscreen view, so normal browsing does not rotate the activity.
    */
   private RotationWatcher fullscreenHelper;
   /**
    * Requested orientation captured before entering fullscreen and restored on hide.
    */
   private int originalOrientation;

   public WebChromeClientImpl() {
   }

   public WebChromeClientImpl(Activity activity) {
      this.activity = activity;
      this.fullscreenHelper = new RotationWatcher(activity, rotation -> this.updateOrientation(rotation));
   }

   // follows the device rotation only while system auto-rotate is switched on
   private void updateOrientation(int rotation) {
      Activity currentActivity = this.activity;
      // Both the app flag from ApiConfig and the system accelerometer setting must be on. The
      // setting defaults to 0 when absent, which counts as off.
      if (currentActivity != null && ApiConfig.getInstance().isAutoRotateEnabled()) {
         if (Settings.System.getInt(currentActivity.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0) == 0) {
            return;
         }

         // Rotation 270 maps to landscape, 90 to reverse landscape, and any other value, such as 0
         // or 180, to portrait. For example, a reported 90 requests
         // SCREEN_ORIENTATION_REVERSE_LANDSCAPE.
         int orientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
         if (rotation == 90) {
            orientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
         } else if (rotation != 270) {
            orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
         }

         this.activity.setRequestedOrientation(orientation);
      }

   }

   public View getCustomView() {
      return this.customView;
   }

   /**
    * Creates a fresh WebView inside a cancelable WebViewDialog and hands it to the
    * WebViewTransport carried in resultMessage. Sending the message lets the page's new window
    * load into that WebView, and returning true reports that a window was created. The transport
    * must be set before sendToTarget.
    */
   public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMessage) {
      Context context = view.getContext();
      WebView popupWebView = new WebView(context);
      WebViewDialog dialog = new WebViewDialog(context, popupWebView);
      dialog.setCancelable(true);
      dialog.enqueueAndShow();
      ((WebView.WebViewTransport)resultMessage.obj).setWebView(popupWebView);
      resultMessage.sendToTarget();
      return true;
   }

   public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
      super.onGeolocationPermissionsShowPrompt(origin, callback);
      // Every origin is refused. The first false denies access and the second keeps the decision
      // from being retained, so the page may prompt again later.
      callback.invoke(origin, false, false);
   }

   public void onHideCustomView() {
      if (this.customView == null) {
         return;
      }

      // Teardown order: detach the container, clear the shared fields, tell WebView the view is
      // hidden, stop rotation tracking, then restore the saved orientation.
      Activity currentActivity = this.activity;
      if (currentActivity != null) {
         ((FrameLayout)currentActivity.getWindow().getDecorView()).removeView(this.fullscreenContainer);
         this.fullscreenContainer = null;
         this.customView = null;
         this.customViewCallback.onCustomViewHidden();
         this.fullscreenHelper.disable();
         this.activity.setRequestedOrientation(this.originalOrientation);
      }

   }

   /**
    * The only button confirms the JsResult and the dialog cannot be cancelled, so the script waits
    * until that button is pressed. Returning true tells WebView not to show its own dialog.
    */
   public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
      final MessageDialog dialog = new MessageDialog(view.getContext(), message);
      dialog.setPositiveButton(view.getContext().getString(2131886235), new View.OnClickListener() {
         public void onClick(View clicked) {
            dialog.dismissDialog(true);
            result.confirm();
         }
      });
      dialog.setCancelable(false);
      dialog.enqueueAndShow();
      return true;
   }

   public boolean onJsConfirm(WebView view, String url, String message, final JsResult result) {
      final MessageDialog dialog = new MessageDialog(view.getContext(), message);
      // The positive button cancels the JsResult and the negative one confirms it, so the page's
      // confirm() gets false or true respectively. The negative button uses the same label
      // resource as the alert's button.
      dialog.setPositiveButton(view.getContext().getString(2131886148), new View.OnClickListener() {
         public void onClick(View clicked) {
            dialog.dismissDialog(true);
            result.cancel();
         }
      });
      dialog.setNegativeButton(view.getContext().getString(2131886235), new View.OnClickListener() {
         public void onClick(View clicked) {
            dialog.dismissDialog(true);
            result.confirm();
         }
      });
      dialog.setCancelable(false);
      dialog.enqueueAndShow();
      return true;
   }

   /**
    * Returning false leaves prompt() to WebView's default handling.
    */
   public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
      return false;
   }

   /**
    * Only requests listing RESOURCE_AUDIO_CAPTURE are handled. For any other request, or with no
    * host activity, the method returns without calling grant or deny.
    */
   public void onPermissionRequest(final PermissionRequest request) {
      String[] resources = request.getResources();
      boolean wantsAudio = false;

      for (String resource : resources) {
         if (resource.equals(PermissionRequest.RESOURCE_AUDIO_CAPTURE)) {
            wantsAudio = true;
            break;
         }
      }

      if (!wantsAudio) {
         return;
      }

      Activity currentActivity = this.activity;
      if (currentActivity == null) {
         return;
      }

      Context baseContext = currentActivity.getBaseContext();
      ArrayList<String> permissionList = new ArrayList<>();
      permissionList.add(Manifest.permission.RECORD_AUDIO);
      // The denied message is formatted from a string resource with the permission's display name
      // and a second string. Once TedPermission decides, the listener either denies the web
      // request or grants only audio capture, even if other resources were also asked for.
      String[] permissions = permissionList.toArray(new String[permissionList.size()]);
      (new TedPermission(this.activity.getBaseContext())).setDeniedMessage(baseContext.getString(2131886534, new Object[]{PermissionHelper.getPermissionInfoName(this.activity, permissions), baseContext.getString(2131886539)})).setPermissions(permissions).setPermissionListener(new PermissionListener() {
         public void onPermissionDenied(ArrayList<String> deniedPermissions) {
            request.deny();
         }

         public void onPermissionGranted() {
            ArrayList<String> grantedList = new ArrayList<>();
            grantedList.add(PermissionRequest.RESOURCE_AUDIO_CAPTURE);
            String[] granted = grantedList.toArray(new String[grantedList.size()]);
            request.grant(granted);
         }
      }).check();
   }

   /**
    * The shared progress bar from ApiConfig, if any, gets each progress value. The superclass call
    * comes last, after any host-specific work.
    */
   public void onProgressChanged(WebView view, int progress) {
      if (ApiConfig.getInstance().getProgressBar() != null) {
         ApiConfig.getInstance().getProgressBar().setProgress(progress);
      }

      // At 100, a MainActivity host may refresh its home page, while a SubActivity host is
      // notified for any URL not containing about:blank.
      if (progress >= 100) {
         Activity currentActivity = this.activity;
         if (currentActivity instanceof MainActivity) {
            MainActivity mainActivity = (MainActivity)currentActivity;
            // Runs only after MainActivity reports it is created and the URL is a home page.
            // onResumeInit runs first, then the page's liveVod function is called with the current
            // network type name.
            if (mainActivity.isCreated() && view.getUrl() != null && (view.getUrl().contains("/cp/home") || view.getUrl().contains("/app-home"))) {
               mainActivity.onResumeInit();
               StringBuilder script = new StringBuilder();
               script.append("javascript:liveVod('");
               script.append(ServerApi.getNetworkTypeName(mainActivity));
               script.append("');");
               view.loadUrl(script.toString());
            }
         } else if (currentActivity instanceof SubActivity && view.getUrl() != null && !view.getUrl().contains("about:blank")) {
            ((SubActivity)this.activity).onPageProgressChanged();
         }
      }

      super.onProgressChanged(view, progress);
   }

   public void onShowCustomView(View view, CustomViewCallback callback) {
      // A second view arriving while one is shown is rejected at once through its own callback,
      // and the current one stays in place.
      if (this.customView != null) {
         callback.onCustomViewHidden();
      } else {
         Activity currentActivity = this.activity;
         if (currentActivity != null) {
            // The orientation is saved before rotation tracking starts, so hide can restore it.
            this.originalOrientation = currentActivity.getRequestedOrientation();
            this.fullscreenContainer = new FullscreenContainer(this.activity);
            // The -1 argument is a child index meaning append at the end; the same applies when
            // the container is added to the decor view, which must be a FrameLayout for the cast.
            this.fullscreenContainer.addView(view, -1);
            ((FrameLayout)this.activity.getWindow().getDecorView()).addView(this.fullscreenContainer, -1);
            this.customView = view;
            this.customViewCallback = callback;
            // From here rotations reach updateOrientation until onHideCustomView disables the
            // watcher.
            this.fullscreenHelper.enable();
         }
      }
   }

   /**
    * Black backdrop that returns true from onTouchEvent, so touches the fullscreen view leaves
    * unhandled stop here instead of reaching the page beneath.
    */
   private class FullscreenContainer extends FrameLayout {
      public FullscreenContainer(Context context) {
         super(context);
         this.setBackgroundColor(ContextCompat.getColor(context, android.R.color.black));
      }

      public boolean onTouchEvent(MotionEvent event) {
         return true;
      }
   }
}
