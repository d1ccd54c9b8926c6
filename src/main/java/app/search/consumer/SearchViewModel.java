package app.search.consumer;

import app.viewmodel.BaseViewModel;
import app.api.RecommendService;
import app.api.SearchService;
import app.book.model.RecommendBlock;

import java.util.List;

import k.a.b0.b;
import k.a.e0.g_2;
import k.a.l0.a;
import k.a.o_2;

/**
 * Serves the search screen's suggestion, history and recommendation streams. Every subscription
 * made here goes into disposables, so dispose() ends them all at once.
 */
public class SearchViewModel extends BaseViewModel {
    public SearchService repository;
    public RecommendService api;
    public a<List<String>> searchSubject = a.V();
    public a<List<String>> historySubject = a.V();
    public a<RecommendBlock> detailSubject = a.V();
    public k.a.b0.a disposables;

    public SearchViewModel(SearchService repository, RecommendService api) {
        this.repository = repository;
        this.api = api;
        disposables = new k.a.b0.a();
    }

    public void subscribe() {
        o_2<List<String>> searchObservable = searchObservable();
        g_2<List<String>> onSearchResult = this::onSearchResult;
        g_2<Throwable> onError = Throwable::printStackTrace;

        // Errors are only printed. A failing source is not resubscribed, and its subject stops
        // getting values.
        b searchDisposable = searchObservable.K(onSearchResult, onError);

        // false asks for history without forcing a reload.
        o_2<List<String>> historyObservable = historyObservable(false);
        g_2<List<String>> onHistoryResult = this::onHistoryResult;
        b historyDisposable = historyObservable.K(onHistoryResult, onError);

        disposables.b(searchDisposable);
        disposables.b(historyDisposable);

        // Cached recommendations and later updates from observeUpdates() both feed detailSubject,
        // so detailResult() observers see both.
        o_2<RecommendBlock> detailObservable = detailObservable();
        g_2<RecommendBlock> onDetailResult = this::onDetailResult;
        b detailDisposable = detailObservable.K(onDetailResult, onError);

        disposables.b(detailDisposable);
    }

    public void refreshAsync() {
        // This only clears the search cache. It pushes nothing into the subjects, and the caller
        // gets no result or error back.
        k.a.a.l(this::reloadData).u(k.a.k0.a.c()).q();
    }

    private void onSearchResult(List<String> strings) throws Exception {
        searchSubject.onNext(strings);
    }

    private void onHistoryResult(List<String> strings) throws Exception {
        historySubject.onNext(strings);
    }

    private void onDetailResult(RecommendBlock books) throws Exception {
        detailSubject.onNext(books);
    }

    private void reloadData() throws Exception {
        repository.clearSearchCache();
    }

    public o_2<List<String>> searchResults() {
        return searchSubject.t();
    }

    public o_2<List<String>> historyResults() {
        return historySubject.t();
    }

    public o_2<RecommendBlock> detailResult() {
        return detailSubject.t();
    }

    public final o_2<List<String>> searchObservable() {
        // Suggestions are requested with a null argument.
        return repository.getSearchSuggest(null).Z();
    }

    public final o_2<List<String>> historyObservable(boolean forceReload) {
        return repository.getSearchHistory(forceReload).Z();
    }

    public final o_2<RecommendBlock> detailObservable() {
        return api.getRecommendWithCache(
                "search",
                null,
                null
        ).Z();
    }

    /**
     * Each call adds another subscription. Calling it twice sends each update to detailSubject
     * twice until dispose().
     */
    public void observeUpdates() {
        b detailObserverDisposable = api.getRecommendFlow(
                "search",
                null,
                null,
                true
        )
                .Z()
                .K(this::onDetailUpdated, Throwable::printStackTrace);

        disposables.b(detailObserverDisposable);
    }

    private void onDetailUpdated(RecommendBlock books) {
        detailSubject.onNext(books);
    }

    public void dispose() {
        disposables.d();
    }
}
