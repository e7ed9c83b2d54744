/*
 * Plays one live or on-demand stream full screen, configured from intent extras, and supports
 * picture-in-picture. onCreate reads the extras and hides the system bars, then posts setupPlayer
 * to the root view. setupPlayer creates the player, attaches a PlayerListener, starts playback and
 * then either enters PIP or forces landscape. PlayerListener maps controller buttons to player
 * toggles, seeking, PIP or ending the task. The task ends through those buttons, through the local
 * "finishPipAction" broadcast, or when the PIP window closes while the activity is stopped.
 * onDestroy releases the player and unregisters the receiver.
 */
package kr.co.cytenia.mcapp.views.video

import android.app.PictureInPictureParams
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.util.Rational
import android.view.View
import android.view.WindowInsets
import android.view.WindowInsetsController
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Lifecycle
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.base.BaseWebActivity
import app.binding.BratetixPlayerBinding
import app.config.UrlConstants
import com.bratetix.sdk.media.MediaController
import com.bratetix.sdk.media.BratetixFullscreenPlayer
import kr.co.cytenia.mcapp.R
import kr.co.cytenia.mcapp.views.sub.SubActivity

class BratetixPlayerActivity : BaseWebActivity() {

    private lateinit var viewDataBinding: BratetixPlayerBinding
    private var player: BratetixFullscreenPlayer? = null
    /**
     * Registered in onCreate and unregistered in onDestroy; any local broadcast with the action
     * "finishPipAction" removes the whole task, including while in PIP.
     */
    private val finishReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            finishAndRemoveTask()
        }
    }

    companion object {

        /**
         * Takes the activity explicitly because it lives in the companion. It assigns
         * activity.player before start, so the listener and the lifecycle callbacks reach this
         * player instance.
         */
        private fun setupPlayer(
            activity: BratetixPlayerActivity,
            isLive: Boolean, mediaUrl: String, options: String, playTime: Int,
            goodsCode: String, isMuted: Boolean, isPip: Boolean,
        ) {
            val player = BratetixFullscreenPlayer(activity, activity.viewDataBinding.rootView)
            activity.player = player
            player.setControllerListener(
                PlayerListener(activity, isLive, goodsCode)
            )
            activity.player?.start(
                isLive, mediaUrl, options, playTime,
                goodsCode.isNotEmpty(), isMuted,
            )

            // With isPip, playback goes straight to the PIP window; otherwise the screen is locked
            // to landscape.
            if (isPip) {
                activity.enterPipMode()
            } else {
                activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            }
        }
    }

    class PlayerListener(
        private val activity: BratetixPlayerActivity,
        private val isLive: Boolean,
        private val goodsCode: String,
    ) : MediaController.ControllerListener {

        /**
         * Tapping the video shrinks it into PIP; on devices without PIP support, enterPipMode does
         * nothing.
         */
        override fun onScreenClick() {
            activity.enterPipMode()
        }

        override fun onNextClick() {
            activity.finishAndRemoveTask()
        }

        override fun onPlayClick() {
            activity.player?.togglePlayPause()
        }

        override fun onRepeatClick() {
            // NOOP
        }

        override fun onMuteClick() {
            activity.player?.toggleMute()
        }

        /**
         * Only actionType 0 opens the goods page; the new screen is launched before this task is
         * removed. With an empty goods code the URL ends in "/?ds_area=pClose".
         */
        override fun onActionClick(actionType: Int) {
            if (actionType == 0) {
                val intent = Intent(activity, SubActivity::class.java)
                val url = "${UrlConstants.GOODS_URL}/${goodsCode}?ds_area=pClose"
                intent.putExtra("url", url)
                activity.activityLauncher.launch(intent)
                activity.finishAndRemoveTask()
            }
        }

        override fun onProgressChanged(position: Int) {
            // Seek requests are ignored for live streams.
            if (!isLive) {
                activity.player?.seekTo(position)
            }
        }

        override fun onPrevClick() {
            activity.finishAndRemoveTask()
        }
    }

    private fun hideSystemBars() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            window.setDecorFitsSystemWindows(false)
            window.insetsController?.hide(
                WindowInsets.Type.statusBars() or WindowInsets.Type.navigationBars()
            )
            window.insetsController?.systemBarsBehavior =
                WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        } else {
            @Suppress("DEPRECATION")
            window.decorView.systemUiVisibility = (
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            or View.SYSTEM_UI_FLAG_FULLSCREEN
                            or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    )
        }
    }

    /**
     * Does nothing below API 26 or without the PIP system feature.
     */
    fun enterPipMode() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O &&
            packageManager.hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE)
        ) {
            // A null window token means the window is not attached yet, which is why setupPlayer
            // is posted rather than called directly in onCreate.
            if (window.decorView.windowToken == null) return
            if (isInPictureInPictureMode) return

            val pipParams = PictureInPictureParams.Builder()
                .setAspectRatio(Rational(16, 9)).build()
            // Storing the 16:9 params before entering keeps them as the defaults for later PIP
            // transitions of this activity.
            setPictureInPictureParams(pipParams)
            enterPictureInPictureMode(pipParams)
        }
    }

    //------------ override methods ------------//

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before setupPlayer, because the player is built on the binding's rootView.
        viewDataBinding = DataBindingUtil.setContentView(this, R.layout.bratetix_player)

        LocalBroadcastManager.getInstance(this).registerReceiver(
            finishReceiver, IntentFilter("finishPipAction")
        )

        val isLive = intent.getBooleanExtra("IS_LIVE", false)
        val mediaUrl = intent.getStringExtra("MEDIA_URL") ?: ""
        // Default options turn on autoplay and fullscreen when the caller sends none (or "").
        val options = intent.getStringExtra("OPTIONS").takeUnless { it.isNullOrEmpty() } ?: """
            {"auto_play":true,"fullscreen":true,"events":{"action1":"action1","back":"back"}}
        """.trimIndent()
        val goodsCode = intent.getStringExtra("GOODS_CODE") ?: ""
        // Without a PLAY_TIME extra, playTime defaults to 0.
        val playTime = intent.getIntExtra("PLAY_TIME", 0)
        val isPip = intent.getBooleanExtra("IS_PIP", false)
        val isMuted = intent.getBooleanExtra("IS_MUTED", false)

        hideSystemBars()
        // Queued on the root view so it runs after onCreate returns, once the view is attached and
        // has a window token.
        viewDataBinding.rootView.post {
            setupPlayer(
                this, isLive, mediaUrl, options, playTime, goodsCode, isMuted, isPip
            )
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The player may still be null if the activity is destroyed before the posted setup runs.
        player?.release()
        LocalBroadcastManager.getInstance(this).unregisterReceiver(finishReceiver)
    }

    override fun onPause() {
        super.onPause()
        // Below Android O, or when not in PIP, pausing the activity pauses the player; in PIP mode playback
        // is left alone so it stays visible.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !isInPictureInPictureMode) {
            player?.pause()
        }
    }

    override fun onPictureInPictureModeChanged(
        isInPictureInPictureMode: Boolean, newConfig: Configuration
    ) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig)
        if (isInPictureInPictureMode) {
            player?.onPictureInPictureEntered()
        } else {
            // A state of CREATED here means the activity is stopped, which is how closing the PIP
            // window shows up, so the task is removed. Expanding the window back instead restores
            // landscape and hides the bars again.
            if (lifecycle.currentState == Lifecycle.State.CREATED) {
                finishAndRemoveTask()
            } else {
                player?.onPictureInPictureExited()
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                hideSystemBars()
            }
        }
    }
}
