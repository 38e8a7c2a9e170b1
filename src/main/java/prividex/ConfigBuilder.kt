/*
 * Mutable settings that XmlConfig copies. prettyPrint, xmlVersion and encodeDefaultMode are fixed
 * at true, XML11 and ANNOTATED, so every XmlConfig receives those values.
 */
package prividex

import common.FormatPolicy
import versions.XmlVersionKind
import xmlcore.DeclarationMode

class ConfigBuilder(
    var indent: Boolean,
    var xmlDeclMode: DeclarationMode,
    var indentString: String,
    var encodeDefaults: Boolean?,
    val namespaceIndent: FormatPolicy? ,
    var options: SerializerOptions?,
) {
    val prettyPrint: Boolean = true

    val xmlVersion: XmlVersionKind = XmlVersionKind.XML11
    val encodeDefaultMode: EncodeDefaultMode = EncodeDefaultMode.ANNOTATED
}
