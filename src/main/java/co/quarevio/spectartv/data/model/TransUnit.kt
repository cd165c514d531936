package co.quarevio.spectartv.data.model

import org.simpleframework.xml.Attribute
import org.simpleframework.xml.Element
import org.simpleframework.xml.ElementList
import org.simpleframework.xml.Root
import org.simpleframework.xml.Text

/**
 * One string of the XLIFF file: resName is its key, source and each target hold the text in
 * one language (xml:lang).
 */
@Root(name = "trans-unit", strict = false)
class TransUnit {
    @field:Attribute(name = "resname", required = false)
    var resName: String? = null

    @field:Element(name = "source", required = false)
    var source: Segment? = null

    @field:ElementList(entry = "target", inline = true, required = false)
    var target: List<Segment>? = null

    @Root(strict = false)
    class Segment {
        @field:Attribute(name = "lang", required = false)
        var lang: String? = null

        @field:Text(required = false)
        var content: String? = null
    }
}
