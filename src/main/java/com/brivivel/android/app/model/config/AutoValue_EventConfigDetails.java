/*
 * Immutable EventConfigDetails value: the nested Builder collects six properties, build() checks
 * that type and features were set and passes all six to the private constructor. The accessors
 * return the stored fields, and equals, hashCode and toString use all six. In a built instance
 * type and features are never null, while appearance, id, event and card may be null, so equals
 * and hashCode null-check only those four. The features list is stored as the reference passed in.
 */
package com.brivivel.android.app.model.config;

import com.brivivel.android.app.model.events.EventCard;
import com.brivivel.android.app.model.features.base.Feature;
import com.fasterxml.jackson.annotation.JsonGetter;

import java.util.List;

final class AutoValue_EventConfigDetails extends EventConfigDetails {

  private final AppStageType type;

  private final Appearance appearance;

  private final List<Feature> features;

  private final String id;

  private final String event;

  private final EventCard card;

  /**
   * Private, so instances come only from Builder.build(), which has already rejected a null type
   * or features.
   */
  private AutoValue_EventConfigDetails(
      AppStageType type,
      Appearance appearance,
      List<Feature> features,
      String id,
      String event,
      EventCard card) {
    this.type = type;
    this.appearance = appearance;
    this.features = features;
    this.id = id;
    this.event = event;
    this.card = card;
  }

  @Override
  public AppStageType type() {
    return type;
  }

  @Override
  public Appearance appearance() {
    return appearance;
  }

  @Override
  @JsonGetter("features")
  public List<Feature> features() {
    return features;
  }

  @Override
  public String id() {
    return id;
  }

  @Override
  public String event() {
    return event;
  }

  @Override
  public EventCard card() {
    return card;
  }

  @Override
  public String toString() {
    return "EventConfigDetails{"
        + "type=" + type + ", "
        + "appearance=" + appearance + ", "
        + "features=" + features + ", "
        + "id=" + id + ", "
        + "event=" + event + ", "
        + "card=" + card
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Any EventConfigDetails is accepted, not only this class, and its values are read through
    // accessors; type and features are compared without null checks because the builder never lets
    // them be null.
    if (o instanceof EventConfigDetails) {
      EventConfigDetails that = (EventConfigDetails) o;
      return (this.type.equals(that.type()))
          && ((this.appearance == null) ? (that.appearance() == null) : this.appearance.equals(that.appearance()))
          && (this.features.equals(that.features()))
          && ((this.id == null) ? (that.id() == null) : this.id.equals(that.id()))
          && ((this.event == null) ? (that.event() == null) : this.event.equals(that.event()))
          && ((this.card == null) ? (that.card() == null) : this.card.equals(that.card()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Start at 1, then for each field in declaration order multiply by 1000003 and XOR in the
    // field's hash, with a null field contributing 0; e.g. after the first step h is 1000003 ^
    // type.hashCode().
    int h = 1;
    h *= 1000003;
    h ^= this.type.hashCode();
    h *= 1000003;
    h ^= (this.appearance == null) ? 0 : this.appearance.hashCode();
    h *= 1000003;
    h ^= this.features.hashCode();
    h *= 1000003;
    h ^= (this.id == null) ? 0 : this.id.hashCode();
    h *= 1000003;
    h ^= (this.event == null) ? 0 : this.event.hashCode();
    h *= 1000003;
    h ^= (this.card == null) ? 0 : this.card.hashCode();
    return h;
  }

  /**
   * Mutable collector whose setters return this for chaining; a later call for the same property
   * overwrites the earlier value.
   */
  static final class Builder extends EventConfigDetails.Builder {
    private AppStageType type;
    private Appearance appearance;
    private List<Feature> features;
    private String id;
    private String event;
    private EventCard card;
    @Override
    public EventConfigDetails.Builder type(AppStageType type) {
      // type and features fail fast with NullPointerException, while the optional properties below
      // accept null.
      if (type == null) {
        throw new NullPointerException("Null type");
      }
      this.type = type;
      return this;
    }
    @Override
    public EventConfigDetails.Builder appearance(Appearance appearance) {
      this.appearance = appearance;
      return this;
    }
    @Override
    public EventConfigDetails.Builder features(List<Feature> features) {
      if (features == null) {
        throw new NullPointerException("Null features");
      }
      this.features = features;
      return this;
    }
    @Override
    public EventConfigDetails.Builder id(String id) {
      this.id = id;
      return this;
    }
    @Override
    public EventConfigDetails.Builder event(String event) {
      this.event = event;
      return this;
    }
    @Override
    public EventConfigDetails.Builder card(EventCard card) {
      this.card = card;
      return this;
    }
    @Override
    public EventConfigDetails build() {
      // Names of all missing required properties are appended so one exception reports every gap;
      // with neither set the message is "Missing required properties: type features".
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
      return new AutoValue_EventConfigDetails(
          this.type,
          this.appearance,
          this.features,
          this.id,
          this.event,
          this.card);
    }
  }

}
