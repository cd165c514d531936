package co.quarevio.spectartv.data.model

import org.simpleframework.xml.Element
import org.simpleframework.xml.ElementList
import org.simpleframework.xml.Root

/**
 * The app strings: an XLIFF 1.2 document, <xliff><file><body><trans-unit>… The XML parser reads
 * the <xliff> root as [Xliff]; Gson stores the whole object in the preferences.
 */
class LocalizationResponse(var xliff: Xliff? = null) {

    @Root(name = "xliff", strict = false)
    class Xliff {
        @field:ElementList(entry = "file", inline = true, required = false)
        var file: List<File>? = null
    }

    @Root(name = "file", strict = false)
    class File {
        @field:Element(name = "body", required = false)
        var body: Body? = null
    }

    @Root(name = "body", strict = false)
    class Body {
        @field:ElementList(entry = "trans-unit", inline = true, required = false)
        var transUnitList: List<TransUnit>? = null
    }
}

/**
 * Collects every matching unit across all files. isFirstOccurrence picks the first or last match,
 * and no match returns null.
 */
fun LocalizationResponse.findByName(name: String, isFirstOccurrence: Boolean): TransUnit? {
   val lstTransUnit = ArrayList<TransUnit>()
    xliff?.file?.forEach {
        val transUnits = it?.body?.transUnitList
        transUnits?.forEach { transUnit ->
            if (transUnit.resName == name)
                lstTransUnit.add(transUnit)
        }
    }

    return if (lstTransUnit.isEmpty()) null else if (isFirstOccurrence) lstTransUnit.first() else lstTransUnit.last()
}
fun TransUnit.findStringByLanguage(language: String): String? {
    // known codes get a trailing '-' so that e.g. "sr" does not match "sr_lat"
    val lang = when(language) {
        "sr" -> "sr-"
        "bs" -> "bs-"
        "hr" -> "hr-"
        "sr_lat" -> "sr_lat-"
        "en" -> "en-"
        else -> language
    }
    // The source is checked before any target, so a matching source wins.
    source?.let { source ->
        source.lang?.let { if(it.contains(lang)) return source.content}
    }
    target?.forEach { target ->
        target.lang?.let {if( it.contains(lang)) return target.content}
    }
    return null
}
