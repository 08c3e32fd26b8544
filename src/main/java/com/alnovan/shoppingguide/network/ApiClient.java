/*
 * Builds ApiService instances with Retrofit, using Gson for bodies and RxJava 2 call adapters, and
 * caches one per effective base URL in a static map.
 */
package com.alnovan.shoppingguide.network;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The API service at a base URL. The system property {@code shoppingguide.api.base}, when set,
 * replaces the address the caller passes (runs and tests point it at the server on this machine).
 */
public class ApiClient {

    public static final String BASE_URL = "http://mapi.shopping.example/";
    public static final String BASE_URL_PROPERTY = "shoppingguide.api.base";

    private static final Map<String, ApiService> SERVICES = new HashMap<>();

    /**
     * Synchronized so that two threads cannot build and store separate services for the same URL.
     */
    public static synchronized ApiService getService(String baseUrl) {
        // When the property is set, every call returns the service for that address, whatever
        // baseUrl is passed. Example: both getService(BASE_URL) and getService of any other
        // address give the same cached instance.
        String url = System.getProperty(BASE_URL_PROPERTY, baseUrl);
        ApiService service = SERVICES.get(url);
        if (service == null) {
            service = new Retrofit.Builder()
                    .baseUrl(url)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(ApiService.class);
            SERVICES.put(url, service);
        }
        return service;
    }
}
