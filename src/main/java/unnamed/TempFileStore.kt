package unnamed

import java.io.File
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeoutException

/** Files kept under [dir] by name (FileEntry), each read through a temporary copy (TempFileReader). */
class TempFileStore(@JvmField val dir: File) {
    /**
     * Copies the stored file of [key] into a new temporary file beside it, telling [progressScope]
     * after each block; past [timeoutMs] the copy is deleted and the load fails. The entry as the
     * copy holds it (its size) and the copy.
     */
    fun load(key: FileEntry, timeoutMs: Long, progressScope: TaskScope): MultiRoleHolder {
        val source = File(dir, key.name)
        val total = source.length()
        val deadline = System.currentTimeMillis() + timeoutMs
        val temp = File.createTempFile(key.name, ".tmp", dir)
        KEYS.add(key.name)
        try {
            source.inputStream().use { input ->
                temp.outputStream().use { output ->
                    val buffer = ByteArray(8192)
                    var done = 0L
                    while (true) {
                        val read = input.read(buffer)
                        if (read < 0) break
                        output.write(buffer, 0, read)
                        done += read
                        progressScope.progress(done, total)
                        if (System.currentTimeMillis() > deadline) throw TimeoutException("Loading ${key.name} took over $timeoutMs ms")
                    }
                }
            }
        } catch (e: Exception) {
            temp.delete()
            throw e
        } finally {
            KEYS.remove(key.name)
        }
        return MultiRoleHolder(FileEntry(key.name, temp.length()), temp, null, 0)
    }

    companion object {
        /** The names of the files being loaded now. */
        @JvmField
        val KEYS: MutableSet<String> = ConcurrentHashMap.newKeySet()
    }
}
