/*
 * Shows a full-screen, translucent dialog with a single button. The back key cannot close it, so
 * the button is the only way out. Tapping the button closes the dialog and then calls the
 * callback's onResult with null.
 */
package app.popup.banner;

import app.attrs.Callback2;

import app.binding.SingleButtonBinding;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;

/**
 * 확인 버튼만 있는 팝업 창 을 출력 한다.
 */
public class ConfirmDialog extends Dialog {
    public ConfirmDialog(Context context, Callback2 callback) {
        super(context, android.R.style.Theme_Translucent_NoTitleBar);
        SingleButtonBinding binding = SingleButtonBinding.inflate(getLayoutInflater());
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(binding.getRoot());
        // With cancel turned off, the back key and outside touches do nothing, so the button is
        // the only exit.
        setCancelable(false);
        binding.button.setOnClickListener(v -> onCloseClicked(callback, v));
    }

    private void onCloseClicked(Callback2 callback, View v) {
        // The dialog is dismissed before the callback runs, so the callback can open another
        // window without this one still on screen.
        dismiss();
        callback.onResult(null);
    }
}
