/*
 * Writes the time left until the model's etime, formatted by CommonUtil.formatDuration, into the
 * SEEK_TIME label. It does nothing while the view has no player.
 */
package app.pip

import app.common.CommonUtil
import android.widget.TextView

class SeekTimeUpdater(private val view: InlineVideoView): Runnable {
    override fun run() {
        view.player?.run {
            view.controls.findViewWithTag<TextView>(InlineVideoView.ControlTag.SEEK_TIME).also {
                // A null etime sets the label text to null.
                it.text = view.videoModel?.etime?.minus(System.currentTimeMillis())?.run {
                    CommonUtil.formatDuration(this)
                }
            }
        }
    }
}
