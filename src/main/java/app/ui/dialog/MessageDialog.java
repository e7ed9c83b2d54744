/*
 * Base dialog that holds a message plus optional positive and negative buttons, and lays them out
 * in onCreate from whichever texts are set, so the setters must run before the first show.
 * Dismissal through cancel or dismissDialog goes through DialogQueue, which removes this dialog
 * from its context's queue and may show the next one. Subclasses read the protected fields to bind
 * their own layouts.
 */
package app.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import kr.co.cytenia.mcapp.R;

public class MessageDialog extends Dialog {

    protected Context context;
    protected String message;
    protected String positiveText;
    protected String negativeText;
    protected View.OnClickListener positiveListener;
    protected View.OnClickListener negativeListener;
    protected boolean boldNegative;


    public MessageDialog(Context context) {

        // Both constructors apply the same theme resource and keep the context, which is the key
        // for queue lookups.
        super(context, 2131952959);
        this.context = context;
    }

    public MessageDialog(Context context, String message) {

        super(context, 2131952959);
        this.context = context;
        this.message = message;
    }


    public void dismissDialog(boolean nextDialog) {
        // With nextDialog true the queue's new head is shown after removal; with false the rest
        // stay queued and hidden.
        DialogQueue.dismissAndContinue(this.context, this, nextDialog);
    }

    /**
     * 버튼 및 클릭 리스너 설정
     */

    public void setPositiveButton(String text, View.OnClickListener listener) {

        this.positiveText = text;
        this.positiveListener = listener;
    }

    public void setNegativeButton(String text, View.OnClickListener listener) {

        // Delegates with bold set to false, so an earlier bold setting is reset.
        setButtons(text, listener, false);
    }

    @Override
    public void cancel() {
        // super.cancel is not called, so any OnCancelListener is not notified; the queue dismisses
        // the dialog and shows the next one.
        DialogQueue.dismissAndContinue(this.context, this, true);
    }


    public void setButtons(String negativeText, View.OnClickListener negativeListener, boolean bold) {

        this.negativeText = negativeText;
        this.negativeListener = negativeListener;
        boldNegative = bold;
    }


    public void enqueueAndShow() {
        DialogQueue.addAndShow(context, this);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(2131558600);

        TextView textView = findViewById(R.id.dialog_message_textview);
        textView.setText(message);

        View positiveContainer = findViewById(R.id.dialog_panel_positive_btn);
        View negativeContainer = findViewById(R.id.dialog_panel_negative_btn);

        Button positiveButton = findViewById(R.id.dialog_panel_positive_button);
        Button negativeButton = findViewById(R.id.dialog_panel_negative_button);

        // Four branches cover both texts set, only positive, only negative, and neither; with a
        // single button, that button takes the single-button backgrounds and the other container
        // is hidden.
        if (!TextUtils.isEmpty(positiveText) && !TextUtils.isEmpty(negativeText)) {

            positiveButton.setText(positiveText);
            negativeButton.setText(negativeText);
            if (boldNegative) {
                negativeButton.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
            }

        } else if (!TextUtils.isEmpty(positiveText) && TextUtils.isEmpty(negativeText)) {

            positiveButton.setText(positiveText);

            positiveButton.setBackgroundResource(2131231333);
            positiveContainer.setBackgroundResource(2131231330);
            negativeContainer.setVisibility(View.GONE);

        } else if (TextUtils.isEmpty(positiveText) && !TextUtils.isEmpty(negativeText)) {

            negativeButton.setText(negativeText);
            if (boldNegative) {
                negativeButton.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
            }

            negativeButton.setBackgroundResource(2131231333);
            negativeContainer.setBackgroundResource(2131231330);
            positiveContainer.setVisibility(View.GONE);

        } else {
            View positiveDivider = findViewById(R.id.dialog_panel_positive_btn_divider);
            View negativeDivider = findViewById(R.id.dialog_panel_negative_btn_divider);
            positiveDivider.setVisibility(View.GONE);
            negativeDivider.setVisibility(View.GONE);
        }

        // A button with no listener gets no click handler, so tapping it does not dismiss the
        // dialog.
        if (positiveListener != null) {
            positiveButton.setOnClickListener(positiveListener);
        }

        if (negativeListener != null) {
            negativeButton.setOnClickListener(negativeListener);
        }
    }

    @Override
    public void show() {
        try {
            // Showing is skipped for a finishing activity, and exceptions are printed rather than
            // thrown, so callers cannot tell whether the dialog appeared.
            if (this.context instanceof Activity && ((Activity) this.context).isFinishing()) {
                return;
            }
            super.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
