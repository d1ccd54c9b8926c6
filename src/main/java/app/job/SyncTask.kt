/*
 * Contract for a blocking sync step whose run reports success and may throw InterruptedException.
 */
package app.job

interface SyncTask {
    @Throws(InterruptedException::class)
    fun run(): Boolean
}
