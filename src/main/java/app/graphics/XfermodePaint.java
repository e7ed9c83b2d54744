/*
 * Paint subclass whose constructors can set a Porter-Duff transfer mode, and which ignores text
 * locale changes.
 */
package app.graphics;

import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.LocaleList;

public class XfermodePaint extends Paint {

    public XfermodePaint() {}

    public XfermodePaint(int flags) {
        super(flags);
    }

    /**
     * Applies the flags first, then the given mode.
     */
    public XfermodePaint(int flags, PorterDuff.Mode mode) {
        super(flags);
        setXfermode(new PorterDuffXfermode(mode));
    }

    public XfermodePaint(PorterDuff.Mode mode) {
        setXfermode(new PorterDuffXfermode(mode));
    }

    @Override
    public void setTextLocales(LocaleList locales) {

    }
}
