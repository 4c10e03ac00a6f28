/*
 * Wraps a Kotlin function as an androidx Observer. Its equals and hashCode both come from the
 * wrapped function, so two adapters built from one function object count as the same observer.
 */
package com.seldeza.collection.ui.activity.chat

import androidx.lifecycle.Observer
import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

internal class LifecycleObserverAdapter<T>(
    private val function: (T?) -> Unit
) :
    Observer<T?>,
    FunctionAdapter {

    override fun equals(other: Any?): Boolean {
        if (other is Observer<*> && other is FunctionAdapter) {
            return functionDelegate == other.functionDelegate
        }
        return false
    }

    override fun getFunctionDelegate(): Function<*> = function

    override fun hashCode(): Int {
        return functionDelegate.hashCode()
    }

    override fun onChanged(value: T?) {
        function(value)
    }
}
