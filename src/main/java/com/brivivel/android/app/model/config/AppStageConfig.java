/*
 * Holds a config as an immutable value whose Jackson reading and writing live in the module that
 * jacksonModule returns. A mapper must register that module before it handles this type.
 */
package com.brivivel.android.app.model.config;

import androidx.annotation.Nullable;

import com.fasterxml.jackson.databind.Module;
import com.google.auto.value.AutoValue;

/**
 * A config as the server sends it: its hash, its details and a status. Read and written through
 * {@link #jacksonModule()}.
 */
@AutoValue
public abstract class AppStageConfig {

    public abstract long hash();

    @Nullable
    public abstract ConfigDetails data();

    @Nullable
    public abstract String status();

    public static Module jacksonModule() {
        return new AutoValue_AppStageConfig.JacksonModule();
    }
}
