/*
 * Describes an application stage configuration that adds an apiKey and a Capacity to the shared
 * ConfigDetails properties, with AutoValue supplying the value class. Jackson reads it by getting
 * a fresh builder from the private create method, calling the annotated setter for each JSON
 * property, and then calling build.
 */
package com.brivivel.android.app.model.config;

import com.brivivel.android.app.utils.Utils;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.auto.value.AutoValue;

@JsonDeserialize(builder = AppConfigDetails.Builder.class)
@AutoValue
public abstract class AppConfigDetails extends ConfigDetails {

  @Override
  public AppStageType getType() {
    return AppStageType.application;
  }

  @Override
  public String getEventIcon() {
    return Utils.nullSafe(() -> this.appearance().icon().getURL());
  }

  @Override
  public boolean isSingle() {
    // The enum is compared by identity, so a null capacity yields false instead of throwing.
    return capacity() == Capacity.single;
  }

  public abstract String apiKey();

  public abstract Capacity capacity();

  public static Builder builder() {
    return new AutoValue_AppConfigDetails.Builder();
  }

  @AutoValue.Builder
  public abstract static class Builder extends ConfigDetails.Builder<Builder> {

    @JsonCreator
    private static Builder create() {
      return builder();
    }

    @JsonProperty("apiKey")
    public abstract Builder apiKey(String apiKey);

    @JsonProperty("capacity")
    public abstract Builder capacity(Capacity capacity);

    public abstract AppConfigDetails build();
  }

  public enum Capacity {
    single, multi
  }

}
