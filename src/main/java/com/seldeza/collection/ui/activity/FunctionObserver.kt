/*
 * Adapts a Kotlin function to a LiveData Observer. Equality follows the wrapped function, so two
 * wrappers of the same lambda count as the same observer.
 */
package com.seldeza.collection.ui.activity

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserver<T>(
    private val function: Function1<T, Unit>,
) : Observer<T>, FunctionAdapter {

    override fun onChanged(value: T) { // 调用传入的函数
        function(value)
    }

    /**
     * Compares the function objects, not the wrappers, so a new wrapper around the same lambda
     * equals the registered one; hashCode follows the same rule.
     */
    override fun equals(other: Any?): Boolean =
        if (other is Observer<*> && other is FunctionAdapter) {
            functionDelegate == other.functionDelegate
        } else false


    override fun hashCode(): Int = functionDelegate.hashCode()

    override fun getFunctionDelegate(): Function<*> = function
}
