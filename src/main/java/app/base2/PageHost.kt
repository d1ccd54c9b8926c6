package app.base2

/**
 * Optional for activities; callers check for this interface before calling it.
 */
interface PageHost {
    /**
     * 同一Activity暂停超过100ms后恢复时回调
     * @param from 来源标识
     */
    fun onPageResumed(from: String)

    /**
     * 设置Activity页面名
     */
    fun setPageName(name: String)
}
