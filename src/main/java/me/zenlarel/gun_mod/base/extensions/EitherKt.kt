/*
 * Wraps thrown errors into Arrow's Either so callers branch on failure rather than catching it.
 * attempt yields Left or Right, fold turns either side into one value, and a helper emits a
 * ready-made empty success.
 */
package me.zenlarel.gun_mod.base.extensions

import arrow.core.Either
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import java.util.concurrent.CancellationException

fun <T : Any> attempt(func: () -> T): Either<Throwable, T> {
    return try {
        Either.Right(func())
    } catch (throwable: Throwable) {
        // Cancellation must propagate instead of being wrapped as a failure
        if (throwable is CancellationException) {
            throw throwable
        }
        return Either.Left(throwable)
    }
}

/**
 * Both branches must return the same type, for example mapping an error and a list each to a
 * display string.
 */
fun <LEFT : Any, RIGHT : Any, TYPE : Any> Either<LEFT, RIGHT>.fold(
    onError: (LEFT) -> TYPE,
    onSuccess: (RIGHT) -> TYPE
): TYPE {
    return when (this) {
        is Either.Left -> onError(value)
        is Either.Right -> onSuccess(value)
    }
}

/**
 * Emits exactly one Right holding an empty list, then completes; it never emits Left.
 */
internal fun <T> flowAttemptEmptyList(): Flow<Either<Throwable, List<T>>> {
    return flow { emit(Either.Right(emptyList<T>())) }
}
