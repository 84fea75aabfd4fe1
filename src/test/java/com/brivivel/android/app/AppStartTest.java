/*
 * Starts the app with two local PNGs. It checks that the pager made one page per image, that both
 * pages finished loading, and that a timeline view was logged under the KeenClient tag.
 */
package com.brivivel.android.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.viewpager.widget.ViewPager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * @return the URL of a small PNG written to the file
     */
    public static String png(File file) throws IOException {
        // Writes a 4×4 RGB PNG and returns its file: URL, which the app reads through the same URL
        // connection path as http images.
        ImageIO.write(new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB), "png", file);
        return file.toURI().toString();
    }

    @Test
    public void startsWithAPagePerImageAndReportsTheTimelineView() throws Exception {
        ViewPager pager = StartApp.launch(png(folder.newFile("a.png")), png(folder.newFile("b.png")));

        assertEquals(2, pager.getChildCount());
        assertEquals("image loaded", StartApp.shows(pager.getChildAt(0)));
        assertEquals("image loaded", StartApp.shows(pager.getChildAt(1)));
        // The analytics log may arrive after the images, so the main looper is run until it
        // appears.
        Loopers.idleUntil(() -> !ShadowLog.getLogsForTag("KeenClient").isEmpty());
        assertTrue(ShadowLog.getLogsForTag("KeenClient").get(0).msg.contains("target=timeline"));
    }
}
