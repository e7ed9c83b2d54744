/*
 * Holds typed references to every view of the side menu layout, so callers can reach them without
 * doing their own lookups. inflate builds the layout from its resource, optionally attaches it to
 * a parent, and passes the root to bind. bind finds 64 child views by resource ID, checking each
 * for null in a fixed order, and builds the binding only when all of them are present. The first
 * absent view stops binding with a NullPointerException that carries that view's resource name.
 * The root is cast to FrameLayout and returned by getRootView.
 */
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
 * Every field is final and filled exactly once by the private constructor, and inflate and bind
 * are the only ways to get an instance.
 */
public final class SideMenuFragmentBinding {
    /**
     * Kept apart from the public fields because it is reached through getRootView, and it is typed
     * as the FrameLayout that bind casts the root to.
     */
    private final FrameLayout rootView;

    /**
     * The nine ImageView fields are filled from constructor parameters imageView1 to imageView9 in
     * that order. The first four take names that differ from their parameters, and the last five
     * keep the parameter names.
     */
    public final ImageView ivClose;
    public final ImageView ivMemberBadge;
    public final ImageView ivNotice;
    public final ImageView ivSettings;
    public final ImageView imageView5;
    public final ImageView imageView6;
    public final ImageView imageView7;
    public final ImageView imageView8;
    public final ImageView imageView9;

    /**
     * The 23 LinearLayout fields map one-to-one to parameters layout1 to layout23 in declaration
     * order, and both the names and the lookup IDs ascend together. Fields whose names begin with
     * cl or fl are still LinearLayout, as the declared type and the casts in bind show. Changing
     * one of them to another widget class means changing both the field type and its cast.
     */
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
    /**
     * The last five layout fields keep numbered names. They are public, so any code that uses them
     * refers to these exact names, and renaming one changes what callers must write.
     */
    public final LinearLayout layout19;
    public final LinearLayout layout20;
    public final LinearLayout layout21;
    public final LinearLayout layout22;
    public final LinearLayout layout23;

    /**
     * Declared as plain View, so callers get no widget-specific methods on it without a cast of
     * their own.
     */
    public final View overlayView;

    /**
     * rvCategory, rvRecommendedBrand and rvRecommendedCategory come from recyclerView1 to
     * recyclerView3. This class only holds them and sets no adapter or layout manager on them.
     */
    public final RecyclerView rvCategory;
    public final RecyclerView rvRecommendedBrand;
    public final RecyclerView rvRecommendedCategory;

    /**
     * Typed as the androidx NestedScrollView. bind casts to that class, so a view under this ID
     * that is not a NestedScrollView or a subclass of it fails the cast.
     */
    public final NestedScrollView scrollView;

    /**
     * The 27 TextView fields take textView1 to textView27 in the order listed here. That is also
     * the order bind looks them up, so a field's position in this list matches the position of its
     * argument in the constructor call.
     */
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
    /**
     * Last field in the constructor's parameter order; it receives textView27, the final lookup in
     * bind.
     */
    public final TextView tvTooltip;


    /**
     * Takes one argument per field plus the root, 65 in all, and only copies them. No null checks
     * are made here because bind calls it only after every lookup has returned non-null. Many
     * parameters share a type, so the order of bind's call is the only link between a found view
     * and its field: moving one argument still compiles but attaches that field to the wrong view.
     */
    private SideMenuFragmentBinding(@NonNull FrameLayout rootView, @NonNull ImageView imageView1, @NonNull ImageView imageView2, @NonNull ImageView imageView3, @NonNull ImageView imageView4, @NonNull ImageView imageView5, @NonNull ImageView imageView6, @NonNull ImageView imageView7, @NonNull ImageView imageView8, @NonNull ImageView imageView9, @NonNull LinearLayout layout1, @NonNull LinearLayout layout2, @NonNull LinearLayout layout3, @NonNull LinearLayout layout4, @NonNull LinearLayout layout5, @NonNull LinearLayout layout6, @NonNull LinearLayout layout7, @NonNull LinearLayout layout8, @NonNull LinearLayout layout9, @NonNull LinearLayout layout10, @NonNull LinearLayout layout11, @NonNull LinearLayout layout12, @NonNull LinearLayout layout13, @NonNull LinearLayout layout14, @NonNull LinearLayout layout15, @NonNull LinearLayout layout16, @NonNull LinearLayout layout17, @NonNull LinearLayout layout18, @NonNull LinearLayout layout19, @NonNull LinearLayout layout20, @NonNull LinearLayout layout21, @NonNull LinearLayout layout22, @NonNull LinearLayout layout23, @NonNull View overlayView, @NonNull RecyclerView recyclerView1, @NonNull RecyclerView recyclerView2, @NonNull RecyclerView recyclerView3, @NonNull NestedScrollView scrollView, @NonNull TextView textView1, @NonNull TextView textView2, @NonNull TextView textView3, @NonNull TextView textView4, @NonNull TextView textView5, @NonNull TextView textView6, @NonNull TextView textView7, @NonNull TextView textView8, @NonNull TextView textView9, @NonNull TextView textView10, @NonNull TextView textView11, @NonNull TextView textView12, @NonNull TextView textView13, @NonNull TextView textView14, @NonNull TextView textView15, @NonNull TextView textView16, @NonNull TextView textView17, @NonNull TextView textView18, @NonNull TextView textView19, @NonNull TextView textView20, @NonNull TextView textView21, @NonNull TextView textView22, @NonNull TextView textView23, @NonNull TextView textView24, @NonNull TextView textView25, @NonNull TextView textView26, @NonNull TextView textView27) {
        // A plain reference assignment, so the binding points into the same view tree the caller
        // passed rather than a copy of it.
        this.rootView = rootView;
        // Parameter names are positional while most field names are descriptive, so the mapping
        // exists only in these assignments. When adding a view, keep this list in the same order
        // as the parameter list.
        this.ivClose = imageView1;
        this.ivMemberBadge = imageView2;
        this.ivNotice = imageView3;
        this.ivSettings = imageView4;
        // imageView5 to imageView9 share their names with their parameters, so the this. prefix is
        // what reaches the field rather than the parameter.
        this.imageView5 = imageView5;
        this.imageView6 = imageView6;
        this.imageView7 = imageView7;
        this.imageView8 = imageView8;
        this.imageView9 = imageView9;
        // The LinearLayout block starts here. layout1 through layout18 get descriptive field
        // names, and layout19 through layout23 keep their parameter names.
        this.clCollection = layout1;
        this.clCoupon = layout2;
        this.clMember = layout3;
        this.clNonMemberOrderSearch = layout4;
        this.flTooltipMain = layout5;
        this.llBrandHomeAll = layout6;
        this.llBrandTitle = layout7;
        this.llCategory = layout8;
        this.llCategoryTitle = layout9;
        this.llCcTitle = layout10;
        this.llNonMemberInfo = layout11;
        this.llNonMemberOrder = layout12;
        this.llRecommendedBrand = layout13;
        this.llRecommendedCategory = layout14;
        this.llRecommendedCategoryTitle = layout15;
        this.llServiceFirst = layout16;
        this.llShortcut = layout17;
        this.loCallCenter = layout18;
        // Here the parameter shadows the field of the same name. Without this. the line would
        // assign the parameter to itself and leave the final field unset, which does not compile.
        this.layout19 = layout19;
        this.layout20 = layout20;
        this.layout21 = layout21;
        this.layout22 = layout22;
        this.layout23 = layout23;
        // overlayView keeps its parameter name and is the only member typed as plain View.
        this.overlayView = overlayView;
        // The three RecyclerView assignments follow lookup order: recyclerView1 comes from ID
        // 2131363135, recyclerView2 from 2131363136 and recyclerView3 from 2131363137.
        this.rvCategory = recyclerView1;
        this.rvRecommendedBrand = recyclerView2;
        this.rvRecommendedCategory = recyclerView3;
        // scrollView also shares its name with its parameter, so it too relies on the this.
        // prefix.
        this.scrollView = scrollView;
        // The TextView field names and their lookup IDs in bind both ascend in the same order, so
        // the Nth TextView field is found by the Nth TextView lookup.
        this.tvBottomFirstTitle = textView1;
        this.tvBottomFourthTitle = textView2;
        this.tvBottomSecondTitle = textView3;
        this.tvBottomThirdTitle = textView4;
        this.tvBrandHomeAll = textView5;
        this.tvBrandTitle = textView6;
        this.tvCategoryTitle = textView7;
        this.tvCcContact = textView8;
        this.tvCcDescription = textView9;
        this.tvCcTitle = textView10;
        this.tvCoupon = textView11;
        this.tvFirstTitle = textView12;
        this.tvMemberName = textView13;
        this.tvMemberNameSuffix = textView14;
        this.tvNonMemberOrderCancel = textView15;
        this.tvNonMemberOrderSearch = textView16;
        this.tvPoint = textView17;
        this.tvRecommendedCategoryTitle = textView18;
        this.tvSecondTitle = textView19;
        this.tvSubFirstTitle = textView20;
        this.tvSubSecondTitle = textView21;
        this.tvSubThirdTitle = textView22;
        this.tvTitleCoupon = textView23;
        this.tvTitleCustomer = textView24;
        this.tvTitleMyShopping = textView25;
        this.tvTitlePoint = textView26;
        // Last assignment. After it every public field is non-null, as the @NonNull parameters
        // require.
        this.tvTooltip = textView27;
    }

    /**
     * Returns the FrameLayout that bind cast from its argument, not any parent that inflate may
     * have added it to.
     */
    @NonNull
    public FrameLayout getRootView() {
        return rootView;
    }


    /**
     * Builds the layout from resource 2131558617 and binds it. parent may be null only when
     * attachToParent is false, because the attach step calls parent.addView directly.
     */
    @NonNull
    public static SideMenuFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here so that inflate returns the new layout's own root
        // rather than parent, and that root is what bind casts to FrameLayout. parent is still
        // passed so that the root's layout parameters can be generated from it.
        View root = inflater.inflate(2131558617, parent, false);
        // Attaching by hand after inflation gives the same view hierarchy as inflating with
        // attachToRoot true, while the returned view stays the layout root. parent must be
        // non-null on this path.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attachment, so if it throws, the inflated root has already been
        // added to parent.
        return bind(root);
    }

    /**
     * Works on any view tree whose root is a FrameLayout holding all 64 required IDs, whether it
     * came from inflate or from a view the caller already has. Each lookup is nested inside the
     * previous success, so a failure ends the chain after the lookups up to that point and no
     * binding is built.
     */
    @NonNull
    public static SideMenuFragmentBinding bind(@NonNull View rootView) {
        // id is written before each lookup and never after it, so at the fall-through it holds the
        // first ID whose lookup returned null. For example, if the lookup for layout3 fails, id is
        // 2131362722 and the message names that resource. Lookups after a failure are skipped, so
        // only the first absent view is reported even when several are absent.
        int id = 2131362455;
        // The found view must be an ImageView or a subclass of it; otherwise this cast throws
        // ClassCastException instead of the missing-view exception.
        ImageView imageView1 = (ImageView)( ViewLookup.findChildViewById(rootView, 2131362455) );
        if (imageView1 != null) {
            // Second ImageView, stored as ivMemberBadge. The ID is written twice on consecutive
            // lines, once into id and once as the lookup argument. Both must change together, or a
            // failure here would report a different resource than the one looked up.
            id = 2131362473;
            ImageView imageView2 = (ImageView)( ViewLookup.findChildViewById(rootView, 2131362473) );
            if (imageView2 != null) {
                id = 2131362475;
                // Third ImageView, stored in ivNotice. It is reached only when the views for
                // ivClose and ivMemberBadge were both found.
                ImageView imageView3 = (ImageView)( ViewLookup.findChildViewById(rootView, 2131362475) );
                if (imageView3 != null) {
                    id = 2131362477;
                    // Fourth ImageView, ivSettings. The remaining five ImageViews after it keep
                    // their numbered names as fields.
                    ImageView imageView4 = (ImageView)( ViewLookup.findChildViewById(rootView, 2131362477) );
                    if (imageView4 != null) {
                        id = 2131362478;
                        // imageView5 to imageView9 are each looked up with their own literal and
                        // keep their lookup names as field names, so they can be followed straight
                        // through to the constructor.
                        ImageView imageView5 = (ImageView)( ViewLookup.findChildViewById(rootView, 2131362478) );
                        if (imageView5 != null) {
                            id = 2131362481;
                            ImageView imageView6 = (ImageView)( ViewLookup.findChildViewById(rootView, 2131362481) );
                            if (imageView6 != null) {
                                id = 2131362482;
                                ImageView imageView7 = (ImageView)( ViewLookup.findChildViewById(rootView, 2131362482) );
                                if (imageView7 != null) {
                                    id = 2131362483;
                                    ImageView imageView8 = (ImageView)( ViewLookup.findChildViewById(rootView, 2131362483) );
                                    if (imageView8 != null) {
                                        id = 2131362484;
                                        // Last ImageView lookup. After it the chain switches to
                                        // LinearLayout casts, so a view of the wrong type under
                                        // any of the next IDs throws ClassCastException rather
                                        // than being reported as missing.
                                        ImageView imageView9 = (ImageView)( ViewLookup.findChildViewById(rootView, 2131362484) );
                                        if (imageView9 != null) {
                                            id = 2131362608;
                                            // First of 23 LinearLayout lookups, feeding
                                            // clCollection. Every layout from here through
                                            // layout23 must exist and be a LinearLayout for the
                                            // binding to be built.
                                            LinearLayout layout1 = (LinearLayout)( ViewLookup.findChildViewById(rootView, 2131362608) );
                                            if (layout1 != null) {
                                                id = 2131362609;
                                                // layout2 becomes clCoupon. tvCoupon and
                                                // tvTitleCoupon are TextView lookups later in the
                                                // chain, and all three are required.
                                                LinearLayout layout2 = (LinearLayout)( ViewLookup.findChildViewById(rootView, 2131362609) );
                                                if (layout2 != null) {
                                                    id = 2131362722;
                                                    // layout3 becomes clMember. If it is the only absent
                                                    // view, the eleven lookups before it succeed, this
                                                    // twelfth lookup returns null, and the 52 after it
                                                    // never run.
                                                    LinearLayout layout3 = (LinearLayout)( ViewLookup.findChildViewById(rootView, 2131362722) );
                                                    if (layout3 != null) {
                                                        id = 2131362742;
                                                        LinearLayout layout4 = (LinearLayout)( ViewLookup.findChildViewById(rootView, 2131362742) );
                                                        if (layout4 != null) {
                                                            id = 2131362743;
                                                            // layout5 is stored as flTooltipMain and layout6 as
                                                            // llBrandHomeAll. The parameter index, not the name,
                                                            // decides which view each field gets.
                                                            LinearLayout layout5 = (LinearLayout)( ViewLookup.findChildViewById(rootView, 2131362743) );
                                                            if (layout5 != null) {
                                                                id = 2131362744;
                                                                LinearLayout layout6 = (LinearLayout)( ViewLookup.findChildViewById(rootView, 2131362744) );
                                                                if (layout6 != null) {
                                                                    id = 2131362745;
                                                                    // layout7 feeds llBrandTitle; its TextView
                                                                    // counterpart by name is textView6, tvBrandTitle.
                                                                    LinearLayout layout7 = (LinearLayout)( ViewLookup.findChildViewById(rootView, 2131362745) );
                                                                    if (layout7 != null) {
                                                                        id = 2131362746;
                                                                        // layout8 feeds llCategory, a different view from
                                                                        // rvCategory, which comes from the RecyclerView
                                                                        // lookup under 2131363135.
                                                                        LinearLayout layout8 = (LinearLayout)( ViewLookup.findChildViewById(rootView, 2131362746) );
                                                                        if (layout8 != null) {
                                                                            id = 2131362747;
                                                                            // layout9 is llCategoryTitle, and textView7,
                                                                            // tvCategoryTitle, is its TextView counterpart by
                                                                            // name.
                                                                            LinearLayout layout9 = (LinearLayout)( ViewLookup.findChildViewById(rootView, 2131362747) );
                                                                            if (layout9 != null) {
                                                                                id = 2131362748;
                                                                                // layout10 becomes llCcTitle. tvCcTitle, tvCcContact
                                                                                // and tvCcDescription are separate TextView lookups
                                                                                // found later in the chain.
                                                                                LinearLayout layout10 = (LinearLayout)( ViewLookup.findChildViewById(rootView, 2131362748) );
                                                                                if (layout10 != null) {
                                                                                    id = 2131362750;
                                                                                    LinearLayout layout11 = (LinearLayout)( ViewLookup.findChildViewById(rootView, 2131362750) );
                                                                                    if (layout11 != null) {
                                                                                        id = 2131362751;
                                                                                        // layout12 feeds llNonMemberOrder, while layout11
                                                                                        // just above feeds llNonMemberInfo and layout4 feeds
                                                                                        // clNonMemberOrderSearch.
                                                                                        LinearLayout layout12 = (LinearLayout)( ViewLookup.findChildViewById(rootView, 2131362751) );
                                                                                        if (layout12 != null) {
                                                                                            id = 2131362752;
                                                                                            LinearLayout layout13 = (LinearLayout)( ViewLookup.findChildViewById(rootView, 2131362752) );
                                                                                            if (layout13 != null) {
                                                                                                id = 2131362753;
                                                                                                // layout13 became llRecommendedBrand on the previous
                                                                                                // lookup, and layout14 here becomes
                                                                                                // llRecommendedCategory.
                                                                                                LinearLayout layout14 = (LinearLayout)( ViewLookup.findChildViewById(rootView, 2131362753) );
                                                                                                if (layout14 != null) {
                                                                                                    id = 2131362754;
                                                                                                    // layout15 and layout16 become
                                                                                                    // llRecommendedCategoryTitle and llServiceFirst.
                                                                                                    LinearLayout layout15 = (LinearLayout)( ViewLookup.findChildViewById(rootView, 2131362754) );
                                                                                                    if (layout15 != null) {
                                                                                                        id = 2131362755;
                                                                                                        LinearLayout layout16 = (LinearLayout)( ViewLookup.findChildViewById(rootView, 2131362755) );
                                                                                                        if (layout16 != null) {
                                                                                                            id = 2131362756;
                                                                                                            // layout17 is llShortcut. layout18 on the next
                                                                                                            // lookup becomes loCallCenter, which is still typed
                                                                                                            // LinearLayout despite its different prefix.
                                                                                                            LinearLayout layout17 = (LinearLayout)( ViewLookup.findChildViewById(rootView, 2131362756) );
                                                                                                            if (layout17 != null) {
                                                                                                                id = 2131362758;
                                                                                                                LinearLayout layout18 = (LinearLayout)( ViewLookup.findChildViewById(rootView, 2131362758) );
                                                                                                                if (layout18 != null) {
                                                                                                                    id = 2131362759;
                                                                                                                    // layout19 to layout23 are looked up under the
                                                                                                                    // consecutive IDs 2131362759 to 2131362763.
                                                                                                                    LinearLayout layout19 = (LinearLayout)( ViewLookup.findChildViewById(rootView, 2131362759) );
                                                                                                                    if (layout19 != null) {
                                                                                                                        id = 2131362760;
                                                                                                                        LinearLayout layout20 = (LinearLayout)( ViewLookup.findChildViewById(rootView, 2131362760) );
                                                                                                                        if (layout20 != null) {
                                                                                                                            id = 2131362761;
                                                                                                                            LinearLayout layout21 = (LinearLayout)( ViewLookup.findChildViewById(rootView, 2131362761) );
                                                                                                                            if (layout21 != null) {
                                                                                                                                id = 2131362762;
                                                                                                                                LinearLayout layout22 = (LinearLayout)( ViewLookup.findChildViewById(rootView, 2131362762) );
                                                                                                                                if (layout22 != null) {
                                                                                                                                    id = 2131362763;
                                                                                                                                    // Last LinearLayout lookup. When it succeeds, 32
                                                                                                                                    // views have been found: 9 ImageViews and 23
                                                                                                                                    // LinearLayouts.
                                                                                                                                    LinearLayout layout23 = (LinearLayout)( ViewLookup.findChildViewById(rootView, 2131362763) );
                                                                                                                                    if (layout23 != null) {
                                                                                                                                        id = 2131362874;
                                                                                                                                        // No cast here because overlayView is typed View, so
                                                                                                                                        // this lookup can fail only by returning null.
                                                                                                                                        View overlayView = ViewLookup.findChildViewById(rootView, 2131362874);
                                                                                                                                        if (overlayView != null) {
                                                                                                                                            id = 2131363135;
                                                                                                                                            // recyclerView1 feeds rvCategory; the three
                                                                                                                                            // RecyclerView IDs are consecutive, 2131363135 to
                                                                                                                                            // 2131363137.
                                                                                                                                            RecyclerView recyclerView1 = (RecyclerView)( ViewLookup.findChildViewById(rootView, 2131363135) );
                                                                                                                                            if (recyclerView1 != null) {
                                                                                                                                                id = 2131363136;
                                                                                                                                                RecyclerView recyclerView2 = (RecyclerView)( ViewLookup.findChildViewById(rootView, 2131363136) );
                                                                                                                                                if (recyclerView2 != null) {
                                                                                                                                                    id = 2131363137;
                                                                                                                                                    // recyclerView3 becomes rvRecommendedCategory, and
                                                                                                                                                    // it is required alongside llRecommendedCategory and
                                                                                                                                                    // tvRecommendedCategoryTitle, which are separate
                                                                                                                                                    // views.
                                                                                                                                                    RecyclerView recyclerView3 = (RecyclerView)( ViewLookup.findChildViewById(rootView, 2131363137) );
                                                                                                                                                    if (recyclerView3 != null) {
                                                                                                                                                        id = 2131363166;
                                                                                                                                                        // scrollView is the 37th lookup. A failure here
                                                                                                                                                        // means the 36 lookups before it succeeded and all
                                                                                                                                                        // 27 TextView lookups are skipped.
                                                                                                                                                        NestedScrollView scrollView = (NestedScrollView)( ViewLookup.findChildViewById(rootView, 2131363166) );
                                                                                                                                                        if (scrollView != null) {
                                                                                                                                                            id = 2131363578;
                                                                                                                                                            // Start of the 27 TextView lookups, the longest run
                                                                                                                                                            // of a single type. The cast accepts subclasses of
                                                                                                                                                            // TextView, so a Button or an EditText under one of
                                                                                                                                                            // these IDs binds without error.
                                                                                                                                                            TextView textView1 = (TextView)( ViewLookup.findChildViewById(rootView, 2131363578) );
                                                                                                                                                            if (textView1 != null) {
                                                                                                                                                                id = 2131363579;
                                                                                                                                                                // textView1 to textView4 are the tvBottom fields.
                                                                                                                                                                // Their names sort First, Fourth, Second, Third, and
                                                                                                                                                                // that alphabetical order, not the ordinal in the
                                                                                                                                                                // name, is the order in which they are looked up and
                                                                                                                                                                // passed.
                                                                                                                                                                TextView textView2 = (TextView)( ViewLookup.findChildViewById(rootView, 2131363579) );
                                                                                                                                                                if (textView2 != null) {
                                                                                                                                                                    id = 2131363580;
                                                                                                                                                                    TextView textView3 = (TextView)( ViewLookup.findChildViewById(rootView, 2131363580) );
                                                                                                                                                                    if (textView3 != null) {
                                                                                                                                                                        id = 2131363581;
                                                                                                                                                                        TextView textView4 = (TextView)( ViewLookup.findChildViewById(rootView, 2131363581) );
                                                                                                                                                                        if (textView4 != null) {
                                                                                                                                                                            id = 2131363592;
                                                                                                                                                                            // textView5 is tvBrandHomeAll. It pairs by name with
                                                                                                                                                                            // layout6, llBrandHomeAll, but is found under its
                                                                                                                                                                            // own ID, 2131363592.
                                                                                                                                                                            TextView textView5 = (TextView)( ViewLookup.findChildViewById(rootView, 2131363592) );
                                                                                                                                                                            if (textView5 != null) {
                                                                                                                                                                                id = 2131363608;
                                                                                                                                                                                TextView textView6 = (TextView)( ViewLookup.findChildViewById(rootView, 2131363608) );
                                                                                                                                                                                if (textView6 != null) {
                                                                                                                                                                                    id = 2131363609;
                                                                                                                                                                                    TextView textView7 = (TextView)( ViewLookup.findChildViewById(rootView, 2131363609) );
                                                                                                                                                                                    if (textView7 != null) {
                                                                                                                                                                                        id = 2131363610;
                                                                                                                                                                                        // textView8 to textView10 are tvCcContact,
                                                                                                                                                                                        // tvCcDescription and tvCcTitle, in both
                                                                                                                                                                                        // alphabetical and ID order.
                                                                                                                                                                                        TextView textView8 = (TextView)( ViewLookup.findChildViewById(rootView, 2131363610) );
                                                                                                                                                                                        if (textView8 != null) {
                                                                                                                                                                                            id = 2131363611;
                                                                                                                                                                                            TextView textView9 = (TextView)( ViewLookup.findChildViewById(rootView, 2131363611) );
                                                                                                                                                                                            if (textView9 != null) {
                                                                                                                                                                                                id = 2131363612;
                                                                                                                                                                                                TextView textView10 = (TextView)( ViewLookup.findChildViewById(rootView, 2131363612) );
                                                                                                                                                                                                if (textView10 != null) {
                                                                                                                                                                                                    id = 2131363613;
                                                                                                                                                                                                    // textView11 is tvCoupon and textView12 is
                                                                                                                                                                                                    // tvFirstTitle; textView19 further on is
                                                                                                                                                                                                    // tvSecondTitle.
                                                                                                                                                                                                    TextView textView11 = (TextView)( ViewLookup.findChildViewById(rootView, 2131363613) );
                                                                                                                                                                                                    if (textView11 != null) {
                                                                                                                                                                                                        id = 2131363615;
                                                                                                                                                                                                        TextView textView12 = (TextView)( ViewLookup.findChildViewById(rootView, 2131363615) );
                                                                                                                                                                                                        if (textView12 != null) {
                                                                                                                                                                                                            id = 2131363616;
                                                                                                                                                                                                            // textView13 and textView14 become tvMemberName and
                                                                                                                                                                                                            // tvMemberNameSuffix, which are two separate views.
                                                                                                                                                                                                            TextView textView13 = (TextView)( ViewLookup.findChildViewById(rootView, 2131363616) );
                                                                                                                                                                                                            if (textView13 != null) {
                                                                                                                                                                                                                id = 2131363617;
                                                                                                                                                                                                                TextView textView14 = (TextView)( ViewLookup.findChildViewById(rootView, 2131363617) );
                                                                                                                                                                                                                if (textView14 != null) {
                                                                                                                                                                                                                    id = 2131363618;
                                                                                                                                                                                                                    // textView15 and textView16 are
                                                                                                                                                                                                                    // tvNonMemberOrderCancel and tvNonMemberOrderSearch.
                                                                                                                                                                                                                    TextView textView15 = (TextView)( ViewLookup.findChildViewById(rootView, 2131363618) );
                                                                                                                                                                                                                    if (textView15 != null) {
                                                                                                                                                                                                                        id = 2131363619;
                                                                                                                                                                                                                        TextView textView16 = (TextView)( ViewLookup.findChildViewById(rootView, 2131363619) );
                                                                                                                                                                                                                        if (textView16 != null) {
                                                                                                                                                                                                                            id = 2131363620;
                                                                                                                                                                                                                            // textView17 is tvPoint, and textView26 later is
                                                                                                                                                                                                                            // tvTitlePoint. Both are required, each under its
                                                                                                                                                                                                                            // own ID.
                                                                                                                                                                                                                            TextView textView17 = (TextView)( ViewLookup.findChildViewById(rootView, 2131363620) );
                                                                                                                                                                                                                            if (textView17 != null) {
                                                                                                                                                                                                                                id = 2131363621;
                                                                                                                                                                                                                                TextView textView18 = (TextView)( ViewLookup.findChildViewById(rootView, 2131363621) );
                                                                                                                                                                                                                                if (textView18 != null) {
                                                                                                                                                                                                                                    id = 2131363622;
                                                                                                                                                                                                                                    TextView textView19 = (TextView)( ViewLookup.findChildViewById(rootView, 2131363622) );
                                                                                                                                                                                                                                    if (textView19 != null) {
                                                                                                                                                                                                                                        id = 2131363624;
                                                                                                                                                                                                                                        // The IDs jump from 2131363622 to 2131363624 here.
                                                                                                                                                                                                                                        // Only the listed IDs are looked up, so no view is
                                                                                                                                                                                                                                        // needed for any value in between.
                                                                                                                                                                                                                                        TextView textView20 = (TextView)( ViewLookup.findChildViewById(rootView, 2131363624) );
                                                                                                                                                                                                                                        if (textView20 != null) {
                                                                                                                                                                                                                                            id = 2131363625;
                                                                                                                                                                                                                                            // textView20 to textView22 are tvSubFirstTitle,
                                                                                                                                                                                                                                            // tvSubSecondTitle and tvSubThirdTitle, looked up
                                                                                                                                                                                                                                            // under the consecutive IDs 2131363624 to
                                                                                                                                                                                                                                            // 2131363626.
                                                                                                                                                                                                                                            TextView textView21 = (TextView)( ViewLookup.findChildViewById(rootView, 2131363625) );
                                                                                                                                                                                                                                            if (textView21 != null) {
                                                                                                                                                                                                                                                id = 2131363626;
                                                                                                                                                                                                                                                TextView textView22 = (TextView)( ViewLookup.findChildViewById(rootView, 2131363626) );
                                                                                                                                                                                                                                                if (textView22 != null) {
                                                                                                                                                                                                                                                    id = 2131363627;
                                                                                                                                                                                                                                                    // textView23 to textView26 are the four tvTitle
                                                                                                                                                                                                                                                    // fields: Coupon, Customer, MyShopping and Point.
                                                                                                                                                                                                                                                    TextView textView23 = (TextView)( ViewLookup.findChildViewById(rootView, 2131363627) );
                                                                                                                                                                                                                                                    if (textView23 != null) {
                                                                                                                                                                                                                                                        id = 2131363628;
                                                                                                                                                                                                                                                        TextView textView24 = (TextView)( ViewLookup.findChildViewById(rootView, 2131363628) );
                                                                                                                                                                                                                                                        if (textView24 != null) {
                                                                                                                                                                                                                                                            id = 2131363629;
                                                                                                                                                                                                                                                            TextView textView25 = (TextView)( ViewLookup.findChildViewById(rootView, 2131363629) );
                                                                                                                                                                                                                                                            if (textView25 != null) {
                                                                                                                                                                                                                                                                id = 2131363630;
                                                                                                                                                                                                                                                                // textView26 becomes tvTitlePoint; the next and
                                                                                                                                                                                                                                                                // final lookup gives tvTooltip, the TextView
                                                                                                                                                                                                                                                                // counterpart by name of layout5, flTooltipMain.
                                                                                                                                                                                                                                                                TextView textView26 = (TextView)( ViewLookup.findChildViewById(rootView, 2131363630) );
                                                                                                                                                                                                                                                                if (textView26 != null) {
                                                                                                                                                                                                                                                                    id = 2131363631;
                                                                                                                                                                                                                                                                    // Last of the 64 lookups. Control reaches the
                                                                                                                                                                                                                                                                    // constructor call only when this returns non-null;
                                                                                                                                                                                                                                                                    // every earlier null leaves through the closing
                                                                                                                                                                                                                                                                    // braces to the throw below.
                                                                                                                                                                                                                                                                    TextView textView27 = (TextView)( ViewLookup.findChildViewById(rootView, 2131363631) );
                                                                                                                                                                                                                                                                    if (textView27 != null) {

                                                                                                                                                                                                                                                                        // Arguments follow the constructor's parameter order
                                                                                                                                                                                                                                                                        // exactly: the root, 9 ImageViews, 23 LinearLayouts,
                                                                                                                                                                                                                                                                        // the overlay, 3 RecyclerViews, the scroll view and
                                                                                                                                                                                                                                                                        // 27 TextViews. The cast of rootView to FrameLayout
                                                                                                                                                                                                                                                                        // happens only here, so a root of another type
                                                                                                                                                                                                                                                                        // surfaces as ClassCastException only after all 64
                                                                                                                                                                                                                                                                        // children were found.
                                                                                                                                                                                                                                                                        return new SideMenuFragmentBinding((FrameLayout) rootView
                                                                                                                                                                                                                                                                                , imageView1, imageView2, imageView3, imageView4, imageView5, imageView6, imageView7, imageView8, imageView9, layout1, layout2, layout3, layout4, layout5, layout6, layout7, layout8, layout9, layout10, layout11, layout12, layout13, layout14, layout15, layout16, layout17, layout18, layout19, layout20, layout21, layout22, layout23, overlayView, recyclerView1, recyclerView2, recyclerView3, scrollView, textView1, textView2, textView3, textView4, textView5, textView6, textView7, textView8, textView9, textView10, textView11, textView12, textView13, textView14, textView15, textView16, textView17, textView18, textView19, textView20, textView21, textView22, textView23, textView24, textView25, textView26, textView27);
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
        // Reached only when some lookup returned null. getResourceName turns id into the
        // resource's package:type/entry form, and throws Resources.NotFoundException instead if id
        // is unknown to this view's Resources.
        String missingId = rootView.getResources().getResourceName(id);
        // The exception type is NullPointerException even though nothing null was dereferenced, so
        // callers must catch that type to handle a missing view. The message is the fixed prefix
        // followed directly by the resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
