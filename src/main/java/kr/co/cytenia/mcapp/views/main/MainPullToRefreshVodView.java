/*
 * Wraps a VODView in a vertical pull-to-refresh container. Pull-start is allowed only at the top
 * of the page with a zero header offset. Pull-end is allowed once the scroll reaches the bottom of
 * the scaled content. The inner VODView subclass passes each WebView over-scroll to
 * OverScrollHelper along with its own scroll range. A single static listener reloads the WebView
 * on refresh. It also asks MainActivity to show loading for the failing URL when the network error
 * view was visible and the network is connected.
 */
package kr.co.cytenia.mcapp.views.main;

import app.net.ServerApi;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.bratetix.sdk.media.BratetixWebView;

import kr.co.cytenia.mcapp.R;
import kr.co.cytenia.mcapp.pulltorefresh.OverScrollHelper;
import kr.co.cytenia.mcapp.pulltorefresh.PullToRefreshBase;
import kr.co.cytenia.mcapp.views.VODView;
import kr.co.cytenia.mcapp.widget.view.NetworkErrorView;

public class MainPullToRefreshVodView extends PullToRefreshBase<VODView>   {
    private int headerOffset;
    private final VODView vodView;

    /**
     * The listener is static and shared by every instance. It reaches the views only through its
     * refreshView argument, so it holds no view of its own.
     */
    private static final OnRefreshListener refreshListener = new OnRefreshListener() {
        @Override
        public void onRefresh(PullToRefreshBase refreshView) {
            BratetixWebView webView = ((VODView)refreshView.getRefreshableView()).getWebView();
            if(webView != null) {
                String failingUrl = webView.getUrl();
                NetworkErrorView networkErrorView = ((VODView)refreshView.getRefreshableView()).getNetworkErrorView();

                // An empty WebView URL falls back to the error view's failing URL, but only while
                // that view is visible.
                if(TextUtils.isEmpty(failingUrl)) {
                    if(networkErrorView != null && networkErrorView.getVisibility() == View.VISIBLE) {
                        failingUrl = networkErrorView.getFailingUrl();
                    }
                }
                webView.reload();
                if(networkErrorView != null && networkErrorView.getVisibility() == View.VISIBLE && ServerApi.isNetworkConnected(webView.getContext())) {
                    ((MainActivity) webView.getContext()).onSetLoading(failingUrl, false);
                }
            }
            // The refresh completes as soon as the reload is issued, not when the page finishes
            // loading.
            refreshView.onRefreshComplete();
        }
    };

    public MainPullToRefreshVodView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnRefreshListener(refreshListener);
        // Kept so that the pull-readiness checks below can reach the WebView.
        vodView = getRefreshableView();
    }

    @Override
    protected VODView createRefreshableView(Context context, AttributeSet attrs) {
        OverScrollVodView overScrollView = new OverScrollVodView(context, attrs);
        overScrollView.setId(R.id.js_webview);
        return overScrollView;
    }

    @Override
    protected boolean isReadyForPullEnd() {
        float scale = vodView.getWebView().getScale();
        int contentHeight = vodView.getWebView().getContentHeight();

        // The content height is scaled to view pixels. For example, 1000 at scale 2.5 gives 2500,
        // and with an 800-pixel-tall WebView pull-end is ready once scrollY is at least 1700.
        float webViewContentHeight = (float) Math.floor(contentHeight * scale);
        return vodView.getWebView().getScrollY() >= webViewContentHeight - vodView.getWebView().getHeight();
    }

    @Override
    protected boolean isReadyForPullStart() {
        // Pull-start is allowed only when the page is at its top and no header offset is set.
        return headerOffset == 0 && vodView.getWebView().getScrollY() == 0;
    }

    @Override
    public final Orientation getPullToRefreshScrollDirection() {
        return Orientation.VERTICAL;
    }

    /**
     * Any nonzero offset disables pull-start until it is set back to 0.
     */
    public void setHeaderOffset(int headerOffset) {
        this.headerOffset = headerOffset;
    }

    @Override
    protected void onRestoreState(Bundle savedInstanceState) {
        super.onRestoreState(savedInstanceState);
    }

    @Override
    protected void onSaveState(Bundle saveState) {
        super.onSaveState(saveState);
    }

    /**
     * Reads the outer vodView field, which is assigned only after the outer constructor returns,
     * so its methods must not run during construction.
     */
    final class OverScrollVodView extends VODView {
        public OverScrollVodView(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        /**
         * The range is the scaled content height minus this view's height less its padding. For
         * example, content 2500 with height 900 and padding 50 top and bottom gives 2500 - 800 =
         * 1700. Content that fits returns 0.
         */
        private int getScrollRange() {
            int scrollRange = 0;
            float scale = vodView.getWebView().getScale();
            int contentHeight = vodView.getWebView().getContentHeight();

            float webViewContentHeight = (float) Math.floor(contentHeight * scale);
            int webViewHeight = getHeight() - getPaddingBottom() - getPaddingTop();

            if (webViewContentHeight > webViewHeight) {
                scrollRange = (int) Math.max(0, webViewContentHeight - webViewHeight);
            }

            return scrollRange;
        }

        @Override
        protected boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY,
                                       int scrollRangeX, int scrollRangeY,
                                       int maxOverScrollX, int maxOverScrollY,
                                       boolean isTouchEvent) {

            // The superclass result is returned unchanged, so normal scrolling behaviour stays the
            // same and the helper only receives the same deltas to apply to this container.
            final boolean returnValue = super.overScrollBy(deltaX, deltaY, scrollX, scrollY,
                    scrollRangeX, scrollRangeY, maxOverScrollX, maxOverScrollY, isTouchEvent);

            OverScrollHelper.applyOverScroll(MainPullToRefreshVodView.this, deltaX, scrollX, deltaY,
                    scrollY, getScrollRange(), 2, 1.5f, isTouchEvent);

            return returnValue;
        }
    }
}
