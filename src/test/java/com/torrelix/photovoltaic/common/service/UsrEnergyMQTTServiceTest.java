/*
 * Builds UsrEnergyMQTTService against the local broker with a fresh customer id stored in
 * PreferenceCache. It then publishes one alarm on that customer's topic from a separate Paho
 * client and checks two things: the service logs the payload under the "--->" tag, and it posts
 * the payload on the EventBus tag onAlarm subscribes to. setUp must store the id before the
 * service is built, since the test publishes on a topic ending in that id. tearDown unregisters
 * and destroys the service so no stale subscriber or connection reaches later tests.
 */
package com.torrelix.photovoltaic.common.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;


import com.torrelix.common.log.PreferenceCache;
import com.torrelix.photovoltaic.TestBackend;

import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLog;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

import java.nio.charset.StandardCharsets;

/**
 * Needs the local mosquitto on 127.0.0.1:1883 (started by .ci/run). Reconnecting is not tested: the
 * broker drops the client only on a takeover of its random client id, and the retry comes on the
 * timer's next 10 s tick.
 */
@RunWith(RobolectricTestRunner.class)
public class UsrEnergyMQTTServiceTest {
    /**
     * nanoTime makes the id, and so the topic, differ per run, so messages from other runs on the
     * shared broker go elsewhere.
     */
    private final String cusid = "C" + System.nanoTime();
    private String received;
    private ServiceController<UsrEnergyMQTTService> service;

    /**
     * EventBus reaches this private method through the annotation once register is called; the tag
     * must equal the one the service posts with.
     */
    @Subscriber(tag = "m_qtt_info")
    private void onAlarm(String text) {
        received = text;
    }

    @Before
    public void setUp() {
        TestBackend.start();
        PreferenceCache.clearAll();
        PreferenceCache.putString("cusid", cusid);
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        if (service != null) service.destroy();
    }

    private static boolean logged(String text) {
        // Only whole messages match, so a longer log line that merely contains the text doesn't
        // count.
        return ShadowLog.getLogsForTag("--->").stream().anyMatch(l -> text.equals(l.msg));
    }

    @Test
    public void alarmPublishedOnTheCustomersTopicIsLoggedAndPosted() throws Exception {
        service = Robolectric.buildService(UsrEnergyMQTTService.class).create();
        // The message is sent non-retained, so publishing before the service is ready would lose
        // it; waiting for this log line orders the two.
        TestBackend.idleUntil(() -> logged("连接成功"));
        assertTrue(logged("连接成功"));

        MqttClient publisher = new MqttClient("tcp://127.0.0.1:1883", MqttClient.generateClientId(),
                new MemoryPersistence());
        publisher.connect();
        try {
            // QoS 1, not retained: the broker hands it only to clients already subscribed to the
            // topic.
            publisher.publish("etsp/alarm/" + cusid, "逆变器1 故障".getBytes(StandardCharsets.UTF_8), 1, false);
        } finally {
            // Runs even if publish throws, so the publisher's connection never outlives the test.
            publisher.disconnect();
            publisher.close();
        }
        TestBackend.idleUntil(() -> received != null);
        assertEquals("逆变器1 故障", received);
        assertTrue(logged("逆变器1 故障"));
    }
}
