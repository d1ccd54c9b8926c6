/*
 * Maps the MD5 of each cached file's name to that file's absolute path, so a requested file name
 * can be resolved to a file under the offline cache root. rebuildIndex() clears the map. Only when
 * the stored package-enable flag equals 1 does it walk the cache root depth-first, and
 * getFilePath() hashes the name the same way for lookup.
 */
package offline.cache

import app.offline.file.FileUtils
import com.elritix.compontent.jsbridge.offline.util.JsonUtils
import java.io.File

object OfflineFileIndex {
    private val fileIndex = HashMap<String, String>()

    @JvmStatic
    fun rebuildIndex() {
        fileIndex.clear()
        // When packages are disabled the index stays empty, so getFilePath() returns null for
        // every name.
        if (JsonUtils.getPackageEnable() != 1) {
            return
        }
        val current = System.currentTimeMillis()
        val rootDirs = File(OfflineConfig.ROOT_DIR_PATH)
        indexDirectory(rootDirs)

        val spentTimeMessage = "parse file tree spent time: ${(System.currentTimeMillis() - current)}"
    }

    @JvmStatic
    fun getFilePath(fileName: String): String? {
        return fileIndex[FileUtils.md5(fileName)]
    }

    @JvmStatic
    fun isIndexEmpty(): Boolean {
        return fileIndex.isEmpty()
    }

    /**
     * Index files under a directory (recursive depth priority).
     *
     * @param dir file directory
     */
    private fun indexDirectory(dir: File) {
        if (dir.exists()) {
            if (dir.isDirectory) {
                val files = dir.listFiles()
                files?.forEach { file ->
                    indexDirectory(file)
                }
            } else if (dir.isFile) {
                val fileName = FileUtils.md5(dir.name)
                val filePath = dir.absolutePath
                // Files with the same name in different folders share one key, and the file
                // visited last wins.
                fileIndex[fileName] = filePath
            }
        }
    }
}
