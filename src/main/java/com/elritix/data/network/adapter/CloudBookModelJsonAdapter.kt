/*
 * Decodes a JSON object into one of two CloudBookModel types by reading it twice. fromJson first
 * walks the original reader through the whole object only to see whether an "items" key exists. It
 * then hands a peeked copy of the same object to parseBook or parseFolder. Each parse method
 * matches keys by their position in its own option list, records in an Int bit mask which fields
 * were read, and passes the values plus that mask to a constructor found by reflection. That
 * constructor is cached in a volatile field after first use, and the value adapters are taken from
 * Moshi once, at construction, and shared by both parse paths.
 */
package com.elritix.data.network.adapter

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.elritix.common.network.model.ImageModel
import com.elritix.data.cloud.model.CloudBookModel
import com.elritix.data.network.model.CloudBookShelfFolderModel
import com.elritix.data.network.model.CloudBookShelfModel
import java.lang.reflect.Constructor

/**
 * Checks the "items" element is present in the json. If it is - calls adapter on [CloudBookShelfFolderModel],
 * otherwise on [CloudBookShelfModel].
 */
class CloudBookModelJsonAdapter(moshi: Moshi) : JsonAdapter<@JvmSuppressWildcards CloudBookModel>() {

    /**
     * Positions in this list are the indices parseFolder's when branches switch on, so inserting
     * or moving a key here means renumbering those branches and the mask bits tied to them.
     */
    private val options = JsonReader.Options.of(
        "tid",
        "name",
        "order",
        "top",
        "items"
    )

    /**
     * Book keys in the order parseBook expects: index i from selectName fills field i and clears
     * mask bit i, e.g. "book_update" is index 4 and clears bit 0x10.
     */
    private val optionsBook = JsonReader.Options.of(
        "tid",
        "name",
        "section_id",
        "book_status",
        "book_update",
        "book_chapters",
        "last_chapter_id",
        "last_chapter_title",
        "isGive",
        "book_cover",
        "book_score",
        "badge_text",
        "badge_color",
        "order",
        "order_file",
        "top"
    )

    /**
     * One adapter per value type serves every field of that type in both parse methods; JSON keys
     * are matched by the option lists, not by the third argument here.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "tid")

    private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.javaPrimitiveType, emptySet(), "order")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "top")

    /**
     * Decodes the folder's "items" array; each element goes through whatever adapter this Moshi
     * instance resolves for CloudBookShelfModel.
     */
    private val listOfCloudBookShelfModelAdapter: JsonAdapter<List<CloudBookShelfModel>> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            CloudBookShelfModel::class.java
        ), emptySet(), "books"
    )

    /**
     * The only adapter whose result is stored without a null check, so "book_cover": null yields a
     * null cover instead of an exception.
     */
    private val nullableImageModelAdapter: JsonAdapter<ImageModel?> = moshi.adapter(ImageModel::class.java, emptySet(), "cover")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType, emptySet(), "bookUpdate")

    @Volatile
    private var constructorRef: Constructor<CloudBookShelfFolderModel>? = null

    /**
     * Same lazy caching, used by parseBook.
     */
    @Volatile
    private var constructorRefBook: Constructor<CloudBookShelfModel>? = null

    /**
     * Returns a model or throws; a JSON null or any non-object value fails at beginObject, because
     * Moshi requires an object token there.
     */
    override fun fromJson(reader: JsonReader): CloudBookModel? {
        // Peek the value of the tree
        val peek = reader.peekJson()
        // Creating a copy of the JsonReader, so the original one can be scanned first

        // Read the whole object and look for an "items" element
        var isBook = true
        // This pass consumes the original reader through the closing brace, so the caller's reader
        // ends up after the object while peek still stands at its start.
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.nextName()) {
                "items" -> {
                    // Presence of the key alone decides the type: {"tid":"a","items":null} still
                    // goes to parseFolder, which then throws for the null items, while
                    // {"tid":"a","name":"b"} goes to parseBook.
                    isBook = false
                    // The value is skipped unchecked, so any value type under "items" selects the
                    // folder path.
                    reader.skipValue()
                }
                else -> reader.skipValue()
            }
        }

        reader.endObject()
        // Depending on whether "items" exists,
        // map the copy to the corresponding type
        return if (isBook) {
            // The first pass only looked at keys, so every value, nested ones included, is decoded
            // here for the first time.
            parseBook(peek)
        } else {
            parseFolder(peek)
        }
    }

    /**
     * Reads one flat book object; keys other than the sixteen in optionsBook are skipped, and a
     * JSON null for any field except the cover aborts the whole parse with an exception naming the
     * property and key.
     */
    fun parseBook(reader: JsonReader): CloudBookShelfModel {
        reader.beginObject()
        // Bits of fields that were not read stay set, so the constructor applies their defaults
        var mask0 = -1
        // These starting values are placeholders: for a field never read its bit stays set, and
        // the Kotlin defaults constructor replaces the value in that slot with the property's
        // declared default.
        var tId: String? = null
        var bookName: String? = null
        var sectionId: Int? = 0
        var bookStatus: Int? = 0
        var bookUpdate: Long? = 0L
        var bookChapters: Int? = 0
        var lastChapterId: Int? = 0
        var lastChapterTitle: String? = null
        var isGive: Int? = 0
        var bookCover: ImageModel? = null
        var bookScore: String? = null
        var badgeText: String? = null
        var badgeColor: String? = null
        var order: Float? = 0f
        var orderFile: Float? = 0f
        var top: Int? = 0
        while (reader.hasNext()) {
            when (reader.selectName(this.optionsBook)) {
                0 -> {
                    tId = stringAdapter.fromJson(reader)
                    if (tId == null) {
                        throw Util.unexpectedNull(
                            "tId",
                            "tid",
                            reader
                        )
                    }
                    // Each branch clears the bit equal to its option index; here bit 0 for tid,
                    // then 0xFFFFFFFD clears bit 1 for name, and so on.
                    mask0 = mask0 and 0xFFFFFFFE.toInt()
                }
                1 -> {
                    bookName = stringAdapter.fromJson(reader)
                    if (bookName == null) {
                        throw Util.unexpectedNull(
                            "bookName",
                            "name",
                            reader
                        )
                    }
                    mask0 = mask0 and 0xFFFFFFFD.toInt()
                }
                2 -> {
                    sectionId = intAdapter.fromJson(reader)
                    if (sectionId == null) {
                        throw Util.unexpectedNull(
                            "sectionId",
                            "section_id",
                            reader
                        )
                    }
                    mask0 = mask0 and 0xFFFFFFFB.toInt()
                }
                3 -> {
                    bookStatus = intAdapter.fromJson(reader)
                    if (bookStatus == null) {
                        throw Util.unexpectedNull(
                            "bookStatus",
                            "book_status",
                            reader
                        )
                    }
                    mask0 = mask0 and 0xFFFFFFF7.toInt()
                }
                4 -> {
                    bookUpdate = longAdapter.fromJson(reader)
                    if (bookUpdate == null) {
                        throw Util.unexpectedNull(
                            "bookUpdate",
                            "book_update",
                            reader
                        )
                    }
                    mask0 = mask0 and 0xFFFFFFEF.toInt()
                }
                5 -> {
                    bookChapters = intAdapter.fromJson(reader)
                    if (bookChapters == null) {
                        throw Util.unexpectedNull(
                            "bookChapters",
                            "book_chapters",
                            reader
                        )
                    }
                    mask0 = mask0 and 0xFFFFFFDF.toInt()
                }
                6 -> {
                    lastChapterId = intAdapter.fromJson(reader)
                    if (lastChapterId == null) {
                        throw Util.unexpectedNull(
                            "lastChapterId",
                            "last_chapter_id",
                            reader
                        )
                    }
                    mask0 = mask0 and 0xFFFFFFBF.toInt()
                }
                7 -> {
                    lastChapterTitle = stringAdapter.fromJson(reader)
                    if (lastChapterTitle == null) {
                        throw Util.unexpectedNull(
                            "lastChapterTitle",
                            "last_chapter_title",
                            reader
                        )
                    }
                    mask0 = mask0 and 0xFFFFFF7F.toInt()
                }
                8 -> {
                    isGive = intAdapter.fromJson(reader)
                    if (isGive == null) {
                        throw Util.unexpectedNull(
                            "isGive",
                            "isGive",
                            reader
                        )
                    }
                    mask0 = mask0 and 0xFFFFFEFF.toInt()
                }
                9 -> {
                    bookCover = nullableImageModelAdapter.fromJson(reader)
                    // Cleared even when the cover is JSON null, so an explicit null overrides the
                    // property's default while an absent key keeps it.
                    mask0 = mask0 and 0xFFFFFDFF.toInt()
                }
                10 -> {
                    bookScore = stringAdapter.fromJson(reader)
                    if (bookScore == null) {
                        throw Util.unexpectedNull(
                            "bookScore",
                            "book_score",
                            reader
                        )
                    }
                    mask0 = mask0 and 0xFFFFFBFF.toInt()
                }
                11 -> {
                    badgeText = stringAdapter.fromJson(reader)
                    if (badgeText == null) {
                        throw Util.unexpectedNull(
                            "badgeText",
                            "badge_text",
                            reader
                        )
                    }
                    mask0 = mask0 and 0xFFFFF7FF.toInt()
                }
                12 -> {
                    badgeColor = stringAdapter.fromJson(reader)
                    if (badgeColor == null) {
                        throw Util.unexpectedNull(
                            "badgeColor",
                            "badge_color",
                            reader
                        )
                    }
                    mask0 = mask0 and 0xFFFFEFFF.toInt()
                }
                13 -> {
                    order = floatAdapter.fromJson(reader)
                    if (order == null) {
                        throw Util.unexpectedNull(
                            "order",
                            "order",
                            reader
                        )
                    }
                    mask0 = mask0 and 0xFFFFDFFF.toInt()
                }
                14 -> {
                    orderFile = floatAdapter.fromJson(reader)
                    if (orderFile == null) {
                        throw Util.unexpectedNull(
                            "orderFile",
                            "order_file",
                            reader
                        )
                    }
                    mask0 = mask0 and 0xFFFFBFFF.toInt()
                }
                15 -> {
                    top = intAdapter.fromJson(reader)
                    if (top == null) {
                        throw Util.unexpectedNull("top", "top", reader)
                    }
                    // Last of sixteen bits; if only tid and name were read the mask ends as
                    // 0xFFFFFFFC (-4), telling the constructor to use defaults for the other
                    // fourteen fields.
                    mask0 = mask0 and 0xFFFF7FFF.toInt()
                }
                // Unknown name, skip it.
                -1 -> {
                    // selectName returned -1 without consuming the name, so both the name and its
                    // value must be skipped to keep the reader on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Fails if the object was not read to its end; afterwards the reader stands just past the
        // object.
        reader.endObject()

        // Reflectively construct the model
        var localConstructor: Constructor<CloudBookShelfModel>? = constructorRefBook
        // The parameter list must mirror the model's defaults constructor exactly: sixteen field
        // types in declaration order, then the Int mask and the default-constructor marker; any
        // mismatch makes getDeclaredConstructor throw NoSuchMethodException.
        if (localConstructor == null) {
            localConstructor = CloudBookShelfModel::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Long::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                String::class.java,
                Int::class.javaPrimitiveType,
                ImageModel::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Float::class.javaPrimitiveType,
                Float::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            )
            constructorRefBook = localConstructor
        }
        // Boxed Int, Long and Float values are unboxed by reflection for the primitive parameters;
        // the trailing null fills the marker slot.
        return localConstructor.newInstance(
            tId,
            bookName,
            sectionId,
            bookStatus,
            bookUpdate,
            bookChapters,
            lastChapterId,
            lastChapterTitle,
            isGive,
            bookCover,
            bookScore,
            badgeText,
            badgeColor,
            order,
            orderFile,
            top,
            mask0,
            null
        )
    }

    /**
     * Reads a folder object with five known keys; when "items" is present it must be a non-null
     * array whose elements each become a CloudBookShelfModel.
     */
    fun parseFolder(reader: JsonReader): CloudBookShelfFolderModel {
        reader.beginObject()
        // Bits of fields that were not read stay set, so the constructor applies their defaults
        var mask0 = -1
        var tid: String? = null
        var folderName: String? = null
        var order: Float? = 0f
        var top: Int? = 0
        var books: List<CloudBookShelfModel>? = null
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    tid = stringAdapter.fromJson(reader)
                    if (tid == null) {
                        throw Util.unexpectedNull("tid", "tid", reader)
                    }
                    // Bits 0 to 4 follow the options indices (tid 0x1, name 0x2, order 0x4, top
                    // 0x8, items 0x10); with only tid and items read, mask0 ends as 0xFFFFFFEE
                    // (-18).
                    mask0 = mask0 and 0xFFFFFFFE.toInt()
                }
                1 -> {
                    folderName = stringAdapter.fromJson(reader)
                    if (folderName == null) {
                        throw Util.unexpectedNull(
                            "folderName",
                            "name",
                            reader
                        )
                    }
                    mask0 = mask0 and 0xFFFFFFFD.toInt()
                }
                2 -> {
                    order = floatAdapter.fromJson(reader)
                    if (order == null) {
                        throw Util.unexpectedNull(
                            "order",
                            "order",
                            reader
                        )
                    }
                    mask0 = mask0 and 0xFFFFFFFB.toInt()
                }
                3 -> {
                    top = intAdapter.fromJson(reader)
                    if (top == null) {
                        throw Util.unexpectedNull("top", "top", reader)
                    }
                    mask0 = mask0 and 0xFFFFFFF7.toInt()
                }
                4 -> {
                    // An empty array gives an empty list and clears the bit; since parseFolder is
                    // public, a direct caller can pass an object without "items", and then books
                    // stays null with its bit set so the default applies.
                    books = listOfCloudBookShelfModelAdapter.fromJson(reader)
                    if (books == null) {
                        throw Util.unexpectedNull(
                            "books",
                            "items",
                            reader
                        )
                    }
                    mask0 = mask0 and 0xFFFFFFEF.toInt()
                }
                // Unknown name, skip it.
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Reflectively construct the model
        var localConstructor: Constructor<CloudBookShelfFolderModel>? = constructorRef
        // The signature lists the five field types in key order, then the mask Int and the marker;
        // List is matched by its raw class, so the element type is not checked here.
        if (localConstructor == null) {
            localConstructor = CloudBookShelfFolderModel::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                Float::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                List::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            )
            constructorRef = localConstructor
        }
        // The final null fills the marker slot, and mask0 tells the constructor which of the five
        // values to replace with defaults.
        return localConstructor.newInstance(
            tid,
            folderName,
            order,
            top,
            books,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: CloudBookModel?) {
        // Only non-null values get past this check; nulls must be handled by wrapping this
        // adapter.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.endObject()
    }

    /**
     * Text shown when the adapter is printed; parsing never reads it.
     */
    override fun toString(): String {
        return "GeneratedJsonAdapter(${"CloudBookModel"})"
    }
}
