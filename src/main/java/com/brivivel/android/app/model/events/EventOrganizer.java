/*
 * Declares an organizer with an optional id and name. A Jackson mapper can read it only after
 * registering the module that jacksonModule returns.
 */
package com.brivivel.android.app.model.events;

import androidx.annotation.Nullable;

import com.fasterxml.jackson.databind.Module;
import com.google.auto.value.AutoValue;

/**
 * An event's organizer. Read and written through {@link #jacksonModule()}.
 */
@AutoValue
public abstract class EventOrganizer {

    @Nullable
    public abstract String id();

    @Nullable
    public abstract String name();

    public static Module jacksonModule() {
        return new $AutoValue_EventOrganizer.JacksonModule();
    }
}
