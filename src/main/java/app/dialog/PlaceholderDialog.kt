/*
 * A Dialog subclass adding no behavior, passing a null context.
 */
package app.dialog

import android.app.Dialog

class PlaceholderDialog protected constructor() : Dialog(null)
