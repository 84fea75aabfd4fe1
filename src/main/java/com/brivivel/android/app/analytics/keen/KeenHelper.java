/*
 * Builds the event properties for app analytics and sends them through the scoped report in
 * BaseKeenHelper. baseParams adds the injected event id and the device, profile and attendee ids
 * stored in the persister to every event. The public report methods pass alternating key and value
 * strings, and these are merged on top of the base map. A pair whose key or value is null is
 * skipped, so optional arguments left null produce no property at all.
 */
package com.brivivel.android.app.analytics.keen;

import androidx.annotation.Nullable;

import com.brivivel.android.app.dagger.AppStageScope;
import com.brivivel.android.app.dagger.annotations.AppId;
import com.brivivel.android.app.dagger.annotations.EventId;
import com.brivivel.android.app.model.ads.Advertisement;
import com.brivivel.android.app.model.features.base.Feature;
import com.brivivel.android.app.model.timeline.quickpoll.QuickPollEntry;
import com.brivivel.android.app.persistance.Persister;
import com.brivivel.android.app.persistance.StorageKeys;
import com.brivivel.android.app.utils.Utils;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

/**
 * Utility class to store common analytic scenarios
 */
@AppStageScope
public class KeenHelper extends BaseKeenHelper {

    /**
     * May be null; baseParams then sends an empty string for it, so the event key is always
     * present.
     */
    @Inject
    @Nullable
    @EventId
    String eventId;
    /**
     * Read on the report handler thread each time an event is built, so the ids sent are the ones
     * stored at that moment.
     */
    @Inject
    Persister persister;


    /**
     * Values callers pass as sourceType; SRC_ORGANIZATION_PROFILE is also used directly by
     * reportShowOrganizationEvents.
     */
    public static final String SRC_OBJECT = "object";
    public static final String SRC_BOOKMARKS = "bookmarks";
    public static final String SRC_NOTES = "notes";
    public static final String SRC_SEARCH = "search";
    public static final String SRC_EVENT_CARD = "event-card";
    public static final String SRC_FULLSCREEN_PHOTO_GALLERY = "fullscreen-photo-gallery";
    public static final String SRC_ORGANIZATION_PROFILE = "organization-profile";
    public static final String SRC_ADVERTISEMENT = "ad";
    public static final String SRC_FEATURE = "feature";

    public static final String TYPE_EVENTS_FEATURED = "featured";
    public static final String TYPE_EVENTS_ALL = "all";

    /**
     * Property names shared by several events; EVENT is also written by baseParams.
     */
    private static final String TARGET = "target";
    private static final String EVENT = "event";
    private static final String ORGANIZATION_ID = "organizationId";
    private static final String OBJECT_ID = "objectId";
    private static final String OBJECT_TYPE = "objectType";
    private static final String DEVICE = "device";
    private static final String PROFILE = "profile";
    private static final String ATTENDEE = "attendee";
    private static final String OWNER = "owner";
    private static final String SOURCE_ID = "sourceId";
    private static final String SOURCE_TYPE = "sourceType";

    /**
     * The injected app id is used as the Keen collection name, so all events from this helper go
     * to that collection.
     */
    @Inject
    public KeenHelper(@AppId String collectionName) {
        super(collectionName);
    }

    /**
     * Called inside the posted report task, so each event gets a fresh map. Pairs merged later
     * replace these keys; for example, reportCheckin's EVENT value replaces the injected eventId.
     */
    @Override
    protected Map<String, Object> baseParams() {
        Map<String, Object> params = new HashMap<>(8);
        params.put(EVENT, eventId == null ? "" : eventId);
        params.put(DEVICE, persister.load(StorageKeys.DEVICE_ID));
        params.put(PROFILE, persister.load(StorageKeys.PROFILE_ID));
        params.put(ATTENDEE, persister.load(StorageKeys.ATTENDEE_ID));
        return params;
    }

    public void reportFeature(Feature feature, String sourceId, String sourceType) {
        report("action", "root",
                OBJECT_ID, feature.id(), OBJECT_TYPE, feature.type(),
                SOURCE_ID, sourceId, SOURCE_TYPE, sourceType);
    }

    public void reportObjectDetails(String eventId, String type, String objectId) {
        reportObjectDetails(eventId, type, objectId, null, null);
    }

    /**
     * Passing null for sourceId and sourceType, as the three-argument overload does, leaves both
     * keys out of the event.
     */
    public void reportObjectDetails(String eventId, String type, String objectId, String sourceId, String sourceType) {
        report("action", "details",
                OBJECT_ID, objectId, OBJECT_TYPE, type,
                SOURCE_ID, sourceId, SOURCE_TYPE, sourceType,
                "parentId", eventId);
    }

    public void reportFavorite(String id, int type) {
        // report only takes strings, so the type is sent as text; for example, 2 becomes "2".
        report("action", "favorite", OBJECT_ID, id, "reminder", Integer.toString(type));
    }

    public void reportFileView(String id) {
        report("action", "file.view", OBJECT_ID, id);
    }

    public void reportCheckin(String eventId, boolean firstTimeCheckinOnEvent) {
        // The event id is both the object and the event, and it replaces the injected event id in
        // the base map.
        report("action", "checkin", OBJECT_ID, eventId, EVENT, eventId, "firstTime", Boolean.toString(firstTimeCheckinOnEvent));
    }

    public void reportCheckout(String eventId) {
        report("action", "checkout", OBJECT_ID, eventId);
    }

    public void reportViewTimeline() {
        report("action", "view", TARGET, "timeline");
    }

    public void reportViewActivityScreenOf(String userId) {
        report("action", "view", TARGET, "activity", OWNER, userId);
    }

    public void reportViewContentScreenOf(String userId, String contentType) {
        report("action", "view", TARGET, "content", OWNER, userId, "content", contentType);
    }

    public void reportAdsView(Advertisement advertisement) {
        reportAds(advertisement, "ads.view");
    }

    public void reportAdsAction(Advertisement advertisement) {
        reportAds(advertisement, "ads.action");
    }

    private void reportAds(Advertisement advertisement, String eventName) {
        // adChecksum joins the ad id and the stored device id with a pipe; for example, id "a1"
        // and device "d9" give "a1|d9".
        report("action", eventName,
                "adId", advertisement.id(),
                "adType", advertisement.type(),
                "targetId", advertisement.targetId(),
                "adChecksum", advertisement.id() + "|" + persister.load(StorageKeys.DEVICE_ID),
                "targetType", Utils.nullSafe(() -> advertisement.entities().target().getType()));
    }

    public void reportViewQuickPoll(QuickPollEntry entry) {
        // Timeline views have no session, so sessionID is left out of the event.
        reportViewQuickPoll(entry, "timeline", null);
    }

    public void reportViewQuickPoll(QuickPollEntry entry, String sourceType, String sourceId) {
        // The parameter order is sourceType first, then sourceId, which is sent as sessionID.
        report("action", "poll.view", "poll", entry.id, SOURCE_TYPE, sourceType, "sessionID", sourceId);
    }

    public void reportFeatureSearch(String query, String featureId) {
        report("action", "search.guide", "query", query, "featureId", featureId);
    }

    public void reportAppSearch(String query) {
        report("action", "search.app", "query", query);
    }

    public void reportAttendeeSearch(String query) {
        report("action", "search.attendees", "query", query);
    }

    public void reportTagSearch(String tag) {
        report("action", "search.tag", "tagId", tag);
    }

    public void reportShowOrganizationEvents(String organizationId, String scope) {
        // The organization id fills the organization, object and source keys, and the caller's
        // scope is sent as the object type.
        report("action", "organization.events",
                ORGANIZATION_ID, organizationId,
                OBJECT_ID, organizationId,
                OBJECT_TYPE, scope,
                SOURCE_ID, organizationId,
                SOURCE_TYPE, SRC_ORGANIZATION_PROFILE);
    }

    public void reportOpenOrganizationProfile(String organizationId) {
        report("action", "organization.profile", ORGANIZATION_ID, organizationId);
    }

    public void reportOpenEventProfile(String eventId) {
        report("action", "event.profile", EVENT, eventId);
    }

    public void reportOpenEvent(String eventId, boolean fromShortcut) {
        // Only a shortcut open records a source type; other opens carry just the event.
        if (fromShortcut) {
            report("action", "event.open", EVENT, eventId, SOURCE_TYPE, "shortcut");
        } else {
            report("action", "event.open", EVENT, eventId);
        }
    }

    @Override
    protected String getScope() {
        // Reports are sent only when initializeKeen was given this same scope string and the Keen
        // client is enabled.
        return SCOPE_APP;
    }
}
