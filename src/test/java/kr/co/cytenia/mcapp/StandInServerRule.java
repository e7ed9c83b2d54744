package kr.co.cytenia.mcapp;

import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;

import org.junit.rules.ExternalResource;

import app.attrs.Callback2;
import server.BackendServer;

/**
 * Runs the stand-in backend at the base-URL setting's port for a test, and takes the app's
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
        // Leaves after() able to run twice: once from a test that cuts the app off, then from
        // JUnit.
        if (server != null) {
            server.stop();
            server = null;
        }
    }

    /** Makes a request whose answer comes to a Callback2, and returns that answer. */
    public static Object answer(Consumer<Callback2> request) {
        AtomicReference<Object[]> result = new AtomicReference<>();
        // The answer is wrapped in an array so that a null answer still counts as arrived.
        request.accept(value -> result.set(new Object[]{value}));
        // Fails the test if no answer comes within ten seconds.
        Screens.await(() -> result.get() != null);
        return result.get()[0];
    }
}
