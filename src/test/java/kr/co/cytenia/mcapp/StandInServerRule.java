package kr.co.cytenia.mcapp;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import org.junit.rules.ExternalResource;

import app.attrs.Callback2;
import server.BackendServer;

/**
 * Runs the stand-in backend at the base-URL setting's port for a test, and waits for the app's
 * asynchronous answers (HTTP off the main thread, callbacks on the paused main looper).
 */
public class StandInServerRule extends ExternalResource {

    private BackendServer server;

    @Override
    protected void before() throws Throwable {
        server = Screens.startServer();
    }

    /** Stops the server; a test may call it to cut the app off. */
    @Override
    public void after() {
        if (server != null) {
            server.stop();
            server = null;
        }
    }

    /** Idles the main looper until the condition holds, for at most ten seconds. */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("no answer within ten seconds");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Makes a request whose answer comes to a Callback2, and returns that answer. */
    public static Object answer(Consumer<Callback2> request) {
        AtomicReference<Object[]> result = new AtomicReference<>();
        request.accept(value -> result.set(new Object[]{value}));
        await(() -> result.get() != null);
        return result.get()[0];
    }
}
