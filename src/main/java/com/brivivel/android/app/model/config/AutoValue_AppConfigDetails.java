/*
 * Concrete AppConfigDetails holding type, appearance, features, id, apiKey and capacity. Because
 * the constructor is private, instances come only from the nested Builder. The builder collects
 * values through chained setters and rejects null for type and features when they are set. build
 * then checks that both were set before creating the object. Equality and hashing treat type and
 * features as always present and the other four as nullable.
 */
package com.brivivel.android.app.model.config;

import com.brivivel.android.app.model.features.base.Feature;
import com.fasterxml.jackson.annotation.JsonGetter;

import java.util.List;

final class AutoValue_AppConfigDetails extends AppConfigDetails {

  private final AppStageType type;
  private final Appearance appearance;
  private final List<Feature> features;
  private final String id;
  private final String apiKey;
  private final Capacity capacity;

  private AutoValue_AppConfigDetails(
      AppStageType type,
      Appearance appearance,
      List<Feature> features,
      String id,
      String apiKey,
      Capacity capacity) {
    this.type = type;
    this.appearance = appearance;
    this.features = features;
    this.id = id;
    this.apiKey = apiKey;
    this.capacity = capacity;
  }

  @Override
  public AppStageType type() {
    return type;
  }

  @Override
  public Appearance appearance() {
    return appearance;
  }

  /**
   * Jackson writes this list under the JSON name features when the object is serialized.
   */
  @JsonGetter("features")
  @Override
  public List<Feature> features() {
    return features;
  }

  @Override
  public String id() {
    return id;
  }

  @Override
  public String apiKey() {
    return apiKey;
  }

  @Override
  public Capacity capacity() {
    return capacity;
  }

  @Override
  public String toString() {
    return "AppConfigDetails{"
        + "type=" + type + ", "
        + "appearance=" + appearance + ", "
        + "features=" + features + ", "
        + "id=" + id + ", "
        + "apiKey=" + apiKey + ", "
        + "capacity=" + capacity
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof AppConfigDetails) {
      AppConfigDetails that = (AppConfigDetails) o;
      // type and features are compared without a null check because build never lets them be null.
      // The other properties match when both are null or equal.
      return (this.type.equals(that.type()))
           && ((this.appearance == null) ? (that.appearance() == null) : this.appearance.equals(that.appearance()))
           && (this.features.equals(that.features()))
           && ((this.id == null) ? (that.id() == null) : this.id.equals(that.id()))
           && ((this.apiKey == null) ? (that.apiKey() == null) : this.apiKey.equals(that.apiKey()))
           && ((this.capacity == null) ? (that.capacity() == null) : this.capacity.equals(that.capacity()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= type.hashCode();
    h *= 1000003;
    h ^= (appearance == null) ? 0 : appearance.hashCode();
    h *= 1000003;
    h ^= features.hashCode();
    h *= 1000003;
    h ^= (id == null) ? 0 : id.hashCode();
    h *= 1000003;
    h ^= (apiKey == null) ? 0 : apiKey.hashCode();
    h *= 1000003;
    h ^= (capacity == null) ? 0 : capacity.hashCode();
    return h;
  }

  static final class Builder extends AppConfigDetails.Builder {
    private AppStageType type;
    private Appearance appearance;
    private List<Feature> features;
    private String id;
    private String apiKey;
    private Capacity capacity;
    @Override
    public AppConfigDetails.Builder type(AppStageType type) {
      // Null is refused at the setter, so the failure points at the call that passed it. build
      // still checks that the setter was called at all.
      if (type == null) {
        throw new NullPointerException("Null type");
      }
      this.type = type;
      return this;
    }
    @Override
    public AppConfigDetails.Builder appearance(Appearance appearance) {
      this.appearance = appearance;
      return this;
    }
    @Override
    public AppConfigDetails.Builder features(List<Feature> features) {
      if (features == null) {
        throw new NullPointerException("Null features");
      }
      this.features = features;
      return this;
    }
    @Override
    public AppConfigDetails.Builder id(String id) {
      this.id = id;
      return this;
    }
    @Override
    public AppConfigDetails.Builder apiKey(String apiKey) {
      this.apiKey = apiKey;
      return this;
    }
    @Override
    public AppConfigDetails.Builder capacity(Capacity capacity) {
      this.capacity = capacity;
      return this;
    }
    @Override
    public AppConfigDetails build() {
      // Collects the name of every missing required property before throwing, so one failure
      // reports them all. With neither set, the message reads "Missing required properties: type
      // features".
      String missing = "";
      if (this.type == null) {
        missing += " type";
      }
      if (this.features == null) {
        missing += " features";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // Values are passed as they stand, so optional properties that were never set are null in
      // the result.
      return new AutoValue_AppConfigDetails(
          this.type,
          this.appearance,
          this.features,
          this.id,
          this.apiKey,
          this.capacity);
    }
  }

}
