package com.fenbevex.tusky

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.CompatActivity
import unnamed.SplashViewModel
import unnamed.observeUserStateWhileStarted

/** The launcher: opens the login screen when no account is active, the main screen when one is. */
class SplashActivity : CompatActivity() {
    val viewModel: SplashViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycleScope.launch { observeUserStateWhileStarted() }
    }
}
