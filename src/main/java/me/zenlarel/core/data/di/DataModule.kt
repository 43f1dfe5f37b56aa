/*
 * Declares the data layer in Koin. Repositories that need only the application context are
 * singletons shared by the whole app. Those that show ads or consent forms take the activity as a
 * parameter and are factories, so every lookup builds a new instance, with its own state flow, for
 * that activity.
 */
package me.zenlarel.core.data.di

import androidx.appcompat.app.AppCompatActivity
import com.google.gson.Gson
import me.zenlarel.core.data.AnalyticsRepository
import me.zenlarel.core.data.AnalyticsRepositoryImpl
import me.zenlarel.core.data.AppOpenAdRepository
import me.zenlarel.core.data.AppOpenAdRepositoryImpl
import me.zenlarel.core.data.DownloadRepository
import me.zenlarel.core.data.DownloadRepositoryImpl
import me.zenlarel.core.data.GDPRRepository
import me.zenlarel.core.data.GDPRRepositoryImpl
import me.zenlarel.core.data.InterstitialAdRepository
import me.zenlarel.core.data.InterstitialAdRepositoryImpl
import me.zenlarel.core.data.NativeAdRepository
import me.zenlarel.core.data.NativeAdRepositoryImpl
import me.zenlarel.core.data.RemotePreferencesRepository
import me.zenlarel.core.data.RemotePreferencesRepositoryImpl
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

val dataModule = module {
    // One Gson instance, shared by any definition that asks for it.
    single { Gson() }
    single<RemotePreferencesRepository> { RemotePreferencesRepositoryImpl(get()) }
    single<NativeAdRepository> { NativeAdRepositoryImpl(androidContext()) }
    single<AnalyticsRepository> { AnalyticsRepositoryImpl(androidContext()) }
    // A single instance, so every screen sees the same downloadedMods map.
    single<DownloadRepository> { DownloadRepositoryImpl(androidContext()) }
    // Bound to an activity: get<...> { parametersOf(activity) }
    factory<InterstitialAdRepository> { (activity: AppCompatActivity) -> InterstitialAdRepositoryImpl(activity, get()) }
    factory<AppOpenAdRepository> { (activity: AppCompatActivity) -> AppOpenAdRepositoryImpl(activity) }
    factory<GDPRRepository> { (activity: AppCompatActivity) -> GDPRRepositoryImpl(activity) }
}
