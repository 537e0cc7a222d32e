package com.fenbevex.tusky

import android.app.Application
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.module.dsl.viewModelOf
import org.koin.dsl.module
import unnamed.AccountManager
import unnamed.SplashViewModel

/** The process: starts the dependency-injection container with the app's modules. */
class ChudskyApplication : Application() {
    override fun onCreate() {
        super.onCreate()
        startKoin {
            androidContext(this@ChudskyApplication)
            modules(startModule)
        }
    }

    /** Called only in emulated processes (as under Robolectric, after each test). */
    override fun onTerminate() {
        stopKoin()
        super.onTerminate()
    }
}

/** What the start screens resolve: the account store and the splash view model. */
val startModule = module {
    single { AccountManager() }
    viewModelOf(::SplashViewModel)
}
