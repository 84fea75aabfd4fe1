/*
 * Shows a list of ad images as pager pages and reports a tap on a loaded page to a listener.
 * instantiateItem takes a frame from a pool of up to ten, or inflates one, and starts two
 * subscriptions: one to the image's download progress and one to the image load itself. A failed
 * load turns the frame into a retry button, and a successful load turns it into the ad click
 * target. The frame's tag holds its CompositeSubscription, so destroyItem can cancel the loads
 * before it returns the frame to the pool.
 */
package com.brivivel.android.app.adapters.timeline.ads;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.core.util.Pools;
import androidx.viewpager.widget.PagerAdapter;

import com.brivivel.android.app.BaseBrivivelApplication;
import com.brivivel.android.app.R;
import com.brivivel.android.app.model.image.Image;
import com.brivivel.android.app.utils.Utils;
import com.brivivel.android.app.widget.progress.MaterialProgressView;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.subscriptions.CompositeSubscription;

/**
 * Pager adapter for ad gallery in the timeline.
 */
public class AdsGalleryPagerAdapter extends PagerAdapter {

    /**
     * Holds frames released by destroyItem so they can be reused; SimplePool keeps at most 10, and
     * any frame released beyond that is not kept.
     */
    private Pools.Pool<RelativeLayout> pool = new Pools.SimplePool<>(10);
    private List<Image> images;
    private AdsClickListener adsClickListener = null;

    public void setAdsClickListener(AdsClickListener adsClickListener) {
        this.adsClickListener = adsClickListener;
    }

    @Override
    public int getItemPosition(Object object) {
        // indexOf returns -1 for an object that is not in the list, and a null list also gives
        // POSITION_NONE.
        int position = images != null
                ? images.indexOf(object)
                : POSITION_NONE;
        // allows to refresh item
        if (position == -1) {
            // POSITION_NONE makes the pager destroy and re-create the page after
            // notifyDataSetChanged, so new images are shown.
            position = POSITION_NONE;
        }
        return position;
    }

    public interface AdsClickListener {
        void onAdClicked(int position);
    }

    @Override
    public Object instantiateItem(final ViewGroup container, final int position) {
        RelativeLayout frame = pool.acquire();
        if (frame == null) {
            // Inflated with no parent, because the frame is attached by container.addView below; a
            // pooled frame skips this and reuses its views.
            frame = (RelativeLayout) LayoutInflater.from(container.getContext()).inflate(R.layout.timeline_photo_item, null);
        }

        final MaterialProgressView progressWheel = frame.findViewById(R.id.progress_wheel);
        final View retryHolder = frame.findViewById(R.id.retry_holder);
        final RoundedImageView imageView = frame.findViewById(R.id.image_view);
        // A pooled frame may come from any earlier page, so these views are hidden on every bind,
        // not only on inflation.
        frame.findViewById(R.id.timeline_photo_footer).setVisibility(View.GONE);
        frame.findViewById(R.id.text).setVisibility(View.GONE);
        final Uri uri = Uri.parse(images.get(position).getURL());

        final View clickView = frame;

        // Collects the progress subscription and every load attempt, including retries, so that
        // destroyItem can cancel all of them at once.
        CompositeSubscription subscriptions = new CompositeSubscription();

        // loading progress of image
        subscriptions.add(BaseBrivivelApplication.getApp(container.getContext())
                .getImageLoadingProgress(uri)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(progressWheel::setProgressValue));

        // An anonymous Action0 is used so that the retry click can call call() again on the same
        // instance, which keeps the same views, position and subscriptions.
        new Action0() {

            @Override
            public void call() {

                // Clicks are ignored while a load runs; setOnClickListener in either callback
                // makes the view clickable again.
                clickView.setClickable(false);

                retryHolder.setVisibility(View.GONE);
                // Resets the wheel, because a retry reuses the progress the failed attempt left
                // behind.
                progressWheel.setProgressValue(0);
                progressWheel.show();

                subscriptions.add(
                        Utils.loadTimelineImageObservable(container.getContext(), uri, imageView)
                                .subscribe(
                                        v -> onImageLoaded(progressWheel, clickView, position, v),
                                        e -> onImageError(progressWheel, retryHolder, clickView, e))
                );

            }

            private void onImageLoaded(final MaterialProgressView progressWheel, final View clickView, final int position, Void v) {
                progressWheel.hide();
                // Only a loaded image opens the ad; position is the pager index passed to
                // instantiateItem.
                clickView.setOnClickListener(view -> onAdClick(position, view));
            }

            private void onAdClick(int position, View view) {
                if (adsClickListener != null) {
                    adsClickListener.onAdClicked(position);
                }
            }

            private void onImageError(final MaterialProgressView progressWheel,
                                      final View retryHolder,
                                      final View clickView,
                                      Throwable e) {

                progressWheel.hide();
                retryHolder.setVisibility(View.VISIBLE);

                // On failure the whole frame becomes the retry button, replacing any earlier
                // listener.
                clickView.setOnClickListener(v -> onRetryClick(v));

            }

            private void onRetryClick(View view) {
                call();
            }

        }.call();

        // destroyItem reads this tag to unsubscribe, so it must be set before the frame can be
        // destroyed.
        frame.setTag(subscriptions);
        container.addView(frame, 0);
        return frame;
    }

    @Override
    public void destroyItem(final ViewGroup container, final int position, final Object object) {
        final RelativeLayout view = (RelativeLayout) object;
        ((Subscription) view.getTag()).unsubscribe();
        container.removeView(view);
        // Released only after removal, so a pooled frame never has a parent when it is added
        // again.
        pool.release(view);
    }

    @Override
    public int getCount() {
        return images == null ? 0 : images.size();
    }

    @Override
    public boolean isViewFromObject(final View view, final Object object) {
        // The page object is the frame itself, so identity is enough.
        return view.equals(object);
    }

    public void setImages(List<Image> images) {
        this.images = images;
        // Makes the pager call getCount again and then getItemPosition for each page it holds.
        notifyDataSetChanged();
    }

}
