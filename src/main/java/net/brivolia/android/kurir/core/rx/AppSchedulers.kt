/*
 * Pairs RxJava's I/O scheduler with Android's main-thread scheduler; the class is open and both
 * are constructor defaults, so either can be replaced.
 */
package net.brivolia.android.kurir.core.rx

import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

open class AppSchedulers(
    val io: Scheduler = Schedulers.io(),
    val ui: Scheduler = AndroidSchedulers.mainThread()
)
