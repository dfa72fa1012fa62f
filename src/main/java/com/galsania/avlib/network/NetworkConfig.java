package com.galsania.avlib.network;

/**
 * Timeouts in seconds for the IoT HTTP client; HttpClient reads them each time it builds a
 * client, so a change applies to the requests built after it.
 */
public class NetworkConfig {
    private static final NetworkConfig instance = new NetworkConfig();

    public int connectTimeout = 5;
    public int readTimeout = 15;
    public int writeTimeout = 15;

    public static NetworkConfig getInstance() {
        return instance;
    }
}
