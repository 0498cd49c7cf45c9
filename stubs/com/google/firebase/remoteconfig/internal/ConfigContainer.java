package com.google.firebase.remoteconfig.internal;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

/** Part of the remote config stand-in: a container of config values, as MainActivity builds and AdUnitsPrefsMerger reads one. */
public class ConfigContainer {
    private final JSONObject configs;

    public ConfigContainer(JSONObject configs) {
        this.configs = configs;
    }

    public JSONObject getConfigs() {
        return configs;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    /** The builder of a container: it holds the values, build() makes the container. */
    public static final class Builder {
        private JSONObject configsJson = new JSONObject();

        public Builder replaceConfigsWith(Map<String, String> configsMap) {
            configsJson = new JSONObject(configsMap);
            return this;
        }

        public ConfigContainer build() throws JSONException {
            return new ConfigContainer(new JSONObject(configsJson.toString()));
        }
    }
}
