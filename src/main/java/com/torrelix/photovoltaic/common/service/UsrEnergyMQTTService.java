/*
 * Keeps an MQTT subscription to the customer's alarm topic alive in the background. onCreate
 * builds the client, then a main-thread Handler, then a timer that every 10 seconds starts a
 * connect on a fresh thread whenever the client is disconnected. Connect outcomes and incoming
 * messages are posted to the Handler as what codes 1 to 3, and a successful connect triggers the
 * subscribe there. Each payload is also broadcast on the EventBus under the tag m_qtt_info.
 * onDestroy stops the timer and disconnects.
 */
package com.torrelix.photovoltaic.common.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.annotation.Nullable;
import android.util.Log;

import com.torrelix.common.log.PreferenceCache;
import com.torrelix.photovoltaic.common.globalconfig.AppConfig;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.MqttTopic;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;
import org.simple.eventbus.EventBus;

/**
 * 用来实现定时循环请求网络，心跳
 */

public class UsrEnergyMQTTService extends Service {
    private Handler handler;
    private ScheduledExecutorService scheduler;
    private MqttClient mqttClient;
    private String serverUri = AppConfig.getInstance().mqttServerUri;
    private String username = "YOUR_MQTT_USERNAME";
    private String password = "YOUR_MQTT_PASSWORD";
    /**
     * Built once per service instance from the cached cusid, so a different customer takes effect
     * only after the service is recreated.
     */
    private String alarmTopic = "etsp/alarm/" + PreferenceCache.getString("cusid");
    private MqttConnectOptions connectOptions;

    public static void start(Context context) {
        Intent intent = new Intent(context, UsrEnergyMQTTService.class);
        intent.setAction("com.torrelix.useenergy.service.UsrEnergyMQTTService");
        context.startService(intent);
    }

    public static void stop(Context context) {
        Intent intent = new Intent(context, UsrEnergyMQTTService.class);
        intent.setAction("com.torrelix.useenergy.service.UsrEnergyMQTTService");
        context.stopService(intent);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY asks the system to recreate the service after it is killed, which reruns
        // onCreate and reconnects.
        return START_STICKY;
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service can only be started, not bound.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        initMqttClient();
        // Created on the thread running onCreate, the main thread, so subscribing and logging run
        // there rather than on the connect or MQTT threads.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == 1) {
                    Log.e("--->", "" + msg.obj);
                } else if (msg.what == 2) {
                    Log.e("--->", "连接成功");
                    try {
                        // Subscribing after every connect is required because clean sessions drop
                        // broker-side subscriptions on disconnect; QoS 1 asks for at-least-once
                        // delivery.
                        mqttClient.subscribe(alarmTopic, 1);
                    } catch (Exception e) {
                        e.printStackTrace();
                        // Disconnected, the reconnect timer connects and subscribes again.
                        try {
                            mqttClient.disconnect();
                        } catch (MqttException disconnectError) {
                            disconnectError.printStackTrace();
                        }
                    }
                } else if (msg.what == 3) {
                    Log.e("--->", "连接失败，系统正在重连");
                }
            }
        };
        // The timer starts last so the first connect attempt, at delay 0, already finds the
        // handler it reports to.
        startReconnectTimer();
    }

    private void startReconnectTimer() {
        scheduler = Executors.newSingleThreadScheduledExecutor();
        scheduler.scheduleAtFixedRate(new Runnable() {
            @Override
            public void run() {
                // A lost connection is only logged in connectionLost; this check is what notices
                // it and reconnects within about 10 seconds.
                if (!mqttClient.isConnected()) {
                    connectAsync();
                }
            }
        }, 0, 1000 * 10, TimeUnit.MILLISECONDS);
    }

    private void initMqttClient() {
        try {
            // MemoryPersistence keeps in-flight message state in memory only, so it does not
            // survive a process restart; a random client id is generated per client.
            mqttClient = new MqttClient(serverUri, MqttClient.generateClientId(), new MemoryPersistence());
            connectOptions = new MqttConnectOptions();
            connectOptions.setCleanSession(true);
            connectOptions.setUserName(username);
            connectOptions.setPassword(password.toCharArray());
            // Connection timeout is 10 seconds and keep-alive 20 seconds, both given in seconds as
            // the Paho options expect.
            connectOptions.setConnectionTimeout(10);
            connectOptions.setKeepAliveInterval(20);

            mqttClient.setCallback(new MqttCallback() {
                @Override
                public void connectionLost(Throwable cause) {
                    Log.e("--->", "connectionLost");
                }

                /**
                 * 接收到服务端发送过来的消息
                 */
                @Override
                public void messageArrived(String topic, MqttMessage message) {
                    Message msg = new Message();
                    msg.what = 1;
                    msg.obj = message.toString();
                    handler.sendMessage(msg);
                    // Subscribers receive the payload as a String on the tag m_qtt_info; the
                    // Handler copy is only logged.
                    EventBus.getDefault().post(message.toString(),"m_qtt_info");
                }

                @Override
                public void deliveryComplete(IMqttDeliveryToken token) {
                    Log.e("--->", "deliveryComplete");
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void connectAsync() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // connect blocks until connected or failed; the result is reported to the
                    // Handler as 2 on success or 3 on any exception.
                    mqttClient.connect(connectOptions);
                    Message msg = new Message();
                    msg.what = 2;
                    handler.sendMessage(msg);
                } catch (Exception e) {
                    e.printStackTrace();
                    Message msg = new Message();
                    msg.what = 3;
                    handler.sendMessage(msg);
                }
            }
        }).start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // Shutting down the scheduler first prevents further connect attempts before the
            // client is disconnected.
            scheduler.shutdown();
            mqttClient.disconnect();
        } catch (MqttException e) {
            e.printStackTrace();
        }
    }
}
