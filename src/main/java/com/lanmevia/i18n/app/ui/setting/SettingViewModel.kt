/*
 * Holds the settings screen's state as Rx streams: private subjects keep the version result, the
 * logout message and two formatted cache sizes, and the public getters expose them through hide()
 * so callers cannot push values. Cache sizing and deletion act only on folder children whose names
 * pass a numeric regex, and byte counts are turned into display text by
 * StringUtils.formatFileSize. Each subscription is handed to addDisposable, while deleteCache
 * returns a cold Observable that does nothing until the caller subscribes.
 */
package com.lanmevia.i18n.app.ui.setting

import app.api.AccountStatusService
import app.api.UserService
import app.book.model.ContentVersion as AppVersion
import app.book.model.Message
import app.error.resolveError
import app.resource.Resource
import app.service.ServiceLocator
import app.util.StringUtils
import app.util.sizeMeasure
import app.viewmodel.BaseViewModel
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import java.io.File
import java.io.FilenameFilter
import java.util.concurrent.Callable

class SettingViewModel(val repository: AccountStatusService) : BaseViewModel() {
  /**
   * Behavior subjects replay their latest value, so a screen that subscribes late still gets the
   * last version result or cache text; the logout subject reaches only current subscribers.
   */
  private val mAppVersion = BehaviorSubject.create<Resource<AppVersion>>()
  private val mLogOut = PublishSubject.create<Message>()
  private val deleteCacheSubject = PublishSubject.create<String>()
  private val mImageCache = BehaviorSubject.create<String>()
  private val mBookCache = BehaviorSubject.create<String>()

  val appVersionObservable: Observable<Resource<AppVersion>> get() = mAppVersion.hide()

  val bookCacheObservable get() = mBookCache.hide()

  val imageCacheObservable get() = mImageCache.hide()

  val logOutObservable: Observable<Message> get() = mLogOut.hide()

  private val authRepository: UserService = ServiceLocator.getBookRepository()

  /**
   * Runs on the io scheduler with no observeOn, so the result arrives on an io thread and always
   * emits true.
   */
  fun deleteCache(file: File): Observable<Boolean> {
    return Observable.fromCallable(DeleteCacheCallable(file)).subscribeOn(Schedulers.io())
  }

  fun logOut() {
    val disposable = authRepository.logout().observeOn(AndroidSchedulers.mainThread())
      .subscribe {
        mLogOut.onNext(Message(200, "退出登录"))
      }
    addDisposable(disposable)
  }

  /**
   * Depends only on ServiceLocator.userId being positive, not on any file.
   */
  fun hasCachedBook() = ServiceLocator.userId > 0

  fun requestBookCache(file: File?) {
    file ?: return
    // getBookCacheSize sets no scheduler, so the folder walk runs on the calling thread; a failure
    // is only printed and mBookCache keeps its old value.
    val disposable = getBookCacheSize(file).subscribe({ text ->
      mBookCache.onNext(text)
    }) { it.printStackTrace() }
    addDisposable(disposable)
  }

  fun getBookCacheSize(file: File): Observable<String> {
    return Observable.fromCallable(FolderSizeCallable(file))
      .map(FileSizeMapper)
  }

  /** Asks the server for the latest version; the answer, or the failure, goes to appVersionObservable. */
  fun checkAppVersion() {
    val disposable = repository.getAccountInfo()
      .map { Resource.success(it) }
      .onErrorReturn { Resource.error(resolveError(it).code, resolveError(it).desc) }
      .subscribe(mAppVersion::onNext)
    addDisposable(disposable)
  }

  fun requestImageCache(file: File?) {
    file ?: return
    // Measures the whole file, unlike the book cache, which sums only matching children; it also
    // runs on the calling thread.
    val disposable = Observable.fromCallable { file.sizeMeasure }
      .map(FileSizeStringMapper)
      .doOnNext { mImageCache.onNext(it) }
      .subscribe(NoOpConsumer) { it.printStackTrace() }
    addDisposable(disposable)
  }

  private class DeleteCacheCallable(private val folder: File) : Callable<Boolean> {
    override fun call(): Boolean {
      // If listFiles returns null, for example when the folder is missing, nothing is deleted but
      // true is still returned.
      folder.listFiles(NumericNameFilter)?.forEach { it.deleteRecursively() }
      return true
    }
  }

  private class FolderSizeCallable internal constructor(private val folder: File) : Callable<Long> {
    override fun call(): Long? {
      // A null from listFiles becomes a null result, which RxJava 2's fromCallable turns into an
      // error that reaches the printStackTrace handler.
      return folder.listFiles(NumericNameDirFilter)?.map { it.sizeMeasure }?.sum()
    }
  }

  private object FileSizeStringMapper : Function<Long, String> {
    override fun apply(file: Long): String {
      return StringUtils.formatFileSize(file)
    }
  }

  private object NoOpConsumer : Consumer<String?> {
    override fun accept(s: String?) {

    }
  }

  private object FileSizeMapper : Function<Long, String> {
    override fun apply(it: Long) = StringUtils.formatFileSize(it)
  }

  // A name of one character other than '0' followed by at least four digits.
  private object NumericNameDirFilter : FilenameFilter {
    override fun accept(dir: File, filename: String): Boolean {
      return "[^0]\\d{4,}".toRegex().matches(filename)
    }
  }

  /**
   * matches needs the whole name: "12345" passes, "1234" fails (too short), "01234" fails, and
   * "a1234" passes because [^0] accepts any non-'0' character.
   */
  private object NumericNameFilter : FilenameFilter {
    override fun accept(dir: File, filename: String): Boolean {
      return "[^0]\\d{4,}".toRegex().matches(filename)
    }
  }
}
