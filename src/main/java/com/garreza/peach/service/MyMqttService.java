/*
 * Keeps one MQTT client connected to the broker named in the app settings, using the user's uuid
 * both as client id and as the suffix of every topic. onStartCommand rebuilds the client and
 * retries every 3 s until the settings and the uuid exist; connect() opens the connection. On
 * success, connectListener subscribes to each ';'-separated topic in mqttSubscribe and publishes
 * an online status on mqttResponse plus the uuid. Received payloads are forwarded as MqttEvent on
 * RxBus2, and lost connections or failed attempts schedule reconnects. The client and the
 * connected flag are static and shared with stopMqttService, which tears down the client before
 * stopping the service.
 */
package com.garreza.peach.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.util.Log;

import com.garreza.peach.MainApp;
import com.garreza.peach.presenter.MainDataPresenter;
import com.garreza.peach.rxjava.MqttEvent;
import com.garreza.peach.rxjava.RxBus2;
import com.garreza.peach.utils.GsonUtil;
import com.blankj.utilcode.util.ObjectUtils;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.eclipse.paho.android.service.MqttAndroidClient;
import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;

public class MyMqttService extends Service {
    public final String logTag = MyMqttService.class.getSimpleName();
    /**
     * Set true only after the subscribe and the online publish in onSuccess; set false when a
     * connect attempt fails or the service is stopped.
     */
    private static volatile boolean connected;
    /**
     * Static so that the static stopMqttService can reach it; stopMqttService nulls it, which
     * turns any pending connect() into a no-op.
     */
    private  static MqttAndroidClient   mqttClient;
    /**
     * Rebuilt with each client in initMqttClient and reused by every reconnect through connect().
     */
    private MqttConnectOptions connectOptions;
    /**
     * Set only in onDestroy and never reset on this instance; checked before reconnecting after a
     * lost connection, before a retried initMqttClient, and in connect().
     */
    private boolean closing = false;


    @Override
    public void onCreate() {
        super.onCreate();

    }

    @Override
    public void onDestroy() {
        // Set before super.onDestroy so that Handler callbacks already posted see it and stop
        // reconnecting.
        closing = true;
        super.onDestroy();
    }
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The client is rebuilt on every start command. initMqttClient waits until the app
        // settings and the user's uuid are present.
        initMqttClient();
        return super.onStartCommand(intent,flags,startId);
    }


    //mqtt服务开启
    public static void startMqttService(Context context) {
        context.startService(new Intent(context, MyMqttService.class));
    }


    /**
     * 关闭mqtt服务
     */
    public static void stopMqttService(Context context) {
        Log.i("VIDEO_APP", "开始退出mqtt推送服务...");
        try {
            // Client teardown runs whenever a client exists; unsubscribing only when connected.
            // stopService always runs.
            if (MyMqttService.mqttClient != null) {
                // Copied to a local and the static field nulled first, so connect() calls still
                // pending on a Handler find no client.
                MqttAndroidClient client = MyMqttService.mqttClient;
                MyMqttService.mqttClient = null;
                if (client.isConnected()) {
                    try {
                        String deviceId = MainApp.getInstance().userInfo.getUserUuid();
                        // Rebuilds the same topic names onSuccess subscribed to; for example, the
                        // setting "a/;b/" with uuid u1 gives a/u1 and b/u1.
                        String[] topics = MainDataPresenter.getInstance().getAppSetting().getString("mqttSubscribe").split(";");
                        for (int i = 0; i < topics.length; i++) {
                            topics[i] = String.format("%s%s", topics[i], deviceId);
                        }
                        client.unsubscribe(topics);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Releases the client's resources in the hosting Paho service, then disconnects
                // with a zero quiesce timeout so in-flight work is not waited for.
                client.unregisterResources();
                client.disconnect(0L);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        connected = false;
        context.stopService(new Intent(context, MyMqttService.class));

    }

    /**
     * mqtt连接回调
     */
    private IMqttActionListener connectListener = new IMqttActionListener() {
        //连接成功后订阅主题
        @Override
        public void onSuccess(IMqttToken iMqttToken) {
            Log.i(logTag, "连接成功");
            try {
                // Without the settings, the user, a subscribe topic or a uuid, nothing is
                // subscribed and connected stays false, so isConnected reports false even though
                // the connection is open.
                if (ObjectUtils.isNotEmpty(MainDataPresenter.getInstance().getAppSetting()) && MainApp.getInstance().userInfo!=null) {
                    String subscribeTopic = MainDataPresenter.getInstance().getAppSetting().getString("mqttSubscribe");
                    String deviceId = MainApp.getInstance().userInfo.getUserUuid();  //客户编号
                    if (StringUtils.isNotEmpty(subscribeTopic) && StringUtils.isNotEmpty(deviceId)) {
                        String[] topics = subscribeTopic.split(";");
                        // One QoS entry per topic, because subscribe(String[], int[]) pairs the
                        // two arrays by index.
                        int[] qos = new int[topics.length];
                        for (int i = 0; i < topics.length; i++) {
                            topics[i] = String.format("%s%s", topics[i], deviceId);
                            qos[i] = 2;  //发送消息仅发送一次，保证消息不丢失
                        }
                        mqttClient.subscribe(topics, qos);
                        Map<String, String> dataMap = new HashMap<String, String>();
                        dataMap.put("tv_device", deviceId);
                        dataMap.put("status", "online");
                        // Announces the online status on the response topic; the will set in
                        // initMqttClient carries status offline.
                        publish(GsonUtil.GsonString(dataMap));
                        connected = true;
                    }
                }
            } catch (MqttException e) {
                e.printStackTrace();
            }
        }
           //mqtt连接失败，15秒后重连
        @Override
        public void onFailure(final IMqttToken asyncActionToken, Throwable exception) {
            exception.printStackTrace();
            Log.i(logTag, "连接失败 ");
            connected = false;
            // new Handler() binds to the calling thread's Looper; the 15 s retry goes through
            // connect(), so it still respects closing, a dropped client and the network state.
            Handler mHandler = new Handler();
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    connect();
                }
            }, 15000);

        }
    };
    private MqttCallback mqttCallback = new MqttCallback() {
        @Override
        public void connectionLost(Throwable cause) {
            Log.i(logTag, "连接断开 ");
            connected = false;
            if (!closing) {
                // Reconnects at once with the same options; if that attempt fails, onFailure takes
                // over with its 15 s delay.
                connect();
            }
        }
        //mqtt收到推送消息
        @Override
        public void messageArrived(String topic, MqttMessage message) throws Exception {
            Log.i(logTag, "收到消息： " + new String(message.getPayload()));
            // Decoded with the platform default charset and posted as plain text, so RxBus2
            // subscribers cannot tell which topic it came from.
            RxBus2.getInstance().post(new MqttEvent(new String(message.getPayload())));
        }

        @Override
        public void deliveryComplete(IMqttDeliveryToken token) {
        }
    };

   //发送消息
    public void publish(String content) {
        // Throws NullPointerException if the settings or userInfo are null; onSuccess calls it
        // only after checking both. With mqttResponse r/ and uuid u1, the message goes to r/u1 at
        // QoS 2 and is not retained.
        String sendTopic = MainDataPresenter.getInstance().getAppSetting().getString("mqttResponse");   //发送mqtt的主题
        String deviceId = MainApp.getInstance().userInfo.getUserUuid();  //客户编号
        try {
            mqttClient.publish(sendTopic + deviceId, content.getBytes(), 2, false);
            Log.e(logTag,"发送消息成功");
        } catch (MqttException e) {
            e.printStackTrace();
        }
    }
    private void initMqttClient() {
        if (ObjectUtils.isNotEmpty(MainDataPresenter.getInstance().getAppSetting()) && MainApp.getInstance().userInfo!=null
                && StringUtils.isNotEmpty(MainApp.getInstance().userInfo.getUserUuid())) {
            Log.e(logTag, "开始初始化" + logTag);
            String deviceId = MainApp.getInstance().userInfo.getUserUuid();  //机器码
            String host = MainDataPresenter.getInstance().getAppSetting().getString("mqttHost");
            // A client left from an earlier start command is released before it is replaced.
            if (mqttClient != null) {
                try {
                    mqttClient.unregisterResources();
                    mqttClient.disconnect(0L);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                connected = false;
            }
            // The uuid is the MQTT client id, so under the MQTT protocol a second connection with
            // the same uuid would make the broker drop the first.
            mqttClient = new MqttAndroidClient(this, host, MainApp.getInstance().userInfo.getUserUuid());  //传入硬件码
            mqttClient.setCallback(mqttCallback);
                connectOptions = new MqttConnectOptions();
                // With a clean session the broker keeps no subscriptions across connections, so
                // onSuccess subscribes again after every reconnect; keep-alive is 60 s and the
                // connect timeout is 180 s.
                connectOptions.setCleanSession(true);
                connectOptions.setKeepAliveInterval(60);
                connectOptions.setConnectionTimeout(180);
                String mqttUser = MainDataPresenter.getInstance().getAppSetting().getString("mqttUser");
                String mqttPassword = MainDataPresenter.getInstance().getAppSetting().getString("mqttPassword");
                // Credentials are set only when both are non-empty; otherwise the connection is
                // made without a username or password.
                if (StringUtils.isNotEmpty(mqttUser) && StringUtils.isNotEmpty(mqttPassword)) {
                    connectOptions.setUserName(mqttUser);    //MqttUser
                    connectOptions.setPassword(mqttPassword.toCharArray());    //MqttPassword
                }
                Map<String, String> dataMap = new HashMap<String, String>();   //遗嘱消息内容
                dataMap.put("tv_device", deviceId);
                dataMap.put("status", "offline");
                String sendTopic = MainDataPresenter.getInstance().getAppSetting().getString("mqttResponse");  //mqtt推送的主题
                // Without a response topic no will is registered; otherwise the broker sends the
                // offline JSON at QoS 1 on sendTopic if the client drops without disconnecting.
                if (StringUtils.isNotEmpty(sendTopic)) {
                    try {  //遗嘱质量服务1-->消息至少会发送一次  retain:false消息不会保留在服务上
                        connectOptions.setWill(sendTopic, GsonUtil.GsonString(dataMap).getBytes(), 1, false);
                    } catch (Exception e) {
                        Log.e(logTag, "Exception occured", e);
                        // Routed through the listener so that its 15 s retry schedules connect();
                        // the token passed in is null.
                        connectListener.onFailure(null, e);
                        return;
                    }
                }
                connect();

            } else {
                // Started before the config or the user is loaded: try again 3 s later.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!closing) initMqttClient();
                    }
                }, 3000);
            }

        }

    /**
     * mqtt连接
     */
    private void connect() {
        // Skipped while closing, once stopMqttService has dropped the client, when already connected, or without network. In the last case
        // isNetworkAvailable has already scheduled another connect() 3 s later, so connecting
        // polls until the network returns.
        if (!closing && mqttClient != null && !mqttClient.isConnected() && isNetworkAvailable()) {
            try {
                mqttClient.connect(connectOptions, null, connectListener);
            } catch (MqttException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 网络是否可用
     *
     * @return true-可用
     */
    private boolean isNetworkAvailable() {
        Context context = getApplicationContext();
        ConnectivityManager connectivity = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // 获取当前网络信息
        NetworkInfo info = connectivity.getActiveNetworkInfo();
        // A true result means only that a network is active, not that the broker can be reached.
        if (info != null && info.isAvailable()) {
            String typeName = info.getTypeName();
            Log.i(logTag, "当前网络名称：" + typeName);
            return true;
        } else {
            Log.i(logTag, "没有可用网络");
            Handler mHandler = new Handler();
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    connect();
                }
            }, 3000);
            return false;
        }
    }

    public static boolean isConnected() {
        return connected;
    }
    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

}
