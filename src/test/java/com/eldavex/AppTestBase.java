package com.eldavex;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.eldavex.util.GifLoader;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.shadows.ShadowToast;

import emojiapi.EmojiApiServer;

/** Runs the emoji API replacement and points the app's fixed URLs at it through the JVM proxy. */
public abstract class AppTestBase {

	protected static HttpServer server;

	@BeforeClass
	public static void startServer() throws Exception {
		server = EmojiApiServer.start(0, new File("stubs/emojiapi"));
	}

	@AfterClass
	public static void stopServer() {
		server.stop(0);
	}

	@Before
	public void useServer() throws Exception {
		useProxyPort(server.getAddress().getPort());
		// The loader keeps the application of the first test; each test has its own.
		Field instance = GifLoader.class.getDeclaredField("instance");
		instance.setAccessible(true);
		instance.set(null, null);
	}

	protected static void useProxyPort(int port) {
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(port));
	}

	/** Points the proxy at a closed port, so that requests fail as with no network. */
	protected static void failRequests() throws IOException {
		try (ServerSocket closed = new ServerSocket(0)) {
			useProxyPort(closed.getLocalPort());
		}
	}

	/** Runs one request with the network down, waits for its error toast, then brings the network back. */
	protected static void failOnce(Runnable request) throws IOException {
		failRequests();
		request.run();
		waitFor(() -> "网络错误，请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
		useProxyPort(server.getAddress().getPort());
	}

	/** Lets the main looper run, and time pass, until the condition holds. */
	protected static void waitFor(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 10000;
		while (!condition.getAsBoolean()) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
	}
}
