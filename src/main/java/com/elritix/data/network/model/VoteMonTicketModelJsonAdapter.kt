/*
 * Reads and writes VoteMonTicketModel as a two-key JSON object for Moshi. fromJson records in a
 * bitmask which keys arrived and hands that mask to the Kotlin default-arguments constructor. The
 * constructor is found once by reflection and cached, and missing keys take the class defaults of
 * "" and 0.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class VoteMonTicketModelJsonAdapter(moshi: Moshi) : JsonAdapter<VoteMonTicketModel>() {
    /**
     * Index 0 maps to bit 0 and bookMonthTicket, and index 1 maps to bit 1 and userMonthTicket.
     * Reordering this list means changing the branches and masks as well.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("book_month_ticket",
        "user_month_ticket")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, setOf(),
        "bookMonthTicket")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, setOf(),
        "userMonthTicket")

    @Volatile
    private var constructorRef: Constructor<VoteMonTicketModel>? = null

    override fun fromJson(reader: JsonReader): VoteMonTicketModel {
        var bookMonthTicket: String? = null
        var userMonthTicket: Int? = 0
        // Bits still set in mask0 mark parameters that take the constructor's default values.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown keys are skipped, but a JSON null for either known key throws instead of
            // using the default.
            when (reader.selectName(options)) {
                0 -> {
                    bookMonthTicket = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bookMonthTicket", "book_month_ticket", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    userMonthTicket = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userMonthTicket", "user_month_ticket", reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The parameter types are String, then int, then the int mask and the marker, matching the
        // constructor's declaration order.
        val localConstructor: Constructor<VoteMonTicketModel> = this.constructorRef
            ?: VoteMonTicketModel::class.java.getDeclaredConstructor(String::class.java,
                Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                .also { this.constructorRef = it }
        // For example, {"user_month_ticket":3} clears only bit 1 and leaves mask0 = 0xfffffffd.
        // Bit 0 is still set, so bookMonthTicket becomes "" rather than the null passed in.
        return localConstructor.newInstance(
            bookMonthTicket,
            userMonthTicket,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: VoteMonTicketModel?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("book_month_ticket")
        stringAdapter.toJson(writer, value.bookMonthTicket)
        writer.name("user_month_ticket")
        intAdapter.toJson(writer, value.userMonthTicket)
        writer.endObject()
    }

    /**
     * The capacity of 40 is the exact length of "GeneratedJsonAdapter(VoteMonTicketModel)": 21 +
     * 18 + 1 characters.
     */
    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("VoteMonTicketModel").append(')')
    }
}
