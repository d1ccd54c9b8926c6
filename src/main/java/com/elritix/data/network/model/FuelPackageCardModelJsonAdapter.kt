/*
 * Converts FuelPackageCardModel to and from a JSON object with a single key, cards. Each element
 * of the cards array is delegated to the adapter Moshi supplies for FuelPackageCardDetailModel.
 * Parsing follows the same path as the other adapters here: a mask, then the synthetic
 * constructor. There is one bit, for the one property.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class FuelPackageCardModelJsonAdapter(moshi: Moshi) : JsonAdapter<FuelPackageCardModel>() {

    @Volatile
    private var constructorRef: Constructor<FuelPackageCardModel>? = null

    private val options = JsonReader.Options.of("cards")

    /**
     * Built from a parameterized List type so that Moshi resolves an adapter for the element type
     * and runs every array element through it.
     */
    private val listOfFuelPackageCardDetailModelAdapter = moshi.adapter<List<FuelPackageCardDetailModel>>(
        Types.newParameterizedType(List::class.java, FuelPackageCardDetailModel::class.java),
        emptySet(),
        "cards"
    )

    override fun fromJson(reader: JsonReader): FuelPackageCardModel {
        var cards: List<FuelPackageCardDetailModel>? = null
        // Each bit still set marks a property the constructor fills with its default value
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    cards = listOfFuelPackageCardDetailModelAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("cards", "cards", reader)
                    // Clearing bit 0 records that cards was present. If the key never appears, the
                    // mask stays -1 and the constructor substitutes the declared empty-list
                    // default.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        val localConstructor: Constructor<FuelPackageCardModel> = this.constructorRef
            ?: FuelPackageCardModel::class.java.getDeclaredConstructor(
                List::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // cards may still be null at this point; the constructor ignores it while bit 0 is set.
        return localConstructor.newInstance(cards, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value: FuelPackageCardModel?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("cards")
        listOfFuelPackageCardDetailModelAdapter.toJson(writer, value.cards)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(FuelPackageCardModel)"
}
