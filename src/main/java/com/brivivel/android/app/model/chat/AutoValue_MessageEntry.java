/*
 * Holds the nine properties of a message entry in final fields that are set once in the
 * constructor. Every property except updatedAt and event must be non-null, and each property has a
 * matching accessor. Equality and hashing cover all nine properties and treat the two nullable
 * ones as matching when both are null, so entries built from equal values compare equal and hash
 * the same.
 */
package com.brivivel.android.app.model.chat;

import com.brivivel.android.app.model.Hidden;
import com.brivivel.android.app.model.profile.Badge;

import java.util.Date;

final class AutoValue_MessageEntry extends MessageEntry {
  private final String id;
  private final String rev;
  private final Badge toBadge;
  private final Badge fromBadge;
  private final Date createdAt;
  private final Date updatedAt;
  private final String event;
  private final Hidden hidden;
  private final String text;

  AutoValue_MessageEntry(
      String id,
      String rev,
      Badge toBadge,
      Badge fromBadge,
      Date createdAt,
      Date updatedAt,
      String event,
      Hidden hidden,
      String text) {
    // A missing required property fails at once with a NullPointerException naming it. The checks
    // run in parameter order, so with both id and text null the message names id.
    if (id == null) {
      throw new NullPointerException("Null id");
    }
    this.id = id;
    if (rev == null) {
      throw new NullPointerException("Null rev");
    }
    this.rev = rev;
    if (toBadge == null) {
      throw new NullPointerException("Null toBadge");
    }
    this.toBadge = toBadge;
    if (fromBadge == null) {
      throw new NullPointerException("Null fromBadge");
    }
    this.fromBadge = fromBadge;
    if (createdAt == null) {
      throw new NullPointerException("Null createdAt");
    }
    this.createdAt = createdAt;
    // updatedAt and event are the only properties allowed to be null, which is why equals and
    // hashCode handle them separately.
    this.updatedAt = updatedAt;
    this.event = event;
    if (hidden == null) {
      throw new NullPointerException("Null hidden");
    }
    this.hidden = hidden;
    if (text == null) {
      throw new NullPointerException("Null text");
    }
    this.text = text;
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
  public Badge toBadge() {
    return toBadge;
  }

  @Override
  public Badge fromBadge() {
    return fromBadge;
  }

  @Override
  public Date createdAt() {
    return createdAt;
  }

  @Override
  public Date updatedAt() {
    return updatedAt;
  }

  @Override
  public String event() {
    return event;
  }

  @Override
  public Hidden hidden() {
    return hidden;
  }

  @Override
  public String text() {
    return text;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Any MessageEntry subtype is accepted, and its values are read through accessors, so a
    // different implementation holding the same values compares equal.
    if (o instanceof MessageEntry) {
      MessageEntry that = (MessageEntry) o;
      return (this.id.equals(that.id()))
           && (this.rev.equals(that.rev()))
           && (this.toBadge.equals(that.toBadge()))
           && (this.fromBadge.equals(that.fromBadge()))
           && (this.createdAt.equals(that.createdAt()))
           && ((this.updatedAt == null) ? (that.updatedAt() == null) : this.updatedAt.equals(that.updatedAt()))
           && ((this.event == null) ? (that.event() == null) : this.event.equals(that.event()))
           && (this.hidden.equals(that.hidden()))
           && (this.text.equals(that.text()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Starts at 1, then for each property multiplies by 1000003 and XORs in that property's hash,
    // so property order affects the result. A null updatedAt or event contributes 0.
    int h = 1;
    h *= 1000003;
    h ^= id.hashCode();
    h *= 1000003;
    h ^= rev.hashCode();
    h *= 1000003;
    h ^= toBadge.hashCode();
    h *= 1000003;
    h ^= fromBadge.hashCode();
    h *= 1000003;
    h ^= createdAt.hashCode();
    h *= 1000003;
    h ^= (updatedAt == null) ? 0 : updatedAt.hashCode();
    h *= 1000003;
    h ^= (event == null) ? 0 : event.hashCode();
    h *= 1000003;
    h ^= hidden.hashCode();
    h *= 1000003;
    h ^= text.hashCode();
    return h;
  }

}
