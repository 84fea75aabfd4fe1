/*
 * The base of config features. Jackson reads "type" to choose the subclass: "timeline" gives
 * TimelineFeature, and anything else, including a missing type, gives UnknownFeature. Because the
 * property is visible, it also fills the type field. Parsing does not enforce an id, so callers
 * run postParseValidate afterwards.
 */
package com.brivivel.android.app.model.features.base;

import com.brivivel.android.app.model.features.TimelineFeature;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;

import java.util.Objects;

/**
 * A feature of a config. Jackson picks the subclass by "type"; a type it does not know is read as
 * {@link UnknownFeature}.
 */
@JsonTypeInfo(
        use = JsonTypeInfo.Id.NAME,
        include = JsonTypeInfo.As.EXISTING_PROPERTY,
        property = "type",
        visible = true,
        defaultImpl = UnknownFeature.class)
@JsonSubTypes({
        @JsonSubTypes.Type(value = TimelineFeature.class, name = "timeline")
})
@JsonIgnoreProperties(ignoreUnknown = true)
public abstract class Feature {

    @JsonProperty("id")
    private String id;

    @JsonProperty("type")
    private String type;

    // An absent priority stays 0.
    @JsonProperty("priority")
    private int priority;

    public String id() {
        return id;
    }

    public String type() {
        return type;
    }

    public int priority() {
        return priority;
    }

    /**
     * Called once the feature is parsed: a feature has to have an id, by which it is looked up.
     */
    public void postParseValidate() {
        if (id == null) {
            // The message shows "null" when the type was absent too.
            throw new IllegalStateException("Feature of type " + type + " has no id");
        }
    }

    @Override
    public boolean equals(Object o) {
        // Requires an exact class match, so a TimelineFeature and an UnknownFeature with the same
        // id, type and priority are not equal. hashCode mixes in the class to agree with this.
        if (o == null || o.getClass() != getClass()) {
            return false;
        }
        Feature that = (Feature) o;
        return Objects.equals(id, that.id) && Objects.equals(type, that.type) && priority == that.priority;
    }

    @Override
    public int hashCode() {
        return Objects.hash(getClass(), id, type, priority);
    }
}
