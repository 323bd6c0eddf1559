/*
 * Provides function objects that resolve a lazily held ViewModelStoreOwner and return its
 * ViewModelStore or creation extras, plus one returning a fixed owner; each Lazy is read only when
 * its function is invoked, never at construction.
 */
package app.payment.ui

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class ViewModelStoreLambda(private val owner: Lazy<ViewModelStoreOwner>) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = owner.value.viewModelStore
}

// Falls back to empty extras when the owner has no default factory.
class CreationExtrasLambda(private val owner: Lazy<ViewModelStoreOwner>) : () -> CreationExtras {
    override fun invoke(): CreationExtras =
        (owner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
}

class OwnerProducerLambda(private val owner: Any) : () -> Any {
    override fun invoke(): Any = owner
}
