/*
 * Parses a JSON string into a pair of the "request_interval" value and a SectionListImpl. Each
 * entry under "sections" becomes a SectionData named by its key, with its meta id as the only id
 * and its "value" object as JSON text.
 */
package unified.vpn.sdk

import com.google.gson.JsonObject

class SectionListMaker(
    private val gson: com.google.gson.Gson
) {
    fun parseSectionList(content: String?): Pair<Long, SectionListImpl>? {
        return try {
            if (content == null) return null
            val root = gson.fromJson(content, JsonObject::class.java)
            val sectionsMap = root["sections"].asJsonObject.asMap()
            val requestInterval = root["request_interval"].asLong
            val sections = sectionsMap.mapValues { (key, value) ->
                val obj = value.asJsonObject
                val meta = obj["meta"].asJsonObject
                val id =
                    meta["id"].asString
                // A missing or non-object "value" becomes an empty object, so the section is kept
                // with "{}" content instead of failing the whole parse.
                val contentJson = try {
                    obj["value"].asJsonObject
                } catch(t : Throwable){
                    JsonObject()
                }
                SectionData(
                    key,
                    contentJson.toString(),
                    SectionMeta(listOf(id))
                )
            }
            Pair(requestInterval, SectionListImpl(sections))
        } catch (ignored: Throwable) {
            null
        }
    }
}
