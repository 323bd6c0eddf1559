/*
 * Adapts a lambda into a lifecycle Observer that passes each value to it; equals and hashCode
 * follow the lambda, so wrappers of one lambda match.
 */
package app.payment.ui

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class ConsumerObserver<T>(private val function: (T) -> Unit) : Observer<T>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function
    override fun onChanged(value: T) { function(value) }
    override fun equals(other: Any?): Boolean = other is Observer<*> && other is FunctionAdapter && function == other.functionDelegate
    override fun hashCode(): Int = function.hashCode()
}
