package com.elvitro;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.elvitro.http.HttpUtils;
import com.elvitro.standin.BackendServer;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

import org.robolectric.util.ReflectionHelpers;

/**
 * The stand-in backend on a free loopback port, started before the app reads its base URL,
 * and a wait that runs the main looper until an answer has been handled.
 */
public final class Backend {

    public static final BackendServer SERVER = BackendServer.start(0);

    static {
        System.setProperty("elvitro.server", SERVER.baseUrl());
        // Only loopback is reached: anything else (the X5 SDK asks its servers for a core) meets a closed port.
        ProxySelector.setDefault(new ProxySelector() {
            @Override
            public List<Proxy> select(URI uri) {
                return Collections.singletonList("127.0.0.1".equals(uri.getHost()) ? Proxy.NO_PROXY
                        : new Proxy(Proxy.Type.HTTP, new InetSocketAddress("127.0.0.1", 1)));
            }

            @Override
            public void connectFailed(URI uri, SocketAddress address, IOException e) {
            }
        });
    }

    private Backend() {
    }

    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Runs the main looper until every request the app sent has been answered and handled. */
    public static void awaitAnswers() {
        Dispatcher d = ((OkHttpClient) ReflectionHelpers.getStaticField(HttpUtils.class, "CLIENT")).dispatcher();
        await(() -> {
            boolean none = d.runningCallsCount() + d.queuedCallsCount() == 0;
            shadowOf(Looper.getMainLooper()).idle();
            return none && d.runningCallsCount() + d.queuedCallsCount() == 0;
        });
    }

    /** The stand-in's answer to a GET of pathAndQuery: an endpoint called without its screen. */
    public static String get(String pathAndQuery) throws IOException {
        try (InputStream in = new URL(SERVER.baseUrl() + pathAndQuery).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
