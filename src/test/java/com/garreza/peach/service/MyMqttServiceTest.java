package com.garreza.peach.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.garreza.peach.Host;
import com.garreza.peach.MainApp;
import com.garreza.peach.presenter.IPresenterCallback;
import com.garreza.peach.presenter.MainDataPresenter;
import com.garreza.peach.view.LiveVideoActivity;

import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * MyMqttService, started by the home screen, with the broker the config names (mosquitto on 127.0.0.1:1883); the
 * phone's side is a plain paho MqttClient.
 */
@RunWith(RobolectricTestRunner.class)
public class MyMqttServiceTest {
    private MqttClient phone;
    private final List<String> received = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() throws Exception {
        Host.reset();
        phone = new MqttClient("tcp://127.0.0.1:1883", "phone-" + System.nanoTime(), new MemoryPersistence());
        phone.connect();
        phone.subscribe("peach/phone/#", 1, (topic, message) -> received.add(topic + " " + new String(message.getPayload(), StandardCharsets.UTF_8)));
    }

    @After
    public void tearDown() throws Exception {
        phone.disconnect();
        phone.close();
    }

    @Test
    public void theServiceSaysOnlineAndTheHomeScreenHandlesTheBrokersMessages() throws Exception {
        Host.startApp();
        Host.runServices();
        String uuid = MainApp.getInstance().userInfo.getUserUuid();
        assertTrue(received.toString(), Host.runUntil(() -> !received.isEmpty(), 20000));
        String[] online = received.get(0).split(" ", 2);
        assertEquals("peach/phone/" + uuid, online[0]);
        JSONObject status = JSON.parseObject(online[1]);
        assertEquals("online", status.getString("status"));
        assertEquals(uuid, status.getString("tv_device"));
        assertTrue(Host.runUntil(MyMqttService::isConnected, 5000));

        send(uuid, "{\"action\":\"tips\",\"text\":\"手机发来的提示\"}");
        assertTrue(Host.runUntil(() -> "手机发来的提示".equals(String.valueOf(ShadowToast.getTextOfLatestToast())), 10000));

        send(uuid, "{\"action\":\"livetv\",\"title\":\"测试二台\",\"url\":\"http://127.0.0.1:1/live2.m3u8\"}");
        assertTrue(String.valueOf(Host.top()), Host.runUntil(() -> Host.top() instanceof LiveVideoActivity, 10000));
    }

    @Test
    public void aStartBeforeTheConfigAndUserAreLoadedConnectsOnceTheyAre() {
        // As when Android restarts the service on its own: no screen has loaded the config or logged in yet.
        MyMqttService.startMqttService(RuntimeEnvironment.getApplication());
        Host.runServices();
        Host.run(1000);
        assertTrue(received.toString(), received.isEmpty());

        MainDataPresenter.getInstance().loadData(new IPresenterCallback() {
            @Override
            public void onSuccess(Object result) {
            }

            @Override
            public void onError(String msg) {
            }
        });
        assertTrue(Host.runUntil(() -> !received.isEmpty(), 20000));
        assertEquals("peach/phone/" + MainApp.getInstance().userInfo.getUserUuid(), received.get(0).split(" ", 2)[0]);
    }

    private void send(String uuid, String json) throws Exception {
        phone.publish("peach/tv/" + uuid, new MqttMessage(json.getBytes(StandardCharsets.UTF_8)));
    }
}
