/*
 * Holds an app stage's look as an immutable value that Jackson builds through create, passing each
 * JSON key to the parameter of the same name. Keys without a parameter are skipped.
 */
package com.brivivel.android.app.model.config;

import androidx.annotation.Nullable;

import com.brivivel.android.app.model.image.Image;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.auto.value.AutoValue;

/**
 * How an app stage looks. color, homeType and header are required.
 */
@AutoValue
@JsonIgnoreProperties(ignoreUnknown = true)
public abstract class Appearance {

    // The constant names are matched against the JSON values.
    public enum HomeType {
        /**
         * Jackson matches these by exact name by default, so "timeline" reads but "Timeline" fails
         * the whole Appearance.
         */
        timeline, features
    }

    public enum HeaderType {
        icon, banner
    }

    public abstract String color();

    @Nullable
    public abstract String customFG();

    @Nullable
    public abstract String customBG();

    @Nullable
    public abstract String label();

    @Nullable
    public abstract String dates();

    @Nullable
    public abstract String headline();

    @Nullable
    public abstract String subtitle();

    @Nullable
    public abstract String location();

    @Nullable
    public abstract Image icon();

    @Nullable
    public abstract Image banner();

    public abstract HomeType homeType();

    public abstract HeaderType header();

    /**
     * A primitive, so a JSON without "framed" reads as false rather than null.
     */
    public abstract boolean framed();

    /**
     * The parameters follow the accessor order, and the constructor call below repeats that order.
     * Adding a property means adding it at the same place in both.
     */
    @JsonCreator
    static Appearance create(@JsonProperty("color") String color,
                             @JsonProperty("customFG") String customFG,
                             @JsonProperty("customBG") String customBG,
                             @JsonProperty("label") String label,
                             @JsonProperty("dates") String dates,
                             @JsonProperty("headline") String headline,
                             @JsonProperty("subtitle") String subtitle,
                             @JsonProperty("location") String location,
                             @JsonProperty("icon") Image icon,
                             @JsonProperty("banner") Image banner,
                             @JsonProperty("homeType") HomeType homeType,
                             @JsonProperty("header") HeaderType header,
                             @JsonProperty("framed") boolean framed) {
        // The thirteen values go on in declaration order, so same-typed Strings such as headline
        // and subtitle must not trade places.
        return new AutoValue_Appearance(color, customFG, customBG, label, dates, headline, subtitle, location,
                icon, banner, homeType, header, framed);
    }
}
