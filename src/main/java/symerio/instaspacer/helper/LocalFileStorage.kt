/*
 * Keeps images in postme/images under the app's files directory. download streams an HTTP body
 * fetched through postMePostsApi to disk, while save copies an image already on the device,
 * shrinking it to at most 1080 pixels wide and re-encoding it as JPEG. Both create the folders on
 * demand through getImagesDir and return the local file's absolute path.
 */
package symerio.instaspacer.helper

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import symerio.instaspacer.network.posts.PostMePostsApi
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Streaming
import retrofit2.http.Url
import kotlin.math.roundToInt

class LocalFileStorage(context: Context, private val postMePostsApi: PostMePostsApi) : FileStorage {

    interface ImagesApi {
        @Streaming
        @GET
        suspend fun downloadFile(@Url fileUrl: String): Response<ResponseBody>
    }

    private val rootDirPath = context.filesDir.absolutePath

    override suspend fun download(fileName: String): String {
        val imagesDir = getImagesDir()

        val response = postMePostsApi.downloadFile("static/$fileName")
        // Returns an empty string instead of a path when the response has no body.
        return saveBody(response.body(), File(imagesDir, fileName).absolutePath)
    }

    override suspend fun save(fullPath: String): String {
        val imagesDir = getImagesDir()

        // For "file:/a/b.jpg" the local name is "b.jpg" and the source is "/a/b.jpg"; a path
        // without the "file:" prefix is used unchanged as the source.
        val localFile = File(imagesDir, fullPath.substringAfterLast("/"))
        copy(File(fullPath.substringAfter("file:")), localFile)
        return localFile.absolutePath
    }

    private fun getImagesDir(): File {
        // mkdir creates only one level, so the postme folder has to exist before images can be
        // created inside it.
        val localDir = File(rootDirPath, LOCAL_FOLDER)
        if (!localDir.exists())
            localDir.mkdir()

        val imagesDir = File(localDir, LOCAL_IMAGES_FOLDER)
        if (!imagesDir.exists())
            imagesDir.mkdir()
        return imagesDir
    }

    private fun saveBody(body: ResponseBody?, localPath: String) =
            body?.byteStream()?.use {
                saveStream(it, localPath)
            } ?: ""

    private fun saveStream(stream: InputStream, fullPath: String) =
            stream.use { input ->
                FileOutputStream(fullPath).use { output ->
                    input.copyTo(output, bufferSize = 4 * 1024)
                    output.flush()
                }
                // By this point use has closed both the output file and the input stream, and the
                // path is handed back to saveBody.
                fullPath
            }

    // Scales the image down to scaleTo pixels wide if it is wider, then writes it as JPEG
    private fun copy(inFile: File, outFile: File,  scaleTo: Int = 1080) {
        val options = BitmapFactory.Options().apply {
            inJustDecodeBounds = false
        }
        BitmapFactory.decodeFile(inFile.absolutePath, options)
        val srcWidth = options.outWidth
        val srcHeight = options.outHeight
        var bitmap = BitmapFactory.decodeFile(inFile.absolutePath, options)
        if (srcWidth > scaleTo) {
            val outWidth = scaleTo
            // Example: a 2160x1440 source gives ratio 0.5 and a 1080x720 bitmap, because the
            // height is scaled by the same ratio to keep the aspect.
            val ratio = outWidth / srcWidth.toFloat()
            val scaledBitmap = Bitmap.createScaledBitmap(bitmap, (srcWidth * ratio).roundToInt(), (srcHeight * ratio).roundToInt(), true)
            bitmap.recycle()
            bitmap = scaledBitmap
        }

        FileOutputStream(outFile).use { stream ->
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, stream)
            bitmap.recycle()
        }
    }

    companion object {
        private const val LOCAL_FOLDER = "postme"
        private const val LOCAL_IMAGES_FOLDER = "images"
    }
}
