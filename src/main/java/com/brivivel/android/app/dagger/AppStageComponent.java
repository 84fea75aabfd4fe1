/*
 * Exposes the KeenHelper of one app stage, built from AppStageModule's bindings.
 */
package com.brivivel.android.app.dagger;

import com.brivivel.android.app.analytics.keen.KeenHelper;

import dagger.Component;

@AppStageScope
@Component(modules = AppStageModule.class)
public interface AppStageComponent {

    KeenHelper keenHelper();
}
