package net.brivolia.android.kurir.core.rx

import io.reactivex.SingleEmitter

/**
 * Emits only while the emitter is still subscribed: a late result after a dispose is dropped
 * instead of reaching the global error handler.
 */
fun <T : Any> onSuccessSafe(emitter: SingleEmitter<T>, value: T) {
    if (!emitter.isDisposed) {
        emitter.onSuccess(value)
    }
}

fun <T> onErrorSafe(emitter: SingleEmitter<T>, throwable: Throwable) {
    emitter.tryOnError(throwable)
}
