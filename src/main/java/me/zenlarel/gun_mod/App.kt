/*
 * Sets up the application process. On creation it plants a debug log tree, only in debug builds,
 * and then starts Koin with the app module and each feature's module. After that, injected objects
 * resolve anywhere in the app.
 */
package me.zenlarel.gun_mod

import android.app.Application
import me.zenlarel.ad_dialog.di.adDialogModule
import me.zenlarel.core.data.di.dataModule
import me.zenlarel.download.di.downloadModule
import me.zenlarel.gun_mod.features.details.di.detailsModule
import me.zenlarel.gun_mod.features.instructions.di.instructionsModule
import me.zenlarel.gun_mod.features.list.di.listModule
import me.zenlarel.gun_mod.features.splash.di.splashModule
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger
import org.koin.core.context.startKoin
import org.koin.core.logger.Level
import timber.log.Timber

class App : Application() {
    override fun onCreate() {
        super.onCreate()
        // Logging is set up before Koin, so later setup can already log. Koin must be running
        // before any component calls inject.
        initLogger()
        initKoin()
    }

    private fun initKoin() {
        startKoin {
            androidLogger(Level.ERROR)
            androidContext(this@App)
            modules(
                listOf(
                    appModule,
                    splashModule,
                    listModule,
                    dataModule,
                    detailsModule,
                    adDialogModule,
                    downloadModule,
                    instructionsModule
                )
            )
        }
    }

    private fun initLogger() {
        // Release builds plant no tree, so Timber calls in them produce no output.
        if (BuildConfig.DEBUG) Timber.plant(Timber.DebugTree())
    }
}
