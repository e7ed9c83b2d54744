/*
 * Wraps an inflated toolbar layout whose root is a FrameLayout, giving typed access to five tab
 * containers, two images, a title text view, three Lottie animation views and a circle progress
 * view. bind looks up all twelve children by resource ID one after another. The first lookup that
 * returns null ends the chain and becomes a NullPointerException naming the missing resource.
 * Callers therefore get either a fully populated binding or an exception, never a partial one.
 */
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
 * Every view field is final and set once by the private constructor, so a binding cannot be
 * pointed at another view tree; call bind again for a new root.
 */
public final class ToolbarBinding {
    private final FrameLayout rootView;

    public final ConstraintLayout tabCategory;
    public final ConstraintLayout tabHome;
    public final ConstraintLayout tabMy;
    public final ConstraintLayout tabOnAir;
    public final ConstraintLayout tabRecent;

    public final ImageView ivHeaderAd;
    public final ImageView ivOnAir;

    public final TextView tvTabTitle;

    public final LottieAnimationView lottieHome;
    public final LottieAnimationView lottieMy;
    public final LottieAnimationView lottieOnAir;

    public final ViewCircleProgress circleProgress;

    /**
     * Parameters are assigned in the positions bind passes them, and several share a type.
     * Swapping two ConstraintLayout or LottieAnimationView arguments would still compile but
     * attach each field to the wrong view.
     */
    private ToolbarBinding(@NonNull FrameLayout rootView, @NonNull ConstraintLayout tabCategory, @NonNull ConstraintLayout tabHome, @NonNull ConstraintLayout tabMy, @NonNull ConstraintLayout tabOnAir, @NonNull ConstraintLayout tabRecent, @NonNull ImageView ivHeaderAd, @NonNull ImageView ivOnAir, @NonNull TextView tvTabTitle, @NonNull LottieAnimationView lottieHome, @NonNull LottieAnimationView lottieMy, @NonNull LottieAnimationView lottieOnAir, @NonNull ViewCircleProgress circleProgress) {
        this.rootView = rootView;
        this.tabCategory = tabCategory;
        this.tabHome = tabHome;
        this.tabMy = tabMy;
        this.tabOnAir = tabOnAir;
        this.tabRecent = tabRecent;
        this.ivHeaderAd = ivHeaderAd;
        this.ivOnAir = ivOnAir;
        this.tvTabTitle = tvTabTitle;
        this.lottieHome = lottieHome;
        this.lottieMy = lottieMy;
        this.lottieOnAir = lottieOnAir;
        this.circleProgress = circleProgress;
    }

    @NonNull
    public FrameLayout getRootView() {
        return rootView;
    }


    @NonNull
    public static ToolbarBinding bind(@NonNull View rootView) {
        // id tracks the lookup in progress: it is set before each findChildViewById call, so when
        // a null result skips the rest of the nested checks, the fall-through code reads the ID
        // that failed. For example, if the tabMy lookup returns null, id is left at 2131362004.
        int id = 2131362000;
        ConstraintLayout tabCategory = (ConstraintLayout)( ViewLookup.findChildViewById(rootView, 2131362000) );
        if (tabCategory != null) {
            id = 2131362003;
            ConstraintLayout tabHome = (ConstraintLayout)( ViewLookup.findChildViewById(rootView, 2131362003) );
            if (tabHome != null) {
                id = 2131362004;
                ConstraintLayout tabMy = (ConstraintLayout)( ViewLookup.findChildViewById(rootView, 2131362004) );
                if (tabMy != null) {
                    id = 2131362005;
                    ConstraintLayout tabOnAir = (ConstraintLayout)( ViewLookup.findChildViewById(rootView, 2131362005) );
                    if (tabOnAir != null) {
                        id = 2131362006;
                        ConstraintLayout tabRecent = (ConstraintLayout)( ViewLookup.findChildViewById(rootView, 2131362006) );
                        if (tabRecent != null) {
                            id = 2131362344;
                            ImageView ivHeaderAd = (ImageView)( ViewLookup.findChildViewById(rootView, 2131362344) );
                            if (ivHeaderAd != null) {
                                id = 2131362435;
                                ImageView ivOnAir = (ImageView)( ViewLookup.findChildViewById(rootView, 2131362435) );
                                if (ivOnAir != null) {
                                    id = 2131363535;
                                    TextView tvTabTitle = (TextView)( ViewLookup.findChildViewById(rootView, 2131363535) );
                                    if (tvTabTitle != null) {
                                        id = 2131363773;
                                        // The cast to LottieAnimationView throws
                                        // ClassCastException, rather than the missing-view
                                        // NullPointerException, if a view with this ID exists but
                                        // has a different type.
                                        LottieAnimationView lottieHome = (LottieAnimationView)( ViewLookup.findChildViewById(rootView, 2131363773) );
                                        if (lottieHome != null) {
                                            id = 2131363774;
                                            LottieAnimationView lottieMy = (LottieAnimationView)( ViewLookup.findChildViewById(rootView, 2131363774) );
                                            if (lottieMy != null) {
                                                id = 2131363775;
                                                LottieAnimationView lottieOnAir = (LottieAnimationView)( ViewLookup.findChildViewById(rootView, 2131363775) );
                                                if (lottieOnAir != null) {
                                                    id = 2131363776;
                                                    // This is the final lookup. Only when it is non-null
                                                    // are all twelve references known to be non-null,
                                                    // which the @NonNull constructor parameters require.
                                                    ViewCircleProgress circleProgress = (ViewCircleProgress)( ViewLookup.findChildViewById(rootView, 2131363776) );
                                                    if (circleProgress != null) {

                                                        return new ToolbarBinding((FrameLayout) rootView, tabCategory, tabHome, tabMy, tabOnAir, tabRecent, ivHeaderAd, ivOnAir, tvTabTitle, lottieHome, lottieMy, lottieOnAir, circleProgress);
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
        // Reached only through a failed lookup. getResourceName turns the numeric ID into its
        // package:type/entry name for the message, and throws Resources.NotFoundException instead
        // if the ID is not a known resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
