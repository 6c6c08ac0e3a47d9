/*
 * Contract for a Boolean stream that announces home refresh requests, plus the call that triggers
 * one.
 */
package net.brivolia.android.kurir.data.managers.breaking

import io.reactivex.Observable

interface BreakingManager {

    fun breakingHomeObservable(): Observable<Boolean>

    fun notifyUpdateHome()

}
