/*
 * Converts CheckNewBookModel to and from a JSON object with seven keys. fromJson seeds one local
 * variable per key with the same default the data class declares, overwrites a local for each key
 * it finds, and then calls the constructor with every argument. Because every argument is passed
 * explicitly, the seeds here must stay equal to the defaults in CheckNewBookModel, or absent keys
 * will get different values. toJson writes all seven keys in a fixed order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CheckNewBookModelJsonAdapter(moshi: Moshi) : JsonAdapter<CheckNewBookModel>() {
    /**
     * The position of each name is the branch index in fromJson's when, so reordering this list
     * requires renumbering those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("is_new_book",
        "new_book_limit_time",
        "vote_number",
        "fuzzy_vote_number",
        "reward_num",
        "fuzzy_reward_num",
        "book_month_ticket")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
        emptySet(), "isNewBook")

    /**
     * This single Int adapter serves time, voteNumber and rewardNum.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
        emptySet(), "time")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "fuzzyVoteNumber")

    override fun toString(): String = "GeneratedJsonAdapter(CheckNewBookModel)"

    override fun fromJson(reader: JsonReader): CheckNewBookModel {
        var isNewBook: Boolean? = false
        var time: Int? = 0
        var voteNumber: Int? = 0
        var fuzzyVoteNumber: String? = "0"
        var rewardNum: Int? = 0
        var fuzzyRewardNum: String? = "0"
        var bookMonthTicket: String? = "0"
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A key that is present with JSON null throws; only a missing key keeps its seeded
                // default.
                0 -> isNewBook = booleanAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("isNewBook", "is_new_book", reader)
                1 -> time = intAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("time", "new_book_limit_time", reader)
                2 -> voteNumber = intAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("voteNumber", "vote_number", reader)
                // The fuzzy counts are read as JSON strings, so a numeric value in this slot is
                // rejected by the String adapter rather than converted.
                3 -> fuzzyVoteNumber = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("fuzzyVoteNumber", "fuzzy_vote_number", reader)
                4 -> rewardNum = intAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("rewardNum", "reward_num", reader)
                5 -> fuzzyRewardNum = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("fuzzyRewardNum", "fuzzy_reward_num", reader)
                6 -> bookMonthTicket = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("bookMonthTicket", "book_month_ticket", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Extra keys in the response are consumed and ignored, so new server fields do
                    // not break parsing.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Each local is seeded non-null and only ever assigned non-null results, so these
        // fallbacks repeat the seeds and exist only to satisfy the nullable local types.
        return CheckNewBookModel(isNewBook = isNewBook ?: false,
            time = time ?: 0,
            voteNumber = voteNumber ?: 0,
            fuzzyVoteNumber = fuzzyVoteNumber ?: "0",
            rewardNum = rewardNum ?: 0,
            fuzzyRewardNum = fuzzyRewardNum ?: "0",
            bookMonthTicket = bookMonthTicket ?: "0")
    }

    override fun toJson(writer: JsonWriter, value: CheckNewBookModel?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is written, including ones that were absent when read, so a round trip turns
        // defaults into explicit values.
        writer.beginObject()
        writer.name("is_new_book")
        booleanAdapter.toJson(writer, value.isNewBook)
        writer.name("new_book_limit_time")
        intAdapter.toJson(writer, value.time)
        writer.name("vote_number")
        intAdapter.toJson(writer, value.voteNumber)
        writer.name("fuzzy_vote_number")
        stringAdapter.toJson(writer, value.fuzzyVoteNumber)
        writer.name("reward_num")
        intAdapter.toJson(writer, value.rewardNum)
        writer.name("fuzzy_reward_num")
        stringAdapter.toJson(writer, value.fuzzyRewardNum)
        writer.name("book_month_ticket")
        stringAdapter.toJson(writer, value.bookMonthTicket)
        writer.endObject()
    }
}
