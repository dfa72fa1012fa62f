package com.galsania.avlib.basemedia;

import com.google.gson.JsonObject;
import com.galsania.avlib.bean.ServerConfig;
import com.galsania.avlib.network.utils.RequestError;
import com.galsania.sdlib.espble.JsonMapUtils;
import com.galsania.avlib.utils.MapBeanMapper;

import app.view.ProgressCallback;
import listener.RequestCallback;

import java.util.HashMap;

import org.json.JSONException;

/**
 * Handles the reply to a server-address request. On success it reads "addr" and "port" from the
 * JSON result and changes the ServerConfig's address and port, keeping its server, server URL and
 * TLB URL. On success or failure it then calls owner.setupCallbacks with the same config and
 * callbacks, so setup still goes on with the earlier address when the request fails.
 */
class ServerAddressUpdater implements RequestCallback {

    final ServerConfig serverConfig;

    final ProgressCallback[]    callbacks;

    final P2pMediaClient owner;

    ServerAddressUpdater(P2pMediaClient owner, ServerConfig server, ProgressCallback[] callbacks) {
        this.owner = owner;
        this.serverConfig = server;
        this.callbacks = callbacks;
    }

    @Override
    public void onFailure(RequestError error) {
        owner.setupCallbacks(serverConfig, callbacks);
    }

    @Override
    public void onSuccess(Object o) {
        // Assumes the result object is a Gson JsonObject.
        JsonObject result = (JsonObject) o;
        try {
            HashMap<String, Object> map = JsonMapUtils.parseJsonToMap(result.toString());
            String address = MapBeanMapper.getString(map, "addr");
            // The port comes from the "port" key, falling back to 3478.
            int port = MapBeanMapper.getInt(map, "port", 3478);
            serverConfig.changeServer(serverConfig.getServer(), address, port, serverConfig.getServerUrl(),
                    serverConfig.getTlbUrl());
        } catch (JSONException e) {
            // A parse error leaves the config unchanged, but setupCallbacks below still runs.
            e.printStackTrace();
        }
        owner.setupCallbacks(serverConfig, callbacks);
    }
}
