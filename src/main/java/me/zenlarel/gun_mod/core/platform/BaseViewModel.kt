package me.zenlarel.gun_mod.core.platform

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow

/**
 * Each event is reduced into a new ViewState. The state is created lazily, so subclasses may read
 * their own constructor properties in initialViewState().
 */
abstract class BaseViewModel<ViewState : Any> : ViewModel() {

    private val state by lazy { MutableStateFlow(initialViewState()) }

    private val singleEventChannel = Channel<SingleEvent>(Channel.BUFFERED)

    val viewState: StateFlow<ViewState>
        get() = state

    val singleEvents: Flow<SingleEvent> = singleEventChannel.receiveAsFlow()

    protected val previousState: ViewState
        get() = state.value

    abstract fun initialViewState(): ViewState

    abstract fun reduce(event: Event): ViewState

    abstract fun onHandleErrorEvent(event: ErrorEvent): ViewState

    // Data events may come from Dispatchers.Default, so reducing is serialised.
    fun processDataEvent(event: DataEvent) = process(event)

    fun processUiEvent(event: UiEvent) = process(event)

    private fun process(event: Event) {
        synchronized(this) {
            state.value = if (event is ErrorEvent) onHandleErrorEvent(event) else reduce(event)
        }
    }

    protected fun sendSingleEvent(event: SingleEvent) {
        singleEventChannel.trySend(event)
    }

    open fun destroy() {}

    override fun onCleared() {
        destroy()
        super.onCleared()
    }
}
