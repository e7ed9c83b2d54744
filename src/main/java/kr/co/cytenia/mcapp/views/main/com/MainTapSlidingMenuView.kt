/*
 * Shows a horizontally scrolling strip of tabs kept in step with a ViewPager2. populateTabs builds
 * one TabView per adapter item from the item's bundle and hides the first and last tabs.
 * scrollToTab centres a tab in the strip. The page callback, updateSelectedTab and a main-thread
 * handler all call scrollToTab, while onDraw paints an indicator bar under the current tab. The
 * current tab always comes from MainActivity.currentTabIndex, so the view's context must be a
 * MainActivity, and a pager must be attached before populateTabs runs.
 */
package kr.co.cytenia.mcapp.views.main.com

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.ViewTreeObserver
import android.view.accessibility.AccessibilityEvent
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import androidx.viewpager2.widget.ViewPager2
import app.common.ImageUtils
import androidx.core.content.ContextCompat
import kr.co.cytenia.mcapp.R
import kr.co.cytenia.mcapp.views.main.MainActivity
import app.mainhome.sidemenu.GnbMenuAdapter
import app.popup.banner.TabView

class MainTapSlidingMenuView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    HorizontalScrollView(context, attrs, defStyleAttr) {
    /**
     * Several members cast this to MainActivity, so creating the view with any other context fails
     * at those casts.
     */
    private val context: Context = context
    private val tag = MainTapSlidingMenuView::class.java.name.toString()
    private val pageChangeListener: PageChangeListener = PageChangeListener()
    /**
     * Holds the tabs in adapter order, so child index equals page position; it is the only child
     * of this scroll view.
     */
    private val tabContainer: LinearLayout
    private var viewPager: ViewPager2? = null
    private var adapter: GnbMenuAdapter? = null
    var mainView: View? = null
    var viewMainHeader: View? = null
    /**
     * Set from the pager adapter in populateTabs; it keeps its previous value when the adapter is
     * null.
     */
    private var itemCount = 0
    /**
     * Last positionOffset reported by onPageScrolled, a fraction from 0 up to 1 between two pages.
     */
    private var scrollOffset = 0f
    var tabExpansion = false
    /**
     * These ARGB defaults are replaced in init by a colour resource.
     */
    private var indicatorColor = -0x99999a
    private var textColor = -0xcccccd
    private val useTabPadding = true
    /**
     * These sizes start in dp and are converted to pixels in init; at density 3, barHeight 3
     * becomes 9 px.
     */
    private var barHeight = 3
    private var tabSpacing = 1
    private var tabGap = 12
    private var tabPaddingSide = 0
    private var indicatorInset = 10
    private var indicatorOffset = 2
    private var strokeWidth = 1
    private var textSize = 16
    /**
     * Filled by initMaxOverScroll and used by overScrollBy as the horizontal over-scroll limit.
     */
    private var maxOverScroll = 0
    private val fillPaint: Paint
    private val bgPaint: Paint
    private val strokePaint: Paint
    /**
     * One params object is shared by every tab, so each tab is as wide as its content and fills
     * the strip's height.
     */
    private val tabLayoutParams = LinearLayout.LayoutParams(
        LayoutParams.WRAP_CONTENT,
        LayoutParams.MATCH_PARENT
    )
    private fun addTab(position: Int, icon: String?, title: String, subTitle: String) {
        val tab = TabView(context)
        tab.bindItem(title, subTitle, icon)
        addTabView(position, tab)
    }

    /**
     * The click listener captures position, so a tab always selects the page at its insertion
     * index, even if tabs are later reordered.
     */
    private fun addTabView(position: Int, tabView: TabView) {
        tabView.setFocusable(true)
        tabView.itemTabLayout.setOnClickListener { v -> onTabClick(position, this@MainTapSlidingMenuView, v) }
        if (useTabPadding) {
            tabView.setPadding(tabPaddingSide, 0, tabPaddingSide, 0)
        }
        tabContainer.addView(tabView, position, tabLayoutParams)
    }

    /**
     * At density 3.0 this allows 75 × 3 = 225 px of over-scroll.
     */
    private fun initMaxOverScroll() {
        val density = (context as MainActivity).resources.displayMetrics.density
        maxOverScroll = (75 * density).toInt()
    }

    fun getTextColor(): Int {
        return textColor
    }

    /**
     * Stores the colour, then refreshColors repaints the backgrounds and schedules a redraw;
     * setTextSize follows the same path.
     */
    fun setTextColor(textColor: Int) {
        this.textColor = textColor
        refreshColors()
    }

    fun getTextSize(): Int {
        return textSize
    }

    fun setTextSize(textSize: Int) {
        this.textSize = textSize
        refreshColors()
    }

    /**
     * Requires a pager attached first (viewPager is dereferenced with !!) whose adapter is a
     * GnbMenuAdapter or null. With 5 items, tabs 0 to 4 are added and tabs 0 and 4 are set GONE.
     * With a null adapter, no tabs are added.
     */
    fun populateTabs() {
        tabContainer.removeAllViews()
        itemCount =
            if (viewPager!!.adapter != null) viewPager!!.adapter!!.itemCount else itemCount
        adapter = viewPager!!.adapter as GnbMenuAdapter?
        for (i in 0 until itemCount) {
            if (adapter != null) {
                val bundle = adapter!!.getItemBundle(i)
                val icon = bundle.getString("imageUrl")
                // A missing or empty title or subtitle becomes an empty string before binding.
                val title = if (bundle.getString("title").isNullOrEmpty()) "" else bundle.getString("title")!!
                val subTitle = if (bundle.getString("subTitleName").isNullOrEmpty()) "" else bundle.getString("subTitleName")!!
                addTab(i, icon, title, subTitle)
                // the first and last tabs are hidden
                if (i == 0 || i == itemCount - 1) {
                    val v = tabContainer.getChildAt(i)
                    v.visibility = GONE
                }
            }
        }
        refreshColors()
        // Scrolling must wait for layout, because scrollToTab returns early while tab widths are
        // still zero. The listener removes itself first so it runs only once.
        viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                viewTreeObserver.removeOnGlobalLayoutListener(this)

                val tabIndex = (context as MainActivity).currentTabIndex
                scrollToTab(tabIndex, 0)
            }
        })
    }

    /**
     * With 6 items, index 5 maps to 1 and index 0 maps to 4. Out-of-range indexes and an empty
     * strip do nothing.
     */
    fun scrollToTab(i: Int, offset: Int) {
        // Positions 0 and itemCount - 1 are hidden, so each is redirected to the visible tab at
        // the opposite end: last maps to 1, first maps to itemCount - 2.
        val tabIndex = if (itemCount == 0) {
            return
        } else if (i < 0 || i >= itemCount) {
            return
        } else if (i == itemCount - 1) {
            1
        } else if (i == 0) {
            itemCount - 2
        } else {
            i
        }
        val tabView = tabContainer.getChildAt(tabIndex) ?: return
        if (tabView.measuredWidth == 0) return
        // Centres the tab: for a 1080 px wide strip, a tab at left 600 that is 200 wide gives 600
        // − 540 + 100 = 160 before offset is added.
        val newScrollX = offset + tabView.left - width / 2 + tabView.width / 2
        if (visibility == View.VISIBLE) {
            scrollTo(newScrollX, 0)
        }
    }

    /**
     * Sets the same background colour on this strip, mainView and viewMainHeader, skipping
     * whichever views are null. postInvalidate queues a redraw and can be called off the UI
     * thread.
     */
    fun refreshColors() {
        setBackgroundColor(resources.getColor(R.color.WHITE_BACKGROUND))
        if (mainView != null) {
            mainView!!.setBackgroundColor(resources.getColor(R.color.WHITE_BACKGROUND))
        }
        if (viewMainHeader != null) viewMainHeader!!.setBackgroundColor(resources.getColor(R.color.WHITE_BACKGROUND))
        postInvalidate()
    }

    /**
     * Bound to the main looper; each message re-centres the strip on MainActivity.currentTabIndex.
     */
    val handlerReOffsetScroller: Handler
    /**
     * Marks only the tab at currentTabIndex as selected and clears every other tab. It then posts
     * a re-centre 10 ms later, so the scroll runs after the current pass rather than inside it.
     */
    @Synchronized
    fun updateSelectedTab() {
        val childCount = itemCount
        for (i in 0 until childCount) {
            val view = tabContainer.getChildAt(i)
            if (view is TabView) {
                val isSelected = i == (context as MainActivity).currentTabIndex
                view.setSelected(isSelected)
            }
        }
        handlerReOffsetScroller.sendEmptyMessageDelayed(0, 10)
    }

    /**
     * Paints the indicator under the tab at currentTabIndex, shifted right by 6 dp. When the title
     * is wider than the FL frame, each end is inset by half the gap between the tab and frame
     * widths (tab 240, frame 180 gives 30). Otherwise indicatorInset is used. With h = 150,
     * barHeight 9 and indicatorOffset 6, the bar spans y 135 to 144.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (isInEditMode || itemCount == 0) return
        var view: View
        val h = height

        // default: line below current tab
        fillPaint.color = indicatorColor
        view = tabContainer.getChildAt((context as MainActivity).currentTabIndex)

        // draw indicator line
        val offset = ImageUtils.dpToPixel(context, 6)
        // Any exception, such as a missing child or child view, is printed, and the indicator is
        // then not drawn for this frame.
        try {
            var lineLeft = (view.getLeft() + offset).toFloat()
            var lineRight = (view.getRight() + offset).toFloat()

            if (scrollOffset > 0f && (context as MainActivity).currentTabIndex < itemCount - 1) {
                view = tabContainer.getChildAt((context as MainActivity).currentTabIndex)
                val left = view.left
                val right = view.right
            }
            val frameWidth = view.findViewById<View>(R.id.FL)!!.width
            val titleWidth = view.findViewById<View>(R.id.tv_title)!!.width
            val frameInset = (view.measuredWidth - frameWidth) / 2
            if (titleWidth > frameWidth) {
                canvas.drawRect(
                    (lineLeft + frameInset),
                    (h - (barHeight + indicatorOffset)).toFloat(),
                    (lineRight - frameInset),
                    (h - indicatorOffset).toFloat(),
                    fillPaint
                )
            } else {
                canvas.drawRect(
                    (lineLeft + indicatorInset),
                    (h - (barHeight + indicatorOffset)).toFloat(),
                    (lineRight - indicatorInset),
                    (h - indicatorOffset).toFloat(),
                    fillPaint
                )
            }

        } catch (exception: Exception) {
            exception.printStackTrace()
        }
    }

    /**
     * Only the superclass part of SavedState is restored here, followed by a layout request.
     */
    public override fun onRestoreInstanceState(state: Parcelable) {
        super.onRestoreInstanceState((state as SavedState).superState)
        requestLayout()
    }

    /**
     * Records MainActivity.currentTabIndex in the saved state alongside the superclass state.
     */
    public override fun onSaveInstanceState(): Parcelable {
        var superState = super.onSaveInstanceState()
        val savedState = SavedState(superState)
        savedState.selectedIndex = (context as MainActivity).currentTabIndex
        return savedState
    }

    override fun overScrollBy(
        deltaX: Int,
        deltaY: Int,
        scrollX: Int,
        scrollY: Int,
        scrollRangeX: Int,
        scrollRangeY: Int,
        maxOverScrollX: Int,
        maxOverScrollY: Int,
        isTouchEvent: Boolean
    ): Boolean {
        // Only the horizontal limit is replaced, by maxOverScroll; the vertical limit passes
        // through unchanged.
        return super.overScrollBy(
            deltaX,
            deltaY,
            scrollX,
            scrollY,
            scrollRangeX,
            scrollRangeY,
            maxOverScroll,
            maxOverScrollY,
            isTouchEvent
        )
    }

    /**
     * Registers the single shared callback. Calling this again with another pager adds it there
     * too, without unregistering the old one.
     */
    fun setOnPageChangeListener(pager: ViewPager2) {
        viewPager = pager
        pager.registerOnPageChangeCallback(pageChangeListener)
    }

    fun setViewPager(pager: ViewPager2) {
        // The pager is stored before the adapter check, so it stays set even when the exception is
        // thrown.
        viewPager = pager
        if (pager.adapter == null) {
            throw IllegalStateException("ViewPager does not have adapter instance.")
        }
    }

    /**
     * Relays pager events to the strip: scroll position while dragging, re-centring when idle, and
     * the selection state on page change.
     */
    private inner class PageChangeListener : ViewPager2.OnPageChangeCallback() {
        override fun onPageScrollStateChanged(state: Int) {
            if (state == ViewPager2.SCROLL_STATE_IDLE) {
                // Once scrolling settles, the adapter's menu id for the current page is used as
                // the tab index to centre.
                val menuId = adapter!!.getMenuId(viewPager!!.currentItem)
                scrollToTab(menuId, 0)
            }
        }

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            scrollOffset = positionOffset
            // Nothing follows the last page, so offsets past it are ignored.
            if (position == itemCount - 1 && positionOffset != 0f) return
            val selectedTabView = tabContainer.getChildAt(position)
            val nextTabView = tabContainer.getChildAt(
                position + 1
            )
            // Moves partway toward the next tab: widths 200 and 240 at offset 0.5 give (200 + 240)
            // × 0.5 × 0.5 = 110 px.
            val extraOffset =
                ((if (selectedTabView != null) selectedTabView.width else 0) + if (nextTabView != null) nextTabView.width else 0) * 0.5f * positionOffset
            // Position 0 is a hidden tab, so it does not drive scrolling here.
            if (position > 0) {
                scrollToTab(position, extraOffset.toInt())
            }
            invalidate()
        }

        override fun onPageSelected(position: Int) {
            updateSelectedTab()
        }
    }

    /**
     * Fields are written and read in the same order, superclass state first and then
     * selectedIndex, which the Parcel format requires.
     */
    class SavedState : BaseSavedState {
        var selectedIndex = 0

        constructor(superState: Parcelable?) : super(superState)

        private constructor(source: Parcel) : super(source) {
            selectedIndex = source.readInt()
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            super.writeToParcel(dest, flags)
            dest.writeInt(selectedIndex)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<SavedState> {
                override fun createFromParcel(source: Parcel) = SavedState(source)
                override fun newArray(size: Int) = arrayOfNulls<SavedState>(size)
            }
        }
    }

    init {
        // Created first, so the handler exists before anything can call updateSelectedTab.
        handlerReOffsetScroller = object : Handler(Looper.getMainLooper()) {
            override fun handleMessage(msg: Message) {
                val i = (context as MainActivity).currentTabIndex
                scrollToTab(i, 0)
            }
        }
        // fillViewport stretches the container when the tabs are narrower than the strip.
        // setWillNotDraw(false) makes onDraw run for this view group.
        setFillViewport(true)
        setWillNotDraw(false)
        tabContainer = LinearLayout(context)
        tabContainer.orientation = LinearLayout.HORIZONTAL
        val containerParams = FrameLayout.LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.MATCH_PARENT
        )
        tabContainer.layoutParams = containerParams
        tabContainer.clipChildren = false
        addView(tabContainer)
        val displayMetrics = getResources().displayMetrics
        val screenWidth = displayMetrics.widthPixels
        // This raw value is still in dp; on screens wider than 1500 px it becomes 12 dp in pixels
        // below, and otherwise stays 0.
        if (screenWidth > 1500) {
            tabPaddingSide = 12
        }
        indicatorColor = ContextCompat.getColor(context, R.color.color_DEFAULT_ACCEPT)
        textColor = ContextCompat.getColor(context, R.color.color_DEFAULT_ACCEPT)
        barHeight = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            barHeight.toFloat(),
            displayMetrics
        ).toInt()
        tabSpacing = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            tabSpacing.toFloat(),
            displayMetrics
        ).toInt()
        tabGap = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, tabGap.toFloat(), displayMetrics)
            .toInt()
        tabPaddingSide = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            tabPaddingSide.toFloat(),
            displayMetrics
        ).toInt()
        indicatorInset = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            indicatorInset.toFloat(),
            displayMetrics
        ).toInt()
        indicatorOffset = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            indicatorOffset.toFloat(),
            displayMetrics
        ).toInt()
        strokeWidth = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            strokeWidth.toFloat(),
            displayMetrics
        ).toInt()
        textSize = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            textSize.toFloat(),
            displayMetrics
        ).toInt()
        fillPaint = Paint()
        fillPaint.isAntiAlias = true
        fillPaint.style = Paint.Style.FILL
        bgPaint = Paint()
        bgPaint.isAntiAlias = true
        bgPaint.style = Paint.Style.FILL
        strokePaint = Paint()
        strokePaint.isAntiAlias = true
        strokePaint.strokeWidth = strokeWidth.toFloat()
        initMaxOverScroll()
    }

    companion object {

        /**
         * Notifies AppGlobals first, then jumps to page i without animation, printing any
         * exception. Afterwards it sends a focus accessibility event from that tab's title.
         */
        private fun onTabClick(i: Int, view: MainTapSlidingMenuView, v: View) {
            AppGlobals.onTabClicked()
            if (i == 0) {
                view.adapter!!.itemCount
            } else {
                view.adapter!!.itemCount
            }
            try {
                view.viewPager!!.setCurrentItem(i, false)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            val tabView = (view.tabContainer.getChildAt(i) as TabView)
            tabView.tvTitle.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
        }
    }
}
