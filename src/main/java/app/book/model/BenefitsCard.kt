/*
 * Benefits card data whose constructor fields are fixed; only received can change afterwards.
 */
package app.book.model

data class BenefitsCard(
    val userId: Int,
    val startTime: Int,
    val expiryTime: Int,
    val status: Int,
    val prizeId: Int,
    val prizeType: Int,
    val prizeName: String,
    val rewardValue: Int,
    val validDay: Int,
    val rewardTitle: String,
    val prizeStatus: Int,
    val desc: String,
    val img: String,
    val url: String,
    val title: String,
    val shortDesc: String,
    val buttonText: String,
    val action: String,
    val isExpire: Boolean,
){
    /**
     * Declared in the body, so equals, hashCode, toString and copy ignore it; copies start false.
     */
    var received: Boolean = false
}
