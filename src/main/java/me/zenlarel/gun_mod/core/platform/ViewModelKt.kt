/*
 * Lets a fragment get its view model from Koin lazily. On first access, a factory wrapping Koin is
 * handed to ViewModelProvider, which calls it only when the fragment's ViewModelStore has no
 * instance of that class yet; later accesses and recreations reuse the stored one.
 */
package me.zenlarel.gun_mod.core.platform

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition

/**
 * The fragment's view model, created by Koin once and kept by the fragment's ViewModelStore.
 */
inline fun <reified VM : ViewModel> Fragment.koinViewModel(
    noinline parameters: ParametersDefinition? = null
): Lazy<VM> = lazy {
    val factory = object : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            getKoin().get<VM>(parameters = parameters) as T
    }
    ViewModelProvider(this, factory).get(VM::class.java)
}
