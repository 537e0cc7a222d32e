package com.fenbevex.tusky.view

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/** A list's layout manager that lays out again, after each layout, the rows' views whose size changed meanwhile (pendingViews). */
open class ResizeAwareLinearLayoutManager(context: Context) : LinearLayoutManager(context) {
    val pendingViews = ArrayList<View>()

    override fun onLayoutCompleted(state: RecyclerView.State?) {
        super.onLayoutCompleted(state)
        pendingViews.forEach { it.requestLayout() }
        pendingViews.clear()
    }
}
