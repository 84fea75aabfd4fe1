/*
 * Supplies an app stage's app id and event id, told apart by the AppId and EventId qualifiers,
 * plus a Persister over the stage's context.
 */
package com.brivivel.android.app.dagger;

import android.content.Context;

import androidx.annotation.Nullable;

import com.brivivel.android.app.dagger.annotations.AppId;
import com.brivivel.android.app.dagger.annotations.EventId;
import com.brivivel.android.app.persistance.Persister;

import dagger.Module;
import dagger.Provides;

/**
 * What an app stage knows: its app id, and its event id, which is null at the application stage.
 */
@Module
public class AppStageModule {

    private final Context context;
    private final String appId;
    private final String eventId;

    /**
     * The application stage passes its package name as appId and null as eventId.
     */
    public AppStageModule(Context context, String appId, @Nullable String eventId) {
        this.context = context;
        this.appId = appId;
        this.eventId = eventId;
    }

    @Provides
    @AppId
    String appId() {
        return appId;
    }

    @Provides
    @EventId
    @Nullable
    String eventId() {
        return eventId;
    }

    /**
     * Unscoped, so every injection gets a new Persister.
     */
    @Provides
    Persister persister() {
        return new Persister(context);
    }
}
