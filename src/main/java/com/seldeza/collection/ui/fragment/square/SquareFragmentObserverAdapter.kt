/*
 * Wraps a Kotlin lambda as a lifecycle Observer, passing every value to it and exposing it through
 * FunctionAdapter so adapters over the same lambda compare equal.
 */
package com.seldeza.collection.ui.fragment.square

import androidx.lifecycle.Observer
import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

internal class SquareFragmentObserverAdapter<T>(
    private val function: (T) -> Unit
) : Observer<T>, FunctionAdapter {

    override fun getFunctionDelegate(): Function<*> = function

    override fun onChanged(value: T) = function(value)

    /**
     * Equal only to an Observer that is also a FunctionAdapter with an equal wrapped function;
     * hashCode uses that same function, keeping both consistent.
     */
    override fun equals(other: Any?): Boolean {
        if ((other is Observer<*>) && (other is FunctionAdapter)) {
            return functionDelegate == other.functionDelegate
        }
        return false
    }

    override fun hashCode(): Int = functionDelegate.hashCode()
}
