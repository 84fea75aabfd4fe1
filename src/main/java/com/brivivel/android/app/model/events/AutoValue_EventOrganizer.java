/*
 * The concrete EventOrganizer class; it only forwards id and name.
 */
package com.brivivel.android.app.model.events;

final class AutoValue_EventOrganizer extends $AutoValue_EventOrganizer {

  AutoValue_EventOrganizer(
      String id,
      String name) {
    super(id, name);
  }

}
