/*
 * Event-stage configuration that adds an event name and a card to the shared properties and is
 * deserialized through its Builder. getType() returns event whatever value the parsed type field
 * held, and isSingle() is always false.
 */
package com.brivivel.android.app.model.config;

import com.brivivel.android.app.model.events.EventCard;
import com.brivivel.android.app.utils.Utils;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.auto.value.AutoValue;

@AutoValue
@JsonDeserialize(builder = EventConfigDetails.Builder.class)
public abstract class EventConfigDetails extends ConfigDetails {

    public abstract String event();

    public abstract EventCard card();

    @Override
    public AppStageType getType() {
        return AppStageType.event;
    }

    @Override
    public String getEventIcon() {
        // card is optional in the builder, so the card().icon().getURL() chain is wrapped in
        // Utils.nullSafe.
        return Utils.nullSafe(() -> card().icon().getURL());
    }

    @Override
    public boolean isSingle() {
        return false;
    }

    public static Builder builder() {
        return new AutoValue_EventConfigDetails.Builder();
    }

    @AutoValue.Builder
    public static abstract class Builder extends ConfigDetails.Builder<Builder> {
        /**
         * Jackson obtains builder instances through this factory because the abstract Builder
         * cannot be instantiated directly.
         */
        @JsonCreator
        private static Builder create() {
            return EventConfigDetails
                    .builder();
        }

        /**
         * Jackson's builder-based deserialization calls the method named build by default once all
         * properties are set.
         */
        public abstract EventConfigDetails build();

        @JsonProperty("event")
        public abstract Builder event(String event);

        @JsonProperty("card")
        public abstract Builder card(EventCard card);
    }
}
