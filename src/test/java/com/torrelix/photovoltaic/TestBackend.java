/*
 * Keeps one server per sandbox in static fields. On every start call it restores the server's data
 * from the JSON text saved at the first start, so each test sees the shipped data while the server
 * and its URLs stay fixed. Tests call start before launching screens, and idleUntil to let answers
 * from other threads reach the main looper.
 */
package com.torrelix.photovoltaic;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.JsonObject;
import com.torrelix.common.log.AppContext;
import com.torrelix.photovoltaic.common.globalconfig.AppConfig;

import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import stubserver.PvsStubServer;

/**
 * The backend stand-in for the tests: started once per test sandbox on 127.0.0.1 (the app's
 * Retrofit keeps the first base URL it is given), with AppConfig pointed at it and at the local
 * mosquitto.
 */
public final class TestBackend {
    private static PvsStubServer server;
    /**
     * The JSON text of the data as first loaded, kept as a string so that each copy parsed from it
     * is a new object.
     */
    private static String pristine;

    private TestBackend() {
    }

    /**
     * synchronized so two callers cannot both create a server.
     */
    public static synchronized PvsStubServer start() {
        if (server == null) {
            JsonObject data = PvsStubServer.loadDefaultData();
            pristine = data.toString();
            server = new PvsStubServer(data);
            server.start(0);
            AppConfig config = AppConfig.getInstance();
            config.baseUrl = server.baseUrl();
            config.updateUrl = server.baseUrl() + "app/update";
            config.mqttServerUri = "tcp://127.0.0.1:1883";
        }
        // Each test starts from the data file as shipped.
        JsonObject fresh = com.google.gson.JsonParser.parseString(pristine).getAsJsonObject();
        // add replaces each top-level key with its fresh value, while a key present only in the
        // server's data is kept.
        for (String key : fresh.keySet()) {
            server.data().add(key, fresh.get(key));
        }
        AppContext.setContext(RuntimeEnvironment.getApplication());
        // Reset on every start call, whatever the previous test left behind.
        enableBoundClicks();
        return server;
    }

    /**
     * ButterKnife ignores bound clicks until a message it posts after each one has run; a test that
     * ended before that message ran would leave them off for the tests after it.
     */
    private static void enableBoundClicks() {
        try {
            java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            // The target is null because the field is static.
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Runs the main looper until the condition holds (answers arrive from other threads), at most
     * about five seconds.
     */
    public static void idleUntil(BooleanSupplier condition) {
        // 500 rounds of idle plus a 10 ms sleep make the five seconds, and the loop ends early
        // once the condition holds.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // Restores the interrupt flag and returns without the final idle.
                Thread.currentThread().interrupt();
                return;
            }
        }
        // One last idle runs whatever the final round let in.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
