/*
 * A plain enum of five outcomes; it carries no fields or messages.
 */
package group.deny.platform_api.payment.model

/** Outcome of a purchase action (see app.payment.PaymentActionStatusSwitchMap). */
enum class ActionStatus {
    SUCCESS,
    USER_CANCEL,
    PRODUCT_OWNED,
    UNKNOWN_ERROR,
    NOT_LOGIN
}
