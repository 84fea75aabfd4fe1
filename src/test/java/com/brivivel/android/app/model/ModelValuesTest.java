/*
 * Checks how three model value types are read, written and compared through Jackson and their
 * create factories. Unknown JSON fields are dropped, a required value that is null is refused with
 * a message naming the field, and equal values give equal hashes.
 */
package com.brivivel.android.app.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.brivivel.android.app.model.chat.MessageEntry;
import com.brivivel.android.app.model.events.EventJoinResponse;
import com.brivivel.android.app.model.events.EventOrganizer;
import com.brivivel.android.app.model.profile.Badge;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import org.junit.Test;

import java.util.Date;
import java.util.Map;

public class ModelValuesTest {

    @Test
    public void eventOrganizerWrittenAndReadThroughItsModule() throws Exception {
        // The organizer's own module must be registered. With it, the unknown extra object is
        // skipped on read and is absent on write.
        ObjectMapper mapper = new ObjectMapper().registerModule(EventOrganizer.jacksonModule());

        EventOrganizer organizer = mapper.readValue(
                "{\"id\":\"o1\",\"extra\":{\"list\":[1,{}]},\"name\":\"Org\"}", EventOrganizer.class);

        assertEquals("Org", organizer.name());
        String json = mapper.writeValueAsString(organizer);
        assertEquals("{\"id\":\"o1\",\"name\":\"Org\"}", json);
        assertEquals(organizer, mapper.readValue(json, EventOrganizer.class));
    }

    @Test
    public void eventJoinResponseIsReadAndNeedsItsRev() throws Exception {
        ObjectMapper mapper = new ObjectMapper();

        EventJoinResponse response = mapper.readValue(
                "{\"id\":\"j1\",\"rev\":\"1-a\",\"suggestedFields\":{\"phone\":\"tel\"}}", EventJoinResponse.class);

        assertEquals(EventJoinResponse.create("j1", "1-a", Map.of("phone", "tel")), response);
        // Leaving rev out fails mapping, and the message carries the factory's "Null rev" check.
        JsonMappingException refused = assertThrows(JsonMappingException.class,
                () -> mapper.readValue("{\"id\":\"j1\"}", EventJoinResponse.class));
        assertTrue(refused.getMessage(), refused.getMessage().contains("Null rev"));
    }

    @Test
    public void messageEntriesCompareByValueAndNeedTheirId() {
        Badge to = new Badge();
        Badge from = new Badge();
        Hidden hidden = new Hidden();
        Date created = new Date(1000);

        MessageEntry entry = MessageEntry.create("m1", "1", to, from, created, null, null, hidden, "hi");

        // A fresh Date of the same 1000 ms counts as equal, since Date compares by time, so
        // equality goes by value and not by instance.
        assertEquals(entry, MessageEntry.create("m1", "1", to, from, new Date(1000), null, null, hidden, "hi"));
        assertEquals(entry.hashCode(),
                MessageEntry.create("m1", "1", to, from, created, null, null, hidden, "hi").hashCode());
        // Changing only the seventh argument from null to ev1 makes the entries unequal, so that
        // value takes part in equality.
        assertNotEquals(entry, MessageEntry.create("m1", "1", to, from, created, null, "ev1", hidden, "hi"));
        NullPointerException refused = assertThrows(NullPointerException.class,
                () -> MessageEntry.create(null, "1", to, from, created, null, null, hidden, "hi"));
        assertEquals("Null id", refused.getMessage());
    }
}
