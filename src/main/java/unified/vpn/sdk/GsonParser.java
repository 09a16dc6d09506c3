package unified.vpn.sdk;

import android.annotation.SuppressLint;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import o1.o_2;
import o1.q_2;
import o1.r_2;
import o1.s_2;

/**
 * JSON parser with custom handling for Date and RawJson.
 */
public class GsonParser implements ObjectParser {

    public final o1.e_2 gson;

    /**
     * Formats are tried in list order and the first that parses wins. parse(String) need not
     * consume the whole text, so formats with milliseconds or a zone must come before the bare
     * "yyyy-MM-dd'T'HH:mm:ss". That format would otherwise accept those inputs and drop the
     * trailing part.
     */
    @SuppressLint("SimpleDateFormat")
    public static List<SimpleDateFormat> dateFormats = new ArrayList<>(Arrays.asList(
            new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ"),
            new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ"),
            new SimpleDateFormat("yyyy-MM-dd' 'HH:mm:ss"),
            new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'"),
            new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")
    ));

    public GsonParser() {
        s_2<Date> dateSerializer = GsonParser::serializeDate;
        o1.j_2<Date> dateDeserializer = GsonParser::deserializeDate;
        o1.j_2<RawJson> mScriptDeserializer = GsonParser::deserializeString;
        gson = new o1.f_2()
                .m(Date.class, dateDeserializer)
                .m(Date.class, dateSerializer)
                .m(RawJson.class, mScriptDeserializer)
                .e();
    }


    @Override
    public <T> T fromJson(String json, Class<T> clazz) throws Exception {
        return gson.l(json, clazz);
    }

    /**
     * Dates are written as epoch milliseconds. A null date is written as 0, which reads back as
     * the epoch instead of null.
     */
    public static o1.k_2 serializeDate(Date src, Type typeOfSrc, r_2 context) {
        long time = 0;
        if (src != null) {
            time = src.getTime();
        }
        return new q_2(time);
    }

    /**
     * Returns null when the text matches no format and for any element not handled above, so
     * unreadable dates become null instead of throwing.
     */
    public static Date deserializeDate(o1.k_2 json, Type typeOfT, o1.i_2 context) throws o_2 {

        if (json.v()) {
            q_2 primitive = (q_2) json;
            if (primitive.z()) {
                return new Date(primitive.o());
            } else if (primitive.A()) {
                for (SimpleDateFormat dateFormat : dateFormats) {
                    try {
                        return dateFormat.parse(primitive.r());
                    } catch (ParseException ignored) {
                    }
                }
            }
        }
        return null;
    }

    /**
     * Keeps the element unparsed, as its JSON text, inside RawJson; null stays null.
     */
    public static RawJson deserializeString(o1.k_2 json, Type typeOfT, o1.i_2 context) throws o_2 {
        if (json != null) {
            return new RawJson(json.toString());
        }
        return null;
    }
}
