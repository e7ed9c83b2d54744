/*
 * Plays a video URL in this TextureView, which sits inside a black RelativeLayout overlay that is
 * added to a host ViewGroup, with a MediaController drawn over it. configure parses a JSON options
 * string into autoplay, fullscreen, a pixel rectangle, action labels and product text, then
 * registers the surface listener. Once the texture surface is available, a MediaPlayer is built
 * and prepared asynchronously, and its listeners move the integer playState and report to the
 * HostCallback. Controller clicks, keys and touches drive pause, resume, mute, seeking and
 * portrait/landscape switching. closeVideo tears down the player, the overlay and the orientation,
 * and returns playState to 0.
 */
package com.bratetix.sdk.media;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.Display;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.bratetix.sdk.media.LogUtils.Logger;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class BratetixVideoView extends TextureView {

  private static final String TAG = "b";

  /**
   * Hooks into the host. onError receives either the MediaPlayer extra code or
   * MEDIA_ERROR_MALFORMED when the options cannot be parsed, and runScript receives javascript:
   * URL strings.
   */
  public interface HostCallback {
    void onReady();

    void onCompletion();

    void onError(int extra);

    void onLiveChanged(boolean isLive);

    void runScript(String script);
  }

  /**
   * Null until the first surface arrives, null again after closeVideo, and replaced by a new
   * instance when a live stream is resumed.
   */
  private MediaPlayer mediaPlayer = null;
  private MediaController controller;
  /**
   * Once set it is never cleared, so invalidateOverlay, adjustOverlayPosition and
   * getBottomPosition use a non-null value to mean the view has been displayed.
   */
  private SurfaceTexture surfaceTexture = null;
  private RelativeLayout overlayLayout;

  private final Context context;
  private final ViewGroup parentView;
  private final HostCallback callback;
  private final AudioManager audioManager;
  /**
   * Pixel rectangle computed by configure; savedRect holds the copy that is restored when
   * returning to portrait.
   */
  private final Rect videoRect;
  private final Rect savedRect;
  /**
   * Keys are "action1" to "action3" and values are the label strings from the options.
   */
  private final Map eventActions;
  /**
   * Factor from dp to pixels, so width 320 at density 2.0 becomes 640 px.
   */
  private final float density;

  private boolean autoPlay;
  private boolean live;
  private String url;
  private String options;
  private String productTitle;
  private String productPrice;
  private boolean fullscreen;

  /**
   * Values set in this class: 0 after configure or close, 1 after prepareAsync, 2 when prepared, 3
   * when started, 4 when paused, 5 when completed, -1 on error; 6 and 7 are only forwarded to the
   * controller.
   */
  private int playState = 0;
  private int lastPlayState = 0;
  /**
   * Holds the last orientation applied through setRequestedOrientation; closeVideo resets it to
   * portrait.
   */
  private int orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
  /**
   * While true, portrait requests are ignored by setRequestedOrientation; entering landscape from
   * the screen button sets it.
   */
  private boolean orientationLocked;

  private int videoWidth;
  private int videoHeight;

  private boolean muted;

  /**
   * Does not register the surface listener, so nothing plays until configure succeeds.
   */
  public BratetixVideoView(Context context, ViewGroup parentView, HostCallback callback) {
    super(context);

    this.context = context;
    this.parentView = parentView;
    this.callback = callback;

    this.audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    this.videoRect = new Rect();
    this.savedRect = new Rect();
    this.eventActions = new HashMap();
    this.density = context.getResources().getDisplayMetrics().density;

  }

  /**
   * Needs both url and surfaceTexture. attachController is true only for the first surface; live
   * resume passes false and keeps the existing controller.
   */
  private void prepareMediaPlayer(boolean attachController) {
    if (url == null) {
      return;
    }

    // Ask other music players to pause before the video starts.
    Intent i = new Intent("com.android.music.musicservicecommand");
    i.putExtra("command", "pause");
    context.sendBroadcast(i);

    try {
      mediaPlayer = new MediaPlayer();
      mediaPlayer.setOnPreparedListener(preparedListener);
      mediaPlayer.setOnVideoSizeChangedListener(videoSizeListener);
      mediaPlayer.setOnCompletionListener(completionListener);
      mediaPlayer.setOnErrorListener(errorListener);
      mediaPlayer.setOnInfoListener(infoListener);

      mediaPlayer.setDataSource(url);
      // Wraps the view's texture in a Surface so decoded frames render into this view.
      mediaPlayer.setSurface(new Surface(surfaceTexture));
      mediaPlayer.setScreenOnWhilePlaying(true);
      // Returns at once; preparedListener continues the flow when the stream is ready.
      mediaPlayer.prepareAsync();
      playState = 1;

      // The orientation request must follow attachController, because setRequestedOrientation
      // returns early while the controller is null.
      if (attachController) {
        attachController();

        if (this.fullscreen) {
          this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
          this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
      }
    } catch (Exception e) {
      // Any setup failure, such as a bad data source, marks state -1; setPlayState below forwards
      // it only if a controller already exists.
      Logger.debug(TAG, e.toString());
      playState = -1;
      lastPlayState = -1;
    }

    setPlayState(playState);
  }

  /**
   * With autoPlay the player starts, and non-live streams also get once-per-second progress ticks;
   * without it the player stays at state 2 and the controller is shown so the user can press play.
   */
  MediaPlayer.OnPreparedListener preparedListener = new MediaPlayer.OnPreparedListener() {
    public void onPrepared(MediaPlayer mp) {
      playState = 2;

      if (autoPlay) {
        mediaPlayer.start();
        playState = 3;
        lastPlayState = 3;

        if (!live) {
          handler.post(progressRunnable);
        }
        setKeepScreenOn(true);
        controller.setPlaying(true);
      } else {
        controller.setPlaying(false);
        controller.show();
      }
      setPlayState(playState);
    }
  };

  /**
   * Only videos taller than they are wide are resized: the width is scaled so the height fills the
   * display, then centred with a left margin. A 480x960 video on a 1080x1920 display gets width
   * 480*1920/960 = 960 and margin (1080-960)/2 = 60. Landscape or square videos keep their layout.
   */
  private void adjustVideoLayout(MediaPlayer mp, int videoWidth, int videoHeight) {
    if (mp == null) {
      return;
    }

    Point parentSize = new Point();
    ((Activity)context).getWindowManager().getDefaultDisplay().getSize(parentSize);

    WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    Display display = wm.getDefaultDisplay();
    display.getSize(parentSize);

    int parentWidth = parentSize.x;
    int parentHeight = parentSize.y;

    ViewGroup.LayoutParams lp = getLayoutParams();
    if (videoWidth < videoHeight) {
      lp.width = videoWidth * parentHeight / videoHeight;
      lp.height = parentHeight;
      ((RelativeLayout.LayoutParams)lp).setMargins((parentWidth - lp.width) / 2, 0, 0, 0);
      setLayoutParams(lp);
    }
  }

  MediaPlayer.OnVideoSizeChangedListener videoSizeListener = new MediaPlayer.OnVideoSizeChangedListener() {
    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
      videoWidth = width;
      videoHeight = height;
      adjustVideoLayout(mp, width, height);
    }
  };

  /**
   * The host is told first, then closeVideo removes player and overlay, so playing again requires
   * a new configure.
   */
  MediaPlayer.OnCompletionListener completionListener = new MediaPlayer.OnCompletionListener() {
    public void onCompletion(MediaPlayer mp) {
      playState = 5;
      lastPlayState = 5;
      setPlayState(playState);
      callback.onCompletion();
      closeVideo();
    }
  };

  MediaPlayer.OnErrorListener errorListener = new MediaPlayer.OnErrorListener() {
    // Pauses only if the player was started, reports the extra code, then tears everything down
    // through closeVideo.
    public boolean onError(MediaPlayer mp, int what, int extra) {

      if (playState == 3) {
        mediaPlayer.pause();
      }

      playState = -1;
      lastPlayState = -1;
      callback.onError(extra);

      setPlayState(playState);
      closeVideo();

      return false;
    }
  };

  MediaPlayer.OnInfoListener infoListener = new MediaPlayer.OnInfoListener() {
    // Buffering start and end are sent to the controller as 6 and 7 without changing playState, so
    // isInPlaybackState is unaffected.
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
      if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
        setPlayState(6);
      } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
        setPlayState(7);
      }

      return false;
    }
  };

  TextureView.SurfaceTextureListener surfaceListener = new TextureView.SurfaceTextureListener() {
    // At state 0 this builds the player; a later surface, such as after the view is reattached, is
    // only rebound to the existing player.
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
      Logger.info(TAG, "Video display surface available");

      surfaceTexture = surface;

      if (playState == 0) {
        prepareMediaPlayer(true);
      } else {
        mediaPlayer.setSurface(new Surface(surfaceTexture));
      }
    }

    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
      Logger.info(TAG, "Video display surface destroyed");
      // Returning true lets TextureView release the SurfaceTexture itself.
      return true;
    }

    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
      Logger.info(TAG, "Video display surface is being changed.");
    }

    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }
  };

  MediaController.ControllerListener controllerListener = new MediaController.ControllerListener() {
    // Only signals the host; no local restart happens here.
    public void onRepeatClick() {
      callback.onReady();
    }

    public void onNextClick() {
      closeVideo();
    }

    // Toggles based on the player's own isPlaying, then pushes the updated playState to the
    // controller.
    public void onPlayClick() {
      if (mediaPlayer.isPlaying()) {
        pausePlayback();
      } else {
        resumePlayback();
      }

      setPlayState(playState);
    }

    // Portrait to landscape locks the orientation; landscape to portrait unlocks it first so the
    // portrait request can pass the lock check.
    public void onScreenClick() {
      int newOrientation = -1;

      if (orientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
        newOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
        orientationLocked = true;
      } else {
        newOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        orientationLocked = false;

        // LIVE Player인 경우에는 Stop 시키지 않는다.
        if (mediaPlayer != null) {
          if (!live) {
            closeVideo();
          }
        }
      }
      setRequestedOrientation(newOrientation);

      // By now orientation has been updated by setRequestedOrientation or reset by closeVideo, so
      // the flag reflects the new mode.
      controller.setFullscreen(orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
          || orientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
    }

    // setStreamMute affects the whole music stream, not only this player.
    public void onMuteClick() {
      muted = !muted;
      audioManager.setStreamMute(AudioManager.STREAM_MUSIC, muted);
      controller.setMuteState(muted);
    }

    // button is zero-based, so button 1 fires action2 with the label stored under "action2". A
    // missing label is passed as the text null by String.valueOf. The back event is sent before
    // the action event.
    public void onActionClick(int button) {
      orientationLocked = false;
      setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
      closeVideo();
      callback.runScript("javascript:BratetixALScript._bratetix_fire_event('back')");
      // Escaping keeps the label inside the single-quoted script argument.
      final String jsevent = String.format("javascript:BratetixALScript._bratetix_fire_event('action%d', '%s')", button+1, escapeJsString(eventActions.get("action"+ (button + 1))));
      callback.runScript(jsevent);
    }

    // position is passed unchanged to seekTo, which takes milliseconds.
    public void onProgressChanged(int position) {
      if (mediaPlayer != null) {
        mediaPlayer.seekTo(position);
      }
    }

    public void onPrevClick() {
      orientationLocked = false;
      setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
      if (mediaPlayer != null) {
        if (!live) {
          closeVideo();
        }
      }
      callback.runScript("javascript:BratetixALScript._bratetix_fire_event('back')");
    }
  };

  /**
   * Reschedules itself at the next whole-second boundary: at position 2350 ms the delay is 1000 -
   * 350 = 650 ms. It keeps running until its callbacks are removed from the handler.
   */
  private final Runnable progressRunnable = new Runnable() {
    @Override
    public void run() {
      int currentPosition = syncProgress();
      handler.postDelayed(progressRunnable, 1000 - (currentPosition % 1000));
    }
  };

  /**
   * Bound to the main looper so progress updates touch the controller on the UI thread; closeVideo
   * clears all its messages.
   */
  private final Handler handler = new Handler(Looper.getMainLooper());

  private static String escapeJsString(Object value) {
    String s = String.valueOf(value);
    StringBuilder sb = new StringBuilder(s.length());
    for (int i = 0; i < s.length(); i++) {
      char c = s.charAt(i);
      if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9')
          || c == ' ' || c == '_' || c == '-' || c == '.') {
        sb.append(c);
      } else {
        sb.append(String.format("\\u%04x", (int) c));
      }
    }
    return sb.toString();
  }

  /**
   * Requires a non-null mediaPlayer; returns the position so the runnable can align its next tick.
   */
  private int syncProgress() {
    int currentPosition = mediaPlayer.getCurrentPosition();
    int duration = mediaPlayer.getDuration();
    controller.setProgress(currentPosition, duration);
    return currentPosition;
  }

  /**
   * Only forwards the value; the playState field is not changed here.
   */
  private void setPlayState(int playState) {
    if (controller != null) {
      controller.setPlayerState(playState);
    }
  }

  /**
   * Always builds a new controller over overlayLayout, replacing any existing one, and loads it
   * with the options from configure before hiding it.
   */
  private void attachController() {
    Logger.debug(TAG, "attachMediaController : " + this);
    if (controller != null) {
      Logger.debug(TAG, "attachMediaController : mController not NULL");
    }

    controller = new MediaController(context, overlayLayout, live);
    controller.setListener(controllerListener);
    controller.setTitle(this.productTitle);
    controller.setSubtitle(this.productPrice);
    controller.setActions(this.eventActions);
    controller.setMuteState(this.muted);
    controller.hide();
  }

  public void invalidateOverlay() {
    if (this.surfaceTexture != null && this.overlayLayout != null) {
      this.overlayLayout.invalidate();
    }
  }

  /**
   * True only for states 1 to 4, so idle, completed, error and buffering codes return false.
   */
  public boolean isInPlaybackState() {
    return (mediaPlayer != null && (playState == 1 || playState == 2 || playState == 3 || playState == 4));
  }

  /**
   * t is the host's scroll offset; the overlay follows videoRect.top minus t. With top 100, height
   * 300 and t 450, 100 + 300 - 450 = -50, so the video has scrolled fully off and is closed.
   */
  public void adjustOverlayPosition(int l, int t, int oldl, int oldt) {
    if (this.surfaceTexture != null && this.overlayLayout != null) {
      RelativeLayout.LayoutParams overlayParams = (RelativeLayout.LayoutParams) this.overlayLayout.getLayoutParams();

      overlayParams.topMargin = this.videoRect.top - t;
      if (this.videoRect.top + this.videoRect.height() - t < 0) {
        closeVideo();
        return;
      }

      this.overlayLayout.setLayoutParams(overlayParams);
    }
  }

  /**
   * Does not call setPlayState; onPlayClick forwards the new state afterwards.
   */
  public void pausePlayback() {
    if (mediaPlayer != null) {
      mediaPlayer.pause();
      playState = 4;
      lastPlayState = 4;
      setKeepScreenOn(false);

      if (controller != null) {
        controller.setPlaying(false);
      }
    }
  }

  public void resumePlayback() {
    if (mediaPlayer != null) {
      // A live stream is not restarted with start(); it is released and prepared again from url
      // with autoPlay forced true, so onPrepared starts it.
      if (live) {
        handler.removeCallbacks(progressRunnable);
        mediaPlayer.release();
        autoPlay = true;
        prepareMediaPlayer(false);
      } else {
        mediaPlayer.start();
        handler.removeCallbacks(progressRunnable);
        handler.post(progressRunnable);
      }
      playState = 3;
      lastPlayState = 3;
      setKeepScreenOn(true);

      if (controller != null) {
        controller.setPlaying(true);
      }
    }
  }

  /**
   * Must run before the view is shown, because it creates the overlay and registers the surface
   * listener. Any parse failure reports MEDIA_ERROR_MALFORMED and leaves the view detached.
   */
  public void configure(boolean isLive, String url, String optionJson) {
    Logger.debug(TAG, "isLive " + isLive + " url " + url + " option " + optionJson);

    eventActions.clear();

    live = isLive;
    this.url = url;
    options = optionJson;

    try {
      JSONObject optionJsonObj = new JSONObject(optionJson);

      if (optionJsonObj.has("auto_play") == true) {
        autoPlay = optionJsonObj.getBoolean("auto_play");
      } else {
        autoPlay = false;
      }

      if (optionJsonObj.has("fullscreen") == true) {
        fullscreen = optionJsonObj.getBoolean("fullscreen");
      } else {
        fullscreen = false;
      }

      // Each position field falls back to its own default when missing or not an int, so
      // {"width":320} gives left 0, top 0 and height 480.
      if (optionJsonObj.has("position") == true) {
        JSONObject positionObj = optionJsonObj.getJSONObject("position");

        int left = 0;
        int top = 0;
        int width = 640;
        int height = 480;

        try {
          left = positionObj.getInt("left");
        } catch (Exception ex) {
        }

        try {
          top = positionObj.getInt("top");
        } catch (Exception ex) {
        }

        try {
          width = positionObj.getInt("width");
        } catch (Exception ex) {
        }

        try {
          height = positionObj.getInt("height");
        } catch (Exception ex) {
        }

        // Converts dp to pixels with truncation: left 10 and width 320 at density 3 give left 30
        // and right 30 + 960 = 990.
        videoRect.left = (int) (left * density);
        videoRect.top = (int) (top * density);
        videoRect.right = videoRect.left + (int) (width * density);
        videoRect.bottom = videoRect.top + (int) (height * density);
      } else {
        videoRect.left = 0;
        videoRect.top = 0;
        videoRect.right = (int)(640 * density);
        videoRect.bottom = (int)(480 * density);
      }
      savedRect.set(videoRect);

      if (optionJsonObj.has("events") == true) {
        JSONObject events = optionJsonObj.getJSONObject("events");

        if (events.has("action1")) {
          eventActions.put("action1", events.getString("action1"));
        }
        if (events.has("action2")) {
          eventActions.put("action2", events.getString("action2"));
        }
        if (events.has("action3")) {
          eventActions.put("action3", events.getString("action3"));
        }
      }

      if (optionJsonObj.has("product") == true) {
        JSONObject product = optionJsonObj.getJSONObject("product");
        // getString throws if either field is missing, which fails the whole configure through the
        // catch below.
        this.productTitle = product.getString("title");
        this.productPrice = product.getString("price");
      } else {
        this.productTitle = "";
        this.productPrice = "";
      }

      // This is reached only if the options parse. On a JSON error the host gets the error and
      // no overlay is added.
      setSurfaceTextureListener(surfaceListener);

    } catch (Exception e) {
      Logger.debug(TAG, "JSON Error:" + e);
      callback.onError(MediaPlayer.MEDIA_ERROR_MALFORMED);
      return;
    }

    this.url = url;
    overlayLayout = new RelativeLayout(context);
    // A new black overlay is added on every configure whose options parse. It holds this view and
    // is removed again only in closeVideo.
    parentView.addView(overlayLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    overlayLayout.setBackgroundColor(Color.BLACK);
    // On ACTION_DOWN the controller's visibility is toggled. With no controller yet, the event is
    // consumed.
    overlayLayout.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        Logger.debug(TAG, "onTouchListener");
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
          if (controller == null) {
            return true;
          }

          if (controller.isShowing()) {
            controller.hide();
          } else {
            controller.show();
          }
          return false;
        } else {
          return false;
        }
      }
    });
    // This view fills the overlay, and it is the overlay's layout params that position and size
    // the video.
    overlayLayout.addView(this, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

    // State 0 makes the next surface availability call prepareMediaPlayer(true).
    playState = 0;
    lastPlayState = 0;
  }

  /**
   * Uses screen coordinates before Android R and window coordinates from R on, then adds the
   * configured height from videoRect; returns 0 before any surface exists.
   */
  public int getBottomPosition() {
    if (this.surfaceTexture != null && videoRect != null) {
      int[] position = new int[2];

      if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
        overlayLayout.getLocationOnScreen(position);
      } else {
        overlayLayout.getLocationInWindow(position);
      }

      return position[1] + videoRect.height();
    } else {
      return 0;
    }
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    Logger.debug(TAG, "onKeyDown");

    // Back in landscape returns to portrait and fires the back event; back in portrait closes a
    // running player. Only these two cases return true.
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      if (orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
        orientationLocked = false;
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // LIVE Player인 경우에는 Stop 시키지 않는다.
        if (mediaPlayer != null) {
          if (!live) {
            closeVideo();
          }
        }
        callback.runScript("javascript:BratetixALScript._bratetix_fire_event('back')");
        return true;
      } else if (mediaPlayer != null) {
        closeVideo();
        return true;
      }
    } else if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
      muted = false;
      audioManager.setStreamMute(AudioManager.STREAM_MUSIC, muted);
      controller.setMuteState(muted);
    } else if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
      int volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
      Logger.debug(TAG, "volume: " + volume);
      if (volume == 0) {
        muted = true;
        audioManager.setStreamMute(AudioManager.STREAM_MUSIC, muted);
        controller.setMuteState(muted);
      }
    }
    return false;
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    Logger.debug(TAG, "onTouchEvent");
    if (event.getAction() == MotionEvent.ACTION_UP) {
      if (controller == null) {
        return true;
      }

      if (controller.isShowing()) {
        controller.hide();
      } else {
        controller.show();
      }
    }
    return true;
  }

  /**
   * Does nothing until both overlay and controller exist. Portrait is applied only for live,
   * unlocked players, and any non-portrait value other than LANDSCAPE becomes REVERSE_LANDSCAPE.
   * orientation is updated only when the request is not rejected.
   */
  public void setRequestedOrientation(int newOrientation) {
    if (overlayLayout == null || controller == null) {
      return;
    }

    Activity activity = (Activity) context;
    if (newOrientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
      if (!live || orientationLocked) {
        return;
      }
      activity.setRequestedOrientation(newOrientation);
      // Refreshes savedRect from videoRect, so the overlay is restored to the configured
      // rectangle.
      this.savedRect.set(this.videoRect);

      RelativeLayout.LayoutParams overlayParams = (RelativeLayout.LayoutParams) overlayLayout.getLayoutParams();
      overlayParams.width = this.savedRect.width();
      overlayParams.height = this.savedRect.height();
      overlayParams.topMargin = this.savedRect.top;
      overlayParams.leftMargin = this.savedRect.left;
      overlayLayout.setLayoutParams(overlayParams);
      callback.onLiveChanged(live);
    } else {
      if (newOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
      } else {
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
      }

      RelativeLayout.LayoutParams overlayParams = (RelativeLayout.LayoutParams) overlayLayout.getLayoutParams();
      overlayParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
      overlayParams.height = RelativeLayout.LayoutParams.MATCH_PARENT;
      overlayParams.topMargin = 0;
      overlayParams.leftMargin = 0;
      overlayLayout.setLayoutParams(overlayParams);
    }
    orientation = newOrientation;
    controller.setViewMode(orientation, false);
  }

  /**
   * Each step checks for null, so a second call only resets orientation and state. The controller
   * field is kept; the next attachController replaces it.
   */
  public void closeVideo() {
    // Removes pending progress ticks so none run against a released player.
    handler.removeCallbacksAndMessages(null);
    if (mediaPlayer != null) {
      try {
        mediaPlayer.reset();
        mediaPlayer.release();
        mediaPlayer = null;
        setKeepScreenOn(false);
      } catch (Exception ex) {
      }
    }

    if (overlayLayout != null) {
      overlayLayout.removeAllViews();
      parentView.removeView(overlayLayout);
      overlayLayout = null;
    }
    orientationLocked = false;
    ((Activity)context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;

    Logger.verbose(TAG, "Video Closed");
    playState = 0;
    lastPlayState = 0;
    setPlayState(playState);
  }
}
