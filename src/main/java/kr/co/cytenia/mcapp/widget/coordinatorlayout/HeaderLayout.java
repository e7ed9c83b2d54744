/*
 * A LinearLayout header that exposes how far it can collapse, taken as the height of its
 * R.id.content_wrap child. It also holds a listener that ViewOffsetBehavior calls with the current
 * offset when it lays out or moves the header.
 */
package kr.co.cytenia.mcapp.widget.coordinatorlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import kr.co.cytenia.mcapp.R;

public class HeaderLayout extends LinearLayout {
    private View scrollChild;

    private OnOffsetChangedListener offsetListener;

    public HeaderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);


    }

    /**
     * Needs onFinishInflate to have found the child, and a layout pass to have given that child a
     * height.
     */
    public int getScrollRange(){
        return scrollChild.getHeight();
    }

    public void setOnOffsetChangedListener(OnOffsetChangedListener listener){
        offsetListener = listener;
    }

    public OnOffsetChangedListener getOnOffsetChangedListener(){
        return offsetListener;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        scrollChild = findViewById(R.id.content_wrap);
    }

    public interface OnOffsetChangedListener {
        void onOffsetChanged(int verticalOffset);
    }
}
