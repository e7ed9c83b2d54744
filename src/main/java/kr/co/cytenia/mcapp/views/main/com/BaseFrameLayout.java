package kr.co.cytenia.mcapp.views.main.com;

import android.widget.FrameLayout;

public abstract class BaseFrameLayout extends FrameLayout {
    protected BaseFrameLayout() {
        // Passes a null context; subclasses can be built only this way.
        super(null);
    }
}
