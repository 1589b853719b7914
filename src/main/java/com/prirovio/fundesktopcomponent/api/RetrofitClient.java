/*
 * Keeps two lazily created Retrofit clients, one for general calls and one for insertCode, both
 * aimed at the address held in a system property. Each accessor is synchronized on the class and
 * replaces its client once the property no longer matches the stored baseUrl. After a change, the
 * two clients can differ until each accessor has been called again.
 */
package com.prirovio.fundesktopcomponent.api;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit 客户端。服务器地址是一个设置：系统属性 {@code fundesktop.server}，
 * 默认为本机的替身服务器 http://127.0.0.1:8686/（见 README）。
 * getCodeInstance() 只用于埋点 insertCode。
 */
public class RetrofitClient {
    public static final String SERVER_PROPERTY = "fundesktop.server";
    public static final String DEFAULT_SERVER = "http://127.0.0.1:8686/";

    private static RetrofitClient instance;
    private static RetrofitClient codeInstance;

    /**
     * Kept to compare with the current setting. ApiService objects handed out earlier still use
     * the old address.
     */
    private final String baseUrl;
    private final ApiService apiService;

    private RetrofitClient(String baseUrl) {
        this.baseUrl = baseUrl;
        // Retrofit rejects a base URL whose path does not end in a slash, so the property value
        // must end with one.
        apiService = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(ApiService.class);
    }

    private static String serverUrl() {
        return System.getProperty(SERVER_PROPERTY, DEFAULT_SERVER);
    }

    // A changed setting builds a new client, so the address is read on every call.
    public static synchronized RetrofitClient getInstance() {
        String url = serverUrl();
        if (instance == null || !instance.baseUrl.equals(url)) instance = new RetrofitClient(url);
        return instance;
    }

    public static synchronized RetrofitClient getCodeInstance() {
        String url = serverUrl();
        if (codeInstance == null || !codeInstance.baseUrl.equals(url)) codeInstance = new RetrofitClient(url);
        return codeInstance;
    }

    public ApiService getApiService() {
        return apiService;
    }
}
