/*
 * Holds process-wide state and helpers for the main screen in a companion object, so no instance
 * is needed. Each tracking helper builds a JSON payload of an "eventName" and a "parameter". It
 * wraps that payload in a javascript: call, and runJavascript evaluates it in mainActivity's
 * WebView and discards the result. Login status takes a round trip: fetchUserStatus asks the page
 * for fn_getUserStatus, and a result of "1" posts an EventBus message whose callback stores the
 * LoginUserInfo in UrlConstants and rebuilds jsCallback. isLoggedIn later reads that stored info
 * back, so it reports false until this flow has delivered a LoginUserInfo.
 */
package kr.co.cytenia.mcapp.views.main.com

import android.content.Context
import android.os.Environment
import android.webkit.WebView
import app.config.UrlConstants
import app.event.EventBus
import app.shared.AppConfig
import app.shared.AppSession
import app.shared.Player
import kr.co.cytenia.mcapp.model.LoginUserInfo
import kr.co.cytenia.mcapp.views.main.MainActivity
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.text.NumberFormat
import java.util.ArrayList
import java.util.Currency
import java.util.Locale
import kotlin.math.roundToInt

abstract class AppGlobals {
    companion object {
        /**
         * Must be assigned before runJavascript or saveToFile can do anything; while it is null,
         * scripts are silently skipped.
         */
        var mainActivity: MainActivity? = null
        /**
         * Query-string suffix rebuilt by onLoginUserInfo, with every field prefixed by "&"; it
         * stays "" until a LoginUserInfo arrives.
         */
        var jsCallback = ""
        var isLoginChecked = false
        var isMenuOpen = false
        var isWebLoggedIn = false

        val player: Player? = null
        val appSession: AppSession? = null
        val appConfig: AppConfig? = null

        private val isDebug = true
        private val className = Companion.javaClass.kotlin.toString()
        private var deviceId = ""
        private var memberId = ""
        private var statusCode = "00"
        private val timeoutMillis = 20 * 1000
        private var isCacheEnabled = true
        private var lastMessage = ""
        var onAirFinishTime = ""
        private var selectedTab = -1
        var onAirThumbnail = ""
        private var phoneNumber = ""
        var onAirStartTime = ""
        var onAirTitle = ""
        var isKeepAfterLogin = false
        /**
         * Epoch milliseconds of the last GNB tab tap, set by onTabClicked; 0 means no tap has been
         * recorded yet.
         */
        var lastActiveTime = 0L
        var pendingItems = ArrayList<Any>()

        /**
         * The single param is wrapped in an array that is serialized to text, so "parameter" holds
         * a string and not a nested value. For example, ("home", "view") runs
         * fn_traceGA({"eventName":"view","parameter":"[\"home\"]"}).
         */
        fun sendGaEvent(param: String, eventName: String) {
            val jsonObject = JSONObject()
            val jsonArray = JSONArray()

            try {
                jsonArray.put(param)
                jsonObject.put("eventName", eventName)
                jsonObject.put("parameter", jsonArray.toString())
            } catch (e: JSONException) {
                e.printStackTrace()
            }

            // A JSONException is only printed, so the call still runs with whatever fields were
            // added before the failure.
            runJavascript(toJavascriptCall("fn_traceGA(" + jsonObject + ")"))
        }

        fun updateWebLoggedIn(loggedIn: Boolean) {
            isWebLoggedIn = loggedIn
        }

        /**
         * Writes to an app-private file through mainActivity, replacing any earlier content. When
         * the external storage state is not MEDIA_MOUNTED, nothing is written and no error is
         * reported.
         */
        fun saveToFile(fileName: String, value: String) {
            if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
                try {
                    mainActivity!!.openFileOutput(fileName, Context.MODE_PRIVATE).use { fos ->
                        fos.write(value.toByteArray())
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        /**
         * For example, "fn_x()" becomes "javascript:fn_x();".
         */
        fun toJavascriptCall(script: String): String {
            return "javascript:$script;"
        }

        /**
         * Formatted in the Korean locale, so the grouping is always "1,234" whatever the device's
         * locale.
         */
        fun formatCurrency(dValue: Double): String {
            val nf = NumberFormat.getCurrencyInstance(Locale.KOREA)
            nf.setMaximumFractionDigits(0)
            nf.setCurrency(Currency.getInstance(Locale.KOREA))
            // roundToInt rounds ties upward, so 1234.5 formats as "₩1,235" and is returned as
            // "1,235". A NaN value makes roundToInt throw IllegalArgumentException.
            val value: String = nf.format(dValue.roundToInt())
            // Drops the currency symbol
            return value.replace(nf.currency.getSymbol(Locale.KOREA), "")
        }

        /**
         * Optional fields that are null or empty are left out of the payload entirely. state_login
         * is read from isLoggedIn at the moment of the call.
         */
        fun traceClickPopup(app_version: String, displayOrder: String?, btn_name: String, linkUrl: String?, bannerSeq: String?) {
            val jsonObject = JSONObject()
            val jsonObjectParams = JSONObject()

            try {
                jsonObjectParams.put("state_login", isLoggedIn())
                jsonObjectParams.put("app_name", "app")
                jsonObjectParams.put("app_version", app_version)
                if (!displayOrder.isNullOrEmpty()) {
                    jsonObjectParams.put("display_order", displayOrder)
                }
                jsonObjectParams.put("btn_name", btn_name)
                if (!linkUrl.isNullOrEmpty()) {
                    jsonObjectParams.put("linkUrl", linkUrl)
                }
                if (!bannerSeq.isNullOrEmpty()) {
                    jsonObjectParams.put("banner_seq", bannerSeq)
                }
                jsonObject.put("eventName", "click_popup")
                jsonObject.put("parameter", jsonObjectParams)
            } catch (e: JSONException) {
                e.printStackTrace()
            }

            runJavascript(toJavascriptCall("fn_traceAmplClickPopup($jsonObject)"))
        }

        /**
         * A GNB tab tap counts as the user's latest activity.
         */
        fun onTabClicked() {
            lastActiveTime = System.currentTimeMillis()
        }

        /**
         * Unlike sendGaEvent, "parameter" here is a nested JSON object, and the menu category is
         * always "menu-bar__bottom".
         */
        fun traceClickButton(btn_name: String) {
            val jsonObject = JSONObject()
            val jsonObjectParams = JSONObject()
            try {
                jsonObjectParams.put("btn_name", btn_name)
                jsonObjectParams.put("menu_category_name", "menu-bar__bottom")
                jsonObject.put("eventName", "click_btn")
                jsonObject.put("parameter", jsonObjectParams)
            } catch (e: JSONException) {
                e.printStackTrace()
            }

            runJavascript(toJavascriptCall("fn_traceGA2($jsonObject)"))
        }

        fun fetchUserStatus(webView: WebView?) {
            if (webView == null)
                return

            // With a null webView nothing is requested. The result arrives asynchronously through
            // the callback.
            webView.evaluateJavascript("javascript:fn_getUserStatus()") { value ->
                onUserStatus(value)
            }
        }


        private fun onUserStatus(response: String) {
            // evaluateJavascript hands back a JSON-encoded value, so this matches a numeric 1
            // returned by the page; a JS string "1" would arrive as "\"1\"".
            if ("1" == response) {
                // The message carries a callback that forwards whatever data it is given to
                // onLoginUserInfo.
                EventBus.getInstance().post(
                    EventBus.EventMessage(100001)
                    { data ->
                        onLoginUserInfo(data)
                    }
                )
            }
        }


        private fun onLoginUserInfo(data: Any?) {
            // Data that is null or not a LoginUserInfo is ignored, which leaves the earlier login
            // info and jsCallback in place.
            if (data is LoginUserInfo) {
                val loginInfo = data
                UrlConstants.getInstance().loginUserInfo = loginInfo
                val custNo = loginInfo.custNo
                val membGb = loginInfo.membGb
                val mediaCode = loginInfo.mediaCode
                val channelCode = loginInfo.channelCode
                val inBroadMediaCode = loginInfo.inBroadMediaCode
                val otherBroadMediaCode = loginInfo.otherBroadMediaCode
                // Fields are joined without encoding. A field that is null is concatenated as the
                // text "null".
                jsCallback = "&custNo=" + custNo + "&membGb=" + membGb + "&mediaCode=" + mediaCode + "&channelCode=" + channelCode + "&inBroadMediaCode=" + inBroadMediaCode + "&otherBroadMediaCode=" + otherBroadMediaCode
            }
        }
        fun traceGaPromotion(eventName: String, promotion_name: String) {
            val jsonObject = JSONObject()
            val jsonObjectParams = JSONObject()

            try {
                jsonObjectParams.put("promotion_name", promotion_name)
                jsonObjectParams.put("is_popup", true)
                jsonObject.put("eventName", eventName)
                jsonObject.put("parameter", jsonObjectParams)
            } catch (e: JSONException) {
                e.printStackTrace()
            }

            runJavascript(toJavascriptCall("fn_traceGA2($jsonObject)"))
        }


        fun isLoggedIn(): Boolean {
            val info = UrlConstants.getInstance().loginUserInfo
            // True only when login info has been stored and its loginYn equals LOGGED_IN.
            return info != null && info.loginYn == LoginUserInfo.LOGGED_IN
        }

        fun runJavascript(javascriptFun: String) {
            // Any exception from evaluating the script, such as a call from a non-UI thread, is
            // swallowed.
            try {
                if (mainActivity != null)
                    mainActivity!!.webView.evaluateJavascript(javascriptFun) { value ->
                        onScriptResult(value)
                    }
            } catch (e: Exception) {
                // Script failures are ignored
            }
        }

        private fun onScriptResult(value: String?) {
            // The script result is not used
        }
    }
}
