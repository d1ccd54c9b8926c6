/*
 * Converts StoreRecommendModel to and from JSON with Moshi, using the key names declared on the
 * model. Reading matches each key against a fixed option table and parses its value with a
 * per-type adapter. It also records in a bitmask which properties were seen, then builds the model
 * through the Kotlin defaults constructor, so properties that were not seen get their declared
 * defaults. Writing emits all fifteen keys in a fixed order. The nested list adapters come from
 * the Moshi instance passed at construction, and the reflected constructor is looked up once and
 * then reused.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class StoreRecommendModelJsonAdapter(moshi: Moshi) : JsonAdapter<StoreRecommendModel>() {

    /**
     * Order matters here. The index selectName returns for a key picks the branch in fromJson and
     * the bit cleared in the mask, so key i maps to bit i. Any key inserted or reordered here must
     * be matched in both places.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "name",
        "title",
        "books",
        "topics",
        "banners",
        "type",
        "limit_time",
        "pos_id",
        "bookclass",
        "action_name",
        "action",
        "discount_time",
        "next_id",
        "channels",
        "top_tags"
    )

    /**
     * This one adapter is shared by the four String properties, and the Int adapter below is
     * likewise shared by the five Int properties.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(
        String::class.java, emptySet(),
        "name"
    )

    /**
     * Each list adapter is resolved for List of its element type, so element parsing is delegated
     * to whatever adapter the Moshi instance holds for that element type.
     */
    private val listOfBookModelAdapter: JsonAdapter<List<BookModel>> = moshi.adapter<List<BookModel>>(
        Types.newParameterizedType(List::class.java, BookModel::class.java),
        emptySet(), "books"
    )

    private val listOfTopicModelAdapter: JsonAdapter<List<TopicModel>> =
        moshi.adapter<List<TopicModel>>(
            Types.newParameterizedType(List::class.java, TopicModel::class.java),
            emptySet(), "topics"
        )

    private val listOfStoreRecommendBannerModelAdapter: JsonAdapter<List<StoreRecommendBannerModel>> =
        moshi.adapter<List<StoreRecommendBannerModel>>(
            Types.newParameterizedType(
                List::class.java,
                StoreRecommendBannerModel::class.java
            ),
            emptySet(), "banners"
        )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(
        Int::class.java, emptySet(),
        "type"
    )

    private val listOfStoreCategoryModelAdapter: JsonAdapter<List<StoreCategoryModel>> =
        moshi.adapter<List<StoreCategoryModel>>(
            Types.newParameterizedType(
                List::class.java,
                StoreCategoryModel::class.java
            ),
            emptySet(), "category"
        )

    private val listOfChannelModelAdapter: JsonAdapter<List<ChannelModel>> =
        moshi.adapter<List<ChannelModel>>(
            Types.newParameterizedType(List::class.java, ChannelModel::class.java),
            emptySet(), "channels"
        )

    private val listOfTopTagModelAdapter: JsonAdapter<List<TopTagModel>> =
        moshi.adapter<List<TopTagModel>>(
            Types.newParameterizedType(List::class.java, TopTagModel::class.java),
            emptySet(), "topTags"
        )

    /**
     * Holds the reflected defaults constructor after the first fromJson call. It is volatile so
     * that a value stored by one thread is visible to others. Two threads racing on first use each
     * perform the same lookup.
     */
    @Volatile
    private var constructorRef: Constructor<StoreRecommendModel>? = null

    override fun fromJson(reader: JsonReader): StoreRecommendModel {
        // Locals start as null or zero. For any property whose mask bit stays set, the constructor
        // uses the declared default instead of this starting value.
        var name: String? = null
        var subtitle: String? = null
        var books: List<BookModel>? = null
        var topics: List<TopicModel>? = null
        var banners: List<StoreRecommendBannerModel>? = null
        var type = 0
        var limitTime = 0
        var posId = 0
        var category: List<StoreCategoryModel>? = null
        var actionName: String? = null
        var action: String? = null
        var discountTime = 0
        var nextId = 0
        var channels: List<ChannelModel>? = null
        var topTags: List<TopTagModel>? = null
        // All bits set means every property takes its default, and each key that is read clears
        // its own bit. For example, JSON with only name and type clears bits 0 and 5, leaving
        // 0xffffffde.
        var mask0 = - 1
        reader.beginObject()
        while (reader.hasNext()) {
            // Duplicate keys are not rejected, so a later occurrence overwrites the value from an
            // earlier one.
            when (reader.selectName(options)) {
                -1 -> {
                    // Keys not in the option table are skipped along with their values, so extra
                    // fields in the response are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // Bit 0 belongs to name. A JSON null here throws instead of falling back to
                    // the default.
                    mask0 = mask0 and 0xfffffffe.toInt()
                    name = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("name", "name", reader)
                }
                1 -> {
                    mask0 = mask0 and 0xfffffffd.toInt()
                    // The JSON key title fills subtitle, and the error message names both the
                    // property and the key.
                    subtitle = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("subtitle", "title", reader)
                }
                2 -> {
                    mask0 = mask0 and 0xfffffffb.toInt()
                    books = listOfBookModelAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("books", "books", reader)
                }
                3 -> {
                    mask0 = mask0 and 0xfffffff7.toInt()
                    topics = listOfTopicModelAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("topics", "topics", reader)
                }
                4 -> {
                    mask0 = mask0 and 0xffffffef.toInt()
                    banners = listOfStoreRecommendBannerModelAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("banners", "banners", reader)
                }
                5 -> {
                    mask0 = mask0 and 0xffffffdf.toInt()
                    // A JSON null for an Int key throws rather than leaving zero.
                    type = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("type", "type", reader)
                }
                6 -> {
                    mask0 = mask0 and 0xffffffbf.toInt()
                    limitTime = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("limitTime", "limit_time", reader)
                }
                7 -> {
                    mask0 = mask0 and 0xffffff7f.toInt()
                    posId = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("posId", "pos_id", reader)
                }
                8 -> {
                    mask0 = mask0 and 0xfffffeff.toInt()
                    // The JSON key bookclass fills category, which uses bit 8.
                    category = listOfStoreCategoryModelAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("category", "bookclass", reader)
                }
                9 -> {
                    mask0 = mask0 and 0xfffffdff.toInt()
                    actionName = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("actionName", "action_name", reader)
                }
                10 -> {
                    mask0 = mask0 and 0xfffffbff.toInt()
                    action = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("action", "action", reader)
                }
                11 -> {
                    mask0 = mask0 and 0xfffff7ff.toInt()
                    discountTime = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("discountTime", "discount_time", reader)
                }
                12 -> {
                    mask0 = mask0 and 0xffffefff.toInt()
                    nextId = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("nextId", "next_id", reader)
                }
                13 -> {
                    mask0 = mask0 and 0xffffdfff.toInt()
                    channels = listOfChannelModelAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("channels", "channels", reader)
                }
                14 -> {
                    mask0 = mask0 and 0xffffbfff.toInt()
                    // Bit 14 is the highest bit cleared, so the bits above it always stay set.
                    topTags = listOfTopTagModelAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("topTags", "top_tags", reader)
                }
            }
        }
        reader.endObject()
        // The defaults constructor takes the fifteen property values in declaration order,
        // followed by the Int mask and a marker parameter. These parameter types must match the
        // model exactly, or getDeclaredConstructor throws.
        val localConstructor: Constructor<StoreRecommendModel> = this.constructorRef ?:
        StoreRecommendModel::class.java.getDeclaredConstructor(
            String::class.java,
            String::class.java,
            List::class.java,
            List::class.java,
            List::class.java,
            Int::class.javaPrimitiveType,
            Int::class.javaPrimitiveType,
            Int::class.javaPrimitiveType,
            List::class.java,
            String::class.java,
            String::class.java,
            Int::class.javaPrimitiveType,
            Int::class.javaPrimitiveType,
            List::class.java,
            List::class.java,
            Integer.TYPE,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        )
            .also { this.constructorRef = it }
        // The marker argument is passed as null. For every property whose mask bit is still set,
        // the constructor uses the declared default and ignores the starting value passed in for
        // it.
        return localConstructor.newInstance(
            name,
            subtitle,
            books,
            topics,
            banners,
            type,
            limitTime,
            posId,
            category,
            actionName,
            action,
            discountTime,
            nextId,
            channels,
            topTags,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value_: StoreRecommendModel?) {
        // A null model is rejected here, so callers that need null output wrap this adapter with
        // nullSafe.
        if (value_ == null) {
            throw NullPointerException(
                "value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is written, including empty strings, empty lists and zeros, so reading the
        // output back clears every mask bit.
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        // The key names written here must match the options table and the @Json names. Otherwise a
        // round trip loses renamed fields such as subtitle and category.
        writer.name("title")
        stringAdapter.toJson(writer, value_.subtitle)
        writer.name("books")
        listOfBookModelAdapter.toJson(writer, value_.books)
        writer.name("topics")
        listOfTopicModelAdapter.toJson(writer, value_.topics)
        writer.name("banners")
        listOfStoreRecommendBannerModelAdapter.toJson(writer, value_.banners)
        writer.name("type")
        intAdapter.toJson(writer, value_.type)
        writer.name("limit_time")
        intAdapter.toJson(writer, value_.limitTime)
        writer.name("pos_id")
        intAdapter.toJson(writer, value_.posId)
        writer.name("bookclass")
        listOfStoreCategoryModelAdapter.toJson(writer, value_.category)
        writer.name("action_name")
        stringAdapter.toJson(writer, value_.actionName)
        writer.name("action")
        stringAdapter.toJson(writer, value_.action)
        writer.name("discount_time")
        intAdapter.toJson(writer, value_.discountTime)
        writer.name("next_id")
        intAdapter.toJson(writer, value_.nextId)
        writer.name("channels")
        listOfChannelModelAdapter.toJson(writer, value_.channels)
        writer.name("top_tags")
        listOfTopTagModelAdapter.toJson(writer, value_.topTags)
        writer.endObject()
    }

    /**
     * Labels the adapter with the model's name in debugging output.
     */
    override fun toString(): String {
        val sb = StringBuilder(41)
        sb.append("GeneratedJsonAdapter(").append("StoreRecommendModel")
        sb.append(')')
        return sb.toString()
    }
}
