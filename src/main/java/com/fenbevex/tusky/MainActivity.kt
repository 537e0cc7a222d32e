package com.fenbevex.tusky

import android.os.Bundle
import unnamed.CompatActivity

/** The main screen of the active account. */
class MainActivity : CompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }
}
