/*
 * Carries only a public, mutable id for a timeline quick poll.
 */
package com.brivivel.android.app.model.timeline.quickpoll;

/**
 * A quick poll shown in the timeline.
 */
public class QuickPollEntry {

    public String id;
}
