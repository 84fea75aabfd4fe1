/*
 * Holds the preference keys under which device, profile and attendee ids are stored.
 */
package com.brivivel.android.app.persistance;

/**
 * Keys of the values that {@link Persister} loads.
 */
public final class StorageKeys {

    public static final String DEVICE_ID = "device_id";
    public static final String PROFILE_ID = "profile_id";
    public static final String ATTENDEE_ID = "attendee_id";

    private StorageKeys() {
    }
}
