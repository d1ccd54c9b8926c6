/*
 * Zero-argument function that returns the activity's default ViewModel factory each time it is
 * invoked.
 */
package group.deny.app.reader

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class ReaderActivitySpecialInlinedViewModels1(private val activity: ComponentActivity) : Function0<ViewModelProvider.Factory> {
  override operator fun invoke(): ViewModelProvider.Factory {
    return activity.defaultViewModelProviderFactory
  }
}
