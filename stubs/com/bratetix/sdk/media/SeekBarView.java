// Stand-in for the media-player SDK's seek bar (the SDK is not served): a plain SeekBar showing the
// playback and buffered positions, telling its listener when the user drags it.
package com.bratetix.sdk.media;

import android.content.Context;
import android.widget.SeekBar;

public class SeekBarView extends SeekBar implements SeekBar.OnSeekBarChangeListener {
  private final Listener listener;
  private int start;

  public SeekBarView(Context context, Listener listener) {
    super(context);
    this.listener = listener;
    setOnSeekBarChangeListener(this);
  }

  /**
   * Positions in ms; start is where the seekable range begins (the controller passes 0, and 0 for the
   * buffered position it does not know).
   */
  public void setProgress(int position, int duration, int buffered, int start) {
    this.start = start;
    setMax(Math.max(0, duration - start));
    setProgress(position - start);
    setSecondaryProgress(buffered - start);
  }

  @Override
  public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    // Only the user's drag is reported; positions set by the player would seek back to themselves.
    if (fromUser) {
      listener.onProgressChanged(start + progress, start + getSecondaryProgress(), start + getMax());
    }
  }

  @Override
  public void onStartTrackingTouch(SeekBar seekBar) {
    listener.onSeekStart();
  }

  @Override
  public void onStopTrackingTouch(SeekBar seekBar) {
    listener.onSeekEnd(start + getProgress());
  }

  public interface Listener {
    void onSeekStart();

    void onSeekEnd(int position);

    void onProgressChanged(int position, int buffered, int duration);
  }
}
