package app.ui.dialog;

import app.binding.DialogBinding;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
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

    public TextDialog(Context context, String str) {
        super(context, str);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        // The parent sets its own layout first; this call then replaces it with the binding's
        // root.
        super.onCreate(bundle);
        DialogBinding dialogBindingInflate = DialogBinding.inflate(getLayoutInflater());
        setContentView(dialogBindingInflate.getRoot());
        // The title goes in footerText and the message in titleText, as these binding fields are
        // used.
        TextView textView = dialogBindingInflate.footerText;
        if (TextUtils.isEmpty(this.title)) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setVisibility(View.VISIBLE);
            textView.setText(this.title);
        }
        TextView textView2 = dialogBindingInflate.messageText;
        if (TextUtils.isEmpty(this.subtitle)) {
            textView2.setVisibility(View.GONE);
        } else {
            textView2.setVisibility(View.VISIBLE);
            textView2.setText(this.subtitle);
        }
        TextView textView3 = dialogBindingInflate.titleText;
        if (TextUtils.isEmpty(this.highlight)) {
            textView3.setText(this.message);
        } else {
            // A highlight absent from the message gives a negative index and falls back to plain
            // text.
            int iIndexOf = this.message.indexOf(this.highlight);
            // Example: message "Total 300" with highlight "300" gives span 6 to 9.
            int length = this.highlight.length() + iIndexOf;
            if (iIndexOf < 0 || length > this.message.length()) {
                textView3.setText(this.message);
            } else {
                SpannableString spannableString = new SpannableString(this.message);
                // Style 1 is bold; flag 33 is SPAN_EXCLUSIVE_EXCLUSIVE, so typed text at the edges
                // is not styled.
                spannableString.setSpan(new StyleSpan(1), iIndexOf, length, 33);
                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#222222")), iIndexOf, length, 33);
                textView3.setText(spannableString);
            }
        }
        Button button = dialogBindingInflate.positiveButton;
        Button button2 = dialogBindingInflate.negativeButton;
        if (TextUtils.isEmpty(this.positiveText)) {
            button.setVisibility(View.GONE);
        } else {
            button.setVisibility(View.VISIBLE);
            button.setText(this.positiveText);
        }
        if (TextUtils.isEmpty(this.negativeText)) {
            button2.setVisibility(View.GONE);
        } else {
            button2.setVisibility(View.VISIBLE);
            button2.setText(this.negativeText);
            if (this.boldNegative) {
                button2.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
            }
        }
        View.OnClickListener onClickListener = this.positiveListener;
        if (onClickListener != null) {
            button.setOnClickListener(onClickListener);
        }
        View.OnClickListener onClickListener2 = this.negativeListener;
        if (onClickListener2 != null) {
            button2.setOnClickListener(onClickListener2);
        }
    }

    /**
     * Here the first string is the message; in the five-string constructor the second one is.
     */
    public TextDialog(Context context, String str, String str2, String str3) {
        super(context, str);
        this.title = str2;
        this.highlight = str3;
    }

    /**
     * Argument order differs from the four-string constructor: title, then message, subtitle,
     * highlight.
     */
    public TextDialog(Context context, String str, String str2, String str3, String str4) {
        super(context, str2);
        this.title = str;
        this.subtitle = str3;
        this.highlight = str4;
    }
}
