/*
 * Holds app-wide state. On start it sets up Keen analytics and builds the app stage component that
 * screens ask for their KeenHelper. It also relays image loading progress from the loaders'
 * threads to any view that asks about one image. Reporters push (uri, percent) pairs into one
 * serialized subject, and readers get a view of it filtered by uri.
 */
package com.brivivel.android.app;

import android.app.Application;
import android.content.Context;
import android.net.Uri;
import android.util.Pair;

import com.brivivel.android.app.analytics.keen.BaseKeenHelper;
import com.brivivel.android.app.dagger.AppStageComponent;
import com.brivivel.android.app.dagger.AppStageModule;
import com.brivivel.android.app.dagger.DaggerAppStageComponent;

import rx.Observable;
import rx.subjects.PublishSubject;
import rx.subjects.Subject;

public class BaseBrivivelApplication extends Application {

    /**
     * Loading progress of every image, as (uri, percent). Fed from the loader's threads.
     */
    private final Subject<Pair<Uri, Integer>, Pair<Uri, Integer>> imageLoadingProgress =
            PublishSubject.<Pair<Uri, Integer>>create().toSerialized();

    private AppStageComponent appStageComponent;

    /**
     * Works from any Context because it goes through the application context. The cast throws
     * ClassCastException if the manifest names another Application class.
     */
    public static BaseBrivivelApplication getApp(Context context) {
        return (BaseBrivivelApplication) context.getApplicationContext();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        BaseKeenHelper.initializeKeen(this, BaseKeenHelper.SCOPE_APP);
        // The application stage has no event, so its event id is null.
        appStageComponent = DaggerAppStageComponent.builder()
                .appStageModule(new AppStageModule(this, getPackageName(), null))
                .build();
    }

    /**
     * Null until onCreate has run.
     */
    public AppStageComponent getAppStageComponent() {
        return appStageComponent;
    }

    /**
     * @return the loading percents of the given image, from the time of the subscription on
     */
    public Observable<Integer> getImageLoadingProgress(Uri uri) {
        return imageLoadingProgress
                .filter(progress -> progress.first.equals(uri))
                .map(progress -> progress.second);
    }

    public void reportImageLoadingProgress(Uri uri, int percent) {
        imageLoadingProgress.onNext(Pair.create(uri, percent));
    }
}
