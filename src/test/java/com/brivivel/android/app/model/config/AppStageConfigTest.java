/*
 * Reads stage configurations with a field-access mapper and the config's own module, then checks
 * both kinds: an application with appearance and features, and an event stage. The poll feature is
 * left out and the rest are ordered by ascending priority. A null feature list becomes empty, and
 * the query methods on the details answer from that cleaned list. Writing a config and reading it
 * back must give an equal value.
 */
package com.brivivel.android.app.model.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.brivivel.android.app.model.features.TimelineFeature;
import com.brivivel.android.app.model.features.base.Feature;
import com.brivivel.android.app.model.features.base.UnknownFeature;
import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.PropertyAccessor;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class AppStageConfigTest {

    /**
     * Single quotes keep the JSON readable. read swaps every one for a double quote, so no value
     * here may contain an apostrophe.
     */
    private static final String APP_CONFIG = "{'hash': 42, 'status': 'ok', 'data': {'type': 'application',"
            + " 'id': 'app1', 'apiKey': 'key', 'capacity': 'single',"
            + " 'appearance': {'color': '#336699', 'homeType': 'timeline', 'header': 'icon', 'framed': true,"
            + "   'icon': {'url': 'http://localhost/icon.png'}},"
            + " 'features': [{'id': 'late', 'type': 'timeline', 'priority': 2},"
            + "   {'id': 'poll', 'type': 'poll', 'priority': 0},"
            + "   {'id': 'early', 'type': 'timeline', 'priority': 1}]}}";

    private static final String EVENT_CONFIG = "{'hash': 7, 'data': {'type': 'event', 'id': 'stage1',"
            + " 'event': 'ev1', 'card': {}, 'features': null}}";

    // The generated classes keep their values in fields, so the mapper reads and writes fields.
    private final ObjectMapper mapper = new ObjectMapper()
            .setVisibility(PropertyAccessor.ALL, JsonAutoDetect.Visibility.NONE)
            .setVisibility(PropertyAccessor.FIELD, JsonAutoDetect.Visibility.ANY)
            .registerModule(AppStageConfig.jacksonModule());

    private AppStageConfig read(String json) throws Exception {
        return mapper.readValue(json.replace('\'', '"'), AppStageConfig.class);
    }

    private static List<String> ids(List<? extends Feature> features) {
        List<String> ids = new ArrayList<>();
        features.forEach(feature -> ids.add(feature.id()));
        return ids;
    }

    @Test
    public void readsAnAppConfigKeepingKnownFeaturesByPriority() throws Exception {
        AppStageConfig config = read(APP_CONFIG);

        assertEquals(42, config.hash());
        assertEquals("ok", config.status());
        AppConfigDetails details = (AppConfigDetails) config.data();
        assertEquals("key", details.apiKey());
        assertEquals(Appearance.HeaderType.icon, details.appearance().header());
        // Input order is late (2), poll (0), early (1). Poll is left out, and sorting the rest by
        // ascending priority gives early then late.
        assertEquals(List.of("early", "late"), ids(details.features()));
        assertTrue(details.features().get(0) instanceof TimelineFeature);
    }

    @Test
    public void readsAnEventConfigWithANullFeatureListAsEmpty() throws Exception {
        EventConfigDetails details = (EventConfigDetails) read(EVENT_CONFIG).data();

        assertEquals("ev1", details.event());
        assertTrue(details.features().isEmpty());
    }

    @Test
    public void featureWithoutIdIsRefused() {
        // Removing the id only from the poll feature, which would be left out anyway, still fails
        // the read, so ids are checked before that feature is dropped.
        assertThrows(JsonMappingException.class, () -> read(APP_CONFIG.replace("'id': 'poll', ", "")));
    }

    @Test
    public void configWrittenThroughTheModuleReadsBackEqual() throws Exception {
        for (String json : new String[]{APP_CONFIG, EVENT_CONFIG}) {
            AppStageConfig config = read(json);
            // Writing uses the same field visibility and module, so the round trip covers both the
            // application and the event form.
            assertEquals(config, mapper.readValue(mapper.writeValueAsString(config), AppStageConfig.class));
        }
    }

    @Test
    public void answersQueriesOnBothKinds() throws Exception {
        ConfigDetails app = read(APP_CONFIG).data();
        ConfigDetails event = read(EVENT_CONFIG).data();
        ConfigDetails multi = read(APP_CONFIG.replace("single", "multi")).data();

        // The lookup returns the very instance held in the list, where index 1 is late after
        // sorting, and finds nothing for the dropped poll feature.
        assertSame(app.features().get(1), app.getFeatureById("late"));
        assertNull(app.getFeatureById("poll"));
        assertEquals(List.of("early", "late"), ids(app.getFeaturesByClass(TimelineFeature.class)));
        assertTrue(app.getFeaturesByClass(UnknownFeature.class).isEmpty());
        assertEquals("http://localhost/icon.png", app.getEventIcon());
        assertNull(event.getEventIcon());
        // An appearance without an icon object gives null rather than failing.
        assertNull(read(APP_CONFIG.replace("'icon': {'url': 'http://localhost/icon.png'}", "'label': 'x'"))
                .data().getEventIcon());
        assertTrue(app.isSingle());
        assertTrue(app.isEventOrSingleEvent());
        assertTrue(event.isEventOrSingleEvent());
        // Only capacity differs from the app config, and multi turns this false. The event stage
        // is true without any capacity field.
        assertFalse(multi.isEventOrSingleEvent());
        assertEquals(ConfigDetails.AppStageType.event, event.getType());
        assertEquals(ConfigDetails.AppStageType.application, app.getType());
    }
}
