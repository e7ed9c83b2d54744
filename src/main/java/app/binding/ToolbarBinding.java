package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;

import util.ViewLookup;
import kr.co.cytenia.mcapp.views.main.ViewCircleProgress;

/**
 * Typed references to the views of one toolbar layout. Only bind builds it, so every field is
 * non-null. There is no inflate here, so the caller inflates the layout and passes its root to
 * bind.
 */
public final class ToolbarBinding {
    private final FrameLayout rootView;

    public final ConstraintLayout constraintLayout1;
    public final ConstraintLayout constraintLayout2;
    public final ConstraintLayout constraintLayout3;
    public final ConstraintLayout constraintLayout4;
    public final ConstraintLayout constraintLayout5;

    public final ImageView imageView1;
    public final ImageView imageView2;

    public final TextView textView1;

    /**
     * These are Lottie library views. The layout must declare these ids with that class, or bind's
     * cast fails with ClassCastException.
     */
    public final LottieAnimationView lottieView1;
    public final LottieAnimationView lottieView2;
    public final LottieAnimationView lottieView3;

    public final ViewCircleProgress circleProgress;

    /**
     * The parameter order must match the call in bind. The five ConstraintLayouts and the three
     * Lottie views share types, so a swap compiles and silently puts views in the wrong fields.
     */
    private ToolbarBinding(@NonNull FrameLayout rootView, @NonNull ConstraintLayout constraintLayout1, @NonNull ConstraintLayout constraintLayout2, @NonNull ConstraintLayout constraintLayout3, @NonNull ConstraintLayout constraintLayout4, @NonNull ConstraintLayout constraintLayout5, @NonNull ImageView imageView1, @NonNull ImageView imageView2, @NonNull TextView textView1, @NonNull LottieAnimationView lottieView1, @NonNull LottieAnimationView lottieView2, @NonNull LottieAnimationView lottieView3, @NonNull ViewCircleProgress circleProgress) {
        this.rootView = rootView;
        this.constraintLayout1 = constraintLayout1;
        this.constraintLayout2 = constraintLayout2;
        this.constraintLayout3 = constraintLayout3;
        this.constraintLayout4 = constraintLayout4;
        this.constraintLayout5 = constraintLayout5;
        this.imageView1 = imageView1;
        this.imageView2 = imageView2;
        this.textView1 = textView1;
        this.lottieView1 = lottieView1;
        this.lottieView2 = lottieView2;
        this.lottieView3 = lottieView3;
        this.circleProgress = circleProgress;
    }

    @NonNull
    public FrameLayout getRootView() {
        return rootView;
    }


    @NonNull
    public static ToolbarBinding bind(@NonNull View rootView) {
        int id = 2131362000;
        ConstraintLayout constraintLayout1 = (ConstraintLayout)( ViewLookup.findChildViewById(rootView, 2131362000) );
        if (constraintLayout1 != null) {
            id = 2131362003;
            ConstraintLayout constraintLayout2 = (ConstraintLayout)( ViewLookup.findChildViewById(rootView, 2131362003) );
            if (constraintLayout2 != null) {
                id = 2131362004;
                ConstraintLayout constraintLayout3 = (ConstraintLayout)( ViewLookup.findChildViewById(rootView, 2131362004) );
                if (constraintLayout3 != null) {
                    id = 2131362005;
                    ConstraintLayout constraintLayout4 = (ConstraintLayout)( ViewLookup.findChildViewById(rootView, 2131362005) );
                    if (constraintLayout4 != null) {
                        id = 2131362006;
                        ConstraintLayout constraintLayout5 = (ConstraintLayout)( ViewLookup.findChildViewById(rootView, 2131362006) );
                        if (constraintLayout5 != null) {
                            id = 2131362344;
                            ImageView imageView1 = (ImageView)( ViewLookup.findChildViewById(rootView, 2131362344) );
                            if (imageView1 != null) {
                                id = 2131362435;
                                ImageView imageView2 = (ImageView)( ViewLookup.findChildViewById(rootView, 2131362435) );
                                if (imageView2 != null) {
                                    id = 2131363535;
                                    TextView textView1 = (TextView)( ViewLookup.findChildViewById(rootView, 2131363535) );
                                    if (textView1 != null) {
                                        id = 2131363773;
                                        LottieAnimationView lottieView1 = (LottieAnimationView)( ViewLookup.findChildViewById(rootView, 2131363773) );
                                        if (lottieView1 != null) {
                                            id = 2131363774;
                                            LottieAnimationView lottieView2 = (LottieAnimationView)( ViewLookup.findChildViewById(rootView, 2131363774) );
                                            if (lottieView2 != null) {
                                                id = 2131363775;
                                                LottieAnimationView lottieView3 = (LottieAnimationView)( ViewLookup.findChildViewById(rootView, 2131363775) );
                                                if (lottieView3 != null) {
                                                    id = 2131363776;
                                                    ViewCircleProgress circleProgress = (ViewCircleProgress)( ViewLookup.findChildViewById(rootView, 2131363776) );
                                                    if (circleProgress != null) {

                                                        return new ToolbarBinding((FrameLayout) rootView, constraintLayout1, constraintLayout2, constraintLayout3, constraintLayout4, constraintLayout5, imageView1, imageView2, textView1, lottieView1, lottieView2, lottieView3, circleProgress);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // id still holds the value set just before the failing lookup, so the message names the
        // first missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
