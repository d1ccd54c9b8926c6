/*
 * Every method returns Glide.with for its argument, so requests follow that argument's lifecycle.
 * An activity or fragment pauses and clears its loads with it, while an application context ties
 * them to the whole process.
 */
package app.ui.image

import android.app.Activity
import android.content.Context
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager

/** Entry point for image loading: hands out Glide's own [RequestManager] so callers chain `load(...)...into(...)`. */
object ImageLoader {
    @JvmStatic fun with(context: Context): RequestManager = Glide.with(context)
    @JvmStatic fun with(activity: Activity): RequestManager = Glide.with(activity)
    @JvmStatic fun with(activity: FragmentActivity): RequestManager = Glide.with(activity)
    @JvmStatic fun with(fragment: Fragment): RequestManager = Glide.with(fragment)
    @JvmStatic fun with(view: View): RequestManager = Glide.with(view)

    /**
     * Aliases of with; each picks the overload for its parameter type.
     */
    @JvmStatic fun of(context: Context): RequestManager = with(context)
    @JvmStatic fun fromContext(context: Context): RequestManager = with(context)
    @JvmStatic fun fromActivity(activity: Activity): RequestManager = with(activity)
}
