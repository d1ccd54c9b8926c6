/*
 * Holds one purchasable product's display and pricing values as read-only properties, with value
 * equality written by hand. equals, hashCode and toString each cover the same fifteen properties,
 * so two instances with equal values compare equal and hash alike, as hashed collections require.
 */
package com.elritix.domain.model

class PurchaseProduct(
    val id: String,
    val name: String,
    val premium: String,
    val priceValue: Int,
    val first: Boolean,
    val currencyCode: String,
    val type: ProductType,
    val badgeText: String,
    val badgeColor: String,
    val isOpenVip: Boolean,
    val vipPremium: String,
    val prize: String,
    val coinNum: String,
    val premiumNum: String,
    val productType: Int
) {
    enum class ProductType {
        RECOMMEND, ACTIVITY, NONE
    }

    /**
     * Identity short-circuits first, any non-PurchaseProduct including null is unequal, and the
     * first differing property returns false. Adding a property means updating this, hashCode and
     * toString together.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PurchaseProduct) return false

        if (id != other.id) return false
        if (name != other.name) return false
        if (premium != other.premium) return false
        if (priceValue != other.priceValue) return false
        if (first != other.first) return false
        if (currencyCode != other.currencyCode) return false
        if (type != other.type) return false
        if (badgeText != other.badgeText) return false
        if (badgeColor != other.badgeColor) return false
        if (isOpenVip != other.isOpenVip) return false
        if (vipPremium != other.vipPremium) return false
        if (prize != other.prize) return false
        if (coinNum != other.coinNum) return false
        if (premiumNum != other.premiumNum) return false
        if (productType != other.productType) return false

        return true
    }

    /**
     * Folds each property in declaration order as result = 31 * result + part, with Int values
     * added directly and booleans as 1 or 0; e.g. if id hashes to 2 and name to 3, the result
     * after two steps is 65. Arithmetic wraps on overflow.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + premium.hashCode()
        result = 31 * result + priceValue
        result = 31 * result + (if (first) 1 else 0)
        result = 31 * result + currencyCode.hashCode()
        result = 31 * result + type.hashCode()
        result = 31 * result + badgeText.hashCode()
        result = 31 * result + badgeColor.hashCode()
        result = 31 * result + (if (isOpenVip) 1 else 0)
        result = 31 * result + vipPremium.hashCode()
        result = 31 * result + prize.hashCode()
        result = 31 * result + coinNum.hashCode()
        result = 31 * result + premiumNum.hashCode()
        result = 31 * result + productType
        return result
    }

    override fun toString(): String {
        return "PurchaseProduct(id=$id, name=$name, premium=$premium, priceValue=$priceValue, first=$first, currencyCode=$currencyCode, type=$type, badgeText=$badgeText, badgeColor=$badgeColor, isOpenVip=$isOpenVip, vipPremium=$vipPremium, prize=$prize, coinNum=$coinNum, premiumNum=$premiumNum, productType=$productType)"
    }


}
