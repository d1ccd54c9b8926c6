/*
 * Pairs the VIP owner with its list of recharge products.
 */
package app.vip.page

import app.book.model.UserVIPRecharge
import app.book.model.UserVipOwner

data class VipPage(val owner: UserVipOwner,
                   val products: List<UserVIPRecharge>)
