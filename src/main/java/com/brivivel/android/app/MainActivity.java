/*
 * Builds the ads gallery screen: each URL from the intent extra becomes an Image, the images feed
 * a pager adapter, and a ViewPager created in code becomes the whole content view. Once the pager
 * is set, it reports a timeline view through the app stage component's KeenHelper.
 */
package com.brivivel.android.app;

import android.app.Activity;
import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import com.brivivel.android.app.adapters.timeline.ads.AdsGalleryPagerAdapter;
import com.brivivel.android.app.model.image.Image;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the ads gallery over the image URLs given in {@link #EXTRA_IMAGE_URLS}.
 */
public class MainActivity extends Activity {

    public static final String EXTRA_IMAGE_URLS = "image_urls";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        List<Image> images = new ArrayList<>();
        String[] urls = getIntent().getStringArrayExtra(EXTRA_IMAGE_URLS);
        // A missing extra leaves the list empty, so the pager has no pages.
        if (urls != null) {
            for (String url : urls) {
                images.add(new Image(url));
            }
        }
        AdsGalleryPagerAdapter adapter = new AdsGalleryPagerAdapter();
        adapter.setImages(images);

        ViewPager pager = new ViewPager(this);
        pager.setAdapter(adapter);
        setContentView(pager);

        BaseBrivivelApplication.getApp(this).getAppStageComponent().keenHelper().reportViewTimeline();
    }
}
