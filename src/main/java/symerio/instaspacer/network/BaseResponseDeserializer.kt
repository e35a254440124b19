/*
 * Turns the server's JSON envelope into a BaseResponse. It maps the status string to
 * ResponseStatus, passes "data" to Gson's context using the response's own type argument, and
 * reads an optional message.
 */
package symerio.instaspacer.network

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

class BaseResponseDeserializer<T> : JsonDeserializer<BaseResponse<T>> {

    @Throws(JsonParseException::class)
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): BaseResponse<T> {
        val jsonObject = json!!.asJsonObject

        // Only the exact strings "success" and "fail" are accepted; any other value stops parsing
        // with a JsonParseException.
        val status = when (jsonObject["status"].asString) {
            "success" -> ResponseStatus.SUCCESS
            "fail" -> ResponseStatus.FAIL
            else -> throw JsonParseException(
                "Couldn't parse ${this::class.java.simpleName} status value: ${jsonObject["status"]}"
            )
        }

        // typeOfT must carry its type argument. For BaseResponse<InstagramFeedDTO> this yields
        // InstagramFeedDTO, so the payload is parsed as that class.
        val dataType = (typeOfT as ParameterizedType).actualTypeArguments[0]
        // A missing "data" field, or a null context, leaves data null.
        val data: T? = jsonObject["data"]?.let { context?.deserialize<T>(it, dataType) }

        // The server's explanation, when it sends one, travels with the response.
        val message = jsonObject["message"]?.takeUnless { it.isJsonNull }?.asString
        return BaseResponse(status, data, message)
    }


}
