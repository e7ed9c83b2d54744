/*
 * Builds one category tab from an inflated layout that holds a title, a subtitle, a badge and a
 * thumbnail. bindItem fills these from a title, subtitle and image URL, and picks between the
 * subtitle and a badge image based on the title text. setSelected and setTabExpansion share the
 * colour fields: setTabExpansion swaps the palette and repaints the title in whichever colour
 * matches the current selected state, which setSelected records. The constructor loads the colours
 * before inflating, because inflation already paints the title in the unselected colour.
 */
package app.popup.banner;

import static android.util.TypedValue.COMPLEX_UNIT_PX;

import app.net.BitmapDownloadTask;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import kr.co.cytenia.mcapp.R;

import androidx.core.content.ContextCompat;

public class TabView extends RelativeLayout {
    RelativeLayout contentLayout;
    LinearLayout itemTabLayout;
    TextView titleView;
    TextView subtitleView;
    ImageView badgeView;
    ImageView thumbnailView;
    String imageUrl;
    /**
     * Palette fields. loadColors and setTabExpansion overwrite them, and setSelected reads them.
     */
    int textColor, selectedTextColor, highlightColor;
    boolean selected = false;

    public TabView(Context context) {
        super(context);

        // Must come before bindViews, which applies textColor to the title as soon as it finds the
        // view.
        loadColors();
        bindViews();
    }

    void bindViews() {
        // Passing this with attachToRoot true adds the layout directly under this tab, so the
        // lookups below search the tab's own children.
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.main_header_active_category_item, this, true);
        contentLayout = contentView.findViewById(R.id.content_layout);
        itemTabLayout = contentView.findViewById(R.id.item_tab_layout);
        titleView = contentView.findViewById(R.id.sub_title_text_view);
        subtitleView = contentView.findViewById(R.id.sub_sub_title_text_view);
        badgeView = contentView.findViewById(R.id.badge_image_view);
        thumbnailView = contentView.findViewById(R.id.thumbnail_image_view);

        titleView.setTextColor(textColor);
        titleView.setTypeface(null, Typeface.NORMAL);

        // Lets children such as the badge draw past this view's bounds.
        setClipChildren(false);
    }

    void loadColors() {
        textColor = ContextCompat.getColor(getContext(), R.color.category_un_selected_text_color);
        selectedTextColor = ContextCompat.getColor(getContext(), R.color.category_selected_text_color);
        highlightColor = ContextCompat.getColor(getContext(), R.color.category_un_selected_text_color);
    }

    public void bindItem(String title, String subtitle, String imageUrl) {
        titleView.setText(title);
        // The screen-reader label is the title followed by a fixed suffix.
        titleView.setContentDescription(title + "카테고리 탭");
        titleView.setFocusable(true);
        subtitleView.setText(subtitle);

        // A non-empty subtitle always wins and hides the badge. Otherwise a title containing one
        // of two fixed strings shows the matching badge drawable, and any other title shows
        // neither.
        if (subtitle != null && subtitle.length() > 0) {
            subtitleView.setVisibility(View.VISIBLE);
            badgeView.setVisibility(View.GONE);
        } else if (title.contains("쇼핑라이브")) {
            // INVISIBLE keeps the subtitle's space in the layout, while GONE on the badge removes
            // it from layout.
            subtitleView.setVisibility(View.INVISIBLE);
            badgeView.setImageResource(R.drawable.m2_category_live_code);
            badgeView.setVisibility(View.VISIBLE);
        } else if (title.contains("신세계백화점")) {
            subtitleView.setVisibility(View.INVISIBLE);
            badgeView.setImageResource(R.drawable.m2_category_ss_logo);
            badgeView.setVisibility(View.VISIBLE);
        } else {
            subtitleView.setVisibility(View.INVISIBLE);
            badgeView.setVisibility(View.GONE);
        }

        this.imageUrl = imageUrl;
        if (imageUrl != null && imageUrl.length() > 0) {
            thumbnailView.setVisibility(View.VISIBLE);
            // The thumbnail is shown at once and its bitmap is downloaded by BitmapDownloadTask.
            new BitmapDownloadTask(thumbnailView).execute(this.imageUrl);
        } else thumbnailView.setVisibility(View.GONE);
    }

    public LinearLayout getItemTabLayout() {
        return itemTabLayout;
    }

    /**
     * Returns the field recorded by the last setSelected call, boxed as a Boolean.
     */
    public Boolean getSelected() {
        return selected;
    }

    public float getTextSize() {
        return titleView.getTextSize();
    }

    public TextView getTextViewTitle() {
        return titleView;
    }

    /**
     * Returns the same view as getTextViewTitle.
     */
    public TextView getTvTitle() {
        return titleView;
    }

    @Override
    public void setSelected(boolean selected) {
        // The base view is updated first. The field is stored only at the end, so setTabExpansion
        // reads the new state only after this method returns.
        super.setSelected(selected);
        if (selected) {
            titleView.setTextColor(selectedTextColor);
            titleView.setTypeface(null, Typeface.BOLD);
            // Both branches set the same pixel size from the dimension, so selecting a tab changes
            // only colour, weight and badge image.
            titleView.setTextSize(COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.header_active_category_sub_title_size));
            // Only a title equal to that exact string switches between the "on" and plain logo
            // images.
            if (titleView.getText().equals("신세계백화점")) {
                badgeView.setImageResource(R.drawable.m2_category_ss_logo_on);
            }
        } else {
            titleView.setTextColor(textColor);
            titleView.setTypeface(null, Typeface.NORMAL);
            titleView.setTextSize(COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.header_active_category_sub_title_size));
            if (titleView.getText().equals("신세계백화점")) {
                badgeView.setImageResource(R.drawable.m2_category_ss_logo);
            }
        }
        this.selected = selected;
    }

    // true : 확장 상태용 색상, false : 기본 색상
    public void setTabExpansion(boolean isExpansion) {
        if (isExpansion) {
            textColor = ContextCompat.getColor(getContext(), R.color.category_un_selected_text_color_for_expansion);
            selectedTextColor = ContextCompat.getColor(getContext(), R.color.category_selected_text_color);
            highlightColor = ContextCompat.getColor(getContext(), R.color.category_un_selected_text_color_for_expansion);
        } else {
            textColor = ContextCompat.getColor(getContext(), R.color.category_un_selected_text_color);
            selectedTextColor = ContextCompat.getColor(getContext(), R.color.category_selected_text_color);
            highlightColor = ContextCompat.getColor(getContext(), R.color.category_un_selected_text_color);
        }

        // Repaints the title at once so that the palette swap shows without another setSelected
        // call.
        if (getSelected())
            titleView.setTextColor(selectedTextColor);
        else
            titleView.setTextColor(textColor);
    }

    /**
     * This TextView overload uses sp units. The next setSelected call replaces this size with the
     * pixel dimension.
     */
    public void setTextSize(float size) {
        titleView.setTextSize(size);
    }
}
