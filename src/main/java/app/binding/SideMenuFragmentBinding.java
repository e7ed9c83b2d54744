package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import util.ViewLookup;

/**
 * Holds typed references to the views of one inflated side-menu layout. The constructor is
 * private, so instances come only from bind, directly or through inflate. bind constructs only
 * after every lookup succeeds, so no public field is ever null.
 */
public final class SideMenuFragmentBinding {
    /**
     * The view that bind was given, kept as a FrameLayout. bind casts the root only after every
     * child has been found, so a root of any other type still fails, but only at that last step.
     */
    private final FrameLayout rootView;

    public final ImageView ivClose;
    public final ImageView ivMemberBadge;
    public final ImageView ivNotice;
    public final ImageView ivSettings;
    public final ImageView sideMenuImage5;
    public final ImageView sideMenuImage6;
    public final ImageView sideMenuImage7;
    public final ImageView sideMenuImage8;
    public final ImageView sideMenuImage9;

    public final LinearLayout clCollection;
    public final LinearLayout clCoupon;
    public final LinearLayout clMember;
    public final LinearLayout clNonMemberOrderSearch;
    public final LinearLayout flTooltipMain;
    public final LinearLayout llBrandHomeAll;
    public final LinearLayout llBrandTitle;
    public final LinearLayout llCategory;
    public final LinearLayout llCategoryTitle;
    public final LinearLayout llCcTitle;
    public final LinearLayout llNonMemberInfo;
    public final LinearLayout llNonMemberOrder;
    public final LinearLayout llRecommendedBrand;
    public final LinearLayout llRecommendedCategory;
    public final LinearLayout llRecommendedCategoryTitle;
    public final LinearLayout llServiceFirst;
    public final LinearLayout llShortcut;
    public final LinearLayout loCallCenter;
    public final LinearLayout sideMenuLayout19;
    public final LinearLayout sideMenuLayout20;
    public final LinearLayout sideMenuLayout21;
    public final LinearLayout sideMenuLayout22;
    public final LinearLayout sideMenuLayout23;

    /**
     * Kept as a plain View. bind does not cast it, so the layout may use any view class under this
     * id.
     */
    public final View overlayView;

    public final RecyclerView rvCategory;
    public final RecyclerView rvRecommendedBrand;
    public final RecyclerView rvRecommendedCategory;

    public final NestedScrollView scrollView;

    public final TextView tvBottomFirstTitle;
    public final TextView tvBottomFourthTitle;
    public final TextView tvBottomSecondTitle;
    public final TextView tvBottomThirdTitle;
    public final TextView tvBrandHomeAll;
    public final TextView tvBrandTitle;
    public final TextView tvCategoryTitle;
    public final TextView tvCcContact;
    public final TextView tvCcDescription;
    public final TextView tvCcTitle;
    public final TextView tvCoupon;
    public final TextView tvFirstTitle;
    public final TextView tvMemberName;
    public final TextView tvMemberNameSuffix;
    public final TextView tvNonMemberOrderCancel;
    public final TextView tvNonMemberOrderSearch;
    public final TextView tvPoint;
    public final TextView tvRecommendedCategoryTitle;
    public final TextView tvSecondTitle;
    public final TextView tvSubFirstTitle;
    public final TextView tvSubSecondTitle;
    public final TextView tvSubThirdTitle;
    public final TextView tvTitleCoupon;
    public final TextView tvTitleCustomer;
    public final TextView tvTitleMyShopping;
    public final TextView tvTitlePoint;
    public final TextView tvTooltip;


    /**
     * The parameter order must match the argument list in bind exactly. Many parameters share a
     * type, so a swapped pair would still compile and would put views in the wrong fields.
     */
    private SideMenuFragmentBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivClose, @NonNull ImageView ivMemberBadge, @NonNull ImageView ivNotice, @NonNull ImageView ivSettings, @NonNull ImageView sideMenuImage5, @NonNull ImageView sideMenuImage6, @NonNull ImageView sideMenuImage7, @NonNull ImageView sideMenuImage8, @NonNull ImageView sideMenuImage9, @NonNull LinearLayout clCollection, @NonNull LinearLayout clCoupon, @NonNull LinearLayout clMember, @NonNull LinearLayout clNonMemberOrderSearch, @NonNull LinearLayout flTooltipMain, @NonNull LinearLayout llBrandHomeAll, @NonNull LinearLayout llBrandTitle, @NonNull LinearLayout llCategory, @NonNull LinearLayout llCategoryTitle, @NonNull LinearLayout llCcTitle, @NonNull LinearLayout llNonMemberInfo, @NonNull LinearLayout llNonMemberOrder, @NonNull LinearLayout llRecommendedBrand, @NonNull LinearLayout llRecommendedCategory, @NonNull LinearLayout llRecommendedCategoryTitle, @NonNull LinearLayout llServiceFirst, @NonNull LinearLayout llShortcut, @NonNull LinearLayout loCallCenter, @NonNull LinearLayout sideMenuLayout19, @NonNull LinearLayout sideMenuLayout20, @NonNull LinearLayout sideMenuLayout21, @NonNull LinearLayout sideMenuLayout22, @NonNull LinearLayout sideMenuLayout23, @NonNull View overlayView, @NonNull RecyclerView rvCategory, @NonNull RecyclerView rvRecommendedBrand, @NonNull RecyclerView rvRecommendedCategory, @NonNull NestedScrollView scrollView, @NonNull TextView tvBottomFirstTitle, @NonNull TextView tvBottomFourthTitle, @NonNull TextView tvBottomSecondTitle, @NonNull TextView tvBottomThirdTitle, @NonNull TextView tvBrandHomeAll, @NonNull TextView tvBrandTitle, @NonNull TextView tvCategoryTitle, @NonNull TextView tvCcContact, @NonNull TextView tvCcDescription, @NonNull TextView tvCcTitle, @NonNull TextView tvCoupon, @NonNull TextView tvFirstTitle, @NonNull TextView tvMemberName, @NonNull TextView tvMemberNameSuffix, @NonNull TextView tvNonMemberOrderCancel, @NonNull TextView tvNonMemberOrderSearch, @NonNull TextView tvPoint, @NonNull TextView tvRecommendedCategoryTitle, @NonNull TextView tvSecondTitle, @NonNull TextView tvSubFirstTitle, @NonNull TextView tvSubSecondTitle, @NonNull TextView tvSubThirdTitle, @NonNull TextView tvTitleCoupon, @NonNull TextView tvTitleCustomer, @NonNull TextView tvTitleMyShopping, @NonNull TextView tvTitlePoint, @NonNull TextView tvTooltip) {
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.ivMemberBadge = ivMemberBadge;
        this.ivNotice = ivNotice;
        this.ivSettings = ivSettings;
        this.sideMenuImage5 = sideMenuImage5;
        this.sideMenuImage6 = sideMenuImage6;
        this.sideMenuImage7 = sideMenuImage7;
        this.sideMenuImage8 = sideMenuImage8;
        this.sideMenuImage9 = sideMenuImage9;
        this.clCollection = clCollection;
        this.clCoupon = clCoupon;
        this.clMember = clMember;
        this.clNonMemberOrderSearch = clNonMemberOrderSearch;
        this.flTooltipMain = flTooltipMain;
        this.llBrandHomeAll = llBrandHomeAll;
        this.llBrandTitle = llBrandTitle;
        this.llCategory = llCategory;
        this.llCategoryTitle = llCategoryTitle;
        this.llCcTitle = llCcTitle;
        this.llNonMemberInfo = llNonMemberInfo;
        this.llNonMemberOrder = llNonMemberOrder;
        this.llRecommendedBrand = llRecommendedBrand;
        this.llRecommendedCategory = llRecommendedCategory;
        this.llRecommendedCategoryTitle = llRecommendedCategoryTitle;
        this.llServiceFirst = llServiceFirst;
        this.llShortcut = llShortcut;
        this.loCallCenter = loCallCenter;
        this.sideMenuLayout19 = sideMenuLayout19;
        this.sideMenuLayout20 = sideMenuLayout20;
        this.sideMenuLayout21 = sideMenuLayout21;
        this.sideMenuLayout22 = sideMenuLayout22;
        this.sideMenuLayout23 = sideMenuLayout23;
        this.overlayView = overlayView;
        this.rvCategory = rvCategory;
        this.rvRecommendedBrand = rvRecommendedBrand;
        this.rvRecommendedCategory = rvRecommendedCategory;
        this.scrollView = scrollView;
        this.tvBottomFirstTitle = tvBottomFirstTitle;
        this.tvBottomFourthTitle = tvBottomFourthTitle;
        this.tvBottomSecondTitle = tvBottomSecondTitle;
        this.tvBottomThirdTitle = tvBottomThirdTitle;
        this.tvBrandHomeAll = tvBrandHomeAll;
        this.tvBrandTitle = tvBrandTitle;
        this.tvCategoryTitle = tvCategoryTitle;
        this.tvCcContact = tvCcContact;
        this.tvCcDescription = tvCcDescription;
        this.tvCcTitle = tvCcTitle;
        this.tvCoupon = tvCoupon;
        this.tvFirstTitle = tvFirstTitle;
        this.tvMemberName = tvMemberName;
        this.tvMemberNameSuffix = tvMemberNameSuffix;
        this.tvNonMemberOrderCancel = tvNonMemberOrderCancel;
        this.tvNonMemberOrderSearch = tvNonMemberOrderSearch;
        this.tvPoint = tvPoint;
        this.tvRecommendedCategoryTitle = tvRecommendedCategoryTitle;
        this.tvSecondTitle = tvSecondTitle;
        this.tvSubFirstTitle = tvSubFirstTitle;
        this.tvSubSecondTitle = tvSubSecondTitle;
        this.tvSubThirdTitle = tvSubThirdTitle;
        this.tvTitleCoupon = tvTitleCoupon;
        this.tvTitleCustomer = tvTitleCustomer;
        this.tvTitleMyShopping = tvTitleMyShopping;
        this.tvTitlePoint = tvTitlePoint;
        this.tvTooltip = tvTooltip;
    }

    /**
     * Returns the root passed to bind, typed as the FrameLayout it was cast to there.
     */
    @NonNull
    public FrameLayout getRootView() {
        return rootView;
    }


    /**
     * Inflates the side-menu layout and binds its views in one step. The returned binding's root
     * is always the newly inflated view, never parent.
     */
    @NonNull
    public static SideMenuFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false even when attaching is requested. With true, inflate would return
        // parent instead of the new view, and bind would then search and cast the wrong root.
        // Passing parent still lets the inflater build layout params that suit it.
        View root = inflater.inflate(2131558617, parent, false);
        // Attaching is done here by hand, so when attachToParent is true, parent must not be null
        // because addView is called on it. When it is false, parent may be null and the new view
        // stays detached.
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding runs after any addView. If a required view is missing, the exception is thrown
        // while the new root is already a child of parent.
        return bind(root);
    }

    /**
     * Looks up every required child by id and builds the binding. The lookups form one nested
     * chain: each runs only if all earlier ones found something. The first null skips everything
     * after it and falls through to the throw at the end. A view that exists under an id but has a
     * different class fails its cast with ClassCastException instead.
     */
    @NonNull
    public static SideMenuFragmentBinding bind(@NonNull View rootView) {
        // id always holds the id of the lookup in progress, set just before it runs. When a lookup
        // returns null, this is the value the error message reports. Only the first missing view
        // is named, even if later ones are also absent.
        int id = 2131362455;
        // Lookups run in field order: images, linear layouts, the overlay, recycler views, the
        // scroll view, then text views. Reordering them changes which id is named when several
        // views are missing.
        ImageView ivClose = (ImageView)( ViewLookup.findChildViewById(rootView, 2131362455) );
        if (ivClose != null) {
            id = 2131362473;
            ImageView ivMemberBadge = (ImageView)( ViewLookup.findChildViewById(rootView, 2131362473) );
            if (ivMemberBadge != null) {
                id = 2131362475;
                ImageView ivNotice = (ImageView)( ViewLookup.findChildViewById(rootView, 2131362475) );
                if (ivNotice != null) {
                    id = 2131362477;
                    ImageView ivSettings = (ImageView)( ViewLookup.findChildViewById(rootView, 2131362477) );
                    if (ivSettings != null) {
                        id = 2131362478;
                        ImageView sideMenuImage5 = (ImageView)( ViewLookup.findChildViewById(rootView, 2131362478) );
                        if (sideMenuImage5 != null) {
                            id = 2131362481;
                            ImageView sideMenuImage6 = (ImageView)( ViewLookup.findChildViewById(rootView, 2131362481) );
                            if (sideMenuImage6 != null) {
                                id = 2131362482;
                                ImageView sideMenuImage7 = (ImageView)( ViewLookup.findChildViewById(rootView, 2131362482) );
                                if (sideMenuImage7 != null) {
                                    id = 2131362483;
                                    ImageView sideMenuImage8 = (ImageView)( ViewLookup.findChildViewById(rootView, 2131362483) );
                                    if (sideMenuImage8 != null) {
                                        id = 2131362484;
                                        ImageView sideMenuImage9 = (ImageView)( ViewLookup.findChildViewById(rootView, 2131362484) );
                                        if (sideMenuImage9 != null) {
                                            id = 2131362608;
                                            // Each id assignment must stay paired with the lookup
                                            // that follows it. If the two drift apart, the error
                                            // names a view other than the one that was missing.
                                            LinearLayout clCollection = (LinearLayout)( ViewLookup.findChildViewById(rootView, 2131362608) );
                                            if (clCollection != null) {
                                                id = 2131362609;
                                                LinearLayout clCoupon = (LinearLayout)( ViewLookup.findChildViewById(rootView, 2131362609) );
                                                if (clCoupon != null) {
                                                    id = 2131362722;
                                                    LinearLayout clMember = (LinearLayout)( ViewLookup.findChildViewById(rootView, 2131362722) );
                                                    if (clMember != null) {
                                                        id = 2131362742;
                                                        LinearLayout clNonMemberOrderSearch = (LinearLayout)( ViewLookup.findChildViewById(rootView, 2131362742) );
                                                        if (clNonMemberOrderSearch != null) {
                                                            id = 2131362743;
                                                            LinearLayout flTooltipMain = (LinearLayout)( ViewLookup.findChildViewById(rootView, 2131362743) );
                                                            if (flTooltipMain != null) {
                                                                id = 2131362744;
                                                                LinearLayout llBrandHomeAll = (LinearLayout)( ViewLookup.findChildViewById(rootView, 2131362744) );
                                                                if (llBrandHomeAll != null) {
                                                                    id = 2131362745;
                                                                    LinearLayout llBrandTitle = (LinearLayout)( ViewLookup.findChildViewById(rootView, 2131362745) );
                                                                    if (llBrandTitle != null) {
                                                                        id = 2131362746;
                                                                        LinearLayout llCategory = (LinearLayout)( ViewLookup.findChildViewById(rootView, 2131362746) );
                                                                        if (llCategory != null) {
                                                                            id = 2131362747;
                                                                            LinearLayout llCategoryTitle = (LinearLayout)( ViewLookup.findChildViewById(rootView, 2131362747) );
                                                                            if (llCategoryTitle != null) {
                                                                                id = 2131362748;
                                                                                LinearLayout llCcTitle = (LinearLayout)( ViewLookup.findChildViewById(rootView, 2131362748) );
                                                                                if (llCcTitle != null) {
                                                                                    id = 2131362750;
                                                                                    LinearLayout llNonMemberInfo = (LinearLayout)( ViewLookup.findChildViewById(rootView, 2131362750) );
                                                                                    if (llNonMemberInfo != null) {
                                                                                        id = 2131362751;
                                                                                        LinearLayout llNonMemberOrder = (LinearLayout)( ViewLookup.findChildViewById(rootView, 2131362751) );
                                                                                        if (llNonMemberOrder != null) {
                                                                                            id = 2131362752;
                                                                                            LinearLayout llRecommendedBrand = (LinearLayout)( ViewLookup.findChildViewById(rootView, 2131362752) );
                                                                                            if (llRecommendedBrand != null) {
                                                                                                id = 2131362753;
                                                                                                LinearLayout llRecommendedCategory = (LinearLayout)( ViewLookup.findChildViewById(rootView, 2131362753) );
                                                                                                if (llRecommendedCategory != null) {
                                                                                                    id = 2131362754;
                                                                                                    LinearLayout llRecommendedCategoryTitle = (LinearLayout)( ViewLookup.findChildViewById(rootView, 2131362754) );
                                                                                                    if (llRecommendedCategoryTitle != null) {
                                                                                                        id = 2131362755;
                                                                                                        LinearLayout llServiceFirst = (LinearLayout)( ViewLookup.findChildViewById(rootView, 2131362755) );
                                                                                                        if (llServiceFirst != null) {
                                                                                                            id = 2131362756;
                                                                                                            LinearLayout llShortcut = (LinearLayout)( ViewLookup.findChildViewById(rootView, 2131362756) );
                                                                                                            if (llShortcut != null) {
                                                                                                                id = 2131362758;
                                                                                                                LinearLayout loCallCenter = (LinearLayout)( ViewLookup.findChildViewById(rootView, 2131362758) );
                                                                                                                if (loCallCenter != null) {
                                                                                                                    id = 2131362759;
                                                                                                                    LinearLayout sideMenuLayout19 = (LinearLayout)( ViewLookup.findChildViewById(rootView, 2131362759) );
                                                                                                                    if (sideMenuLayout19 != null) {
                                                                                                                        id = 2131362760;
                                                                                                                        LinearLayout sideMenuLayout20 = (LinearLayout)( ViewLookup.findChildViewById(rootView, 2131362760) );
                                                                                                                        if (sideMenuLayout20 != null) {
                                                                                                                            id = 2131362761;
                                                                                                                            LinearLayout sideMenuLayout21 = (LinearLayout)( ViewLookup.findChildViewById(rootView, 2131362761) );
                                                                                                                            if (sideMenuLayout21 != null) {
                                                                                                                                id = 2131362762;
                                                                                                                                LinearLayout sideMenuLayout22 = (LinearLayout)( ViewLookup.findChildViewById(rootView, 2131362762) );
                                                                                                                                if (sideMenuLayout22 != null) {
                                                                                                                                    id = 2131362763;
                                                                                                                                    LinearLayout sideMenuLayout23 = (LinearLayout)( ViewLookup.findChildViewById(rootView, 2131362763) );
                                                                                                                                    if (sideMenuLayout23 != null) {
                                                                                                                                        id = 2131362874;
                                                                                                                                        // No cast here, matching the View-typed overlayView
                                                                                                                                        // field.
                                                                                                                                        View overlayView = ViewLookup.findChildViewById(rootView, 2131362874);
                                                                                                                                        if (overlayView != null) {
                                                                                                                                            id = 2131363135;
                                                                                                                                            RecyclerView rvCategory = (RecyclerView)( ViewLookup.findChildViewById(rootView, 2131363135) );
                                                                                                                                            if (rvCategory != null) {
                                                                                                                                                id = 2131363136;
                                                                                                                                                RecyclerView rvRecommendedBrand = (RecyclerView)( ViewLookup.findChildViewById(rootView, 2131363136) );
                                                                                                                                                if (rvRecommendedBrand != null) {
                                                                                                                                                    id = 2131363137;
                                                                                                                                                    RecyclerView rvRecommendedCategory = (RecyclerView)( ViewLookup.findChildViewById(rootView, 2131363137) );
                                                                                                                                                    if (rvRecommendedCategory != null) {
                                                                                                                                                        id = 2131363166;
                                                                                                                                                        NestedScrollView scrollView = (NestedScrollView)( ViewLookup.findChildViewById(rootView, 2131363166) );
                                                                                                                                                        if (scrollView != null) {
                                                                                                                                                            id = 2131363578;
                                                                                                                                                            TextView tvBottomFirstTitle = (TextView)( ViewLookup.findChildViewById(rootView, 2131363578) );
                                                                                                                                                            if (tvBottomFirstTitle != null) {
                                                                                                                                                                id = 2131363579;
                                                                                                                                                                TextView tvBottomFourthTitle = (TextView)( ViewLookup.findChildViewById(rootView, 2131363579) );
                                                                                                                                                                if (tvBottomFourthTitle != null) {
                                                                                                                                                                    id = 2131363580;
                                                                                                                                                                    TextView tvBottomSecondTitle = (TextView)( ViewLookup.findChildViewById(rootView, 2131363580) );
                                                                                                                                                                    if (tvBottomSecondTitle != null) {
                                                                                                                                                                        id = 2131363581;
                                                                                                                                                                        TextView tvBottomThirdTitle = (TextView)( ViewLookup.findChildViewById(rootView, 2131363581) );
                                                                                                                                                                        if (tvBottomThirdTitle != null) {
                                                                                                                                                                            id = 2131363592;
                                                                                                                                                                            TextView tvBrandHomeAll = (TextView)( ViewLookup.findChildViewById(rootView, 2131363592) );
                                                                                                                                                                            if (tvBrandHomeAll != null) {
                                                                                                                                                                                id = 2131363608;
                                                                                                                                                                                TextView tvBrandTitle = (TextView)( ViewLookup.findChildViewById(rootView, 2131363608) );
                                                                                                                                                                                if (tvBrandTitle != null) {
                                                                                                                                                                                    id = 2131363609;
                                                                                                                                                                                    TextView tvCategoryTitle = (TextView)( ViewLookup.findChildViewById(rootView, 2131363609) );
                                                                                                                                                                                    if (tvCategoryTitle != null) {
                                                                                                                                                                                        id = 2131363610;
                                                                                                                                                                                        TextView tvCcContact = (TextView)( ViewLookup.findChildViewById(rootView, 2131363610) );
                                                                                                                                                                                        if (tvCcContact != null) {
                                                                                                                                                                                            id = 2131363611;
                                                                                                                                                                                            TextView tvCcDescription = (TextView)( ViewLookup.findChildViewById(rootView, 2131363611) );
                                                                                                                                                                                            if (tvCcDescription != null) {
                                                                                                                                                                                                id = 2131363612;
                                                                                                                                                                                                TextView tvCcTitle = (TextView)( ViewLookup.findChildViewById(rootView, 2131363612) );
                                                                                                                                                                                                if (tvCcTitle != null) {
                                                                                                                                                                                                    id = 2131363613;
                                                                                                                                                                                                    TextView tvCoupon = (TextView)( ViewLookup.findChildViewById(rootView, 2131363613) );
                                                                                                                                                                                                    if (tvCoupon != null) {
                                                                                                                                                                                                        id = 2131363615;
                                                                                                                                                                                                        TextView tvFirstTitle = (TextView)( ViewLookup.findChildViewById(rootView, 2131363615) );
                                                                                                                                                                                                        if (tvFirstTitle != null) {
                                                                                                                                                                                                            id = 2131363616;
                                                                                                                                                                                                            TextView tvMemberName = (TextView)( ViewLookup.findChildViewById(rootView, 2131363616) );
                                                                                                                                                                                                            if (tvMemberName != null) {
                                                                                                                                                                                                                id = 2131363617;
                                                                                                                                                                                                                TextView tvMemberNameSuffix = (TextView)( ViewLookup.findChildViewById(rootView, 2131363617) );
                                                                                                                                                                                                                if (tvMemberNameSuffix != null) {
                                                                                                                                                                                                                    id = 2131363618;
                                                                                                                                                                                                                    TextView tvNonMemberOrderCancel = (TextView)( ViewLookup.findChildViewById(rootView, 2131363618) );
                                                                                                                                                                                                                    if (tvNonMemberOrderCancel != null) {
                                                                                                                                                                                                                        id = 2131363619;
                                                                                                                                                                                                                        TextView tvNonMemberOrderSearch = (TextView)( ViewLookup.findChildViewById(rootView, 2131363619) );
                                                                                                                                                                                                                        if (tvNonMemberOrderSearch != null) {
                                                                                                                                                                                                                            id = 2131363620;
                                                                                                                                                                                                                            TextView tvPoint = (TextView)( ViewLookup.findChildViewById(rootView, 2131363620) );
                                                                                                                                                                                                                            if (tvPoint != null) {
                                                                                                                                                                                                                                id = 2131363621;
                                                                                                                                                                                                                                TextView tvRecommendedCategoryTitle = (TextView)( ViewLookup.findChildViewById(rootView, 2131363621) );
                                                                                                                                                                                                                                if (tvRecommendedCategoryTitle != null) {
                                                                                                                                                                                                                                    id = 2131363622;
                                                                                                                                                                                                                                    TextView tvSecondTitle = (TextView)( ViewLookup.findChildViewById(rootView, 2131363622) );
                                                                                                                                                                                                                                    if (tvSecondTitle != null) {
                                                                                                                                                                                                                                        id = 2131363624;
                                                                                                                                                                                                                                        TextView tvSubFirstTitle = (TextView)( ViewLookup.findChildViewById(rootView, 2131363624) );
                                                                                                                                                                                                                                        if (tvSubFirstTitle != null) {
                                                                                                                                                                                                                                            id = 2131363625;
                                                                                                                                                                                                                                            TextView tvSubSecondTitle = (TextView)( ViewLookup.findChildViewById(rootView, 2131363625) );
                                                                                                                                                                                                                                            if (tvSubSecondTitle != null) {
                                                                                                                                                                                                                                                id = 2131363626;
                                                                                                                                                                                                                                                TextView tvSubThirdTitle = (TextView)( ViewLookup.findChildViewById(rootView, 2131363626) );
                                                                                                                                                                                                                                                if (tvSubThirdTitle != null) {
                                                                                                                                                                                                                                                    id = 2131363627;
                                                                                                                                                                                                                                                    TextView tvTitleCoupon = (TextView)( ViewLookup.findChildViewById(rootView, 2131363627) );
                                                                                                                                                                                                                                                    if (tvTitleCoupon != null) {
                                                                                                                                                                                                                                                        id = 2131363628;
                                                                                                                                                                                                                                                        TextView tvTitleCustomer = (TextView)( ViewLookup.findChildViewById(rootView, 2131363628) );
                                                                                                                                                                                                                                                        if (tvTitleCustomer != null) {
                                                                                                                                                                                                                                                            id = 2131363629;
                                                                                                                                                                                                                                                            TextView tvTitleMyShopping = (TextView)( ViewLookup.findChildViewById(rootView, 2131363629) );
                                                                                                                                                                                                                                                            if (tvTitleMyShopping != null) {
                                                                                                                                                                                                                                                                id = 2131363630;
                                                                                                                                                                                                                                                                TextView tvTitlePoint = (TextView)( ViewLookup.findChildViewById(rootView, 2131363630) );
                                                                                                                                                                                                                                                                if (tvTitlePoint != null) {
                                                                                                                                                                                                                                                                    id = 2131363631;
                                                                                                                                                                                                                                                                    TextView tvTooltip = (TextView)( ViewLookup.findChildViewById(rootView, 2131363631) );
                                                                                                                                                                                                                                                                    if (tvTooltip != null) {

                                                                                                                                                                                                                                                                        // Reached only when all sixty-four lookups returned
                                                                                                                                                                                                                                                                        // non-null. The root itself is cast, not searched,
                                                                                                                                                                                                                                                                        // so a root that is not a FrameLayout throws
                                                                                                                                                                                                                                                                        // ClassCastException here, after every child was
                                                                                                                                                                                                                                                                        // found.
                                                                                                                                                                                                                                                                        return new SideMenuFragmentBinding((FrameLayout) rootView
                                                                                                                                                                                                                                                                                , ivClose, ivMemberBadge, ivNotice, ivSettings, sideMenuImage5, sideMenuImage6, sideMenuImage7, sideMenuImage8, sideMenuImage9, clCollection, clCoupon, clMember, clNonMemberOrderSearch, flTooltipMain, llBrandHomeAll, llBrandTitle, llCategory, llCategoryTitle, llCcTitle, llNonMemberInfo, llNonMemberOrder, llRecommendedBrand, llRecommendedCategory, llRecommendedCategoryTitle, llServiceFirst, llShortcut, loCallCenter, sideMenuLayout19, sideMenuLayout20, sideMenuLayout21, sideMenuLayout22, sideMenuLayout23, overlayView, rvCategory, rvRecommendedBrand, rvRecommendedCategory, scrollView, tvBottomFirstTitle, tvBottomFourthTitle, tvBottomSecondTitle, tvBottomThirdTitle, tvBrandHomeAll, tvBrandTitle, tvCategoryTitle, tvCcContact, tvCcDescription, tvCcTitle, tvCoupon, tvFirstTitle, tvMemberName, tvMemberNameSuffix, tvNonMemberOrderCancel, tvNonMemberOrderSearch, tvPoint, tvRecommendedCategoryTitle, tvSecondTitle, tvSubFirstTitle, tvSubSecondTitle, tvSubThirdTitle, tvTitleCoupon, tvTitleCustomer, tvTitleMyShopping, tvTitlePoint, tvTooltip);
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
                    }
                }
            }
        }
        // getResourceName turns the numeric id into its resource name for the message. It throws
        // Resources.NotFoundException if the id has no name in these resources.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view is reported as a NullPointerException carrying the resource name, so a
        // caller that wants to catch a failed bind must catch that type.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
