/*
 * For every type Gson asks about, it returns a wrapper around Gson's normal adapter. On reading,
 * the wrapper first loads the JSON as a tree. If an object has a primitive "media" field, it
 * strips backslashes from that string, parses it as JSON and puts the result back in place. The
 * delegate then builds the object from the adjusted tree. Writing passes straight through, and
 * nullSafe handles JSON null on both paths.
 */
package symerio.instaspacer.network

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

import timber.log.Timber

class MediaDTOTypeAdapterFactory : TypeAdapterFactory {
    override fun <T : Any?> create(gson: Gson, type: TypeToken<T>?): TypeAdapter<T> {
        // getDelegateAdapter skips this factory, so the wrapper calls the next adapter instead of
        // recursing into itself.
        val delegate: TypeAdapter<T> = gson.getDelegateAdapter(this, type)
        val elementAdapter: TypeAdapter<JsonElement> = gson.getAdapter(JsonElement::class.java)
        return object : TypeAdapter<T>() {
            override fun write(out: JsonWriter?, value: T?) {
                delegate.write(out, value)
            }

            override fun read(input: JsonReader?): T {
                var jsonElement: JsonElement = elementAdapter.read(input)
                try {
                    if (jsonElement.isJsonObject) {
                        val jsonObject: JsonObject= jsonElement.asJsonObject
                        // "media" may arrive as an escaped JSON string; replace it with the parsed element
                        if (jsonObject.has("media") && jsonObject["media"].isJsonPrimitive) {
                            val prim:JsonPrimitive = jsonObject.getAsJsonPrimitive("media")
                            var nestedParams:String = prim.asString
                            // For example, the string {\"path\":\"x\"} becomes {"path":"x"} and is
                            // parsed into an object.
                            nestedParams = nestedParams.replace("\\", "")
                            jsonObject.remove("media")
                            jsonObject.add("media", elementAdapter.fromJson(nestedParams))
                        }
                    }
                }catch (e:Exception){
                    // The whole element is logged for diagnosis, then the exception is rethrown so
                    // the failure still reaches the caller.
                    Timber.e(e,jsonElement.toString())
                    throw e
                }
                return delegate.fromJsonTree(jsonElement)
            }
        }.nullSafe()
    }
}
