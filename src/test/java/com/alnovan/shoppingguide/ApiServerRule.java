/*
 * JUnit rule that, before each test, starts ShoppingApiServer on files from stubs/data and puts
 * its base URL into the ApiClient.BASE_URL_PROPERTY system property. After the test it stops the
 * server and clears the property. Tests can switch the property to a dead address and back, and
 * waitUntil polls a condition while draining the main looper.
 */
package com.alnovan.shoppingguide;

import android.os.Looper;

import com.alnovan.shoppingguide.network.ApiClient;

import org.junit.rules.ExternalResource;

import java.io.File;
import java.io.IOException;
import java.net.ServerSocket;
import java.util.concurrent.Callable;

import shoppingapi.ShoppingApiServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the API server stand-in for a test and points the app at it.
 */
public class ApiServerRule extends ExternalResource {

    private ShoppingApiServer server;

    @Override
    protected void before() throws Exception {
        server = new ShoppingApiServer(new File("stubs/data"));
        // Port 0 lets the system pick a free port, so no fixed port has to be available; start
        // returns the base URL stored in the property.
        System.setProperty(ApiClient.BASE_URL_PROPERTY, server.start(0));
    }

    @Override
    protected void after() {
        server.stop();
        System.clearProperty(ApiClient.BASE_URL_PROPERTY);
    }

    /** Points the app at a port of this machine where nothing answers. */
    public void breakConnection() throws IOException {
        int port;
        // Binds a free port and closes the socket straight away. The port number is then known but
        // nothing listens on it, so connections to it are refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        System.setProperty(ApiClient.BASE_URL_PROPERTY, "http://127.0.0.1:" + port + "/");
    }

    public void restoreConnection() {
        System.setProperty(ApiClient.BASE_URL_PROPERTY, server.baseUrl());
    }

    /** Runs the main looper until the condition holds (answers arrive on it). */
    public static void waitUntil(Callable<Boolean> condition) throws Exception {
        // Allows ten seconds in all. The looper is idled before the first check so answers already
        // posted are delivered, then the condition is checked every 10 ms.
        long end = System.currentTimeMillis() + 10000;
        shadowOf(Looper.getMainLooper()).idle();
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
