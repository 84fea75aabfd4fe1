package com.brivivel.android.app.model.features.base;

/**
 * A feature whose type this version of the app does not know.
 */
public class UnknownFeature extends Feature {
}
