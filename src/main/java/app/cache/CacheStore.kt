/*
 * Persists app data as key-value entries through the client's stores and reads it back. Most
 * values are models turned into JSON with the client's serializer and kept as strings in the
 * default store, each beside a companion long timestamp key. Book catalogs, chapter details,
 * paragraph comment counts and bound accounts go into separate stores that the client hands out
 * per id. Each load with a timestamp returns a pair of time and value, where a blank string yields
 * time 0 with an empty, default or null value. The scalar getters near the end are the one read
 * path into the default store that the public loaders build on.
 */
package app.cache

import com.elritix.data.cache.CacheClient
import com.elritix.data.network.model.ActOperationListModel
import com.elritix.data.network.model.ActOperationListModelJsonAdapter
import com.elritix.data.network.model.ActQuickMapModel
import com.elritix.data.network.model.ActQuickMapModelJsonAdapter
import com.elritix.data.network.model.AdsConfigModel
import com.elritix.data.network.model.AdsConfigModelJsonAdapter
import com.elritix.data.network.model.BannerModel
import com.elritix.data.network.model.BindAccountModel
import com.elritix.data.network.model.BindAccountModelJsonAdapter
import com.elritix.data.network.model.ChapterDetailModel
import com.elritix.data.network.model.ChapterDetailModelJsonAdapter
import com.elritix.data.network.model.CloudBookDataModel
import com.elritix.data.network.model.CloudBookDataModelJsonAdapter
import com.elritix.data.network.model.DiscountInfoModel
import com.elritix.data.network.model.DiscountInfoModelJsonAdapter
import com.elritix.data.network.model.GenreModel
import com.elritix.data.network.model.RankNameModel
import com.elritix.data.network.model.Recommend2Model
import com.elritix.data.network.model.Recommend2ModelJsonAdapter
import com.elritix.data.network.model.RecommendModel
import com.elritix.data.network.model.RecommendModelJsonAdapter
import com.elritix.data.network.model.SimpleBookCatalogModel
import com.elritix.data.network.model.SimpleBookCatalogModelJsonAdapter
import com.elritix.data.network.model.SimpleChapterModel
import com.elritix.data.network.model.SplashModel
import com.elritix.data.network.model.SplashModelJsonAdapter
import com.elritix.data.network.model.StoreNavigationModel
import com.elritix.data.network.model.StoreRecommendModel
import com.elritix.data.network.model.ThemeConfigModel
import com.elritix.data.network.model.UserVipOwnerModel
import com.elritix.data.network.model.UserVipOwnerModelJsonAdapter
import com.elritix.data.network.model.VIPInfoModel
import com.elritix.data.network.model.VIPInfoModelJsonAdapter
import app.page.cache.PageCacheStub
import app.util2.JsonListCodec
import com.squareup.moshi.Types
import org.json.JSONObject

/**
 * Holds no state of its own; every read and write goes through the given client, so two instances
 * over the same client see the same data.
 */
class CacheStore(val client: CacheClient) {
    /**
     * Defaults to true when the key has never been written.
     */
    fun hasBenefits(): Boolean =
        getBoolean("has_benefits", true)

    /**
     * Defaults to 1 when unset; the recommend keys embed this value, so changing it points later
     * saves and loads at a different key.
     */
    fun getSection(): Int =
        getInt("section", 1)

    /**
     * The JVM name stops the getter from clashing with the getSection() function, so Java callers
     * see section().
     */
    @get:JvmName("section")
    val section: Int get() = getSection()

    /**
     * The key carries the uid, so each user has a separate flag that defaults to false.
     */
    fun isMigration(uid: Int): Boolean =
        getBoolean("uer_is_migration:$uid", false)

    /**
     * Writes the same per-uid key that isMigration reads.
     */
    fun setMigration(uid: Int, isMigration: Boolean) {
        putBoolean("uer_is_migration:$uid", isMigration)
    }

    /**
     * Defaults to true when unset.
     */
    fun isShowParagraphComments(): Boolean =
        getBoolean("show_paragraph_comments", true)

    /**
     * Returns whatever the generated adapter produces for the string, which may be null.
     */
    fun parseCloudBookData(json: String): CloudBookDataModel? =
        CloudBookDataModelJsonAdapter(client.jsonSerializer).fromJson(json)

    /**
     * Builds a List<PageCacheStub> type token so the adapter decodes the elements as that class; a
     * null decode result becomes an empty list.
     */
    fun parseShelfItems(json: String): List<PageCacheStub> =
        client.jsonSerializer.adapter<List<PageCacheStub>>(
            Types.newParameterizedType(
                List::class.java, PageCacheStub::class.java
            )
        ).fromJson(json) ?: emptyList()

    /**
     * The put helpers write to the default store only, while the per-book and per-account stores
     * are reached through the client directly.
     */
    fun putLong(key: String, value: Long) {
        client.defaultKv().encode(key, value)
    }

    fun putString(key: String, value: String) {
        client.defaultKv().encode(key, value)
    }

    fun putBoolean(key: String, value: Boolean) {
        client.defaultKv().encode(key, value)
    }

    /**
     * Drops cached chapters whose hash no longer matches the catalog and
     * relinks the previous/next chapters of the remaining ones.
     */
    fun fixChapterLinks(id: Int) {
        // Without a stored catalog the list is empty and the loop does nothing.
        val chapters = loadBookCatalog(id) ?: emptyList()
        val count = chapters.size
        // Chapter details live in the book's own store, keyed by chapter id as text.
        val mmkv = client.bookChapterKv(id)
        val adapter = ChapterDetailModelJsonAdapter(client.jsonSerializer)
        (0 until count).forEach { index ->
            val chapter = chapters[index]
            val value = mmkv.decodeString(chapter.id.toString())
            // Chapters with no cached detail, or whose JSON decodes to null, are left untouched.
            if (value != null) {
                val detail = adapter.fromJson(value)
                if (detail != null) {
                    // A hash mismatch means the cached detail is out of date, so the entry is
                    // deleted rather than relinked.
                    if (detail.hash != chapter.hash) {
                        mmkv.remove(chapter.id.toString())
                    } else {
                        // For a catalog [A, B, C], index 0 gets prev null and next B, and index 2
                        // gets prev B and next null.
                        val prev = if (index > 0) chapters[index - 1] else null
                        val next = if (index < chapters.size - 1) chapters[index + 1] else null
                        // Rewrites only when either neighbour's id differs, so entries already
                        // linked correctly cost no write.
                        if (!detail.prevChapter.isSame(prev) || !detail.nextChapter.isSame(next)) {
                            // Neighbours are stored as ChapterDetailModel built from only the
                            // catalog's id, title and vip.
                            val updated = detail.copy(
                                prevChapter = prev?.let { ChapterDetailModel(it.id, it.title, it.vip) },
                                nextChapter = next?.let { ChapterDetailModel(it.id, it.title, it.vip) }
                            )
                            val json = adapter.toJson(updated)
                            mmkv.encode(chapter.id.toString(), json)
                        }
                    }
                }
            }
        }
    }

    /**
     * Stores the time and the JSON under two keys that share the writerId-bookId prefix, which
     * loadActOperation reads back in the same order.
     */
    fun saveActOperation(
        value: Long, writerId: Int, bookId: Int, model: ActOperationListModel
    ) {
        val json =
            ActOperationListModelJsonAdapter(client.jsonSerializer).toJson(model)
        // Writer 3 and book 9 give "3-9:act_operation_time" and "3-9:act_operation".
        putLong("$writerId-$bookId:act_operation_time", value)
        putString("$writerId-$bookId:act_operation", json)
    }

    /**
     * The style number is appended with no separator, so style 2 gives "act_quick2" and
     * "act_quick_time2".
     */
    fun saveActQuick(value: Long, style: Int, model: ActQuickMapModel) {
        val json =
            ActQuickMapModelJsonAdapter(client.jsonSerializer).toJson(model)
        putLong("act_quick_time$style", value)
        putString("act_quick$style", json)
    }

    /**
     * Unlike most saves, the timestamp is taken from the clock here instead of being passed in.
     */
    fun saveAdsConfig(config: AdsConfigModel) {
        val json = AdsConfigModelJsonAdapter(client.jsonSerializer).toJson(config)
        putString("config.ads", json)
        putLong("config.ads:time", System.currentTimeMillis())
    }

    fun saveAdsConfigUpdateTime(style: Int, value: Long) {
        putLong("ads_config_update_time:$style", value)
    }

    /**
     * Section 2 and user "u" give "store_banner2_u" for the JSON and "store_banner_time2_u" for
     * the time.
     */
    fun saveStoreBanners(
        value: Long, banner: List<BannerModel>, section: Int, userId: String
    ) {
        putLong("store_banner_time${section}_$userId", value)
        val json = client.jsonSerializer.adapter<List<BannerModel>>(
            Types.newParameterizedType(
                List::class.java, BannerModel::class.java
            )
        ).toJson(banner)
        putString("store_banner${section}_$userId", json)
    }

    /**
     * Each style has its own account store, and the model is kept there under the style number as
     * text.
     */
    fun saveBindAccount(style: Int, bindAccountModel: BindAccountModel) {
        val kv = client.userAccountKv(style)
        val adapter = BindAccountModelJsonAdapter(client.jsonSerializer)
        val json = adapter.toJson(bindAccountModel)
        kv.encode(style.toString(), json)
    }

    /**
     * The catalog is stored in the store for the given number under that same number, which is the
     * key loadBookCatalog looks up.
     */
    fun saveBookCatalog(sort: Int, catalog: SimpleBookCatalogModel) {
        val kv = client.bookCatalogKv(sort)
        val adapter = SimpleBookCatalogModelJsonAdapter(client.jsonSerializer)
        val json = adapter.toJson(catalog)
        kv.encode(sort.toString(), json)
    }

    /**
     * The key is the model's own id, not the id passed in, which only selects the book's store.
     */
    fun saveChapterDetail(id: Int, model: ChapterDetailModel) {
        val adapter = ChapterDetailModelJsonAdapter(client.jsonSerializer)
        val kv = client.bookChapterKv(id)
        val json = adapter.toJson(model)
        kv.encode(model.id.toString(), json)
    }

    /**
     * The counts go to the book's paragraph store under the chapter id, while the time goes to the
     * default store under a key that also carries id.
     */
    fun saveChapterComments(
        bookId: Int, chapterId: Int, data: Map<String, Int>, time: Long, id: Int
    ) {
        // The cast selects the JSONObject constructor that takes a Map.
        val json = JSONObject(data as Map<*, *>?).toString()
        val kv = client.bookParagraphKv(bookId)
        kv.encode(chapterId.toString(), json)
        putLong("book:$bookId:chapter:$chapterId:comments_time:$id", time)
    }

    /**
     * Section 4 gives the key "genre:4" and the timestamp key "genre:4:time".
     */
    fun saveGenres(section: Int, model: List<GenreModel>) {
        val name = "genre:$section"
        val json = JsonListCodec.encodeList(client.jsonSerializer, GenreModel::class.java, model)
        putString(name, json)
        putLong("$name:time", System.currentTimeMillis())
    }

    /**
     * Any key works; the time is always kept under the same key plus ":time".
     */
    fun saveStringList(key: String, words: List<String>) {
        val json = JsonListCodec.encodeList(client.jsonSerializer, String::class.java, words)
        putString(key, json)
        putLong("$key:time", System.currentTimeMillis())
    }

    fun saveLastPaymentOrderId(lastPaymentOrderID: String) {
        putString("last_payment_order_id", lastPaymentOrderID)
    }

    /**
     * Style 1 and user "u" give "store_navigation1_u" and "store_navigation_time1_u".
     */
    fun saveStoreNavigation(
        value: Long, navigation: List<StoreNavigationModel>, style: Int, userId: String
    ) {
        val json = client.jsonSerializer.adapter<List<StoreNavigationModel>>(
            Types.newParameterizedType(
                List::class.java, StoreNavigationModel::class.java
            )
        ).toJson(navigation)
        putLong("store_navigation_time$style" + "_$userId", value)
        putString("store_navigation$style" + "_$userId", json)
    }

    /**
     * Keys follow the pattern "store_recommend_new_type<section>_<user>", with "_time" inserted
     * before the section for the timestamp.
     */
    fun saveStoreRecommend(
        value: Long, recommend: List<StoreRecommendModel>, section: Int, userId: String
    ) {
        val json = client.jsonSerializer.adapter<List<StoreRecommendModel>>(
            Types.newParameterizedType(
                List::class.java, StoreRecommendModel::class.java
            )
        ).toJson(recommend)
        putLong("store_recommend_new_type_time$section" + "_$userId", value)
        putString("store_recommend_new_type$section" + "_$userId", json)
    }

    /**
     * Wipes every entry in the book's catalog store, not only the catalog key.
     */
    fun clearBookCatalog(id: Int) =
        client.bookCatalogKv(id).clearAll()

    fun saveRankNames(id: Int, model: List<RankNameModel>) {
        val name = "rank_name:$id"
        val json =
            JsonListCodec.encodeList(client.jsonSerializer, RankNameModel::class.java, model)
        putString(name, json)
        putLong("$name:time", System.currentTimeMillis())
    }

    /**
     * Wipes every cached chapter of the book, not only stale ones.
     */
    fun clearChapterDetails(id: Int) =
        client.bookChapterKv(id).clearAll()

    /**
     * The section is read at save time, so page "home", section 1 and user "7" give
     * "home:recommend:1_7".
     */
    fun saveRecommend(value: Long, appPage: String, model: RecommendModel, userId: String) {
        val json = RecommendModelJsonAdapter(client.jsonSerializer).toJson(model)
        putLong("$appPage:recommend_time:${getSection()}" + "_$userId", value)
        putString("$appPage:recommend:${getSection()}" + "_$userId", json)
    }

    /**
     * Compares ids only; two nulls count as the same.
     */
    fun ChapterDetailModel?.isSame(other: SimpleChapterModel?): Boolean =
        this?.id == other?.id

    /**
     * Same key scheme as saveRecommend with "recommend2" in place of "recommend".
     */
    fun saveRecommend2(value: Long, appPage: String, model: Recommend2Model, userId: String) {
        val json = Recommend2ModelJsonAdapter(client.jsonSerializer).toJson(model)
        putLong("$appPage:recommend2_time:${getSection()}" + "_$userId", value)
        putString("$appPage:recommend2:${getSection()}" + "_$userId", json)
    }

    /**
     * The key is built as style-value, so callers must pass the writer id as style and the book id
     * as value to match saveActOperation.
     */
    fun loadActOperation(value: Int, style: Int): Pair<Long, ActOperationListModel> {
        getString("$style-$value:act_operation", "").let { json ->
            if (json.isBlank()) return Pair(0L, ActOperationListModel())

            val time = getLong("$style-$value:act_operation_time", 0L)
            val adapter = ActOperationListModelJsonAdapter(client.jsonSerializer)
            // Malformed JSON that decodes to null still returns the stored time with an empty
            // model.
            val decode = adapter.fromJson(json) ?: ActOperationListModel()
            return Pair(time, decode)
        }
    }

    /**
     * Blank or missing JSON yields time 0 with an empty model.
     */
    fun loadActQuick(style: Int): Pair<Long, ActQuickMapModel> {
        getString("act_quick$style", "").let { json ->
            if (json.isBlank()) return Pair(0L, ActQuickMapModel())

            val time = getLong("act_quick_time$style", 0L)
            val adapter = ActQuickMapModelJsonAdapter(client.jsonSerializer)
            val decode = adapter.fromJson(json) ?: ActQuickMapModel()
            return Pair(time, decode)
        }
    }

    fun saveThemeConfigs(models: List<ThemeConfigModel>) {
        val json =
            JsonListCodec.encodeList(client.jsonSerializer, ThemeConfigModel::class.java, models)
        putString("themeconfig", json)
        putLong("themeconfig:time", System.currentTimeMillis())
    }

    /**
     * Reads the pair written by saveAdsConfig; the timestamp is that of the last save.
     */
    fun loadAdsConfig(): Pair<Long, AdsConfigModel> {
        getString("config.ads", "").let { json ->
            if (json.isBlank()) return Pair(0L, AdsConfigModel())

            val time = getLong("config.ads:time", 0L)
            val adapter = AdsConfigModelJsonAdapter(client.jsonSerializer)
            val decode = adapter.fromJson(json) ?: AdsConfigModel()
            return Pair(time, decode)
        }
    }

    /**
     * Returns 0 when no time was ever saved for the id.
     */
    fun loadAdsConfigUpdateTime(id: Int): Long =
        getLong("ads_config_update_time:$id", 0L)

    /**
     * The list is null both when nothing is stored and when decoding gives null, though only the
     * first case forces the time to 0.
     */
    fun loadStoreBanners(value: Int, userId: String): Pair<Long, List<BannerModel>?> {
        getString("store_banner$value" + "_$userId", "").let { json ->
            if (json.isBlank()) return Pair(0L, null)
            val decode = client.jsonSerializer.adapter<List<BannerModel>>(
                Types.newParameterizedType(
                    List::class.java, BannerModel::class.java
                )
            ).fromJson(json)
            val time = getLong("store_banner_time$value" + "_$userId", 0L)
            return Pair(time, decode)
        }
    }

    /**
     * Returns null for a missing string or an undecodable catalog, so callers cannot tell those
     * apart from the result.
     */
    fun loadBookCatalog(id: Int): List<SimpleChapterModel>? {
        val kv = client.bookCatalogKv(id)
        val json = kv.decodeString(id.toString()) ?: return null
        val adapter = SimpleBookCatalogModelJsonAdapter(client.jsonSerializer)
        val decode = adapter.fromJson(json) ?: return null
        return decode.data
    }

    fun loadChapterDetail(bookId: Int, chapterId: Int): ChapterDetailModel? {
        val kv = client.bookChapterKv(bookId)
        return kv.decodeString(chapterId.toString())?.let { json ->
            val adapter = ChapterDetailModelJsonAdapter(client.jsonSerializer)
            // The inner return exits the function with the decoded model, and a missing key yields
            // null through the safe call.
            return adapter.fromJson(json)
        }
    }

    fun loadChapterComments(
        bookId: Int, chapterId: Int, id: Int
    ): Pair<Long, Map<String, Int>?> {
        val kv = client.bookParagraphKv(bookId)
        // Reads from the book's paragraph store, while the time comes from the default store.
        val json = kv.decodeString(chapterId.toString())
        if (json == null || json.isEmpty()) return Pair(0L, null)

        val time = getLong("book:$bookId:chapter:$chapterId:comments_time:$id", 0L)
        // A LinkedHashMap keeps the keys in the order the JSON object yields them.
        val linkedHashMap = LinkedHashMap<String, Int>()
        val jsonObject = JSONObject(json)
        for (key in jsonObject.keys()) {
            // Each value is read back as an Int, matching the Map<String, Int> that
            // saveChapterComments wrote.
            val count = jsonObject[key] as Int
            linkedHashMap[key] = count
        }
        return Pair(time, linkedHashMap)
    }

    /**
     * Lists the chapter ids cached in the store for the given number; a null key array becomes an
     * empty set.
     */
    fun getChapterKeys(sort: Int): Set<String> {
        val kv = client.bookChapterKv(sort)
        val keys = kv.allKeys()
        return if (keys != null) keys.toSet() else emptySet()
    }

    /**
     * Reads the "genre:<id>" key written by saveGenres, so the id here plays the role of the
     * section.
     */
    fun loadGenres(id: Int): Pair<Long, List<GenreModel>> {
        val name = "genre:$id"
        getString(name, "").let { json ->
            if (json.isBlank()) return Pair(0L, emptyList())

            val decode =
                JsonListCodec.decodeList(client.jsonSerializer, GenreModel::class.java, json)
            val time = getLong("$name:time", 0L)
            return Pair(time, decode ?: emptyList())
        }
    }

    /**
     * Counterpart of saveStringList; blank yields time 0 and an empty list.
     */
    fun loadStringList(key: String): Pair<Long, List<String>> {
        getString(key, "").let { json ->
            if (json.isBlank()) return Pair(0L, emptyList())

            val decode =
                JsonListCodec.decodeList(client.jsonSerializer, String::class.java, json)
            val time = getLong("$key:time", 0L)
            return Pair(time, decode ?: emptyList())
        }
    }

    /**
     * Mirrors saveStoreNavigation's keys, with value as the style.
     */
    fun loadStoreNavigation(
        value: Int, userId: String
    ): Pair<Long, List<StoreNavigationModel>?> {
        getString("store_navigation$value" + "_$userId", "").let { json ->
            if (json.isBlank()) return Pair(0L, null)
            val decode = client.jsonSerializer.adapter<List<StoreNavigationModel>>(
                Types.newParameterizedType(
                    List::class.java, StoreNavigationModel::class.java
                )
            ).fromJson(json)
            val time = getLong("store_navigation_time$value" + "_$userId", 0L)
            return Pair(time, decode)
        }
    }

    /**
     * Mirrors saveStoreRecommend's keys, with value as the section.
     */
    fun loadStoreRecommend(
        value: Int, userId: String
    ): Pair<Long, List<StoreRecommendModel>?> {
        getString("store_recommend_new_type$value" + "_$userId", "").let { json ->
            if (json.isBlank()) return Pair(0L, null)
            val decode = client.jsonSerializer.adapter<List<StoreRecommendModel>>(
                Types.newParameterizedType(
                    List::class.java, StoreRecommendModel::class.java
                )
            ).fromJson(json)
            val time = getLong("store_recommend_new_type_time$value" + "_$userId", 0L)
            return Pair(time, decode)
        }
    }

    /**
     * Only the JSON is kept, with no companion timestamp.
     */
    fun saveSplash(splashModel: SplashModel) {
        val json = SplashModelJsonAdapter(client.jsonSerializer).toJson(splashModel)
        putString("splash", json)
    }

    /**
     * Uses the boxed Integer class because the decoded list holds objects, not primitive ints.
     */
    fun loadShieldChapters(id: Int): List<Int> {
        getString("shield_chapters:$id", "").let { json ->
            if (json.isBlank()) return emptyList()

            val decode =
                JsonListCodec.decodeList(client.jsonSerializer, Int::class.javaObjectType, json)
            return decode?.toList() ?: emptyList()
        }
    }

    fun loadThemeConfigs(): Pair<Long, List<ThemeConfigModel>> {
        getString("themeconfig", "").let { json ->
            if (json.isBlank()) return Pair(0L, emptyList())

            val decode =
                JsonListCodec.decodeList(client.jsonSerializer, ThemeConfigModel::class.java, json)
            val time = getLong("themeconfig:time", 0L)
            return Pair(time, decode ?: emptyList())
        }
    }

    /**
     * The adapter is built even when the stored string is blank, but it is only used when the
     * string is non-blank.
     */
    fun loadDiscountInfo(key: String): DiscountInfoModel? =
        getString(key, "").let { json ->
            val adapter = DiscountInfoModelJsonAdapter(client.jsonSerializer)
            if (json.isNotBlank()) adapter.fromJson(json) else null
        }

    /**
     * Returns null for a blank or missing key and otherwise whatever the adapter decodes.
     */
    fun loadUserVipOwner(key: String): UserVipOwnerModel? =
        getString(key, "").let { json ->
            val adapter = UserVipOwnerModelJsonAdapter(client.jsonSerializer)
            if (json.isNotBlank()) adapter.fromJson(json) else null
        }

    /**
     * Reads the key that saveVipInfo writes with the same name.
     */
    fun loadVipInfo(key: String): VIPInfoModel? =
        getString(key, "").let { json ->
            val adapter = VIPInfoModelJsonAdapter(client.jsonSerializer)
            if (json.isNotBlank()) adapter.fromJson(json) else null
        }

    fun saveVipInfo(key: String, info: VIPInfoModel) {
        val adapter = VIPInfoModelJsonAdapter(client.jsonSerializer)
        val json = adapter.toJson(info)
        putString(key, json)
    }

    /**
     * Counterpart of saveRankNames, reading "rank_name:<id>" and its ":time" key.
     */
    fun loadRankNames(id: Int): Pair<Long, List<RankNameModel>> {
        val name = "rank_name:$id"
        getString(name, "").let { json ->
            if (json.isBlank()) return Pair(0L, emptyList())

            val decode =
                JsonListCodec.decodeList(client.jsonSerializer, RankNameModel::class.java, json)
            val time = getLong("$name:time", 0L)
            return Pair(time, decode ?: emptyList())
        }
    }

    /**
     * Uses the current section, so a section change after saving makes the earlier entry
     * unreachable here, giving time 0.
     */
    fun loadRecommend(appPage: String, userId: String): Pair<Long, RecommendModel> {
        getString("$appPage:recommend:${getSection()}" + "_$userId", "").let { json ->
            if (json.isBlank()) return Pair(0L, RecommendModel())

            val time = getLong("$appPage:recommend_time:${getSection()}" + "_$userId", 0L)
            val adapter = RecommendModelJsonAdapter(client.jsonSerializer)
            val model = adapter.fromJson(json) ?: RecommendModel()
            return Pair(time, model)
        }
    }

    /**
     * Same lookup as loadRecommend with "recommend2" in the keys.
     */
    fun loadRecommend2(appPage: String, userId: String): Pair<Long, Recommend2Model> {
        getString("$appPage:recommend2:${getSection()}" + "_$userId", "").let { json ->
            if (json.isBlank()) return Pair(0L, Recommend2Model())

            val time = getLong("$appPage:recommend2_time:${getSection()}" + "_$userId", 0L)
            val adapter = Recommend2ModelJsonAdapter(client.jsonSerializer)
            val model = adapter.fromJson(json) ?: Recommend2Model()
            return Pair(time, model)
        }
    }

    /**
     * These four getters each return the given default when the key is absent from the default
     * store.
     */
    fun getInt(key: String, default: Int): Int =
        client.defaultKv().decodeInt(key, default)

    fun getLong(key: String, default: Long): Long =
        client.defaultKv().decodeLong(key, default)

    /**
     * Non-null because a default is supplied; the loaders pass an empty string and treat blank as
     * nothing saved.
     */
    fun getString(key: String, defaultValue: String): String =
        client.defaultKv().decodeString(key, defaultValue)

    /**
     * The second parameter is the default, not a value to store.
     */
    fun getBoolean(key: String, value: Boolean): Boolean =
        client.defaultKv().decodeBool(key, value)

}
