/*
 * Gson deserializer for ArrayList<MediaDTO>. It requires the JSON to be an object, logs a debug
 * line and returns a new empty list, so no elements are read from the input.
 */
package symerio.instaspacer.network

import symerio.instaspacer.network.posts.response.MediaDTO

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException

import java.lang.reflect.Type

import timber.log.Timber

class ListMediaDTODeserializer : JsonDeserializer<ArrayList<MediaDTO>> {
    @Throws(JsonParseException::class)
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): ArrayList<MediaDTO> {
        json!!.asJsonObject
        Timber.d("Blow!")

        return arrayListOf()
    }
}
