/*
 * Checks MLog, the Paho logger that writes to Android's log. setUp names its tag, turns debug
 * output on, clears Robolectric's captured log and makes LoggerFactory build MLog by class name.
 * Each test logs through a client-category logger and reads back the single entry under the tag:
 * its priority, and text that joins class and method with " / " before the catalogue message for
 * the key with its inserts. A key that is not a catalogue number is logged as it is, and nothing
 * is written once debug mode is off.
 */
package org.eclipse.paho.client.mqttv3.logging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.util.Log;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLog.LogItem;

@RunWith(RobolectricTestRunner.class)
public class MLogTest {

	private Logger logger;

	@Before
	public void setUp() {
		MLog.setTagName("MQTT_LIB");
		MLog.setDebugMode(true);
		// Cleared so only entries written by the test itself are counted.
		ShadowLog.clear();
		// Paho makes its loggers through the factory once MLog is named as the logger class.
		LoggerFactory.setLogger(MLog.class.getName());
		logger = LoggerFactory.getLogger(LoggerFactory.MQTT_CLIENT_MSG_CAT, "ClientComms");
	}

	/**
	 * Fails unless exactly one entry was written under the tag, then returns it.
	 */
	private static LogItem onlyLog() {
		List<LogItem> logs = ShadowLog.getLogsForTag("MQTT_LIB");
		assertEquals(1, logs.size());
		return logs.get(0);
	}

	@Test
	public void eachLevelReachesAndroidLogAtItsPriority() {
		assertTrue(logger instanceof MLog);
		// Each Paho level paired with its Android priority: SEVERE to ERROR, WARNING to WARN, INFO
		// to INFO, and CONFIG through FINEST all to DEBUG.
		Object[][] cases = {
				{ Logger.SEVERE, Log.ERROR }, { Logger.WARNING, Log.WARN }, { Logger.INFO, Log.INFO },
				{ Logger.CONFIG, Log.DEBUG }, { Logger.FINE, Log.DEBUG }, { Logger.FINER, Log.DEBUG },
				{ Logger.FINEST, Log.DEBUG } };
		for (Object[] c : cases) {
			// Cleared each round so onlyLog sees only this level's entry.
			ShadowLog.clear();
			switch ((Integer) c[0]) {
			case Logger.SEVERE: logger.severe("ClientComms", "connect", "223"); break;
			case Logger.WARNING: logger.warning("ClientComms", "connect", "223"); break;
			case Logger.INFO: logger.info("ClientComms", "connect", "223"); break;
			case Logger.CONFIG: logger.config("ClientComms", "connect", "223"); break;
			case Logger.FINE: logger.fine("ClientComms", "connect", "223"); break;
			case Logger.FINER: logger.finer("ClientComms", "connect", "223"); break;
			default: logger.finest("ClientComms", "connect", "223"); break;
			}
			LogItem item = onlyLog();
			// The level goes into the failure message so a mismatch names its case.
			assertEquals("level " + c[0], (int) (Integer) c[1], item.type);
			assertEquals("ClientComms / connect failed: in closed state", item.msg);
		}
	}

	@Test
	public void catalogueKeyIsFormattedWithItsInserts() {
		// The three inserts fill the catalogue text for key 101 in order: client id, server URI,
		// persistence type.
		logger.fine("MqttAsyncClient", "MqttAsyncClient", "101", new Object[] { "shop-7", "ssl://broker.example:8883", "memory" });

		assertEquals("MqttAsyncClient / MqttAsyncClient <init> ClientID: shop-7 ServerURI: ssl://broker.example:8883 PersistenceType: memory",
				onlyLog().msg);
	}

	@Test
	public void severeWithThrowableAddsItsTextAfterANewline() {
		// With a throwable, the message is followed by a newline and the throwable's toString, its
		// class name and message.
		logger.severe("CommsReceiver", "run", "105", null, new IllegalStateException("socket closed"));

		LogItem item = onlyLog();
		assertEquals(Log.ERROR, item.type);
		assertEquals("CommsReceiver / run < exception\njava.lang.IllegalStateException: socket closed", item.msg);
	}

	@Test
	public void keyThatIsNoCatalogueNumberIsLoggedAsItIsAndNothingWhenSwitchedOff() {
		// A key that is not a number is logged as the text itself, and its inserts are dropped.
		logger.warning("Token", "waitForCompletion", "timed out", new Object[] { "ignored" });
		assertEquals("Token / waitForCompletion timed out", onlyLog().msg);

		ShadowLog.clear();
		// With debug mode off, not even a severe entry is written.
		MLog.setDebugMode(false);
		logger.severe("Token", "waitForCompletion", "105");
		assertTrue(ShadowLog.getLogsForTag("MQTT_LIB").isEmpty());
	}

	@Test
	public void responseCodeInParenthesesBecomesItsName() {
		// A known numeric code in parentheses is replaced by its constant name; the code 32109
		// becomes the name shown.
		assertEquals("Connection lost (REASON_CODE_CONNECTION_LOST)", MLog.getMessageByResponseCode("Connection lost (32109)"));
		// An unknown, non-numeric or missing code leaves the message as it came.
		assertEquals("Refused (77)", MLog.getMessageByResponseCode("Refused (77)"));
		assertEquals("Refused (x)", MLog.getMessageByResponseCode("Refused (x)"));
		assertEquals("Refused", MLog.getMessageByResponseCode("Refused"));
	}
}
