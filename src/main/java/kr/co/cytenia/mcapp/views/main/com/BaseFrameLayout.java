/*
 * Abstract FrameLayout base whose only constructor takes a Context.
 */
package kr.co.cytenia.mcapp.views.main.com;

import android.content.Context;
import android.widget.FrameLayout;

public abstract class BaseFrameLayout extends FrameLayout {
    protected BaseFrameLayout(Context context) {
        super(context);
    }
}
