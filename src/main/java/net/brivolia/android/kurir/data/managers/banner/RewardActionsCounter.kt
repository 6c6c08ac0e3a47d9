/*
 * Contract for a stored tally of rewarded actions that can be incremented and cleared.
 */
package net.brivolia.android.kurir.data.managers.banner

interface RewardActionsCounter {

    val actionsCount: Int

    fun countAction()

    fun resetCount()

}
