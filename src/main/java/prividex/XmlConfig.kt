/*
 * An immutable snapshot built from a ConfigBuilder. init copies the indent flag, declaration mode,
 * indent string, version and pretty-print flag, then resolves the serializer options. The
 * companion holds two namespace URIs and the FormatPolicy used when the builder gives no namespace
 * indent.
 */
package prividex

import common.FormatPolicy
import versions.XmlVersionKind
import xmlcore.DeclarationMode

class XmlConfig(configBuilder: ConfigBuilder) {
    val indent: Boolean
    val xmlDeclMode: DeclarationMode
    val indentString: String
    val options: SerializerOptions

    val xmlVersion: XmlVersionKind
    val prettyPrint: Boolean

    companion object {
        val knownNamespaces: Array<String> = arrayOf<String>("http://www.w3.org/2001/XMLSchema-instance", "http://www.w3.org/XML/1998/namespace")

        val defaultIndent: FormatPolicy = FormatPolicy(26)
    }

    
    init {
        val cfg1 = configBuilder.indent

        val cfg: DeclarationMode = configBuilder.xmlDeclMode
        var cfg2 = configBuilder.indentString


        // Options supplied by the builder are used unchanged. Only when they are null are new
        // options built, with encodeDefaults falling back to false, the builder's ANNOTATED mode,
        // and namespaceIndent falling back to defaultIndent.
        options =
            configBuilder.options ?: SerializerOptions(
                false,
                configBuilder.encodeDefaults ?: configBuilder.options?.encodeDefaults ?: false,
                configBuilder.encodeDefaultMode,
               configBuilder.namespaceIndent ?: defaultIndent,
                null,
                false,
                false,
                false
            )
        indent  = cfg1
        xmlDeclMode = cfg
        indentString = cfg2

        xmlVersion = configBuilder.xmlVersion
        prettyPrint = configBuilder.prettyPrint
    }
}
