package com.lanravan.minigame;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.Uri;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import server.StubServer;

/**
 * What the tests share: the stand-in server with its shipped data, on the address of the app's
 * setting, and idling the main looper until a condition holds, within a time limit.
 */
public final class TestSupport {
    private TestSupport() {
    }

    public static StubServer startServer() throws IOException {
        Context app = RuntimeEnvironment.getApplication();
        // The port comes from the app's own base URL, so the app reaches this server without
        // changing its setting. A URL with no port gives -1 here.
        int port = Uri.parse(app.getString(R.string.server_base_url)).getPort();
        // The path is relative to the working directory, which is the project root under mvn.
        return new StubServer(port, new String(Files.readAllBytes(Paths.get("stubs/server/data.json")), StandardCharsets.UTF_8));
    }

    /** Idles the main looper at least once, then until done holds (10 s at most). */
    public static void idleUntil(BooleanSupplier done) {
        // The looper idles before the first check, so a condition that already holds still gets
        // one idle; idleUntil(() -> true) relies on that. The deadline is checked only after the
        // condition, and the sleep lets reply threads post to the looper between idles.
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting on the main looper");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
