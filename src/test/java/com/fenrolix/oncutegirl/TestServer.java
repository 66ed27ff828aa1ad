package com.fenrolix.oncutegirl;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import apiexample.ApiServer;

import java.io.IOException;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Starts the api.example stand-in once per test JVM, and waits for the app's network answers. */
final class TestServer {
    static final String DATA = "stubs/apiexample/files";
    private static ApiServer server;

    static ApiServer get() throws IOException {
        if (server == null) {
            server = new ApiServer(Paths.get(DATA));
        }
        server.setData(Paths.get(DATA));
        return server;
    }

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean() || System.currentTimeMillis() > end) {
                return;
            }
            Thread.sleep(20);
        }
    }

    /** Lets answers that may still be on their way land: waits half a second, then runs the main looper a second ahead. */
    static void settle() throws InterruptedException {
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }
}
