/*
 * Eagerly created singleton of mutable public settings that other code reads. rootPath is built
 * from external storage when the class loads. baseUrl is read by RetrofitFactory when it first
 * builds its Retrofit, so it must be set before the first request and stay fixed after that.
 */
package com.torrelix.photovoltaic.common.globalconfig;

import android.os.Environment;

/**
 * The app's settings: where it keeps its files and which servers it talks to. The fields are
 * public so that a start or a test can point them elsewhere before the first request is made.
 */
public class AppConfig {
    private static final AppConfig INSTANCE = new AppConfig();

    /**
     * The app's own folder; ClearCacheActivity clears its "temp" subfolder.
     */
    public String rootPath = Environment.getExternalStorageDirectory().getPath() + "/photovoltaic";

    /**
     * Base URL of the PVS API. PvsApiService paths are relative to it, so it ends with "/".
     */
    public String baseUrl = "https://pvs.example/";

    /**
     * Where UpdateChecker asks for the latest version.
     */
    public String updateUrl = "https://pvs.example/app/update";

    /**
     * The MQTT broker of the alarm service, reached over TLS since its credentials and alarms pass
     * through it.
     */
    public String mqttServerUri = "ssl://mq.example:8883";

    public static AppConfig getInstance() {
        return INSTANCE;
    }
}
