/*
 * Runs ServerApi calls against the server that the rule serves. Before each test, MainActivity is
 * started and a login cookie is set for the base URL. answer(...) hands a callback to a call and
 * returns the value delivered to that callback. The tests cover the headers that identify the
 * device, push registration, the side menu, logout, and the failure path.
 */
package app.net;

import static kr.co.cytenia.mcapp.StandInServerRule.answer;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.webkit.CookieManager;

import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import kr.co.cytenia.mcapp.Screens;
import kr.co.cytenia.mcapp.StandInServerRule;
import kr.co.cytenia.mcapp.api.ApiList;
import kr.co.cytenia.mcapp.api.ApiResponseFirstAppAccess;
import kr.co.cytenia.mcapp.api.ApiResponseRegDevice;
import kr.co.cytenia.mcapp.api.ApiResponseSetPush;
import kr.co.cytenia.mcapp.model.LoginUserInfo;
import kr.co.cytenia.mcapp.model.LogoutResult;
import kr.co.cytenia.mcapp.views.main.MainActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.attrs.ApiConfig;
import app.config.UrlConstants;
import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

@RunWith(RobolectricTestRunner.class)
public class ServerApiTest {

    @Rule
    public StandInServerRule server = new StandInServerRule();

    private MainActivity activity;

    @Before
    public void startMainScreenLoggedIn() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The nanoTime suffix gives each test a session value that has not been used before.
        CookieManager.getInstance().setCookie(ApiConfig.getInstance().getBaseUrl(), "LSC=tester:" + System.nanoTime());
    }

    @Test
    public void requestsCarryTheDeviceAndSessionTheAppHolds() {
        // The main screen's start-up already announced this device, with the same X-DEVICE header.
        AtomicReference<ApiResponseFirstAppAccess> access = new AtomicReference<>();
        // This goes through the Retrofit interface from the default adapter directly, not through
        // a ServerApi helper.
        ServerApi.defaultAdapter().create(ApiList.class).firstAppAccess(new Callback<ApiResponseFirstAppAccess>() {
            public void success(ApiResponseFirstAppAccess result, Response response) {
                access.set(result);
            }

            public void failure(RetrofitError error) {
            }
        });
        // failure() stores nothing, so only a successful response ends the wait.
        Screens.await(() -> access.get() != null);
        // The server reports that the main screen's own start-up had already recorded this device.
        assertEquals("first access already saved", access.get().message);

        LoginUserInfo user = (LoginUserInfo) answer(ServerApi::fetchLoginStatus);
        assertEquals(1, user.getLoginYn());
        assertEquals("100001", user.getCustNo());
        // fetchLoginStatus also stores its result in the UrlConstants singleton, as this same
        // instance.
        assertSame(user, UrlConstants.getInstance().getLoginUserInfo());
    }

    @Test
    public void pushSettingOfARegisteredDeviceIsStoredAndReadBack() {
        // A fresh token each run means the server sees a device it has not registered before.
        String token = "token-" + System.nanoTime();
        ApiResponseRegDevice registered = (ApiResponseRegDevice) answer(cb -> ServerApi.registerDevice(token, cb));
        assertEquals(1, registered.regDeviceYn);

        ApiResponseSetPush push = (ApiResponseSetPush) answer(cb -> ServerApi.updatePushSetting(token, "tester", "100001", true, cb));
        assertEquals(1, push.updatePush);
        // Reading the login status again shows the push setting now stored as 1.
        assertEquals(1, ((LoginUserInfo) answer(ServerApi::fetchLoginStatus)).pushYn);

        ApiResponseSetPush unknown = (ApiResponseSetPush) answer(cb -> ServerApi.updatePushSetting("unknown", "tester", "100001", true, cb));
        // A token that was never registered gets updatePush 0.
        assertEquals(0, unknown.updatePush);
    }

    @Test
    public void sideMenuFollowsTheSessionAndLogoutEndsIt() {
        Map sideMenu = (Map) answer(ServerApi::fetchSideMenu);
        assertEquals("김테스트", ((Map) sideMenu.get("sideBar")).get("custName"));
        // While the session is active, fetchCartCount reports true to its callback.
        assertEquals(Boolean.TRUE, answer(cb -> ServerApi.fetchCartCount(activity, cb)));

        assertEquals(1, ((LogoutResult) answer(ServerApi::logout)).logoutYn);
        // After logout, the same status call reports that the user is not logged in.
        assertEquals(0, ((LoginUserInfo) answer(ServerApi::fetchLoginStatus)).getLoginYn());
        // Without a session the cart request fails, and its caller hears false.
        assertEquals(Boolean.FALSE, answer(cb -> ServerApi.fetchCartCount(activity, cb)));
    }

    @Test
    public void failedRequestTakesTheCallersErrorPath() {
        // Calling the rule's after() here ends its serving early, so both requests below fail.
        server.after();
        assertNull(answer(ServerApi::fetchLoginStatus));
        // On failure, the login status callback receives null and the side menu callback receives
        // an empty string.
        assertEquals("", answer(ServerApi::fetchSideMenu));
    }
}
