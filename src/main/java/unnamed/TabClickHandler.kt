package unnamed

import com.fenbevex.tusky.TabPreferenceActivity

/** The tab preferences' add menu and tab rows, whose taps TabPreferenceClickListener handles for [activity]. */
class TabClickHandler(@JvmField val activity: TabPreferenceActivity)
