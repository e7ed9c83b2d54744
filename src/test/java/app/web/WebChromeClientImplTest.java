/*
 * Robolectric tests for the WebChromeClient on MainActivity's WebView. They call its callbacks
 * directly, as the WebView would, for alert and confirm, window creation, page progress,
 * geolocation and microphone requests. setUp empties the dialog queue that the start filled, so
 * the latest dialog is always the one a callback opened. Page answers are captured through real
 * JsResult objects whose receiver writes into a shared buffer.
 */
package app.web;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import kr.co.cytenia.mcapp.Screens;
import kr.co.cytenia.mcapp.StandInServerRule;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Message;
import android.webkit.JsResult;
import android.webkit.PermissionRequest;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.TextView;

import java.lang.reflect.Constructor;
import java.lang.reflect.Proxy;

import kr.co.cytenia.mcapp.R;
import kr.co.cytenia.mcapp.views.common.permission.TedPermissionActivity;
import kr.co.cytenia.mcapp.views.main.MainActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;


/**
 * The chrome client of the main screen (J10): page dialogs, popup windows, the microphone and location
 * requests and the progress hooks.
 */
@RunWith(RobolectricTestRunner.class)
public class WebChromeClientImplTest {

    @Rule
    public StandInServerRule server = new StandInServerRule();
    private MainActivity main;
    private WebView webView;
    private WebChromeClient chrome;
    /**
     * Receives one entry for each JsResult that completes through its receiver, in order, as
     * confirm; or cancel;.
     */
    private final StringBuilder answers = new StringBuilder();

    @Before
    public void setUp() throws Exception {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        webView = main.getWebView();
        chrome = shadowOf(webView).getWebChromeClient();
        app.ui.dialog.DialogQueue.dismissAll(main);  // what the start queued for the main screen
    }

    /** A JsResult whose confirm/cancel the page would receive. */
    private JsResult jsResult() throws Exception {
        // The ResultReceiver interface and the JsResult constructor are reached by reflection. A
        // dynamic proxy implements the receiver, and JsResult calls it when confirm() completes
        // the result.
        Class<?> receiver = Class.forName("android.webkit.JsResult$ResultReceiver");
        Object proxy = Proxy.newProxyInstance(receiver.getClassLoader(), new Class<?>[] {receiver},
                (p, m, args) -> answers.append(((JsResult) args[0]).getResult() ? "confirm;" : "cancel;"));
        Constructor<JsResult> ctor = JsResult.class.getDeclaredConstructor(receiver);
        ctor.setAccessible(true);
        return ctor.newInstance(proxy);
    }

    private void click(int button) {
        // Clicks a button in the most recently created dialog.
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(button).performClick();
    }

    @Test
    public void alertAndConfirmShowDialogsAndAnswerThePage() throws Exception {
        // Returning true tells the WebView that the client shows its own dialog. Its positive
        // button confirms, and the receiver records that as confirm;.
        assertTrue(chrome.onJsAlert(webView, "", "Saved", jsResult()));
        assertEquals("Saved", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_message_textview)).getText().toString());
        click(R.id.dialog_panel_positive_button);
        JsResult confirm = jsResult();
        assertTrue(chrome.onJsConfirm(webView, "", "Delete?", confirm));
        click(R.id.dialog_panel_positive_button);  // labelled cancel
        // Robolectric's JsResult shadow handles cancel() without calling the receiver. So the
        // buffer holds only the alert's answer, and the cancel is read from the shadow.
        assertEquals("confirm;", answers.toString());
        assertTrue(shadowOf(confirm).wasCancelled());

        Message message = Message.obtain(new android.os.Handler(android.os.Looper.getMainLooper()));
        WebView.WebViewTransport transport = webView.new WebViewTransport();
        message.obj = transport;
        // For a user-gesture popup, onCreateWindow returns true, shows a dialog and puts the child
        // WebView into the transport.
        assertTrue(chrome.onCreateWindow(webView, false, true, message));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(transport.getWebView() != null);
    }

    @Test
    public void loadedHomeAsksThePageForLiveVideoMicIsAskedAndLocationRefused() {
        // Progress below 100 loads nothing new. At 100, the client calls the page's liveVod
        // function through a javascript: URL.
        String home = shadowOf(webView).getLastLoadedUrl();
        chrome.onProgressChanged(webView, 40);
        assertEquals(home, shadowOf(webView).getLastLoadedUrl());
        chrome.onProgressChanged(webView, 100);
        assertTrue(shadowOf(webView).getLastLoadedUrl().startsWith("javascript:liveVod('"));
        boolean[] allowed = {true};
        // The array starts at true, so the check only passes if the callback is actually invoked
        // with allow set to false.
        chrome.onGeolocationPermissionsShowPrompt("https://shop.buzzni.com", (origin, allow, retain) -> allowed[0] = allow);
        assertFalse(allowed[0]);

        String[] granted = new String[1];
        // Even with RECORD_AUDIO granted, an audio capture request goes through
        // TedPermissionActivity for exactly that permission. The request is granted with the audio
        // resource once that screen has been set up.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        chrome.onPermissionRequest(new PermissionRequest() {
            @Override public Uri getOrigin() { return Uri.parse("https://shop.buzzni.com"); }
            @Override public String[] getResources() { return new String[] {PermissionRequest.RESOURCE_AUDIO_CAPTURE}; }
            @Override public void grant(String[] resources) { granted[0] = resources[0]; }
            @Override public void deny() { granted[0] = "denied"; }
        });
        Intent ask = shadowOf(main).getNextStartedActivity();
        assertEquals(TedPermissionActivity.class.getName(), ask.getComponent().getClassName());
        assertArrayEquals(new String[] {Manifest.permission.RECORD_AUDIO}, ask.getStringArrayExtra("permissions"));
        Robolectric.buildActivity(TedPermissionActivity.class, ask).setup();
        assertEquals(PermissionRequest.RESOURCE_AUDIO_CAPTURE, granted[0]);
    }
}
