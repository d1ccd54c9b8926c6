/*
 * Turns an AliPayModel from the network into its order string through toAliPay, for use as an
 * RxJava map function.
 */
package app.repository

import app.data.mapper.toAliPay
import com.elritix.data.network.model.AliPayModel
import io.reactivex.functions.Function

object AliPayOrderMapper : Function<AliPayModel, String> {
    override fun apply(it: AliPayModel): String {
        return it.toAliPay().order
    }

}
