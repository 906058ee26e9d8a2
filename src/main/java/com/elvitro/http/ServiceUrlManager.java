package com.elvitro.http;

/**
 * Where the backend is: the system property elvitro.server, by default the stand-in server on this machine.
 */
public class ServiceUrlManager {

    public static final String SERVICE_BASE_URL = System.getProperty("elvitro.server", "http://127.0.0.1:8080");

    public static String getServiceBaseUrl() {
        return SERVICE_BASE_URL;
    }
}
