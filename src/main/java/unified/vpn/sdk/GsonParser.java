/*
 * Converts JSON into objects through a Gson instance extended with custom Date and RawJson
 * handling. Dates are written as epoch milliseconds, with null written as 0. They are read back
 * either from numbers or from strings matched against a shared list of patterns. RawJson values
 * keep the JSON text of the element. Date parsing locks on the class because the SimpleDateFormat
 * instances are shared by all parsers.
 */
package unified.vpn.sdk;

import android.annotation.SuppressLint;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

public class GsonParser implements ObjectParser {

    public final Gson gson;

    /**
     * Patterns are tried in list order and the first that parses wins, so the millisecond and
     * offset forms come first. The static block adjusts the entry at index 3, so reordering this
     * list would move UTC to another pattern.
     */
    @SuppressLint("SimpleDateFormat")
    public static List<SimpleDateFormat> dateFormats = new ArrayList<>(Arrays.asList(
            new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ"),
            new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ"),
            new SimpleDateFormat("yyyy-MM-dd' 'HH:mm:ss"),
            new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'"),
            new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")
    ));

    static {
        // The literal 'Z' stands for UTC, not the local zone.
        dateFormats.get(3).setTimeZone(TimeZone.getTimeZone("UTC"));
    }

    /**
     * Hooks the static functions below into one Gson instance, which fromJson then uses for every
     * call.
     */
    public GsonParser() {
        JsonSerializer<Date> dateSerializer = GsonParser::serializeDate;
        JsonDeserializer<Date> dateDeserializer = GsonParser::deserializeDate;
        JsonDeserializer<RawJson> rawJsonDeserializer = GsonParser::deserializeRawJson;
        gson = new GsonBuilder()
                .registerTypeAdapter(Date.class, dateDeserializer)
                .registerTypeAdapter(Date.class, dateSerializer)
                .registerTypeAdapter(RawJson.class, rawJsonDeserializer)
                .create();
    }


    @Override
    public <T> T fromJson(String json, Class<T> clazz) throws Exception {
        return gson.fromJson(json, clazz);
    }

    /**
     * A Date of 1000 ms becomes the JSON number 1000. A null date becomes 0, so it reads back as
     * the epoch instant rather than null.
     */
    public static JsonElement serializeDate(Date src, Type typeOfSrc, JsonSerializationContext context) {
        long time = 0;
        if (src != null) {
            time = src.getTime();
        }
        return new JsonPrimitive(time);
    }

    /**
     * Numbers are read as epoch milliseconds and strings go through dateFormats. Objects, arrays,
     * JSON null, booleans and strings that no pattern accepts all return null instead of throwing.
     */
    public static Date deserializeDate(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {

        if (json.isJsonPrimitive()) {
            JsonPrimitive primitive = (JsonPrimitive) json;
            if (primitive.isNumber()) {
                return new Date(primitive.getAsLong());
            } else if (primitive.isString()) {
                // The shared formats are not thread-safe, so one thread parses with them at a time.
                synchronized (GsonParser.class) {
                    for (SimpleDateFormat dateFormat : dateFormats) {
                        try {
                            return dateFormat.parse(primitive.getAsString());
                        } catch (ParseException ignored) {
                        }
                    }
                }
            }
        }
        return null;
    }

    /**
     * Stores the element's JSON text, so objects and arrays are kept as their JSON string form.
     */
    public static RawJson deserializeRawJson(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        if (json != null) {
            return new RawJson(json.toString());
        }
        return null;
    }
}
