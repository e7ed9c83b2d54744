/*
 * Builds a media control overlay inside a given RelativeLayout and drives it for a player. It
 * inflates one of two layouts by view mode, routes button clicks to a ControllerListener and
 * forwards seek bar progress to it. show() makes the progress container visible and posts a hide
 * five seconds later on the main looper; that hide starts a fade animation whose end calls hide().
 * Title, subtitle, mute, lock, repeat and player state are cached in fields so each re-inflation
 * in setViewMode can reapply them. setViewMode reads the map from setActions, so setActions must
 * be called first.
 */
package com.bratetix.sdk.media;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.Map;

public class MediaController implements View.OnClickListener, Animation.AnimationListener {

  // ===========================================================
  // Constants
  // ===========================================================

  private final int hideDelay = 5000;

  // ===========================================================
  // Fields
  // ===========================================================

  private final Context context;

  private View playPauseButton;
  private ImageView actionButton;
  private ImageView prevButton;
  private ImageView muteButton;
  private ImageView lockButton;
  private ImageView repeatButton;
  private ImageView fullscreenButton;
  private ImageView thumbnailView;
  private TextView titleView;
  private TextView subtitleView;
  private LinearLayout seekContainer;
  private SeekBarView seekBar;
  private View progressContainer;
  private ProgressBar loadingProgress;

  /**
   * Root of the inflated layout; each inflateLayout call removes it from parentLayout and replaces
   * it.
   */
  private View controllerView;
  private ControllerListener listener;
  private Map actionMap;

  private String titleText;
  private String subtitleText;
  /**
   * Whether the progress container is shown; kept across re-inflation.
   */
  private boolean controllerVisible;
  private boolean muteState;
  private boolean lockState;
  private boolean repeatState;
  /**
   * Last value given to setPlayerState, reapplied after each re-inflation; starts at 0.
   */
  private int playerState;

  private final RelativeLayout parentLayout;

  private final boolean isLive;

  private final Runnable hideRunnable;

  private final Handler handler;

  private final Animation fadeAnimation;

  // ===========================================================
  // Constructors
  // ===========================================================

  public MediaController(Context context, RelativeLayout parentLayout, boolean isLive) {

    this.context = context;
    this.isLive = isLive;
    this.parentLayout = parentLayout;

    // Inflates the mode 1 layout with the screen button hidden. Every cached state still holds its
    // default here, so the loading bar is hidden and the mute, lock and repeat buttons show their
    // off images.
    inflateLayout(1, false);

    handler = new Handler(Looper.getMainLooper());
    // Starts the fade rather than hiding at once; hide() then runs from onAnimationEnd.
    hideRunnable = new Runnable() {
      public void run() {
        animateControllerOut();
      }
    };

    // The anim id is taken by name.
    fadeAnimation = AnimationUtils.loadAnimation(context, R.anim.fade_out);
    fadeAnimation.setAnimationListener(this);
  }

  // ===========================================================
  // Logic
  // ===========================================================

  private void fadeOut(View view) {

    // Checks the root view's visibility, not the progress container's, so the fade runs whenever
    // the root is visible.
    if (view.getVisibility() == View.VISIBLE) {

      view.startAnimation(fadeAnimation);
    }
  }

  private void animateControllerOut() {

    fadeOut(controllerView);
  }

  private void cancelHide() {

    // Drops any pending hide and detaches the fade from the root view.
    handler.removeCallbacks(hideRunnable);
    controllerView.setAnimation(null);
  }

  private boolean isLive() {

    return isLive;
  }

  private void inflateLayout(int viewMode, boolean showScreenButton) {

    // Removing the old root keeps a single controller view in parentLayout at a time.
    if (this.controllerView != null) {
      parentLayout.removeView(this.controllerView);
    }

    LayoutInflater inflater = LayoutInflater.from(context);

    // Mode 1 picks one layout and any other value picks the other; every view and click listener
    // is bound again because the views are new.
    if (viewMode == 1) {

      controllerView = inflater.inflate(2131558731, parentLayout, false);
    } else {

      controllerView = inflater.inflate(2131558730, parentLayout, false);
    }

    parentLayout.addView(controllerView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

    progressContainer = controllerView.findViewById(R.id.kollushtml_progress_container);

    playPauseButton = controllerView.findViewById(R.id.kollushtml_button_play_pause);
    playPauseButton.setOnClickListener(this);

    thumbnailView = controllerView.findViewById(R.id.kollushtml_thumbnail);

    titleView = controllerView.findViewById(R.id.kollushtml_title_view);
    subtitleView = controllerView.findViewById(R.id.kollushtml_subtitle_view);
    // Hidden after every inflation; setViewMode shows it again for modes other than 1.
    playPauseButton.setVisibility(View.GONE);

    lockButton = controllerView.findViewById(R.id.kollushtml_button_lock);
    lockButton.setOnClickListener(this);

    muteButton = controllerView.findViewById(R.id.kollushtml_button_mute);
    muteButton.setOnClickListener(this);

    repeatButton = controllerView.findViewById(R.id.kollushtml_button_repeat);
    repeatButton.setOnClickListener(this);

    prevButton = controllerView.findViewById(R.id.kollushtml_button_prev);
    prevButton.setOnClickListener(this);

    actionButton = controllerView.findViewById(R.id.kollushtml_button_action);
    actionButton.setOnClickListener(this);
    actionButton.setVisibility(View.GONE);

    seekContainer = controllerView.findViewById(R.id.kollushtml_progress_seekbar_container);
    // A new seek bar is created on each inflation and reports through progressListener.
    seekBar = new SeekBarView(context, progressListener);
    seekContainer.addView(seekBar, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

    fullscreenButton = controllerView.findViewById(R.id.kollushtml_button_screen);
    fullscreenButton.setOnClickListener(this);

    // Shown only on API 26 and above, and only when showScreenButton is true.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && showScreenButton) {
      fullscreenButton.setVisibility(View.VISIBLE);
    } else {
      fullscreenButton.setVisibility(View.GONE);
    }

    // For a live stream the seek bar container is hidden.
    if (isLive) {
      seekContainer.setVisibility(View.GONE);
    }

    loadingProgress = controllerView.findViewById(R.id.kollushtml_loading_progress_bar);

    // Restores the shown or hidden state without scheduling a new hide.
    if (controllerVisible) {
      progressContainer.setVisibility(View.VISIBLE);
    } else {
      progressContainer.setVisibility(View.GONE);
    }

    if (titleText != null) {

      titleView.setText(titleText);
    }

    if (subtitleText != null) {

      subtitleView.setText(subtitleText);
    }

    // Reapplies the cached states to the new views; setViewMode may then override the mute state.
    setPlayerState(playerState);
    setLockState(lockState);
    setRepeatState(repeatState);
    setMuteState(muteState);
  }

  private void scheduleHide() {

    // Cancelling first keeps a single pending hide, timed from the latest call, however often
    // show() runs.
    cancelHide();
    handler.postDelayed(hideRunnable, hideDelay);
  }

  // ===========================================================
  // Methods for/from SuperClass/Interfaces
  // ===========================================================

  @Override
  public void onAnimationEnd(Animation animation) {

    // Only the controller's own fade leads to hide().
    if (animation == fadeAnimation) {
      hide();
    }
  }

  @Override
  public void onAnimationRepeat(Animation animation) {

  }

  @Override
  public void onAnimationStart(Animation animation) {

  }

  @Override
  public void onClick(View v) {

    // With no listener set, clicks do nothing and the controller is not shown again.
    if (listener == null) return;

    if (v == playPauseButton) {
      listener.onPlayClick();
    } else if (v == muteButton) {
      listener.onMuteClick();
    } else if (v == lockButton) {
      listener.onNextClick();
    } else if (v == repeatButton) {
      listener.onRepeatClick();
    } else if (v == actionButton) {
      // The action button always reports action type 0.
      listener.onActionClick(0);
    } else if (v == prevButton) {
      listener.onPrevClick();
    } else if (v == fullscreenButton) {
      listener.onScreenClick();
    }

    // Each handled click shows the controller again and restarts the five-second countdown.
    show();
  }

  public void setActions(Map actionMap) {

    this.actionMap = actionMap;
  }

  SeekBarView.Listener progressListener = new SeekBarView.Listener() {

    @Override
    public void onSeekStart() {

    }

    @Override
    public void onSeekEnd(int progress) {

    }

    @Override
    public void onProgressChanged(int position, int buffered, int duration) {

      // Only the position is forwarded; buffered and duration are dropped, and seek start and end
      // are ignored.
      listener.onProgressChanged(position);
    }
  };

  public void setMuteState(boolean muted) {

    // Stored for re-inflation before the button image for that state is picked.
    muteState = muted;

    if (muted) {

      muteButton.setBackgroundResource(2131231422);
    } else {

      muteButton.setBackgroundResource(2131231412);
    }
  }

  public void setListener(ControllerListener listener) {
    this.listener = listener;
  }

  public void setProgress(int position, int duration) {

    // Passes 0 for the two remaining seek bar arguments.
    seekBar.setProgress(position, duration, 0, 0);
  }

  public void setRepeatState(boolean repeat) {

    repeatState = repeat;

    if (repeat) {

      repeatButton.setBackgroundResource(2131231452);
    } else {

      repeatButton.setBackgroundResource(2131231451);
    }
  }

  public void setTitle(String title) {

    titleView.setText(title);
    // Cached so a later re-inflation restores the title.
    titleText = title;
  }

  public void show() {

    // Shows the progress container and restarts the hide countdown.
    progressContainer.setVisibility(View.VISIBLE);
    controllerVisible = true;

    scheduleHide();
  }

  public void hide() {

    progressContainer.setVisibility(View.GONE);
    // The flag also decides visibility on the next re-inflation.
    controllerVisible = false;
  }

  public boolean isShowing() {

    return controllerVisible;
  }

  public interface ControllerListener {

    void onPlayClick();

    void onPrevClick();

    void onNextClick();

    void onScreenClick();

    void onActionClick(int actionType);

    void onMuteClick();

    void onRepeatClick();

    void onProgressChanged(int position);
  }

  public void setViewMode(int viewMode, boolean showScreenButton) {

    inflateLayout(viewMode, showScreenButton);

    // After re-inflating, mode 1 shows the prev button and sets mute off. Any other mode shows the
    // play/pause button and sets mute on. In that case a non-live stream also hides the mute
    // button and shows prev, while a live stream hides prev instead.
    if (viewMode == 1) {

      playPauseButton.setVisibility(View.GONE);
      if (actionMap.containsKey("action1")) {
        actionButton.setVisibility(View.GONE);
      }

      prevButton.setVisibility(View.VISIBLE);

      setMuteState(false);
    } else {

      playPauseButton.setVisibility(View.VISIBLE);
      // The action button shows only when at least one action is set.
      if (actionMap.size() > 0) {
        actionButton.setVisibility(View.VISIBLE);
      }

      if (!isLive()) {

        muteButton.setVisibility(View.GONE);
        prevButton.setVisibility(View.VISIBLE);
      } else {

        prevButton.setVisibility(View.GONE);
      }

      setMuteState(true);
    }
  }

  public void setPlayerState(int playerState) {

    this.playerState = playerState;

    // States 1 and 6 show the loading bar, the other listed states hide it, and any other value
    // leaves it as it is.
    switch (playerState) {

      case -1:
      case 0:
      case 2:
      case 3:
      case 4:
      case 5:
      case 7:
        loadingProgress.setVisibility(View.GONE);
        break;
      case 1:
      case 6:
        loadingProgress.setVisibility(View.VISIBLE);
        break;
    }
  }

  /**
   * Shows the play/pause button as playing (selected) or paused, for the player to keep it in step.
   */
  public void setPlaying(boolean playing) {

    playPauseButton.setSelected(playing);
  }

  /**
   * Shows the screen button as full screen (selected) or not.
   */
  public void setFullscreen(boolean fullscreen) {

    fullscreenButton.setSelected(fullscreen);
  }

  public void setLockState(boolean isScreenLocked) {

    // Stored for re-inflation before the lock image is chosen.
    lockState = isScreenLocked;

    if (isScreenLocked) {
      lockButton.setBackgroundResource(2131231454);
    } else {
      lockButton.setBackgroundResource(2131231439);
    }
  }

  public void setSubtitle(String subtitle) {

    subtitleView.setText(subtitle);
    // Cached like the title so re-inflation restores it.
    subtitleText = subtitle;
  }
}
