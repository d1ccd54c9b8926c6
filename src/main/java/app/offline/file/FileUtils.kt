/*
 * Holds file helpers for offline packages: creating directories and files, recursive deletion with
 * optional exclusions, blank checks, MD5 hex digests, and copying a stream into a file with
 * progress reports. writeStreamToFile uses ensureFile, which uses ensureDirectory to create
 * missing parents. deleteDirectoryExcept hands nested subdirectories to deleteDirectory. Most
 * helpers signal failure by returning false instead of throwing.
 */
package app.offline.file

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

object FileUtils {

    /**
     * Returns true only if the path is a directory afterwards: an existing regular file or a null
     * argument gives false.
     */
    @JvmStatic
    fun ensureDirectory(file: File?): Boolean {
        return if (file == null) {
            false
        } else if (file.exists()) {
            file.isDirectory
        } else {
            file.mkdirs()
        }
    }

    /**
     * Returns true only if a regular file exists or was just created; an existing directory gives
     * false.
     */
    @JvmStatic
    fun ensureFile(file: File?): Boolean {
        if (file == null) {
            return false
        }
        if (file.exists()) {
            return file.isFile
        } else {
            // A bare name like File("a.txt") has a null parent, so ensureDirectory returns false
            // and no file is created.
            val targetDir = file.parentFile
            if (ensureDirectory(targetDir)) {
                return try {
                    file.createNewFile()
                } catch (e: IOException) {
                    e.printStackTrace()
                    false
                }
            }
        }
        return false
    }

    /**
     * A missing directory counts as success. Deletion stops at the first entry that fails, which
     * can leave the tree partly removed.
     */
    @JvmStatic
    fun deleteDirectory(dir: File): Boolean {
        if (!dir.exists()) {
            return true
        }
        if (!dir.isDirectory) {
            return false
        }
        val files = dir.listFiles()
        // listFiles returns null on an I/O error, in which case only the final dir.delete is
        // attempted.
        if (!files.isNullOrEmpty()) {
            for (f in files) {
                if (f.isFile) {
                    if (!f.delete()) {
                        return false
                    }
                } else if (f.isDirectory) {
                    if (!deleteDirectory(f)) {
                        return false
                    }
                }
            }
        }

        return dir.delete()
    }

    @JvmStatic
    fun deleteDirectoryExcept(dirPath: String, exceptFileName: List<String>): Boolean {
        val dir = File(dirPath)
        if (!dir.exists()) {
            return true
        }
        if (!dir.isDirectory) {
            return false
        }
        val files = dir.listFiles()
        if (!files.isNullOrEmpty()) {
            for (f in files) {
                // Exclusions are matched against each entry's absolute path, not its bare name.
                if (exceptFileName.contains(f.absolutePath)) {
                    continue
                }
                if (f.isFile) {
                    if (!f.delete()) {
                        return false
                    }
                } else if (f.isDirectory) {
                    if (!deleteDirectory(f)) {
                        return false
                    }
                }
            }
        }

        return dir.delete()
    }

    @JvmStatic
    fun toFileOrNull(filePath: String): File? = if (isBlank(filePath)) null else File(filePath)

    @JvmStatic
    fun isBlank(string: String?): Boolean {
        if (string == null) {
            return true
        }
        // An empty string never enters the loop and therefore counts as blank.
        for (ch in string) {
            if (!Character.isWhitespace(ch)) {
                return false
            }
        }

        return true
    }

    @JvmStatic
    fun md5(input: String): String {
        return try {
            val md = MessageDigest.getInstance("MD5")
            val bytes = md.digest(input.toByteArray())
            val sb = StringBuffer()
            for (b in bytes) {
                // Each signed byte is masked to 0..255 and printed as two lowercase hex digits, so
                // -1 becomes "ff" and a 16-byte digest becomes 32 characters.
                sb.append(String.format("%02x", b.toInt() and 0xFF))
            }
            sb.toString()
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
            return ""
        }
    }

    @JvmStatic
    fun writeStreamToFile(
        file: File,
        inputStream: InputStream?,
        contentLength: Long,
        listener: ProgressListener
    ) {
        if (inputStream == null || !ensureFile(file)) {
            //缺参数或文件创建失败时，取消回调
            return
        }

        // The copy works in chunks of up to 2048 bytes, with one progress report per chunk.
        val byteArray = ByteArray(2048)
        var totalSize: Long = 0
        var destStream: FileOutputStream? = null
        try {
            destStream = FileOutputStream(file)
            var length: Int
            while (true) {
                length = inputStream.read(byteArray)
                if (length == -1) {
                    break
                }
                destStream.write(byteArray, 0, length)
                totalSize += length
                // Progress is the percentage copied so far, truncated: 512 of 2048 bytes gives
                // 0.25 * 100 = 25.
                listener.onProgress((totalSize * 1.0f / contentLength * 100).toInt())
            }
            destStream.flush()
            // download complete
            listener.onComplete(file)
        } catch (e: Exception) {
            listener.onError(e)
        } finally {
            try {
                inputStream.close()
                destStream?.close()
            } catch (e: IOException) {
                // close failures are ignored
            }
        }
    }

    /**
     * The result of mkdirs is ignored, so the File is returned whether or not creation succeeded.
     */
    fun createDirectory(filePath: String): File {
        val file = File(filePath)
        if (!file.exists()) {
            file.mkdirs()
        }
        return file
    }

    /**
     * onProgress is called after each chunk is written, onComplete after the stream is fully
     * flushed, and onError for any exception raised during the copy.
     */
    interface ProgressListener {
        fun onProgress(progress: Int)
        fun onError(e: Exception)

        @Throws(IOException::class)
        fun onComplete(file: File)
    }
}
