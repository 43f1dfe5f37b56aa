/*
 * Holds either a loaded non-null value or a Throwable; Error uses Nothing, so through out T it
 * fits any PayloadState<T>.
 */
package me.zenlarel.core.data.model

sealed class PayloadState<out T> {
    data class LOADED<T : Any>(val data: T): PayloadState<T>()
    data class Error(val error: Throwable): PayloadState<Nothing>()
}
