/*
 * Launches the app's launcher activity under Robolectric and waits until every page of the pager
 * has either loaded its image or shown retry. It then reports what each page shows. The static
 * helpers launch and shows also serve AppStartTest.
 */
package com.brivivel.android.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.TreeMap;

/**
 * Starts the app under Robolectric with the image URLs of the property "images" (space
 * separated), and prints what each page shows once its load has ended, then what the analytics
 * stand-in logged: mvn test -Dtest=StartApp -Dimages="file:///..."
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        // An unset or empty property splits into one empty URL, not zero URLs.
        ViewPager pager = launch(System.getProperty("images", "").trim().split("\\s+"));
        // Each page's position is read by reflection from the private position field of
        // ViewPager's layout params. The TreeMap then prints the pages sorted by that position.
        Field position = ViewPager.LayoutParams.class.getDeclaredField("position");
        position.setAccessible(true);
        Map<Object, String> pages = new TreeMap<>();
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            pages.put(position.get(page.getLayoutParams()), shows(page));
        }
        pages.forEach((page, shows) -> System.out.println("page " + page + ": " + shows));
        Loopers.idleUntil(() -> !ShadowLog.getLogsForTag("KeenClient").isEmpty());
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("KeenClient")) {
            System.out.println("analytics: " + item.msg);
        }
    }

    /**
     * Starts the launcher Activity of the manifest with the image URLs, and waits until each page
     * that the pager made has ended its load.
     */
    static ViewPager launch(String... urls) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Goes through the manifest's launcher entry, so the test follows whichever activity the
        // manifest names. It fails with NullPointerException if none is declared.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName())
                .putExtra(MainActivity.EXTRA_IMAGE_URLS, urls);
        Class<? extends Activity> launcher =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup runs the activity through create, start and resume, so MainActivity's onCreate has
        // already set the pager as content.
        Activity activity = Robolectric.buildActivity(launcher, intent).setup().get();
        ViewPager pager = (ViewPager) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        Loopers.idleUntil(() -> {
            for (int i = 0; i < pager.getChildCount(); i++) {
                if (shows(pager.getChildAt(i)) == null) {
                    return false;
                }
            }
            // Requires at least one page, so launching with no URLs ends in the timeout.
            return pager.getChildCount() > 0;
        });
        return pager;
    }

    /**
     * @return "image loaded", "retry shown", or null while the page is loading
     */
    static String shows(View page) {
        // Retry is checked first, so a failed page reads as retry shown whatever its image view
        // holds.
        if (page.findViewById(R.id.retry_holder).getVisibility() == View.VISIBLE) {
            return "retry shown";
        }
        ImageView image = page.findViewById(R.id.image_view);
        boolean loading = page.findViewById(R.id.progress_wheel).getVisibility() == View.VISIBLE;
        return !loading && image.getDrawable() != null ? "image loaded" : null;
    }
}
