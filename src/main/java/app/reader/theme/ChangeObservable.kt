/*
 * Property delegate that runs onChanged after an assignment only when the new value differs from
 * the old one by equals.
 */
package app.reader.theme

import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class ChangeObservable<T>(initialValue: T, private val onChanged: () -> Unit) :
    ObservableProperty<T>(initialValue) {

    override fun afterChange(property: KProperty<*>, oldValue: T, newValue: T) {
        super.afterChange(property, oldValue, newValue)
        if (oldValue != newValue) {
            onChanged()
        }
    }
}
