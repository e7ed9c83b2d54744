/*
 * Drives the SMS retriever path of the sub screen. Before each test the package gets a signing
 * certificate and the sub screen is opened, so that it registers its receiver. Each case hands a
 * retriever broadcast to that receiver and routes any activity the receiver starts back into the
 * screen as a new intent. The page's JavaScript callback is then read from the web view's shadow.
 */
package kr.co.cytenia.mcapp.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.content.pm.SigningInfo;
import android.webkit.WebView;

import app.web.WebAppInterface;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;

import kr.co.cytenia.mcapp.R;
import kr.co.cytenia.mcapp.views.sub.SubActivity;

@RunWith(RobolectricTestRunner.class)
public class SmsReceiverTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private ActivityController<SubActivity> sub;
    private WebView webView;

    @Before
    public void openSubScreen() {
        // The app is signed, as any installed app is: the SMS hash is made from its signature.
        PackageInfo info = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
        // The hex string only supplies certificate bytes for the hash. Both the older signatures
        // field and signingInfo carry it, so either lookup finds a signature.
        Signature signature = new Signature("308201a830820111a003020102020101");
        info.signatures = new Signature[]{signature};
        info.signingInfo = new SigningInfo();
        shadowOf(info.signingInfo).setSignatures(info.signatures);
        Intent open = new Intent(app, SubActivity.class).putExtra("url", "https://shop.example/member/auth");
        sub = Robolectric.buildActivity(SubActivity.class, open).setup();
        webView = sub.get().findViewById(R.id.web_view);
    }

    /**
     * Delivers a retriever result to the receiver the sub screen registered (Android hands it the screen that registered
     * it), then the intent it starts to the screen.
     */
    private Intent retrieved(Status status, String message) {
        BroadcastReceiver receiver = null;
        // Of the registered receivers, the one kept is the last SmsReceiver whose filter has the
        // retriever action.
        for (ShadowApplication.Wrapper wrapper : shadowOf(app).getRegisteredReceivers()) {
            if (wrapper.broadcastReceiver instanceof SmsReceiver && wrapper.intentFilter.hasAction(SmsRetriever.SMS_RETRIEVED_ACTION)) {
                receiver = wrapper.broadcastReceiver;
            }
        }
        Intent intent = new Intent(SmsRetriever.SMS_RETRIEVED_ACTION).putExtra(SmsRetriever.EXTRA_STATUS, status)
                .putExtra(SmsRetriever.EXTRA_SMS_MESSAGE, message);
        // The sub screen is passed as the context, the way Android delivers to a receiver
        // registered by that screen.
        receiver.onReceive(sub.get(), intent);
        // The next started activity is taken from Robolectric's queue; it is null when the
        // receiver started nothing.
        Intent started = shadowOf(app).getNextStartedActivity();
        if (started != null) {
            // newIntent drives the screen's onNewIntent, which is how the code reaches the page.
            sub.newIntent(started);
        }
        return started;
    }

    @Test
    public void j20_codeDigitsOfTheRetrievedSmsReachTheSubScreensPage() {
        String hash = new WebAppInterface(sub.get(), webView).fn_smsHash();
        // An SMS Retriever app hash is 11 characters long.
        assertEquals(11, hash.length());

        // The message follows the retriever's form, with the "<#>" prefix and the app hash at the
        // end.
        Intent started = retrieved(new Status(CommonStatusCodes.SUCCESS), "<#> [Shop] code 482910\n" + hash);

        assertEquals("482910", started.getStringExtra("sms"));
        // The callback names fn_smsHash and passes the code as JSON, here {"sms":"482910"}.
        assertEquals("javascript:appCallbackFuction('fn_smsHash', '{\"sms\":\"482910\"}')", shadowOf(webView).getLastEvaluatedJavascript());
    }

    @Test
    public void smsWithoutDigitsHandsAnEmptyCodeAndATimeoutHandsNothing() {
        String hash = new WebAppInterface(sub.get(), webView).fn_smsHash();
        retrieved(new Status(CommonStatusCodes.SUCCESS), "<#> [Shop] no code here\n" + hash);
        assertEquals("javascript:appCallbackFuction('fn_smsHash', '{\"sms\":\"\"}')", shadowOf(webView).getLastEvaluatedJavascript());

        String before = shadowOf(webView).getLastEvaluatedJavascript();
        // A TIMEOUT status makes the receiver start no screen, so retrieved returns null and the
        // page's last script stays the same.
        assertNull(retrieved(new Status(CommonStatusCodes.TIMEOUT), null));
        assertEquals(before, shadowOf(webView).getLastEvaluatedJavascript());
    }
}
