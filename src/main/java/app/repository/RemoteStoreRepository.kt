/*
 * Fetches paid-content details for a book from the remote service and maps each response list into
 * domain models. Every method follows one chain: a remote Single, then ExceptionTransform's error
 * transformer, then a stateless mapper object that converts each element with one extension
 * function. getBookRanking adds BalanceTransforms.singleTransformer, built from the store, between
 * the error transformer and the mapper. The method names follow the BookService interface, so the
 * return type is the surer guide to the data: getBookList yields reward details and getBookTags
 * yields purchase details.
 */
package app.repository

import app.api.BookService
import app.book.model.BatchSubscribeDetail
import app.book.model.CostBook
import app.book.model.CostDetail
import app.book.model.PremiumDetail
import app.book.model.PurchaseDetail
import app.book.model.RewardDetail
import app.data.mapper.toBatchSubscribeDetail
import app.data.mapper.toCostBook
import app.data.mapper.toCostDetail
import app.data.mapper.toPremium
import app.data.mapper.toPurchaseDetail
import app.data.mapper.toRewardDetail
import com.elritix.common.transform.ExceptionTransform
import com.elritix.data.CoreStore
import com.elritix.data.network.model.BatchSubscribeDetailModel
import com.elritix.data.network.model.CostBookModel
import com.elritix.data.network.model.CostDetailModel
import com.elritix.data.network.model.PremiumModel
import com.elritix.data.network.model.PurchaseDetailModel
import com.elritix.data.network.model.RewardDetailModel
import io.reactivex.Single
import io.reactivex.functions.Function

class RemoteStoreRepository(
    private val store: CoreStore
) : BookService {

    override fun getBookList(id: Int): Single<List<RewardDetail>> =
        store.getRemote().getRewardDetails(id)
            .compose(ExceptionTransform.observableErrorTransformer<List<RewardDetailModel>>())
            .map(RewardDetailMapper)

    override fun getBookChapters(id: Int): Single<List<PremiumDetail>> =
        store.getRemote().getPremiumList(id)
            .compose(ExceptionTransform.observableErrorTransformer<List<PremiumModel>>())
            .map(PremiumMapper)

    override fun getBookTags(id: Int): Single<List<PurchaseDetail>> =
        store.getRemote().getPurchaseDetails(id)
            .compose(ExceptionTransform.observableErrorTransformer<List<PurchaseDetailModel>>())
            .map(PurchaseDetailMapper)

    /**
     * Both id and sequence go to the remote call unchanged. The chosen cost details depend on the
     * service, not on any check here.
     */
    override fun getBookPage(id: Int, sequence: Int): Single<List<CostDetail>> =
        store.getRemote().getCostDetails(id, sequence)
            .compose(ExceptionTransform.observableErrorTransformer<List<CostDetailModel>>())
            .map(CostDetailMapper)

    override fun getBookAuthors(bookId: Int): Single<List<CostBook>> =
        store.getRemote().getCostBooks(bookId)
            .compose(ExceptionTransform.observableErrorTransformer<List<CostBookModel>>())
            .map(CostBookMapper)

    /**
     * begin and end are forwarded as given, with no ordering or bounds check. For example, begin
     * 10 and end 5 reach the service as is.
     */
    override fun getBookRange(bookId: Int, begin: Int, end: Int): Single<List<BatchSubscribeDetail>> =
        store.getRemote().getBatchSubscribeDetails(bookId, begin, end)
            .compose(ExceptionTransform.observableErrorTransformer<List<BatchSubscribeDetailModel>>())
            .map(BatchSubscribeMapper)

    /**
     * The order of the chain matters here. Errors pass through ExceptionTransform first, then
     * BalanceTransforms.singleTransformer(store) sees the resulting stream, and only then is the
     * list mapped.
     */
    override fun getBookRanking(id: Int): Single<List<PremiumDetail>> =
        store.getRemote().getPremiums(id)
            .compose(ExceptionTransform.observableErrorTransformer<List<PremiumModel>>())
            .compose(app.balance.BalanceTransforms.singleTransformer(store))
            .map(RetryPremiumMapper)

    /**
     * The mapper objects hold no state, so each singleton can be shared across calls and threads.
     */
    object RewardDetailMapper : Function<List<RewardDetailModel>, List<RewardDetail>> {
        override fun apply(source: List<RewardDetailModel>): List<RewardDetail> =
            source.map { it.toRewardDetail() }
    }

    object PremiumMapper : Function<List<PremiumModel>, List<PremiumDetail>> {
        override fun apply(source: List<PremiumModel>) = source.map { it.toPremium() }
    }

    object PurchaseDetailMapper : Function<List<PurchaseDetailModel>, List<PurchaseDetail>> {
        override fun apply(source: List<PurchaseDetailModel>): List<PurchaseDetail> =
            source.map { it.toPurchaseDetail() }
    }

    object CostDetailMapper : Function<List<CostDetailModel>, List<CostDetail>> {
        override fun apply(source: List<CostDetailModel>): List<CostDetail> =
            source.map { it.toCostDetail() }
    }

    object BatchSubscribeMapper : Function<List<BatchSubscribeDetailModel>, List<BatchSubscribeDetail>> {
        override fun apply(source: List<BatchSubscribeDetailModel>): List<BatchSubscribeDetail> =
            source.map { it.toBatchSubscribeDetail() }
    }

    object CostBookMapper : Function<List<CostBookModel>, List<CostBook>> {
        override fun apply(source: List<CostBookModel>): List<CostBook> = source.map { it.toCostBook() }
    }

    /**
     * This applies the same toPremium conversion as PremiumMapper. getBookRanking uses this one
     * and getBookChapters uses the other, so changing one of them affects only its own method.
     */
    object RetryPremiumMapper : Function<List<PremiumModel>, List<PremiumDetail>> {
        override fun apply(source: List<PremiumModel>) = source.map { it.toPremium() }
    }
}
