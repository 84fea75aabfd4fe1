package com.brivivel.android.app.model.features;

import com.brivivel.android.app.model.features.base.Feature;

/**
 * The timeline screen, a feature of type "timeline".
 */
public class TimelineFeature extends Feature {
}
