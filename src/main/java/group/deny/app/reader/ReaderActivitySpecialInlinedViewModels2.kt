/*
 * Zero-argument function that returns the activity's ViewModelStore, read at call time.
 */
package group.deny.app.reader

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ReaderActivitySpecialInlinedViewModels2(
  private val activity: ComponentActivity) : Function0<ViewModelStore> {
  override operator fun invoke(): ViewModelStore {
    return activity.viewModelStore
  }
}
