/*
 * Stand-in for the Keen analytics client, which no registry serves under this name. The analytics
 * service is not rebuilt: this client keeps the default client, its project, global properties and
 * base URL, and addEvent logs the collection and the event's properties, with the global
 * properties merged in, under the tag "KeenClient". Nothing is sent over the network.
 */
package io.a.a.b;

import android.util.Log;

import java.util.Map;
import java.util.TreeMap;

public class KeenClient {

    private static final String TAG = "KeenClient";

    private static KeenClient defaultClient;

    private KeenProject project;
    private Map<String, Object> globalProperties;
    private String baseUrl;

    public static void setDefaultClient(KeenClient client) {
        defaultClient = client;
    }

    public static KeenClient getDefaultClient() {
        return defaultClient;
    }

    /**
     * A default client without a project has nowhere to send events.
     */
    public static boolean isEnabled() {
        return defaultClient != null && defaultClient.project != null;
    }

    public void setProject(KeenProject project) {
        this.project = project;
    }

    public void setGlobalProperties(Map<String, Object> globalProperties) {
        this.globalProperties = globalProperties;
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public void addEvent(String collection, Map<String, Object> properties) {
        // Unlike the real client, which sends the event, this only builds a map. Global properties
        // go in first so a same-named event property replaces them, and the TreeMap prints keys
        // sorted.
        Map<String, Object> event = new TreeMap<>();
        if (globalProperties != null) {
            event.putAll(globalProperties);
        }
        event.putAll(properties);
        Log.i(TAG, "addEvent " + collection + " " + event + " to " + baseUrl + " of " + project);
    }
}
