package com.brivivel.android.app.analytics.keen;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import com.brivivel.android.app.R;
import com.orhanobut.logger.Logger;

import io.a.a.a.KeenClientBuilder;
import io.a.a.b.KeenClient;
import io.a.a.b.KeenProject;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * Subclasses give a scope. Their reports are sent only when it equals the scope passed to
 * initializeKeen.
 */
public abstract class BaseKeenHelper {

    /**
     * Keen report scope describes what kind of reports app is able to produce.<br>
     * Reports are sent only when it is identical with {@link com.brivivel.android.app.analytics.keen.BaseKeenHelper#getScope()}<br>
     */
    public static final String SCOPE_APP = "builderAppScope";

    private final String collectionName;
    /**
     * Shared by all helpers, so that a helper made again for a new stage starts no thread. Events
     * are added off the caller's thread, in the order they were posted.
     */
    private static final Handler reportHandler = new Handler(new HandlerThread("KeenReportHandlerThread") {{
        start();
    }}.getLooper());
    /**
     * Shared by all helpers. If an earlier step in initializeKeen throws, this stays unset and
     * every report is skipped.
     */
    private static String keenReportScope;

    public static void initializeKeen(final Context context, final String keenReportScope) {

        // Setup errors are logged, not thrown, so the app starts without analytics.
        try {
            // setup keen
            final KeenClient client = new KeenClientBuilder(context).build();
            KeenClient.setDefaultClient(client);
            client.setProject(new KeenProject(context.getString(R.string.keen_project_id),
                    context.getString(R.string.keen_write_key), context.getString(R.string.keen_read_key)));
            KeenClient.getDefaultClient().setGlobalProperties(new HashMap<String, Object>() {{
                put("platform", "Android");
                put("build", "v2.7.12.20");
            }});
            BaseKeenHelper.keenReportScope = keenReportScope;
            KeenClient.getDefaultClient().setBaseUrl(context.getString(R.string.keen_base_url));
        } catch (Exception e) {
            Logger.e(e, "Keen initialization error");
        }

    }

    public BaseKeenHelper(String collectionName) {
        this.collectionName = collectionName;
    }

    /**
     * @return common params
     */
    protected Map<String, Object> baseParams() {
        return new HashMap<>();
    }

    protected abstract String getScope();

    /**
     * Add event to keen
     *
     * @param keys, mapped pairwise, [key1],[value1],[key2],[value2]
     */
    protected void report(final String... keys) {
        // Nothing is queued unless the client is enabled and the scopes match.
        if (!(KeenClient.isEnabled() && !TextUtils.isEmpty(keenReportScope) && keenReportScope.equals(getScope()))) return;

        Logger.d("Keen send report: %s", Arrays.asList(keys));

        reportHandler.post(() -> {

            // Base params are read on the report thread when the event is sent, not when report()
            // is called.
            Map<String, Object> properties = baseParams();
            // merge additional params
            for (int i = 0; i < keys.length; i += 2) {
                String key = keys[i];
                String value = keys[i + 1];
                // Pairs with a null key or value are dropped, so optional fields may be passed as
                // null. A later pair overwrites a base param or an earlier pair with the same key.
                if (key != null && value != null) properties.put(key, value);
            }
            KeenClient.getDefaultClient().addEvent(collectionName, properties);

        });

    }

    public void reportInstall() {
        report("action", "install");
    }

    public void reportSession() {
        report("action", "session");
    }

}
