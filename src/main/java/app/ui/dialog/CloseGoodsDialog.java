/*
 * Message dialog that can also show a product panel with an image, a name and a formatted price.
 * Tapping the panel launches SubActivity with the landing URL and then dismisses through the
 * dialog queue, which shows the next queued dialog. Content is bound in onCreate, so the goods
 * info passed to the constructor is what gets shown.
 */
package app.ui.dialog;

import app.log.Logger;

import app.attrs.ApiConfig;
import app.base.BaseWebActivity;
import app.common.ImageUtils;
import app.net.VolleyHelper;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import java.text.NumberFormat;

import kr.co.cytenia.mcapp.R;
import kr.co.cytenia.mcapp.model.CloseGoodsInfo;
import kr.co.cytenia.mcapp.views.sub.SubActivity;
import kr.co.cytenia.mcapp.widget.view.image.FadeInNetworkImageView;

public class CloseGoodsDialog extends MessageDialog {

    private static final String TAG = "d";

    private final CloseGoodsInfo goodsInfo;

    public CloseGoodsDialog(Context context, String message, CloseGoodsInfo closeGoodsInfo) {
        super(context, message);
        this.goodsInfo = closeGoodsInfo;
    }

    /**
     * An empty or null URL returns at once and leaves the dialog open; otherwise the dialog is
     * dismissed even when no launcher exists and nothing is opened.
     */
    private void openLink(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(this.context, SubActivity.class);
        intent.putExtra("url", url);
        // Reuses a SubActivity already on top.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // The context is cast to BaseWebActivity, so with any other context type a panel tap
        // throws ClassCastException.
        if (((BaseWebActivity) this.context).getActivityLauncher() != null) {
            ((BaseWebActivity) this.context).getActivityLauncher().launch(intent);
        }
        dismissDialog(true);
    }

    private void onGoodsPanelClick(String url, View view) {
        openLink(url);
    }

    /**
     * Makes the image a square as wide as the display minus an inset on each side, where the inset
     * is 14 dp plus a dimension resource; e.g. a 1080 px display, 42 px for 14 dp and a 60 px
     * resource give 1080 - 2 * 102 = 876 px.
     */
    private void sizeImage(FadeInNetworkImageView fadeInNetworkImageView) {
        int pixel = ImageUtils.dpToPixel(this.context, 14);
        int dimension = pixel + ((int) this.context.getResources().getDimension(2131165404));
        int displayWidth = ImageUtils.getDisplayWidth(this.context) - (dimension * 2);
        ViewGroup.LayoutParams layoutParams = fadeInNetworkImageView.getLayoutParams();
        layoutParams.width = displayWidth;
        layoutParams.height = displayWidth;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The parent onCreate has already bound its own layout; bindContent then replaces it with
        // this dialog's layout and binds the buttons again on the new views.
        bindContent();
    }

    public void bindContent() {
        setContentView(2131558601);
        ((TextView) findViewById(R.id.dialog_message_textview)).setText(this.message);
        Button button = (Button) findViewById(R.id.dialog_panel_positive_button);
        button.setText(this.positiveText);
        button.setOnClickListener(this.positiveListener);
        Button button2 = (Button) findViewById(R.id.dialog_panel_negative_button);
        button2.setText(this.negativeText);
        button2.setOnClickListener(this.negativeListener);
        CloseGoodsInfo closeGoodsInfo = this.goodsInfo;
        if (closeGoodsInfo != null) {
            final String closeAppLandingUrl = closeGoodsInfo.getCloseAppLandingUrl();
            String goodsName = this.goodsInfo.getGoodsName();
            String imageUrl = this.goodsInfo.getImageUrl();
            String imageL = this.goodsInfo.getImageL();
            // The two path parts are appended straight after the server base URL, with no
            // separator added.
            String imagePath = ApiConfig.getInstance().getImageServerUrl() + imageUrl + imageL;
            Logger.debug(TAG, "imagePath : " + imagePath);
            findViewById(R.id.panel_close_goods).setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    CloseGoodsDialog.this.onGoodsPanelClick(closeAppLandingUrl, view);
                }
            });
            FadeInNetworkImageView fadeInNetworkImageView = (FadeInNetworkImageView) findViewById(R.id.image_goods);
            fadeInNetworkImageView.setErrorImageResId(2131231677);
            fadeInNetworkImageView.setImageUrl(imagePath, VolleyHelper.getInstance(this.context).getImageLoader());
            sizeImage(fadeInNetworkImageView);
            ((TextView) findViewById(R.id.goods_title)).setText(goodsName);
            ((TextView) findViewById(R.id.goods_price)).setText(NumberFormat.getNumberInstance().format(this.goodsInfo.getBestPrice()));
            // Returning skips the line below that hides the panel.
            return;
        }
        // Without goods info the goods panel is hidden and only message and buttons stay.
        findViewById(R.id.panel_close_goods).setVisibility(View.GONE);
    }
}
