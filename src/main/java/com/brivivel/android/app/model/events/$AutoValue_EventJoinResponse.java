/*
 * Abstract value base for EventJoinResponse holding an id, a rev and an optional map of suggested
 * fields. The constructor rejects a null id or rev, so equals and hashCode dereference those two
 * directly, and only suggestedFields needs a null check.
 */
package com.brivivel.android.app.model.events;

import java.util.Map;

abstract class $AutoValue_EventJoinResponse extends EventJoinResponse {

    private final String id;
  private final String rev;
  private final Map<String, String> suggestedFields;

  /**
   * id is checked before rev, so when both are null the exception message is "Null id".
   */
  $AutoValue_EventJoinResponse(
      String id,
      String rev,
      Map<String, String> suggestedFields) {
    if (id == null) {
      throw new NullPointerException("Null id");
    }
    this.id = id;
    if (rev == null) {
      throw new NullPointerException("Null rev");
    }
    this.rev = rev;
    this.suggestedFields = suggestedFields;
  }

  @Override
  public String id() {
    return id;
  }

  @Override
  public String rev() {
    return rev;
  }

  @Override
  public Map<String, String> suggestedFields() {
    return suggestedFields;
  }

  @Override
  public String toString() {
    return "EventJoinResponse{"
         + "id=" + id + ", "
         + "rev=" + rev + ", "
         + "suggestedFields=" + suggestedFields
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof EventJoinResponse) {
      EventJoinResponse that = (EventJoinResponse) o;
      // Compares against any EventJoinResponse through its accessors; suggestedFields counts as
      // equal when both sides are null.
      return (this.id.equals(that.id()))
           && (this.rev.equals(that.rev()))
           && ((this.suggestedFields == null) ? (that.suggestedFields() == null) : this.suggestedFields.equals(that.suggestedFields()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Same multiply-by-1000003-then-XOR scheme over id, rev and suggestedFields, with a null map
    // contributing 0.
    int h = 1;
    h *= 1000003;
    h ^= this.id.hashCode();
    h *= 1000003;
    h ^= this.rev.hashCode();
    h *= 1000003;
    h ^= (this.suggestedFields == null) ? 0 : this.suggestedFields.hashCode();
    return h;
  }

}
