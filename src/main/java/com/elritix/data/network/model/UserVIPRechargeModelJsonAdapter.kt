/*
 * Converts UserVIPRechargeModel to and from a JSON object with twelve keys, sharing one string,
 * one boolean and one int adapter from Moshi across all fields. fromJson collects each recognised
 * value into a local and clears one mask bit for each defaulted field it sees. It then builds the
 * model through Kotlin's default-argument constructor, so absent fields fall back to the data
 * class defaults. Only "save_money" is required, and its absence throws after the object has been
 * read. toJson writes every field in a fixed key order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import kotlin.collections.emptySet

class UserVIPRechargeModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UserVIPRechargeModel>() {

    /**
     * The position of each name is the index that selectName returns. Each branch below and its
     * mask bit are tied to that index, so reordering the names would require shifting both.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "desc", "desc2",
        "first_month_price", "is_first_month", "is_open", "badge_text", "badge_color", "price",
        "currency", "save_money")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "id")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
        emptySet(), "isFirstMonth")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
        emptySet(), "saveMoney")

    @Volatile
    private var constructorRef: Constructor<UserVIPRechargeModel>? = null

    override fun fromJson(reader: JsonReader): UserVIPRechargeModel {
        var id: String? = null
        var title: String? = null
        var desc: String? = null
        var priceDesc: String? = null
        var firstMonthPrice: String? = null
        // These start as false only to fill the nullable type. While their mask bit stays set, the
        // constructor uses the declared default instead of the value passed.
        var isFirstMonth: Boolean? = false
        var isOpen: Boolean? = false
        var badgeText: String? = null
        var badgeColor: String? = null
        var price: String? = null
        var currency: String? = null
        var saveMoney: Int? = null
        // Bit n, for n from 0 to 10, stands for the nth constructor parameter, and a set bit
        // selects its default. For JSON holding only "id" and "save_money", mask0 ends as -2, so
        // title through currency take their defaults.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // Keys may arrive in any order. A repeated key is read again, and its later value
            // replaces the earlier one.
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null is rejected rather than treated as absent, so it never
                    // falls back to the default "".
                    id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                        reader)
                    mask0 = mask0 and 0xfffffffeL.toInt()
                }
                1 -> {
                    title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title",
                        "title", reader)
                    mask0 = mask0 and 0xfffffffdL.toInt()
                }
                2 -> {
                    desc = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("desc",
                        "desc", reader)
                    mask0 = mask0 and 0xfffffffbL.toInt()
                }
                3 -> {
                    priceDesc = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("priceDesc",
                        "desc2", reader)
                    mask0 = mask0 and 0xfffffff7L.toInt()
                }
                4 -> {
                    firstMonthPrice = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("firstMonthPrice", "first_month_price", reader)
                    mask0 = mask0 and 0xffffffefL.toInt()
                }
                5 -> {
                    isFirstMonth = booleanAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("isFirstMonth", "is_first_month", reader)
                    mask0 = mask0 and 0xffffffdfL.toInt()
                }
                6 -> {
                    isOpen = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isOpen",
                        "is_open", reader)
                    mask0 = mask0 and 0xffffffbfL.toInt()
                }
                7 -> {
                    badgeText = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("badgeText",
                        "badge_text", reader)
                    mask0 = mask0 and 0xffffff7fL.toInt()
                }
                8 -> {
                    badgeColor = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("badgeColor",
                        "badge_color", reader)
                    mask0 = mask0 and 0xfffffeffL.toInt()
                }
                9 -> {
                    price = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("price",
                        "price", reader)
                    mask0 = mask0 and 0xfffffdffL.toInt()
                }
                10 -> {
                    currency = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("currency",
                        "currency", reader)
                    mask0 = mask0 and 0xfffffbffL.toInt()
                }
                // No bit is cleared because saveMoney has no default. Its absence is caught when
                // the constructor arguments are assembled.
                11 -> {
                    saveMoney = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "saveMoney", "save_money", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The parameter list is the twelve fields, then one int mask covering the eleven defaulted
        // ones, then the marker type, matching Kotlin's default-argument constructor.
        val localConstructor: Constructor<UserVIPRechargeModel> = constructorRef ?: 
            UserVIPRechargeModel::class.java.getDeclaredConstructor(String::class.java,
                String::class.java, String::class.java, String::class.java, String::class.java,
                Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, 
                String::class.java, String::class.java, String::class.java, String::class.java,
                Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, 
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
        // The trailing null fills the marker slot. saveMoney is checked here so that a missing
        // "save_money" fails with its JSON name rather than passing null for an int.
        return localConstructor.newInstance(id, title, desc, priceDesc, firstMonthPrice,
            isFirstMonth, isOpen, badgeText, badgeColor, price, currency,
            saveMoney ?: throw Util.missingProperty("saveMoney", "save_money", reader), mask0, null)
    }

    override fun toJson(writer: JsonWriter, value: UserVIPRechargeModel?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("desc")
        stringAdapter.toJson(writer, value.desc)
        writer.name("desc2")
        stringAdapter.toJson(writer, value.priceDesc)
        writer.name("first_month_price")
        stringAdapter.toJson(writer, value.firstMonthPrice)
        writer.name("is_first_month")
        booleanAdapter.toJson(writer, value.isFirstMonth)
        writer.name("is_open")
        booleanAdapter.toJson(writer, value.isOpen)
        writer.name("badge_text")
        stringAdapter.toJson(writer, value.badgeText)
        writer.name("badge_color")
        stringAdapter.toJson(writer, value.badgeColor)
        writer.name("price")
        stringAdapter.toJson(writer, value.price)
        writer.name("currency")
        stringAdapter.toJson(writer, value.currency)
        writer.name("save_money")
        intAdapter.toJson(writer, value.saveMoney)
        writer.endObject()
    }

    /**
     * 42 is the exact length: 21 characters for "GeneratedJsonAdapter(", 20 for the model name and
     * 1 for ')'.
     */
    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("UserVIPRechargeModel").append(')')
    }
}
