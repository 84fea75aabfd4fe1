/*
 * Abstract base for parsed app configuration: Jackson reads the existing "type" property to choose
 * AppConfigDetails for "application" or EventConfigDetails for "event". Because the property is
 * visible, the chosen subclass builder also receives it through type(). Subclass builders get the
 * features array through setFeatures, which drops UnknownFeature entries and sorts the rest before
 * calling the abstract features setter. Lookups here then scan that prepared list.
 */
package com.brivivel.android.app.model.config;

import com.brivivel.android.app.model.features.base.Feature;
import com.brivivel.android.app.model.features.base.UnknownFeature;
import com.brivivel.android.app.utils.DataUtils;
import com.fasterxml.jackson.annotation.JsonGetter;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;
import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@JsonSubTypes({
                  @JsonSubTypes.Type(
                      value = AppConfigDetails.class,
                      name ="application"),
                  @JsonSubTypes.Type(
                      value = EventConfigDetails.class,
                      name = "event")
              })
@JsonTypeInfo(
    include = JsonTypeInfo.As.EXISTING_PROPERTY, //  will use type in json
    use = JsonTypeInfo.Id.NAME,
    property = "type",
    visible = true)
public abstract class ConfigDetails {

    // Constants are lowercase because Jackson matches enum values by name, so they must equal the
    // JSON strings "event" and "application".
    public enum AppStageType {
        event, application
    }

    public abstract String id();

    public abstract Appearance appearance();

    public abstract AppStageType type();

    public abstract String getEventIcon();

    public abstract AppStageType getType();

    public abstract boolean isSingle();

    @JsonGetter("features")
    public abstract List<Feature> features();

    // True for an event stage, or for any stage whose subclass reports isSingle().
    public boolean isEventOrSingleEvent(){
        return getType() == AppStageType.event || isSingle();
    }

    @SuppressWarnings("unchecked")
    public <T extends Feature> T getFeatureById(String id) {
        for (Feature f : features()) {
            if (id.equals(f.id())) {
                return (T) f;
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    public <T extends Feature> List<T> getFeaturesByClass(Class<T> clazz) {
        List<T> res = new ArrayList<>();
        if (features() != null) {
            for (Feature f : features()) {
                if (clazz.isInstance(f)) {
                    res.add((T) f);
                }
            }
        }
        return res;
    }

    // B is the concrete builder type, so the chained setters return the subclass builder without
    // casts.
    public abstract static class Builder<B extends Builder> {

        @JsonProperty("id")
        public abstract B id(String id);

        @JsonProperty("appearance")
        public abstract B appearance(Appearance appearance);

        @JsonProperty("type")
        public abstract B type(AppStageType type);

        public abstract B features(List<Feature> features);

        //drop unknown features and sort the rest by priority
        @JsonSetter("features")
        public void setFeatures(List<Feature> features) {
            // A missing or null array becomes an empty list, so features(...) is never handed
            // null, which EventConfigDetails' builder would reject.
            if (features == null) {
                features(Collections.emptyList());
                return;
            }
            List<Feature> res = new ArrayList<>();
            for (Feature f : features) {
                if (!(f instanceof UnknownFeature)) {
                    res.add(f);
                }
                // Runs for every parsed element, including the UnknownFeature entries that are
                // left out of the result.
                f.postParseValidate();
            }
            Collections.sort(res, new DataUtils.PriorityComparator());
            features(res);
        }
    }
}
