/*
 * Starts the promo server, at most once per JVM, as a separate Java process running a single-file
 * source program, then polls it until it answers. The base URL is kept in a static field and
 * published on each start() through the promo.server system property. idleUntil pumps the
 * Robolectric main looper for code whose HTTP replies are posted there from background threads.
 */
package lanrotra.voicecalldailernew.splashexitdemonew.Activitiess;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

/** Runs the promo server stand-in (stubs/promo/PromoServer.java) once per JVM on a free port and points NetworkClient at it. */
final class PromoTestServer {

    /**
     * Null until the server has answered once, then the shared base URL; it is written only inside
     * the synchronized start().
     */
    static String base;

    static synchronized String start() throws Exception {
        if (base == null) {
            // Binding port 0 lets the OS choose an unused port, which is closed again for the
            // child to bind.
            int port = freePort();
            // Runs the running JDK's java launcher on a source path relative to the working
            // directory, with the port as the only argument; its output is discarded.
            Process server = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "stubs/promo/PromoServer.java", String.valueOf(port))
                    .redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
            // The child outlives every test and is destroyed only when the JVM exits.
            Runtime.getRuntime().addShutdownHook(new Thread(server::destroy));
            String url = "http://localhost:" + port + "/";
            // Polls the install path every 100 ms, treating an IOException as not up yet. It
            // rethrows after a little over 300 attempts, about 30 s, or at once if the process has
            // died.
            for (int i = 0; base == null; i++) {
                try {
                    get(url + "install");
                    base = url;
                } catch (IOException e) {
                    if (i > 300 || !server.isAlive()) throw e;
                    Thread.sleep(100);
                }
            }
        }
        // Set on every call, including later ones that reuse the running server.
        System.setProperty("promo.server", base);
        return base;
    }

    static int freePort() throws IOException {
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        }
    }

    static String get(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        // getInputStream throws IOException on a refused connection or an error status, which
        // start() treats as not ready.
        try (InputStream in = connection.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** The promo requests answer on the main looper from a background thread: run it until the condition holds. */
    static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        // Up to 500 rounds with a 20 ms sleep, about 10 s plus idle time, before the test fails.
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            Thread.sleep(20);
        }
        fail("condition not reached");
    }
}
