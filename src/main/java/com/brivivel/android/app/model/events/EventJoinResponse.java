/*
 * Holds the join answer as an immutable value that Jackson builds through create. It maps the id,
 * rev and suggestedFields keys and skips any others.
 */
package com.brivivel.android.app.model.events;

import androidx.annotation.Nullable;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.auto.value.AutoValue;

import java.util.Map;

/**
 * The answer to joining an event. id and rev are required; suggestedFields may be null.
 */
@AutoValue
@JsonIgnoreProperties(ignoreUnknown = true)
public abstract class EventJoinResponse {

    public abstract String id();

    public abstract String rev();

    @Nullable
    public abstract Map<String, String> suggestedFields();

    /**
     * A response without suggestedFields yields null, not an empty map, so callers check before
     * reading it.
     */
    @JsonCreator
    public static EventJoinResponse create(@JsonProperty("id") String id,
                                           @JsonProperty("rev") String rev,
                                           @JsonProperty("suggestedFields") @Nullable Map<String, String> suggestedFields) {
        return new AutoValue_EventJoinResponse(id, rev, suggestedFields);
    }
}
