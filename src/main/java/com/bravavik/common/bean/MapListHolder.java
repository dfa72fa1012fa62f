/*
 * Wraps a list of maps, and a map from keys to such lists, in one Serializable object with plain
 * getters and setters.
 */
package com.bravavik.common.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Map;

/**
 * Serializing this holder also serializes the referenced map and list contents, so every stored
 * value must be serializable too.
 */
public class MapListHolder implements Serializable {
    private ArrayList<Map<String, Object>> list;
    private Map<String, ArrayList<Map<String, Object>>> map;

    public ArrayList<Map<String, Object>> getList() {
        return list;
    }

    public Map<String, ArrayList<Map<String, Object>>> getMap(){
        return map;
    }

    public void setList(ArrayList<Map<String, Object>> list) {
        this.list = list;
    }
    public void setMap(Map<String, ArrayList<Map<String, Object>>> map) {
        this.map = map;
    }
}
