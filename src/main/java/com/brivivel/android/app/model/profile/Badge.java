package com.brivivel.android.app.model.profile;

/**
 * A profile's badge, as a chat message shows its sender and recipient.
 */
public class Badge {
}
