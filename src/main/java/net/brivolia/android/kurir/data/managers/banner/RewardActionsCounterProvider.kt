/*
 * Keeps the reward action tally in SharedPreferences under a single key, so it survives restarts;
 * every read goes straight to preferences, and an unset key reads as 0.
 */
package net.brivolia.android.kurir.data.managers.banner

import android.content.SharedPreferences
import androidx.core.content.edit

class RewardActionsCounterProvider(
    private val preferences: SharedPreferences
) : RewardActionsCounter {

    override val actionsCount: Int
        get() = preferences.getInt(KEY_REWARDED_ACTIONS_COUNT, 0)

    override fun countAction() {
        setActionsCount(actionsCount.inc())
    }

    override fun resetCount() {
        setActionsCount(0)
    }

    private fun setActionsCount(count: Int) {
        // The androidx edit extension applies the change asynchronously by default instead of
        // committing.
        preferences.edit {
            putInt(KEY_REWARDED_ACTIONS_COUNT, count)
        }
    }

    companion object {
        private const val KEY_REWARDED_ACTIONS_COUNT = "reward_action_count"
    }
}
