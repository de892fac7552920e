package com.meldevia.android.di

import com.meldevia.android.data.prefs.AppPreferencesHelper
import com.meldevia.android.data.prefs.PreferencesHelper
import com.meldevia.android.util.coroutines.AppDispatcherProvider
import com.meldevia.android.util.coroutines.DispatcherProvider
import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

/**
 * The app's own interfaces bound to their single implementations.
 */
@Module
@InstallIn(SingletonComponent::class)
abstract class AppModule {

    @Binds
    @Singleton
    abstract fun providePreferencesHelper(appPreferencesHelper: AppPreferencesHelper): PreferencesHelper

    @Binds
    @Singleton
    abstract fun provideDispatcherProvider(appDispatcherProvider: AppDispatcherProvider): DispatcherProvider
}
