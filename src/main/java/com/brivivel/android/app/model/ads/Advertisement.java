/*
 * Holds an ad as Jackson reads it. Values are filled straight into the private fields, keys it
 * does not map are skipped, and absent keys stay null.
 */
package com.brivivel.android.app.model.ads;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * An ad, read from JSON. Its entities and their target may be missing.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Advertisement {

    @JsonProperty("id")
    private String id;

    @JsonProperty("type")
    private String type;

    @JsonProperty("targetId")
    private String targetId;

    @JsonProperty("entities")
    private Entities entities;

    public String id() {
        return id;
    }

    public String type() {
        return type;
    }

    public String targetId() {
        return targetId;
    }

    /**
     * May be null, and so may its target. Utils.nullSafe(() -> ad.entities().target().getType())
     * yields null instead of throwing when either is missing.
     */
    public Entities entities() {
        return entities;
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Entities {

        @JsonProperty("target")
        private Target target;

        public Target target() {
            return target;
        }
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Target {

        @JsonProperty("type")
        private String type;

        public String getType() {
            return type;
        }
    }
}
