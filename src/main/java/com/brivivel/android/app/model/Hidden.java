package com.brivivel.android.app.model;

/**
 * Hidden state of a chat message.
 */
public class Hidden {
}
