/*
 * Holds one chat message as an immutable value with value-based equality. create is its only way
 * in and fixes the order of the nine values, which must match the parameter list exactly because
 * several share a type.
 */
package com.brivivel.android.app.model.chat;

import androidx.annotation.Nullable;

import com.brivivel.android.app.model.Hidden;
import com.brivivel.android.app.model.profile.Badge;
import com.google.auto.value.AutoValue;

import java.util.Date;

/**
 * A chat message. updatedAt and event may be null; every other field is required.
 */
@AutoValue
public abstract class MessageEntry {

    public abstract String id();

    public abstract String rev();

    public abstract Badge toBadge();

    public abstract Badge fromBadge();

    public abstract Date createdAt();

    @Nullable
    public abstract Date updatedAt();

    @Nullable
    public abstract String event();

    public abstract Hidden hidden();

    public abstract String text();

    /**
     * toBadge comes before fromBadge, and createdAt before updatedAt; swapping same-typed
     * arguments compiles but mislabels the message.
     */
    public static MessageEntry create(String id, String rev, Badge toBadge, Badge fromBadge, Date createdAt,
                                      @Nullable Date updatedAt, @Nullable String event, Hidden hidden, String text) {
        return new AutoValue_MessageEntry(id, rev, toBadge, fromBadge, createdAt, updatedAt, event, hidden, text);
    }
}
