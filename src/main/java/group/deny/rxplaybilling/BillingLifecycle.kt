/*
 * A lifecycle observer whose ON_CREATE and ON_DESTROY handlers each throw NullPointerException.
 * The exception is raised whenever the observed lifecycle sends either event.
 */
package group.deny.rxplaybilling

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

class BillingLifecycle : LifecycleObserver {
    @OnLifecycleEvent(value = Lifecycle.Event.ON_CREATE)
    fun create(){
        throw NullPointerException()
    }
    @OnLifecycleEvent(value = Lifecycle.Event.ON_DESTROY)
    fun destroy(){
        throw NullPointerException()
    }
}
