/*
 * Checks the ads gallery adapter's pages on their own. A loaded page shows its image and reports
 * its position on tap, and a failed page shows retry and reloads on tap. Destroying a page cancels
 * its loads and keeps the frame for reuse, and new images refresh the page count.
 */
package com.brivivel.android.app.adapters.timeline.ads;

import static com.brivivel.android.app.AppStartTest.png;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.brivivel.android.app.Loopers;
import com.brivivel.android.app.R;
import com.brivivel.android.app.model.image.Image;
import com.brivivel.android.app.widget.progress.MaterialProgressView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import rx.Subscription;

@RunWith(RobolectricTestRunner.class)
public class AdsGalleryPagerAdapterTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final AdsGalleryPagerAdapter adapter = new AdsGalleryPagerAdapter();
    private final FrameLayout container = new FrameLayout(RuntimeEnvironment.getApplication());
    private final List<Integer> clicked = new ArrayList<>();
    private File missing;

    @Before
    public void setUp() throws Exception {
        // Named in the temporary folder but not created, so loading image 0 fails until a test
        // writes the file.
        missing = new File(folder.getRoot(), "missing.png");
        adapter.setImages(Arrays.asList(new Image(missing.toURI().toString()),
                new Image(png(folder.newFile("ad.png")))));
        // Records each reported position, so tests can check which taps reached the listener.
        adapter.setAdsClickListener(clicked::add);
    }

    private static boolean loaded(View frame) {
        return frame.findViewById(R.id.progress_wheel).getVisibility() == View.GONE
                && ((ImageView) frame.findViewById(R.id.image_view)).getDrawable() != null;
    }

    @Test
    public void loadedPageShowsTheImageAndReportsItsPositionOnTap() throws Exception {
        View frame = (View) adapter.instantiateItem(container, 1);
        Loopers.idleUntil(() -> loaded(frame));

        // 100 is the final report that follows every complete read.
        assertEquals(100, ((MaterialProgressView) frame.findViewById(R.id.progress_wheel)).getProgress());
        assertEquals(View.GONE, frame.findViewById(R.id.retry_holder).getVisibility());
        assertEquals(View.GONE, frame.findViewById(R.id.text).getVisibility());
        frame.performClick();
        assertEquals(Collections.singletonList(1), clicked);
    }

    @Test
    public void failedPageShowsRetryAndATapLoadsAgain() throws Exception {
        View frame = (View) adapter.instantiateItem(container, 0);
        View retry = frame.findViewById(R.id.retry_holder);
        Loopers.idleUntil(() -> retry.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, frame.findViewById(R.id.progress_wheel).getVisibility());

        // Creating the file now lets the retry triggered by the tap below succeed.
        png(missing);
        frame.performClick();
        // Retry hides at once on tap, before the new load has finished.
        assertEquals(View.GONE, retry.getVisibility());
        Loopers.idleUntil(() -> loaded(frame));
        // The tap on the failed page retried and did not reach the click listener.
        assertTrue(clicked.isEmpty());
    }

    @Test
    public void destroyItemCancelsTheLoadsAndTheFrameIsReused() {
        View frame = (View) adapter.instantiateItem(container, 1);
        // The frame's tag holds the Subscription that covers its loads.
        Subscription loads = (Subscription) frame.getTag();

        adapter.destroyItem(container, 1, frame);

        assertTrue(loads.isUnsubscribed());
        assertEquals(0, container.getChildCount());
        // After destroyItem, the next instantiateItem returns the very same frame, even for
        // another position.
        assertSame(frame, adapter.instantiateItem(container, 0));
    }

    @Test
    public void setImagesRefreshesThePages() {
        Object page = adapter.instantiateItem(container, 1);

        adapter.setImages(Collections.singletonList(new Image("file:///other.png")));

        assertEquals(1, adapter.getCount());
        // POSITION_NONE tells ViewPager to drop the page and build it again for the new images.
        assertEquals(PagerAdapter.POSITION_NONE, adapter.getItemPosition(page));
    }
}
