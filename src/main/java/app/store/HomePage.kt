/*
 * Bundles the four home-screen lists that HomeViewModel loads together into one value.
 */
package app.store

import app.book.model.StoreBanner
import app.book.model.StoreNavigation
import app.book.model.StoreRecommend

data class HomePage(val banners: List<StoreBanner>,
                    val navigations: List<StoreNavigation>,
                    val hotWord: List<String>,
                    val recommends: List<StoreRecommend>)
