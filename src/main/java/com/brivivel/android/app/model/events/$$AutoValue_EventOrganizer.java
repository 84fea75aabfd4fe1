/*
 * Stores an organizer's id and name and gives EventOrganizer value semantics. Equality and hash
 * follow both fields, with null treated as a value of its own.
 */
package com.brivivel.android.app.model.events;

/**
 * id and name may be null.
 */
abstract class $$AutoValue_EventOrganizer extends EventOrganizer {

  private final String id;
  private final String name;

  $$AutoValue_EventOrganizer(
      String id,
      String name) {
    this.id = id;
    this.name = name;
  }

  @Override
  public String id() {
    return id;
  }

  @Override
  public String name() {
    return name;
  }

  @Override
  public String toString() {
    return "EventOrganizer{"
        + "id=" + id + ", "
        + "name=" + name
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Compares through the accessors, so any EventOrganizer with equal fields counts as equal, not
    // only this class.
    if (o instanceof EventOrganizer) {
      EventOrganizer that = (EventOrganizer) o;
      return ((this.id == null) ? (that.id() == null) : this.id.equals(that.id()))
           && ((this.name == null) ? (that.name() == null) : this.name.equals(that.name()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // With both fields null this gives 1000003 squared wrapped to int, which is -721379959.
    int h = 1;
    h *= 1000003;
    h ^= (id == null) ? 0 : id.hashCode();
    h *= 1000003;
    h ^= (name == null) ? 0 : name.hashCode();
    return h;
  }

}
