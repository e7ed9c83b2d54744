// Stand-in for the media-player SDK's full-screen player, under the name BratetixPlayerActivity uses
// (the SDK is not served; a renderer, so a plain one): a MediaPlayer drawing into a TextureView laid
// over the given root, with the SDK's controller (MediaController) in landscape mode over it.
package com.bratetix.sdk.media;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.bratetix.sdk.media.LogUtils.Logger;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class BratetixFullscreenPlayer implements TextureView.SurfaceTextureListener {
  private static final String TAG = "e";

  private final Activity activity;
  private final RelativeLayout overlay;
  private final TextureView textureView;
  private MediaController controller;
  private MediaController.ControllerListener listener;
  private MediaPlayer mediaPlayer;
  private Surface surface;
  private String url;
  private boolean autoPlay;
  private int startPosition;
  private boolean muted;

  public BratetixFullscreenPlayer(Activity activity, View root) {
    this.activity = activity;
    overlay = new RelativeLayout(activity);
    overlay.setBackgroundColor(Color.BLACK);
    ((ViewGroup) root).addView(overlay, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    textureView = new TextureView(activity);
    textureView.setSurfaceTextureListener(this);
    overlay.addView(textureView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    overlay.setOnClickListener(v -> {
      if (controller == null) {
        return;
      }
      if (controller.isShowing()) {
        controller.hide();
      } else {
        controller.show();
      }
    });
  }

  public void setControllerListener(MediaController.ControllerListener listener) {
    this.listener = listener;
    if (controller != null) {
      controller.setListener(listener);
    }
  }

  /**
   * Starts a stream: live or not, its url, the option JSON (auto_play, events), where to start (ms),
   * whether there are goods to open (the action button) and whether to start muted.
   */
  public void start(boolean isLive, String url, String optionJson, int playTime, boolean hasGoods, boolean muted) {
    this.url = url;
    this.startPosition = isLive ? 0 : playTime;
    this.muted = muted;
    Map<String, String> actions = new HashMap<>();
    try {
      JSONObject options = new JSONObject(optionJson);
      autoPlay = options.optBoolean("auto_play", false);
      JSONObject events = options.optJSONObject("events");
      for (Iterator<String> keys = events == null ? null : events.keys(); keys != null && keys.hasNext(); ) {
        String key = keys.next();
        if (hasGoods || !key.startsWith("action")) {
          actions.put(key, events.getString(key));
        }
      }
    } catch (JSONException e) {
      Logger.debug(TAG, "JSON Error:" + e);
    }
    controller = new MediaController(activity, overlay, isLive);
    controller.setListener(listener);
    controller.setActions(actions);
    controller.setViewMode(0, true);
    controller.setMuteState(muted);
    controller.setPlayerState(1);
    prepare();
  }

  private void prepare() {
    if (url == null || surface == null || mediaPlayer != null) {
      return;
    }
    try {
      mediaPlayer = new MediaPlayer();
      mediaPlayer.setOnPreparedListener(mp -> {
        if (startPosition > 0) {
          mp.seekTo(startPosition);
        }
        mp.setVolume(muted ? 0f : 1f, muted ? 0f : 1f);
        if (autoPlay) {
          mp.start();
        }
        controller.setPlaying(autoPlay);
        controller.setPlayerState(autoPlay ? 3 : 2);
      });
      mediaPlayer.setOnCompletionListener(mp -> controller.setPlayerState(5));
      mediaPlayer.setOnErrorListener((mp, what, extra) -> {
        controller.setPlayerState(-1);
        return true;
      });
      mediaPlayer.setSurface(surface);
      mediaPlayer.setDataSource(url);
      mediaPlayer.prepareAsync();
    } catch (Exception e) {
      Logger.debug(TAG, e.toString());
      controller.setPlayerState(-1);
    }
  }

  /** Play/pause. */
  public void togglePlayPause() {
    if (mediaPlayer == null) {
      return;
    }
    if (mediaPlayer.isPlaying()) {
      mediaPlayer.pause();
    } else {
      mediaPlayer.start();
    }
    controller.setPlaying(mediaPlayer.isPlaying());
  }

  /** Mute on/off. */
  public void toggleMute() {
    muted = !muted;
    if (mediaPlayer != null) {
      mediaPlayer.setVolume(muted ? 0f : 1f, muted ? 0f : 1f);
    }
    if (controller != null) {
      controller.setMuteState(muted);
    }
  }

  /** Seeks to a position (ms), as the controller's seek bar reports it. */
  public void seekTo(int position) {
    if (mediaPlayer != null) {
      mediaPlayer.seekTo(position);
    }
  }

  /** Pauses, when the activity goes to the background. */
  public void pause() {
    if (mediaPlayer != null && mediaPlayer.isPlaying()) {
      mediaPlayer.pause();
      controller.setPlaying(false);
    }
  }

  /** Picture-in-picture: only the video shows. */
  public void onPictureInPictureEntered() {
    if (controller != null) {
      controller.hide();
    }
  }

  /** Back from picture-in-picture: the controls show again. */
  public void onPictureInPictureExited() {
    if (controller != null) {
      controller.show();
    }
  }

  /** Releases the player. */
  public void release() {
    if (mediaPlayer != null) {
      mediaPlayer.release();
      mediaPlayer = null;
    }
    if (surface != null) {
      surface.release();
      surface = null;
    }
  }

  @Override
  public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
    surface = new Surface(texture);
    prepare();
  }

  @Override
  public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
  }

  @Override
  public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
    return true;
  }

  @Override
  public void onSurfaceTextureUpdated(SurfaceTexture texture) {
  }
}
