/*
 * Holds an event card's icon as Jackson reads it through the constructor. Equality and hash follow
 * the icon alone.
 */
package com.brivivel.android.app.model.events;

import com.brivivel.android.app.model.image.Image;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Objects;

/**
 * How an event shows on its card. The icon may be null.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class EventCard {

    @JsonProperty("icon")
    private final Image icon;

    @JsonCreator
    public EventCard(@JsonProperty("icon") Image icon) {
        this.icon = icon;
    }

    public Image icon() {
        return icon;
    }

    @Override
    public boolean equals(Object o) {
        // instanceof lets subclasses compare equal. Two cards with null icons are equal, and both
        // hash to 0.
        return o instanceof EventCard && Objects.equals(icon, ((EventCard) o).icon);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(icon);
    }
}
