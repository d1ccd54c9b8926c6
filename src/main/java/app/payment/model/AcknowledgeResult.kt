/*
 * Declares an empty acknowledgement result type with no fields or behavior.
 */
package app.payment.model

class AcknowledgeResult
