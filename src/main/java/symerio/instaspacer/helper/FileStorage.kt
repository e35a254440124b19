/*
 * Declares a suspending download by file name and save by full path, each returning a string.
 */
package symerio.instaspacer.helper

interface FileStorage {
    suspend fun download(fileName: String): String
    suspend fun save(fullPath: String): String
}
