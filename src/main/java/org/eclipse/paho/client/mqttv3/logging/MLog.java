/*
 * Adapts the library's Logger interface to Android's Log, turning each call into one line of text
 * under a tag, with a global on/off switch. Every instance method builds "sourceClass /
 * sourceMethod message". The message comes from getMessageByMsgCode: a numeric id string picks a
 * template from a fixed table and fills its {0}, {1}… slots from the inserts, while any other
 * string passes through as is. A throwable, when given, adds a newline and its toString. The text
 * then goes to a private printLog, which picks Log.d, i, w or e by a mode from 0 to 3; the static
 * e/i/d/w helpers feed the same printers directly, and format reuses a per-thread Formatter.
 */
package org.eclipse.paho.client.mqttv3.logging;

import android.util.Log;

import java.util.Formatter;
import java.util.ResourceBundle;

public class MLog implements Logger {

    /**
     * Shared by every instance and by every untagged static call, so setTagName changes the tag
     * for all later output; the two-argument e/i/d/w helpers bypass it and use their own tag.
     */
    private static String TAG = "MQTT_LIB";
    /**
     * Public alias for the debug mode; it equals LOG_D, which is why the untagged printLog can
     * compare against it and still send LOG_D calls to Log.d.
     */
    public final static int DEBUG_LEVEL = 0; // Log.D
    /**
     * Modes 0 to 3 are passed to printLog; any other value matches no branch there and prints
     * nothing.
     */
    private final static int LOG_D = 0;
    private final static int LOG_I = 1;
    private final static int LOG_W = 2;
    private final static int LOG_E = 3;
    /**
     * Global switch checked first by both printLog methods; when it is false, no call in this
     * class reaches Log. setDebugMode writes it, and because it is public it can also be set
     * directly.
     */
    public static boolean isPrintLog = true;

    //to prevent garbage when using format
    private static final ThreadLocal<ReusableFormatter> threadLocalFormatter = new ThreadLocal<ReusableFormatter>() {
        @Override
        protected ReusableFormatter initialValue() {
            // Runs once per thread, on that thread's first get().
            return new ReusableFormatter();
        }
    };

    /**
     * Does nothing: this logger keeps no catalog or name, so the arguments are dropped and message
     * text comes from the built-in table in getMessageByMsgCode instead.
     */
    @Override
    public void initialise(ResourceBundle messageCatalog, String loggerName,
                           String resourceName) {

    }

    @Override
    public void setResourceName(String logContext) {

    }

    /**
     * Reports every level as loggable, so callers that check this always go on to log; the only
     * filtering is the isPrintLog switch.
     */
    @Override
    public boolean isLoggable(int level) {
        return true;
    }

    @Override
    public void dumpTrace() {

    }

    /**
     * Returns msg unchanged and ignores inserts; slot filling for logged messages is done by
     * getMessageByMsgCode, not here.
     */
    @Override
    public String formatMessage(String msg, Object[] inserts) {
        return msg;
    }

    /**
     * The level argument is ignored: log and trace always print at debug priority.
     */
    @Override
    public void log(int level, String sourceClass, String sourceMethod, String msg,
                    Object[] inserts, Throwable thrown) {
        // The throwable part always follows a newline, so a null throwable leaves the line ending
        // in a newline followed by the empty string from getThrowableString. A msg that is not a
        // number is printed as given.
        printLog(LOG_D, sourceClass + " / " + sourceMethod + " " + getMessageByMsgCode(msg, inserts) + "\n" + getThrowableString(thrown));
    }

    /**
     * Produces the same output as log, also at debug priority whatever the level.
     */
    @Override
    public void trace(int level, String sourceClass, String sourceMethod, String msg,
                      Object[] inserts, Throwable ex) {
        printLog(LOG_D, sourceClass + " / " + sourceMethod + " " + getMessageByMsgCode(msg, inserts) + "\n" + getThrowableString(ex));
    }

    /**
     * Severe messages come out at error priority.
     */
    @Override
    public void severe(String sourceClass, String sourceMethod, String msgId) {
        // Overloads without inserts pass null, so table templates keep their slots unfilled; for
        // example msgId "106" prints "Subscribe topicFilter: {0} userContext: {1} callback: {2}".
        printLog(LOG_E, sourceClass + " / " + sourceMethod + " " + getMessageByMsgCode(msgId, null));
    }

    @Override
    public void severe(String sourceClass, String sourceMethod, String msgId,
                       Object[] inserts) {
        printLog(LOG_E, sourceClass + " / " + sourceMethod + " " + getMessageByMsgCode(msgId, inserts));
    }

    /**
     * The priority each overload family uses: severe gives error, warning gives warn, info gives
     * info, and config, fine, finer and finest all give debug.
     */
    @Override
    public void severe(String sourceClass, String sourceMethod, String msgId,
                       Object[] inserts, Throwable thrown) {
        printLog(LOG_E, sourceClass + " / " + sourceMethod + " " + getMessageByMsgCode(msgId, inserts) + "\n" + getThrowableString(thrown));
    }

    @Override
    public void warning(String sourceClass, String sourceMethod, String msgId) {
        printLog(LOG_W, sourceClass + " / " + sourceMethod + " " + getMessageByMsgCode(msgId, null));
    }

    @Override
    public void warning(String sourceClass, String sourceMethod, String msgId,
                        Object[] inserts) {
        printLog(LOG_W, sourceClass + " / " + sourceMethod + " " + getMessageByMsgCode(msgId, inserts));
    }

    @Override
    public void warning(String sourceClass, String sourceMethod, String msgId,
                        Object[] inserts, Throwable thrown) {
        printLog(LOG_W, sourceClass + " / " + sourceMethod + " " + getMessageByMsgCode(msgId, inserts) + "\n" + getThrowableString(thrown));
    }

    @Override
    public void info(String sourceClass, String sourceMethod, String msgId) {
        printLog(LOG_I, sourceClass + " / " + sourceMethod + " " + getMessageByMsgCode(msgId, null));
    }

    @Override
    public void info(String sourceClass, String sourceMethod, String msgId,
                     Object[] inserts) {
        printLog(LOG_I, sourceClass + " / " + sourceMethod + " " + getMessageByMsgCode(msgId, inserts));
    }

    @Override
    public void info(String sourceClass, String sourceMethod, String msgId,
                     Object[] inserts, Throwable thrown) {
        printLog(LOG_I, sourceClass + " / " + sourceMethod + " " + getMessageByMsgCode(msgId, inserts) + "\n" + getThrowableString(thrown));
    }

    /**
     * config shares debug priority with fine, finer and finest, so these four levels cannot be
     * told apart in the output.
     */
    @Override
    public void config(String sourceClass, String sourceMethod, String msgId) {
        printLog(LOG_D, sourceClass + " / " + sourceMethod + " " + getMessageByMsgCode(msgId, null));
    }

    @Override
    public void config(String sourceClass, String sourceMethod, String msgId,
                       Object[] inserts) {
        printLog(LOG_D, sourceClass + " / " + sourceMethod + " " + getMessageByMsgCode(msgId, inserts));
    }

    @Override
    public void config(String sourceClass, String sourceMethod, String msgId,
                       Object[] inserts, Throwable thrown) {
        printLog(LOG_D, sourceClass + " / " + sourceMethod + " " + getMessageByMsgCode(msgId, inserts) + "\n" + getThrowableString(thrown));
    }

    @Override
    public void fine(String sourceClass, String sourceMethod, String msgId) {
        printLog(LOG_D, sourceClass + " / " + sourceMethod + " " + getMessageByMsgCode(msgId, null));
    }

    @Override
    public void fine(String sourceClass, String sourceMethod, String msgId,
                     Object[] inserts) {
        printLog(LOG_D, sourceClass + " / " + sourceMethod + " " + getMessageByMsgCode(msgId, inserts));
    }

    @Override
    public void fine(String sourceClass, String sourceMethod, String msgId,
                     Object[] inserts, Throwable thrown) {
        printLog(LOG_D, sourceClass + " / " + sourceMethod + " " + getMessageByMsgCode(msgId, inserts) + "\n" + getThrowableString(thrown));
    }

    @Override
    public void finer(String sourceClass, String sourceMethod, String msgId) {
        printLog(LOG_D, sourceClass + " / " + sourceMethod + " " + getMessageByMsgCode(msgId, null));
    }

    @Override
    public void finer(String sourceClass, String sourceMethod, String msgId,
                      Object[] inserts) {
        printLog(LOG_D, sourceClass + " / " + sourceMethod + " " + getMessageByMsgCode(msgId, inserts));
    }

    @Override
    public void finer(String sourceClass, String sourceMethod, String msgId,
                      Object[] inserts, Throwable thrown) {
        printLog(LOG_D, sourceClass + " / " + sourceMethod + " " + getMessageByMsgCode(msgId, inserts) + "\n" + getThrowableString(thrown));
    }

    @Override
    public void finest(String sourceClass, String sourceMethod, String msgId) {
        printLog(LOG_D, sourceClass + " / " + sourceMethod + " " + getMessageByMsgCode(msgId, null));
    }

    @Override
    public void finest(String sourceClass, String sourceMethod, String msgId,
                       Object[] inserts) {
        printLog(LOG_D, sourceClass + " / " + sourceMethod + " " + getMessageByMsgCode(msgId, inserts));
    }

    @Override
    public void finest(String sourceClass, String sourceMethod, String msgId,
                       Object[] inserts, Throwable thrown) {
        printLog(LOG_D, sourceClass + " / " + sourceMethod + " " + getMessageByMsgCode(msgId, inserts) + "\n" + getThrowableString(thrown));
    }

    /**
     * The static helpers skip the id lookup: msg is printed exactly as passed, under the shared
     * TAG.
     */
    public static final void e(String msg) {
        printLog(LOG_E, msg);
    }

    /**
     * tr must not be null, since toString is called on it directly; only the throwable's class
     * name and message are printed, not its stack trace.
     */
    public static final void logE(Throwable tr) {
        printLog(LOG_E, tr.toString());
    }

    public static final void i(String msg) {
        printLog(LOG_I, msg);
    }

    public static final void d(String msg) {
        printLog(LOG_D, msg);
    }

    public static final void w(String msg) {
        printLog(LOG_W, msg);
    }

    /**
     * The tagged variants print under the given tag and leave TAG as it is.
     */
    public static final void e(String tag, String msg) {
        printLog(tag, LOG_E, msg);
    }

    public static final void i(String tag, String msg) {
        printLog(tag, LOG_I, msg);
    }

    public static final void d(String tag, String msg) {
        printLog(tag, LOG_D, msg);
    }

    public static final void w(String tag, String msg) {
        printLog(tag, LOG_W, msg);
    }

    /**
     * Prints under the shared TAG. At most one branch matches because the modes are distinct
     * constants, and an unknown mode logs nothing.
     */
    private static void printLog(int mode, String msg) {
        if (!isPrintLog) {
            return;
        }

        // DEBUG_LEVEL and LOG_D are both 0, so this branch is the debug case.
        if (mode == DEBUG_LEVEL) {
            Log.d(TAG, msg);
        }
        if (mode == LOG_I) {
            Log.i(TAG, msg);
        }
        if (mode == LOG_W) {
            Log.w(TAG, msg);
        }
        if (mode == LOG_E) {
            Log.e(TAG, msg);
        }
    }

    /**
     * Same dispatch as the untagged printer but with a tag chosen by the caller; the isPrintLog
     * check comes first, so a disabled logger returns before any comparison.
     */
    private static void printLog(String tag, int mode, String msg) {
        if (!isPrintLog) {
            return;
        }

        if (mode == LOG_D) {
            Log.d(tag, msg);
        }
        if (mode == LOG_I) {
            Log.i(tag, msg);
        }
        if (mode == LOG_W) {
            Log.w(tag, msg);
        }
        if (mode == LOG_E) {
            Log.e(tag, msg);
        }
    }

    /**
     * Reads the file name of the stack frame at index methodCount in the current thread's trace.
     * Any failure, such as an index past the end of the trace, gives the marker "FFF" instead of
     * an exception.
     */
    private static final String getFileName(int methodCount) {
        try {
            StackTraceElement[] stElements = Thread.currentThread()
                    .getStackTrace();
            return stElements[methodCount].getFileName();
        } catch (Throwable e) {
            return "FFF";
        }
    }

    /**
     * Same lookup as getFileName, but returns the frame's line number as text; any failure gives
     * "LLL".
     */
    private static final String getLineNumber(int methodCount) {
        try {
            StackTraceElement[] stElements = Thread.currentThread()
                    .getStackTrace();
            return String.valueOf(stElements[methodCount].getLineNumber());
        } catch (Throwable e) {
            return "LLL";
        }
    }

    private static final String getFileLine(int methodCount) {
        // Adds one to methodCount because getFileLine sits one frame above getFileName and
        // getLineNumber, so the index still points at the frame it would reach from a direct call.
        // The result looks like "Name.java:42", or "FFF:LLL" if both lookups fail.
        return getFileName(methodCount + 1) + ":" + getLineNumber(methodCount + 1);
    }


    /**
     * set tag name , default value is "MQTT_LIB"
     */
    public static void setTagName(String tag) {
        // The field is static, so the new tag applies to every MLog instance and to every later
        // untagged static call.
        TAG = tag;
    }

    public static void setDebugMode(boolean debug) {
        // Turns all output from this class on or off at once, including the Logger interface
        // methods, since every path goes through printLog.
        isPrintLog = debug;
    }


    /**
     * Uses java.util.Formatter syntax; for example format("%s:%d", "a", 3) returns "a:3". A bad
     * pattern or an argument that does not match raises Formatter's usual IllegalFormatException
     * subclasses.
     */
    public static String format(String fmt, Object... args) {
        // get() creates this thread's formatter on first use, and later calls on the same thread
        // reuse it.
        return threadLocalFormatter.get().format(fmt, args);
    }

    /**
     * Replaces the numeric reason code in parentheses with its constant name.
     */
    public static String getMessageByResponseCode(String msg) {
        // Takes the text between the first "(" and the ")" that follows it. For example, "failed
        // (32109)" gives code "32109". If msg contains no "(", the index 1 is out of range; that
        // exception is caught below, and msg is returned unchanged.
        try {
            // Only the first parenthesised group counts. For "a (x) b (4)" the code is "x",
            // parseInt fails, and msg is returned unchanged. A null msg throws here, is caught,
            // and comes back as null.
            String code = msg.split("\\(")[1].split("\\)")[0];
            // Spaces are not trimmed, so "( 4)" gives " 4", which does not parse, and msg stays as
            // it was.
            int value = Integer.parseInt(code);
            switch (value) {
                case 0:
                    // String.replace swaps every occurrence of the code text, not only the one in
                    // parentheses: "(4) after 4 tries" becomes
                    // "(REASON_CODE_FAILED_AUTHENTICATION) after REASON_CODE_FAILED_AUTHENTICATION
                    // tries".
                    msg = msg.replace(code, "REASON_CODE_CLIENT_EXCEPTION");
                    break;
                case 1:
                    msg = msg.replace(code, "REASON_CODE_INVALID_PROTOCOL_VERSION");
                    break;
                case 2:
                    msg = msg.replace(code, "REASON_CODE_INVALID_CLIENT_ID");
                    break;
                case 3:
                    msg = msg.replace(code, "REASON_CODE_BROKER_UNAVAILABLE");
                    break;
                case 4:
                    msg = msg.replace(code, "REASON_CODE_FAILED_AUTHENTICATION");
                    break;
                case 5:
                    msg = msg.replace(code, "REASON_CODE_NOT_AUTHORIZED");
                    break;
                case 6:
                    msg = msg.replace(code, "REASON_CODE_UNEXPECTED_ERROR");
                    break;
                case 128:
                    msg = msg.replace(code, "REASON_CODE_SUBSCRIBE_FAILED");
                    break;
                case 32000:
                    msg = msg.replace(code, "REASON_CODE_CLIENT_TIMEOUT");
                    break;
                case 32001:
                    msg = msg.replace(code, "REASON_CODE_NO_MESSAGE_IDS_AVAILABLE");
                    break;
                case 32002:
                    msg = msg.replace(code, "REASON_CODE_WRITE_TIMEOUT");
                    break;
                case 32100:
                    msg = msg.replace(code, "REASON_CODE_CLIENT_CONNECTED");
                    break;
                case 32101:
                    msg = msg.replace(code, "REASON_CODE_CLIENT_ALREADY_DISCONNECTED");
                    break;
                case 32102:
                    msg = msg.replace(code, "REASON_CODE_CLIENT_DISCONNECTING");
                    break;
                case 32103:
                    msg = msg.replace(code, "REASON_CODE_SERVER_CONNECT_ERROR");
                    break;
                case 32104:
                    msg = msg.replace(code, "REASON_CODE_CLIENT_NOT_CONNECTED");
                    break;
                case 32105:
                    msg = msg.replace(code, "REASON_CODE_SOCKET_FACTORY_MISMATCH");
                    break;
                case 32106:
                    msg = msg.replace(code, "REASON_CODE_SSL_CONFIG_ERROR");
                    break;
                case 32107:
                    msg = msg.replace(code, "REASON_CODE_CLIENT_DISCONNECT_PROHIBITED");
                    break;
                case 32108:
                    msg = msg.replace(code, "REASON_CODE_INVALID_MESSAGE");
                    break;
                case 32109:
                    msg = msg.replace(code, "REASON_CODE_CONNECTION_LOST");
                    break;
                case 32110:
                    msg = msg.replace(code, "REASON_CODE_CONNECT_IN_PROGRESS");
                    break;
                case 32111:
                    msg = msg.replace(code, "REASON_CODE_CLIENT_CLOSED");
                    break;
                case 32201:
                    msg = msg.replace(code, "REASON_CODE_TOKEN_INUSE");
                    break;
                case 32202:
                    msg = msg.replace(code, "REASON_CODE_MAX_INFLIGHT");
                    break;
                case 32203:
                    msg = msg.replace(code, "REASON_CODE_DISCONNECTED_BUFFER_FULL");
                    break;
                // Codes with no case, such as 7, leave msg unchanged.
                default:
                    break;
            }
        } catch (Exception e) {
        }
        // Returns msg, possibly rewritten; any exception from splitting or parsing lands in the
        // empty catch above and leaves msg untouched.
        return msg;
    }

    /**
     * Entry point for all Logger methods. A msgCode that parses as an int is looked up in the
     * template table; anything else is returned unchanged and its inserts are ignored. A null
     * msgCode also fails to parse and comes back as null, which string concatenation then prints
     * as "null".
     */
    public String getMessageByMsgCode(String msgCode, Object[] params) {
        int code = 0;
        try {
            // A parsed number with no table entry, such as "999", gives an empty string rather
            // than the id.
            code = Integer.parseInt(msgCode);
        } catch (Exception e) {
            // Inserts are not applied to text passed through here, so a literal message containing
            // "{0}" prints exactly that way.
            return msgCode;
        }
        // Hands off to the int overload, which holds the template table and does the slot filling.
        return getMessageByMsgCode(code, params);
    }

    /**
     * Returns an empty string for a null throwable; a throwable whose message is null still gives
     * its class name.
     */
    public String getThrowableString(Throwable t) {
        if (t != null) {
            return t.toString();
        }
        return "";
    }

    /**
     * Looks up the template for code and fills its slots from params. Example: code 503 with
     * params {"c1", 2000} gives "Start reconnect timer for client: c1, delay: 2000".
     */
    public String getMessageByMsgCode(int code, Object[] params) {
        // Only codes that leave the switch without assigning keep this starting template, namely
        // 115 and 116; every code with no case gets an empty string from default.
        String value = "URI: {0}";

        switch (code) {
            case 101:
                value = "<init> ClientID: {0} ServerURI: {1} PersistenceType: {2}";
                break;
            case 103:
                value = "cleanSession: {0} connectionTimeout: {1} TimekeepAlive: {2} userName: {3} password: {4} will: {5} userContext: {6} callback: {7}";
                break;
            case 104:
                value = "> quiesceTimeout: {0} userContext: {1} callback: {2}";
                break;
            case 105:
                value = "< exception";
                break;
            case 106:
                value = "Subscribe topicFilter: {0} userContext: {1} callback: {2}";
                break;
            case 107:
                value = "Unsubscribe topic: {0} userContext: {1} callback: {2}";
                break;
            case 111:
                value = "topic={0} message={1} userContext={1} callback={2}";
                break;
            // No break here: 115 falls through into 116, which breaks at once, so both keep the
            // starting "URI: {0}" template.
            case 115:

            case 116:
                break;
            case 118:
                value = "<200: internalSend key: {0} message: {1} token: {2}";
                break;
            case 119:
                value = "Invalid URI Provided that could not be used to create a NetworkModule: {0}";
                break;
            case 223:
                value = "failed: in closed state";
                break;
            case 224:
                value = "failed: not disconnected";
                break;
            case 250:
                value = "Failed to create TCP socket";
                break;

            case 309:
                value = "resp: {0}";
                break;
            case 305:
                value = "> {0} tokens";
                break;
            case 306:
                value = "key: {0}";
                break;
            case 307:
                value = "key: {0} token: {1}";
                break;
            case 302:
                value = "existing key: {0} message: {1} token: {2}";
                break;
            case 303:
                value = "creating new token key: {0} message: {1} token: {2}";
                break;
            case 400:
                value = ">key: {0} timeout: {1} sent: {2} completed: {3} hasException: {4} response: {5} token: {6}";
                break;
            case 401:
                value = "failed with exception";
                break;
            case 402:
                value = "key: {0} response: {1}";
                break;
            case 403:
                value = "> key: {0}";
                break;
            case 404:
                value = ">key: {0} response: {1} excep: {2}";
                break;
            case 406:
                value = "key: {0} timed out token: {1}";
                break;
            case 407:
                value = "key: {0} wait max: {1} token: {2}";
                break;
            case 408:
                value = "key: {0} wait max: {1}";
                break;
            case 409:
                value = "wait key: {0}";
                break;
            case 410:
                value = "> key: {0}";
                break;
            case 411:
                value = ">key: {0} response: {1} excep: {2}";
                break;
            case 500:
                value = "Attempting to reconnect client: {0}";
                break;
            case 501:
                value = "Automatic Reconnect Successful: {0}";
                break;
            case 502:
                value = "Automatic Reconnect failed, rescheduling: {0}";
                break;
            case 503:
                value = "Start reconnect timer for client: {0}, delay: {1}";
                break;
            case 504:
                value = "Stop reconnect timer for client: {0}";
                break;
            case 505:
                value = "Rescheduling reconnect timer for client: {0}, delay: {1}";
                break;
            case 506:
                value = "Triggering Automatic Reconnect attempt.";
                break;
            case 507:
                value = "Client Connected, Offline Buffer available, but not empty. Adding message to buffer. message: {0}";
                break;
            case 508:
                value = "Client Resting, Offline Buffer available. Adding message to buffer. message: {0}";
                break;
            case 509:
                value = "Client Reconnected, Offline Buffer Available. Sending Buffered Messages.";
                break;
            case 510:
                value = "Publising Buffered message message: {0}";
                break;
            case 511:
                value = "outbound QoS 0 publish key: {0} message: {1}";
                break;
            case 512:
                value = "QoS 0 publish key: {0}";
                break;
            case 513:
                value = "Persisted Buffered Message key: {0}";
                break;
            case 514:
                value = "Failed to persist buffered message key: {0}";
                break;
            case 515:
                value = "Could not Persist, attempting to Re-Open Persistence Store";
                break;
            case 516:
                value = "Restoring all buffered messages.";
                break;
            case 517:
                value = "Un-Persisting Buffered message key: {0}";
                break;
            case 518:
                value = "Failed to Un-Persist Buffered message key: {0}";
                break;
            case 529:
                value = "Sent {0}";
                break;
            case 601:
            // Stacked labels share one template; 601 and 300 both give "key: {0} message: {1}".
            case 300:
                value = "key: {0} message: {1}";
                break;
            case 602:
                value = "key: {0} exception";
                break;
            case 603:
                value = "clearState";
                break;
            case 604:
                value = "inbound QoS 2 publish key: {0} message: {1}";
                break;
            case 605:
                value = "outbound QoS 2 pubrel key: {0} message: {1}";
                break;
            case 606:
                value = "outbound QoS 2 completed key: {0} message: {1}";
                break;
            case 607:
                value = "outbound QoS 2 publish key: {0} message: {1}";
                break;
            case 608:
                value = "outbound QoS 1 publish key: {0} message: {1}";
                break;

            case 609:
                value = "removing orphaned pubrel key: {0}";
                break;
            case 610:
                value = "QoS 2 publish key: {0}";
                break;
            case 611:
                value = "QoS 2 pubrel key: {0}";
                break;
            case 612:
                value = "QoS 1 publish key: {0}";
                break;
            case 613:
                value = " sending {0} msgs at max inflight window";
                break;


            case 615:
                value = "pending send key: {0} message {1}";
                break;
            case 616:
                value = "checkForActivity entered";
                break;
            case 617:
                value = "+1 inflightpubrels: {0}";
                break;
            case 618:
                value = "key: {0} QoS: {1}";
                break;
            case 619:
                value = "Timed out as no activity, keepAlive: {0} lastOutboundActivity: {1} lastInboundActivity: {2} time: {3} lastPing: {4}";
                break;
            case 620:
                value = "ping needed. keepAlive: {0} lastOutboundActivity: {1} lastInboundActivity: {2}";
                break;
            case 621:
                value = "no outstanding flows and not connected";
                break;
            case 622:
                value = "inflight window full";
                break;
            case 623:
                value = "+1 actualInFlight: {0}";
                break;
            case 624:
                value = "Schedule next ping at {0}";
                break;
            case 625:
                value = "key: {0}";
                break;
            case 626:
                value = "quiescing: {0} actualInFlight: {1} pendingFlows: {2} inFlightPubRels: {3} callbackQuiesce: {4} tokens: {5}";
                break;
            case 627:
            case 651:
                value = "received key: {0} message: {1}";
                break;
            case 628:
                value = "pending publish key: {0} qos: {1} message: {2}";
                break;
            case 629:
                value = "received key: {0} token: {1} message: {2}";
                break;
            case 630:
                value = "received bytes count: {0}";
                break;
            case 631:
                value = "connected";
                break;
            case 632:
                value = "reason {0}";
                break;
            case 633:
                value = "disconnected";
                break;
            case 634:
                value = "ping not needed yet. Schedule next ping";
                break;
            case 635:
                value = "ping sent. pingOutstanding: {0}";
                break;
            case 636:
                value = "ping response received. pingOutstanding: {0}";
                break;
            case 637:
                value = "timeout: {0}";
                break;
            case 638:
                value = "notifying queueLock holders";
                break;
            case 639:
                value = "wait for outstanding: actualInFlight: {0} pendingFlows: {1} inFlightPubRels: {2} tokens: {3}";
                break;
            case 640:
                value = "finished";
                break;
            case 641:
                value = "remove publish from persistence. key: {0}";
                break;
            case 642:
                value = "Timed out as no write activity, keepAlive: {0} lastOutboundActivity: {1} lastInboundActivity: {2} time: {3} lastPing: {4}";
                break;
            case 643:
                value = "sent bytes count: {0}";
                break;
            case 644:
                value = "wait for new work or for space in the inflight window";
                break;
            case 645:
                value = "removed QoS 2 publish/pubrel. key: {0}, -1 inFlightPubRels: {1}";
                break;
            case 646:
                value = "-1 actualInFlight: {0}";
                break;
            case 647:
                value = "new work or ping arrived";
                break;
            case 648:
                value = "key{0}, msg: {1}, excep: {2}";
                break;
            case 649:
                value = "key: {0},excep: {1}";
                break;
            case 650:
                value = "removed Qos 1 publish. key: {0}";
                break;
            case 659:
                value = "start timer for client:{0}";
                break;
            case 660:
                value = "Check schedule at {0}";
                break;
            case 661:
                value = "stop";
                break;
            case 662:
                value = "no message found for ack id: {0}";
                break;
            case 700:
            case 850:
                value = "stopping";
                break;
            case 701:
                value = "notify workAvailable and wait for run";
                break;
            case 703:
            case 851:
            case 801:
                value = "stopped";
                break;
            case 704:
                value = "wait for workAvailable";
                break;
            case 705:
                value = "callback and notify for key: {0}";
                break;
            case 706:
                value = "notify spaceAvailable";
                break;
            case 708:
                value = "call connectionLost";
                break;
            case 709:
                value = "wait for spaceAvailable";
                break;
            case 710:
                value = "new msg avail, notify workAvailable";
                break;
            case 711:
                value = "quiesce notify spaceAvailable";
                break;
            case 713:
                value = "call messageArrived key: {0} topic: {1}";
                break;
            case 714:
                value = "callback threw exception";
                break;
            case 715:
                value = "new workAvailable. key: {0}";
                break;
            case 716:
                value = "call onSuccess key: {0}";
                break;
            case 717:
                value = "call onFailure key {0}";
                break;
            case 719:
                value = "callback threw ex:";
                break;
            case 720:
                value = "exception from connectionLost {0}";
                break;
            case 800:
                value = "stopping sender";
                break;
            case 802:
                value = "network send key: {0} msg: {1}";
                break;
            case 803:
                value = "get message returned null, stopping";
                break;
            case 804:
                value = "exception";
                break;
            case 852:
                value = "network read message";
                break;
            case 853:
                value = "Stopping due to IOException";
                break;
            case 855:
                value = "starting";
                break;
            case 856:
                value = "Stopping, MqttException";
                break;
            case 857:
                value = "Unknown PubAck, PubComp or PubRec received. Ignoring.";
                break;
            // Codes 0 to 6 and those from 32000 up map to readable descriptions; the trailing
            // comments name the reason-code constant each number matches.
            case 0://REASON_CODE_CLIENT_EXCEPTION
                value = "MQTT Catalog";
                break;
            case 1://REASON_CODE_INVALID_PROTOCOL_VERSION
                value = "Invalid protocol version";
                break;
            case 2://REASON_CODE_INVALID_CLIENT_ID
                value = "Invalid client ID";
                break;
            case 3://REASON_CODE_BROKER_UNAVAILABLE
                value = "Broker unavailable";
                break;
            case 4://REASON_CODE_FAILED_AUTHENTICATION
                value = "Bad user name or password";
                break;
            case 5://REASON_CODE_NOT_AUTHORIZED
                value = "Not authorized to connect";
                break;
            case 6://REASON_CODE_UNEXPECTED_ERROR
                value = "Unexpected error";
                break;
            case 32000://REASON_CODE_CLIENT_TIMEOUT
                value = "Timed out waiting for a response from the server";
                break;
            case 32001://REASON_CODE_NO_MESSAGE_IDS_AVAILABLE
                value = "Internal error, caused by no new message IDs being available";
                break;
            case 32002://REASON_CODE_WRITE_TIMEOUT
                value = "Timed out while waiting to write messages to the server";
                break;
            case 32100://REASON_CODE_CLIENT_CONNECTED
                value = "Client is connected";
                break;
            case 32101://REASON_CODE_CLIENT_ALREADY_DISCONNECTED
                value = "Client is disconnected";
                break;
            case 32102://REASON_CODE_CLIENT_DISCONNECTING
                value = "Client is currently disconnecting";
                break;
            case 32103://REASON_CODE_SERVER_CONNECT_ERROR
                value = "Unable to connect to server";
                break;
            case 32104://REASON_CODE_CLIENT_NOT_CONNECTED
                value = "Client is not connected";
                break;
            case 32105://REASON_CODE_SOCKET_FACTORY_MISMATCH
                value = "The specified SocketFactory type does not match the broker URI";
                break;
            case 32106://REASON_CODE_SSL_CONFIG_ERROR
                value = "SSL configuration error";
                break;
            case 32107://REASON_CODE_CLIENT_DISCONNECT_PROHIBITED
                value = "Disconnecting is not allowed from a callback method";
                break;
            case 32108://REASON_CODE_INVALID_MESSAGE
                value = "Unrecognized packet";
                break;
            case 32109://REASON_CODE_CONNECTION_LOST
                value = "Connection lost";
                break;
            case 32110://REASON_CODE_CONNECT_IN_PROGRESS
                value = "Connect already in progress";
                break;
            case 32111://REASON_CODE_CLIENT_CLOSED
                value = "Client is closed";
                break;
            case 32200://Persistence already in use
                value = "Persistence already in use";
                break;
            case 32201://Token already in use
                value = "Token already in use";
                break;
            case 32202://Too many publishes in progress
                value = "Too many publishes in progress";
                break;
            case 204:
                value = "connect failed: rc: {0}";
                break;
            case 207:
                value = "connect failed: not disconnected {0}";
                break;
            case 208:
                value = "failed: not connected";
                break;
            case 209:
            case 212:
                value = "connect failed: unexpected exception";
                break;
            case 210:
                value = "failed: called on callback thread";
                break;
            case 211:
                value = "failed: already disconnected";
                break;
            case 213:
                value = "fail: token in use: key: {0} message: {1} token: {2}";
                break;
            case 214:
                value = "state: CONNECTING";
                break;
            case 215:
                value = "state: CONNECTED";
                break;
            case 216:
            case 218:
                value = "state: DISCONNECTING";
                break;
            case 217:
                value = "state: DISCONNECTED";
                break;
            case 219:
                value = "failed: already disconnecting";
                break;
            case 252:
                value = "connect to host {0} port {1} timeout {2}";
                break;
            case 260:
                value = "setEnabledCiphers ciphers: {0}";
                break;
            // These ids give an empty template, so the output is just the "sourceClass /
            // sourceMethod " prefix, plus the throwable text when one is given.
            case 323:
            case 316:
            case 304:
            case 315:
                value = "";
                break;
            // Any code not listed, including negative ones, ends with an empty template, which
            // leaves params no slots to fill.
            default:
                value = "";
        }

        // When params is null or empty, the template is returned with its slots as written.
        if (params != null && params.length > 0) {
            // Slots are filled in index order with String.replace, so a slot that appears more
            // than once in a template gets the same value each time, and inserts past the highest
            // slot are dropped. Because the passes run one after another, an earlier insert whose
            // text contains a later slot such as "{1}" is rewritten by that later pass.
            for (int i = 0; i < params.length; i++) {
                // A null insert is skipped rather than printed as "null", which leaves its slot
                // text, such as "{2}", in the output.
                if (params[i] != null) {
                    value = value.replace("{" + i + "}", params[i].toString());
                }
            }
        }
        // Never returns null, since every path through the switch assigns a non-null string.
        return value;
    }

    /**
     * Pairs one Formatter with the StringBuilder it writes into, so a formatted string can be made
     * without creating either object per call. It has no locking, which is why each instance lives
     * only in the thread-local above.
     */
    private static class ReusableFormatter {
        private Formatter formatter;
        private StringBuilder builder;

        public ReusableFormatter() {
            builder = new StringBuilder();
            formatter = new Formatter(builder);
        }

        /**
         * Formatter appends to builder, so the builder has to be emptied after each call;
         * otherwise the next result would start with this call's text.
         */
        public String format(String format, Object... args) {
            formatter.format(format, args);
            String result = builder.toString();
            // Clears the content but keeps the builder's capacity, which lets later calls reuse
            // the same buffer.
            builder.setLength(0);
            return result;
        }
    }

}
