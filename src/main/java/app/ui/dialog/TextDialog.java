/*
 * Message dialog with an optional title, an optional subtitle and one highlighted part of the
 * message, bound through a generated view binding. Each optional text hides its view when it is
 * empty, and each button appears only when its text is set. The title, subtitle and highlight are
 * set here only by the constructors.
 */
package app.ui.dialog;

import app.binding.DialogBinding;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public class TextDialog extends MessageDialog {

    protected String title;

    protected String subtitle;

    protected String highlight;

    public TextDialog(Context context, String message) {
        super(context, message);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        // The parent binds its own layout first; setContentView below replaces that view tree, so
        // only the views bound here are shown.
        super.onCreate(bundle);
        DialogBinding binding = DialogBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The binding names cross over: footerText shows the title, messageText the subtitle and
        // titleText the message.
        TextView titleView = binding.footerText;
        if (TextUtils.isEmpty(this.title)) {
            titleView.setVisibility(View.GONE);
        } else {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(this.title);
        }
        TextView subtitleView = binding.messageText;
        if (TextUtils.isEmpty(this.subtitle)) {
            subtitleView.setVisibility(View.GONE);
        } else {
            subtitleView.setVisibility(View.VISIBLE);
            subtitleView.setText(this.subtitle);
        }
        TextView messageView = binding.titleText;
        if (TextUtils.isEmpty(this.highlight)) {
            messageView.setText(this.message);
        } else {
            // Only the first occurrence is styled; e.g. message "Pay 500 now" with highlight "500"
            // gives start 4 and end 7. A null message throws here, because only the highlight is
            // checked for emptiness.
            int start = this.message.indexOf(this.highlight);
            int end = this.highlight.length() + start;
            // A highlight that is not in the message leaves the message unstyled.
            if (start < 0 || end > this.message.length()) {
                messageView.setText(this.message);
            } else {
                SpannableString spannableString = new SpannableString(this.message);
                // SPAN_EXCLUSIVE_EXCLUSIVE: typed text at the edges is not styled.
                spannableString.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                // Bold and the #222222 color cover the same range.
                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#222222")), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                messageView.setText(spannableString);
            }
        }
        Button positiveButton = binding.positiveButton;
        Button negativeButton = binding.negativeButton;
        // Unlike the parent, each button is shown or hidden on its own, with no change to the
        // single-button backgrounds.
        if (TextUtils.isEmpty(this.positiveText)) {
            positiveButton.setVisibility(View.GONE);
        } else {
            positiveButton.setVisibility(View.VISIBLE);
            positiveButton.setText(this.positiveText);
        }
        if (TextUtils.isEmpty(this.negativeText)) {
            negativeButton.setVisibility(View.GONE);
        } else {
            negativeButton.setVisibility(View.VISIBLE);
            negativeButton.setText(this.negativeText);
            if (this.boldNegative) {
                negativeButton.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
            }
        }
        if (this.positiveListener != null) {
            positiveButton.setOnClickListener(this.positiveListener);
        }
        if (this.negativeListener != null) {
            negativeButton.setOnClickListener(this.negativeListener);
        }
    }

    /**
     * The subtitle stays null here, so the subtitle view is hidden.
     */
    public TextDialog(Context context, String message, String title, String highlight) {
        super(context, message);
        this.title = title;
        this.highlight = highlight;
    }

    /**
     * Title comes before message here but after it in the four-argument constructor.
     */
    public TextDialog(Context context, String title, String message, String subtitle, String highlight) {
        super(context, message);
        this.title = title;
        this.subtitle = subtitle;
        this.highlight = highlight;
    }
}
