package kr.co.cytenia.mcapp.widget.coordinatorlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import ui.OffsetHelper;

import kr.co.cytenia.mcapp.views.main.MainActivity;

/**
 * 스크롤 동작에 대한 Offset 동작을 지원하는 Behavior
 */
public class ViewOffsetBehavior<V extends View> extends CoordinatorLayout.Behavior<V> {

    private final Context context;

    private OffsetHelper offsetHelper;
    /**
     * Offset requested before the first layout; applied and cleared in onLayoutChild.
     */
    private int pendingOffset = 0;

    public ViewOffsetBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.context=context;

    }

    /**
     * OffsetChange 이벤트를 전달하는 함수 오프셋의 변화 현황을 확인해야 하는 뷰에 전파하여 처리한다.
     */
    private void notifyOffsetListener(View view){
        // Only HeaderLayout views carry an offset listener; other views are not notified.
        if(view instanceof HeaderLayout){
            final HeaderLayout.OnOffsetChangedListener listener = ((HeaderLayout)view).getOnOffsetChangedListener();
            if(listener!= null){
                listener.onOffsetChanged(getOffset());
            }
        }

    }

    /**
     * 현재 오프셋 값을 반환
     */
    public int getOffset(){
        // Returns 0 until the first layout has created the helper.
        return offsetHelper != null ? offsetHelper.getOffset() : 0;
    }

    /**
     * 오프셋 값 변경한다. 오프셋 핼퍼가 초기화 되기 전엔 저장해 두었다가 초기화 시점에 적용한다.
     */
    public boolean applyOffset(View child, int offset) {
        // Returns false when no helper exists yet, since the offset is only stored and not
        // applied.
        if (offsetHelper != null) {
            boolean applied = offsetHelper.setOffset(offset);
            notifyOffsetListener(child);
            return applied;
        } else {
            pendingOffset = offset;
            return false;
        }
    }

    /**
     * 이 Behavior가 연결되어있는 View(child)를 배치하고, 저장해 둔 오프셋이 있으면 적용한다.
     */
    @Override
    public boolean onLayoutChild(CoordinatorLayout parent, V child, int layoutDirection) {
        try{
            parent.onLayoutChild(child, layoutDirection);
        }catch(Exception e){
            e.printStackTrace();

            if(context instanceof MainActivity){
                ((MainActivity)context).onHeaderLayoutFailed();
            }
        }

        // The helper is created once, on the first layout, and reused on every later layout.
        if (offsetHelper == null) {
            offsetHelper = new OffsetHelper(child);
        }
        // Refreshes the helper's layout position so the offset is applied on top of the new layout
        // instead of being lost.
        offsetHelper.onViewLayout();

        // 0 serves as "nothing pending", so a stored offset of 0 is never reapplied here.
        if (pendingOffset != 0) {
            offsetHelper.setOffset(pendingOffset);
            pendingOffset = 0;
        }
        notifyOffsetListener(child);
        return true;
    }
}
