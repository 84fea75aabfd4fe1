/*
 * The concrete class that Appearance.create instantiates. It adds nothing and hands all thirteen
 * values, in accessor order, to its superclass.
 */
package com.brivivel.android.app.model.config;

import com.brivivel.android.app.model.image.Image;

final class AutoValue_Appearance extends $AutoValue_Appearance {

  AutoValue_Appearance(
      String color,
      String customFG,
      String customBG,
      String label,
      String dates,
      String headline,
      String subtitle,
      String location,
      Image icon,
      Image banner,
      HomeType homeType,
      HeaderType header,
      boolean framed) {
    super(color, customFG, customBG, label, dates, headline, subtitle, location, icon, banner, homeType, header, framed);
  }

}
