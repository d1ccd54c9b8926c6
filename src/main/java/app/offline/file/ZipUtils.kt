/*
 * Extracts a zip archive into a directory. FileUtils.createDirectory supplies the target, and each
 * entry's canonical path is checked against it before folders are created or file bytes are
 * streamed from the current entry. The first failure, a rejected entry included, ends extraction
 * as an IOException and leaves the files already written in place.
 */
package app.offline.file

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.util.zip.ZipInputStream

/**
 * Unpacks the downloaded offline packages. Failures throw IOException, so a caller inside
 * [FileUtils.ProgressListener.onComplete] reports them through onError.
 */
object ZipUtils {

    /** Extracts every entry of the zip file into destDirPath, which is created when missing. */
    @JvmStatic
    @Throws(IOException::class)
    fun unzip(zipFilePath: String, destDirPath: String) {
        val destDir = FileUtils.createDirectory(destDirPath)
        // The trailing separator stops a sibling such as dest2 from passing the prefix test for
        // dest.
        val destRoot = destDir.canonicalPath + File.separator
        ZipInputStream(FileInputStream(zipFilePath)).use { zip ->
            while (true) {
                val entry = zip.nextEntry ?: break
                val target = File(destDir, entry.name)
                // An entry may not point outside the target directory (e.g. "../x").
                if (!target.canonicalPath.startsWith(destRoot)) {
                    throw IOException("Zip entry outside target dir: ${entry.name}")
                }
                if (entry.isDirectory) {
                    target.mkdirs()
                } else {
                    target.parentFile?.mkdirs()
                    FileOutputStream(target).use { out -> zip.copyTo(out) }
                }
                zip.closeEntry()
            }
        }
    }
}
