/*
 * Plays a WebVideoModel's video inline on a TextureView added to rootView. A RelativeLayout
 * overlay of the same size sits on top and holds tap-toggled controls and an end-of-broadcast
 * screen. Construction builds the controls, the end screen and the overlay. Then init registers
 * the surface listener and adds both views to rootView. The MediaPlayer is created only once the
 * surface texture becomes available. Callers use pause(), resume(), matchesUrl() and release().
 * The fullscreen button pauses playback, hides both views and passes an encoded URL to
 * fullScreenShowCompletion. The player and controls are shared with SeekTimeUpdater, which
 * refreshes the time label on each timer tick.
 */
package app.pip

import android.content.Context
import android.graphics.Color
import android.graphics.SurfaceTexture
import android.graphics.Typeface
import android.media.AudioManager
import android.media.MediaPlayer
import android.net.Uri
import android.util.Base64
import android.view.Gravity
import android.view.MotionEvent
import android.view.Surface
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat

import app.common.CommonUtil

import com.google.gson.Gson

import java.net.URL
import java.util.Timer

import kotlin.math.ln

import kr.co.cytenia.mcapp.R
import kr.co.cytenia.mcapp.model.WebVideoModel

/**
 * Serves as its own SurfaceTextureListener, so the player's lifetime follows this view's surface.
 */
class InlineVideoView(
    internal val context: Context,
    internal val videoModel: WebVideoModel,
    private val rootView: ViewGroup,
    private val fullScreenShowCompletion: (String) -> Unit
) : TextureView(context), TextureView.SurfaceTextureListener {


    /**
     * Tags let pause(), togglePlayPause() and SeekTimeUpdater look up the play button and time
     * label inside controls with findViewWithTag, without holding references to them.
     */
    enum class ControlTag {
        PLAY_BUTTON, SEEK_TIME
    }

    /**
     * Stays null until onSurfaceTextureAvailable sets a data source, and becomes null again after
     * release(). Every user of it checks for null first.
     */
    internal var player: MediaPlayer? = null
    /**
     * Only the sound button reads and flips this. It starts false, which matches the sound-on icon
     * set below.
     */
    private var muted = false

    /**
     * Starts hidden and fills the whole overlay. The overlay's touch listener shows and hides it.
     */
    internal val controls = RelativeLayout(context).apply {
        layoutParams = RelativeLayout.LayoutParams(
            MATCH_PARENT,
            MATCH_PARENT
        )
        background = AppCompatResources.getDrawable(context, R.drawable.video_control_background)
        addView(LinearLayout(context).apply {
            layoutParams = RelativeLayout.LayoutParams(
                MATCH_PARENT,
                WRAP_CONTENT
            ).apply {
                addRule(RelativeLayout.CENTER_IN_PARENT)
            }
            orientation = LinearLayout.VERTICAL
            addView(Button(context).apply {
                layoutParams = LinearLayout.LayoutParams(
                    WRAP_CONTENT,
                    WRAP_CONTENT
                ).apply {
                    gravity = Gravity.CENTER_HORIZONTAL
                    width = CommonUtil.dpToPx(80, context)
                    height = width
                }
                background = AppCompatResources.getDrawable(context, R.drawable.fullscreen_pause_button)
                tag = ControlTag.PLAY_BUTTON
                setOnClickListener {
                    togglePlayPause()
                }
            })
            addView(TextView(context).apply {
                layoutParams = LinearLayout.LayoutParams(
                    WRAP_CONTENT,
                    WRAP_CONTENT
                ).apply {
                    gravity = Gravity.CENTER_HORIZONTAL
                    height = CommonUtil.dpToPx(30, context)
                }
                tag = ControlTag.SEEK_TIME
                // Placeholder text until the first timer tick writes the formatted time.
                text = "00:00:00"
                setTypeface(null, Typeface.BOLD)
                textSize = 19.0F
                setTextColor(Color.WHITE)
                textAlignment = View.TEXT_ALIGNMENT_CENTER
            })
        })
        addView(Button(context).apply {
            layoutParams = RelativeLayout.LayoutParams(
                WRAP_CONTENT,
                WRAP_CONTENT
            ).apply {
                addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
                addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
                width = CommonUtil.dpToPx(30, context)
                height = width
                rightMargin = CommonUtil.dpToPx(10, context)
                bottomMargin = rightMargin
            }
            background = AppCompatResources.getDrawable(context, R.drawable.video_control_fullscreen)
            // A generated id is needed because the sound button places itself LEFT_OF this button
            // by id.
            id = ViewCompat.generateViewId()
            setOnClickListener {
                val product = videoModel?.let { videoModel ->
                    mapOf(
                        "title" to videoModel.title,
                        "price" to videoModel.price
                    )
                }
                val event = mapOf(
                    "action1" to "action1",
                    "back" to "back"
                )
                val options = mapOf(
                    "auto_play" to "true",
                    "fullscreen" to "true",
                    "product" to product,
                    "event" to event
                )
                // Gson turns these nested maps into the JSON carried by the fullscreen URL. For
                // example, isLive "Y" gives is_live true, and any other value gives false.
                val paramsMap = videoModel?.let { videoModel ->
                    mapOf(
                        "is_live" to (videoModel.isLive == "Y"),
                        "media_url" to videoModel.videoUrl,
                        "options" to options
                    )
                }
                try {
                    // The JSON is UTF-8 encoded and then Base64 encoded so it can be carried as
                    // the params query value.
                    val data = Gson().toJson(paramsMap).toByteArray(Charsets.UTF_8)
                    val params = Base64.encodeToString(data, Base64.DEFAULT)
                    // 재생을 멈춥니다.
                    pause()
                    // Hides the video and its overlay together. resume() restores them only while
                    // they are in this hidden state.
                    setAllViewVisibility(GONE)
                    // Runs only after encoding succeeds, so a serialization failure leaves the
                    // inline view visible and the player as it was.
                    fullScreenShowCompletion("kollusapp://show?params=$params")
                } catch (exception: Exception) {
                    exception.printStackTrace()
                }
            }
        })
        addView(Button(context).apply {
            layoutParams = RelativeLayout.LayoutParams(
                WRAP_CONTENT,
                WRAP_CONTENT
            ).apply {
                addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
                // 전체화면 버튼(두 번째 자식)의 왼쪽에 배치
                addRule(RelativeLayout.LEFT_OF, getChildAt(1).id)
                width = CommonUtil.dpToPx(30, context)
                height = width
                rightMargin = CommonUtil.dpToPx(4, context)
                bottomMargin = CommonUtil.dpToPx(10, context)
            }
            background = AppCompatResources.getDrawable(context, R.drawable.video_control_sound_on)
            setOnClickListener {
                // Without a player the button does nothing, and both the muted flag and the icon
                // stay unchanged.
                val mediaPlayer = player ?: return@setOnClickListener
                val audioManager = getContext().getSystemService(Context.AUDIO_SERVICE) as AudioManager
                // Reads the device's music stream level, an integer index, only to derive the
                // unmuted player volume.
                val volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)

                if (muted) {
                    // Worked values: stream level 0 gives 15 - 0 = 15, and ln 15 / ln 15 = 1.0.
                    // Level 15 gives 15 - 1 = 14, which yields about 0.975.
                    val unmutedVolume = (15 - (volume / 15.0F)).let { (ln(it) / ln(15.0)).toFloat() }
                    mediaPlayer.setVolume(unmutedVolume, unmutedVolume)
                    muted = false
                    background = AppCompatResources.getDrawable(context, R.drawable.video_control_sound_on)
                } else {
                    mediaPlayer.setVolume(0.0F, 0.0F)
                    muted = true
                    background = AppCompatResources.getDrawable(context, R.drawable.video_control_sound_off)
                }
            }
        })

        visibility = GONE

    }

    /** 방송종료 화면 */
    private val endScreen = LinearLayout(context).apply {
        layoutParams = RelativeLayout.LayoutParams(
            MATCH_PARENT,
            WRAP_CONTENT
        ).apply {
            addRule(RelativeLayout.CENTER_IN_PARENT)
        }
        orientation = LinearLayout.VERTICAL
        // One LayoutParams instance is shared by both labels, so changing it moves both.
        val textParams = LinearLayout.LayoutParams(
            WRAP_CONTENT,
            WRAP_CONTENT
        ).apply {
            gravity = Gravity.CENTER_HORIZONTAL
        }

        addView(TextView(context).apply {
            layoutParams = textParams
            text = "방송종료"
            textSize = 24.0F
            setTypeface(null, Typeface.BOLD)
            setTextColor(Color.WHITE)
        })

        addView(TextView(context).apply {
            layoutParams = textParams
            text = "시청해주셔서 감사합니다."
            textSize = 16.0F
            setTextColor(Color.WHITE)
        })

        // Shown only by the completion listener in onSurfaceTextureAvailable. Nothing here hides
        // it again.
        visibility = GONE
    }

    /**
     * Pauses playback and shows the play icon. With no player it does nothing, and the icon stays
     * as it is.
     */
    fun pause() {
        player?.run {
            pause()
            controls.findViewWithTag<Button?>(ControlTag.PLAY_BUTTON)?.let { button ->
                button.background = AppCompatResources.getDrawable(context, R.drawable.fullscreen_play_button)
            }
        }
    }

    /**
     * Acts only while the view is hidden, as it is after the fullscreen button. A visible but
     * paused view is left untouched.
     */
    fun resume() {
        if (visibility == GONE) {
            setAllViewVisibility(VISIBLE)
            player?.run {
                if (!isPlaying) {
                    start()
                }
            }
        }
    }

    /**
     * Keeps the video and its overlay at the same visibility, so the controls never show over a
     * hidden video.
     */
    private fun setAllViewVisibility(visibility: Int) {
        this.visibility = visibility
        wrapper.visibility = visibility
    }

    /**
     * Declared before init so it is already built when init calls attach. Kotlin runs property
     * initializers and init blocks in source order.
     */
    private val wrapper = RelativeLayout(context).apply {

        layoutParams = RelativeLayout.LayoutParams(
            MATCH_PARENT,
            MATCH_PARENT
        ).also {
            // Gets the same size and top margin as the TextureView, so the overlay lines up
            // exactly over the video.
            setViewLayoutParams(it)
        }

        // Returning true consumes the gesture. Only ACTION_DOWN flips the controls, so one tap
        // toggles them once rather than on every move or up event.
        setOnTouchListener { _, motionEvent ->
            performClick()
            if (motionEvent.action == MotionEvent.ACTION_DOWN) {
                controls.visibility = if (controls.visibility == VISIBLE) {
                    GONE
                } else {
                    VISIBLE
                }
            }
            true
        }

        addView(controls)
        addView(endScreen)
    }

    /**
     * Registers the listener before the view is added to the window, so onSurfaceTextureAvailable
     * fires once the view gets a surface.
     */
    init {
        surfaceTextureListener = this
        attach(rootView)
    }

    private fun setViewLayoutParams(params: RelativeLayout.LayoutParams) {
        with(context.resources.displayMetrics) {
            params.width = widthPixels
            // Height is a fixed fraction of the screen width, truncated by toInt. topMargin is 60
            // dp in pixels, for example 120 px at density 2.0.
            params.height = (params.width * 0.5611111111111111f).toInt()
            params.topMargin = (60 * density).toInt()
        }
    }

    /**
     * The TextureView is added before the wrapper, so the wrapper draws above it and receives
     * touches first.
     */
    private fun attach(viewGroup: ViewGroup) {
        val lp = RelativeLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT).also {
            setViewLayoutParams(it)
        }
        layoutParams = lp
        viewGroup.addView(this)
        viewGroup.addView(wrapper)
    }

    /**
     * Resets and releases the player, stops keeping the screen on, and detaches both views.
     * Afterwards, pause, resume and the controls find no player and do nothing.
     */
    fun release() {
        player?.reset()
        player?.release()
        player = null
        keepScreenOn = false
        rootView?.removeView(wrapper)
        rootView?.removeView(this@InlineVideoView)
    }

    /**
     * Compares only the path of url with videoModel.url, so host and query are ignored. A string
     * that does not parse as a URL returns false.
     */
    fun matchesUrl(url: String): Boolean {
        try {
            var path = URL(url).path
            return path == videoModel?.url
        } catch (exception: Exception) {

        }
        return false
    }

    /**
     * The icon shows the next action: play after pausing, and pause after starting.
     */
    private fun togglePlayPause() {
        val mediaPlayer = player ?: return
        val controlButton = controls.findViewWithTag<Button?>(ControlTag.PLAY_BUTTON) ?: return

        val drawable = if (mediaPlayer.isPlaying) {
            mediaPlayer.pause()
            AppCompatResources.getDrawable(context, R.drawable.fullscreen_play_button)
        } else {
            mediaPlayer.start()
            AppCompatResources.getDrawable(context, R.drawable.fullscreen_pause_button)
        }
        controlButton.background = drawable
    }

    override fun onSurfaceTextureAvailable(
        surfaceTexture: SurfaceTexture,
        width: Int,
        height: Int
    ) {
        // A new player is created each time a surface becomes available. It is stored in player
        // only after its data source is set.
        val mediaPlayer = MediaPlayer()
        val surface = Surface(surfaceTexture)
        mediaPlayer.apply {
            setSurface(surface)
            try {
                // If the data source fails, the player is released and none is kept, so the
                // controls do nothing.
                setDataSource(context, Uri.parse(videoModel?.videoUrl))
            } catch (exception: Exception) {
                exception.printStackTrace()
                release()
                return
            }
            // Preparation runs asynchronously. Playback and the timer start only in the prepared
            // listener below.
            prepareAsync()
        }
        keepScreenOn = true
        mediaPlayer.setOnPreparedListener {
            it.start()
            // Ticks immediately and then every 1000 ms. Each tick runs a SeekTimerTask, which
            // posts the label update.
            Timer().scheduleAtFixedRate(
                SeekTimerTask(this),
                0L,
                1000L
            )
        }
        // Marks the end of playback by showing the end screen over a solid background on the
        // overlay.
        mediaPlayer.setOnCompletionListener {
            endScreen.visibility = VISIBLE
            wrapper.setBackgroundColor(ContextCompat.getColor(context, R.color.appColorPrimaryDark))
        }
        player = mediaPlayer
    }

    override fun onSurfaceTextureSizeChanged(
        surfaceTexture: SurfaceTexture,
        width: Int,
        height: Int
    ) {

    }

    /**
     * Returning true lets the TextureView release the SurfaceTexture.
     */
    override fun onSurfaceTextureDestroyed(surfaceTexture: SurfaceTexture): Boolean {
        return true
    }

    override fun onSurfaceTextureUpdated(surfaceTexture: SurfaceTexture) {}
}
