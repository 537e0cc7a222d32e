package com.fenbevex.tusky

import android.app.Application
import androidx.preference.PreferenceManager
import org.koin.android.ext.android.get
import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.module.dsl.viewModelOf
import org.koin.dsl.module
import unnamed.AccountManager
import unnamed.CrashReportHandler
import unnamed.EventHub
import unnamed.SplashViewModel
import unnamed.networkModule

/**
 * The process: starts the dependency-injection container with the app's modules and, when the user
 * has turned crash reports on, installs the crash report handler.
 */
class ChudskyApplication : Application() {
    override fun onCreate() {
        super.onCreate()
        startKoin {
            androidContext(this@ChudskyApplication)
            modules(startModule, networkModule)
        }
        // The same switch as the settings screen's, which installs and removes the handler later on.
        if (PreferenceManager.getDefaultSharedPreferences(this).getBoolean("enableCrashHanlder", false)) {
            val crashReportHandler = get<CrashReportHandler>()
            Thread.setDefaultUncaughtExceptionHandler(crashReportHandler)
            registerActivityLifecycleCallbacks(crashReportHandler.activityTracker)
        }
    }

    /** Called only in emulated processes (as under Robolectric, after each test). */
    override fun onTerminate() {
        stopKoin()
        super.onTerminate()
    }
}

/** What the start screens resolve: the account store, the app's event bus, the crash report handler and the splash view model. */
val startModule = module {
    single { AccountManager() }
    single { CrashReportHandler(androidApplication() as ChudskyApplication) }
    single { EventHub() }
    viewModelOf(::SplashViewModel)
}

/** Requests go to this placeholder host; PlaceholderHostInterceptor sends each to its instance. */
const val API_BASE_URL = "https://dummy.placeholder/"

/** The Koin property that replaces [API_BASE_URL] (a plain-HTTP instance on this machine uses "http://dummy.placeholder/"). */
const val API_BASE_URL_PROPERTY = "api_base_url"
