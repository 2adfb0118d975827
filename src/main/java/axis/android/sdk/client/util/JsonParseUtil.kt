package axis.android.sdk.client.util

import axis.android.sdk.client.base.network.gson.DateTimeTypeAdapter
import axis.android.sdk.client.base.network.gson.LocalDateTypeAdapter
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonParseException
import com.google.gson.JsonSyntaxException
import org.joda.time.DateTime
import org.joda.time.LocalDate
import java.lang.reflect.Type
import kotlin.jvm.JvmStatic

/**
 * JsonParseUtil class implements util methods for Json parsing
 */
object JsonParseUtil {
    /**
     * One Gson instance is shared by every method here; Gson instances are thread-safe. Joda
     * DateTime and LocalDate values go through the registered adapters, and all other types use
     * Gson's default reflection-based mapping. Malformed input throws JsonSyntaxException rather
     * than returning null.
     */
    val jsonParser: Gson = GsonBuilder()
        .registerTypeAdapter(DateTime::class.java, DateTimeTypeAdapter())
        .registerTypeAdapter(LocalDate::class.java, LocalDateTypeAdapter())
        .create()

    /**
     * Creates a JSON String from the specified object.
     *
     * @param any - the object to be serialized.
     * @return - JSON String
     */
    @JvmStatic
    fun toJson(any: Any): String = jsonParser.toJson(any)

    /**
     * Creates a Java object of the specified type from its JSON String representation.
     *
     * @param jsonString - the JSON String from which the object is to be deserialized.
     * @param classOfT - the class of T for which the result should be returned.
     */
    @JvmStatic
    @Throws(JsonSyntaxException::class)
    fun <T> fromJson(jsonString: String, classOfT: Class<T>): T = jsonParser.fromJson(jsonString, classOfT)

    /**
     * Converts the JSON String into an object of the specified type.
     *
     * @param jsonString - the JSON String from which the object is to be deserialized.
     * @param typeOfT - Generic Class of the object that should result from the JSON String conversion.
     */
    @JvmStatic
    @Throws(JsonSyntaxException::class, JsonParseException::class)
    fun <T : Any> fromJson(jsonString: String, typeOfT: Type): T = jsonParser.fromJson(jsonString, typeOfT)
}
