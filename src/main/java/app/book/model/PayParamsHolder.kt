/*
 * Mutable holder whose nullable params can be swapped or cleared later.
 */
package app.book.model

class PayParamsHolder(
    /**
     * 支付参数
     */
    var params: PayRequest?
)
