/*
 * Parses XML text into a DOM Document and reads it with case-insensitive lookups. findIgnoreCase
 * follows a path of element names to one node, and findIgnoreCaseAll collects every node at the
 * end of such a path. The getters read text or attribute values and fall back to a default. Names
 * are compared after lowercasing with the default locale.
 */
package com.renrovo.divamobilelib.parsers

import java.io.StringReader
import java.util.Locale
import javax.xml.parsers.DocumentBuilderFactory
import org.w3c.dom.Document
import org.w3c.dom.Node
import org.xml.sax.InputSource

object ParserUtils {

    @JvmStatic
    fun getDocument(input: String): Document {
        // Each feature is switched off on its own, so a parser that rejects one still builds;
        // parse throws on malformed input.
        val factory = DocumentBuilderFactory.newInstance()
        // Keep external entities and DTDs out of the parsed document where the parser supports it
        for (feature in listOf(
            "http://xml.org/sax/features/external-general-entities",
            "http://xml.org/sax/features/external-parameter-entities",
            "http://apache.org/xml/features/nonvalidating/load-external-dtd"
        )) {
            try {
                factory.setFeature(feature, false)
            } catch (_: Exception) {
            }
        }
        val builder = factory.newDocumentBuilder()
        return builder.parse(InputSource(StringReader(input)))
    }

    @JvmStatic
    fun findIgnoreCase(root: Node?, vararg nodePath: String): Node? {
        // An empty path means the current node is the target, which ends the recursion; a null
        // root yields null.
        if (nodePath.isEmpty() || root == null)
            return root

        val nodeName = nodePath[0].lowercase(Locale.getDefault())
        val childNodes = root.childNodes

        // Only the first matching child is followed, with no backtracking: for path ("a", "b"), if
        // the first <a> has no <b>, the result is null even when a later <a> has one.
        for (i in 0..childNodes.length - 1) {
            val childNode = childNodes.item(i)
            if (childNode.nodeName.lowercase(Locale.getDefault()) == nodeName) {
                val nextNodes = nodePath.copyOfRange(1, nodePath.size)
                return findIgnoreCase(childNode, *nextNodes)
            }
        }
        return null
    }

    @JvmStatic
    fun findIgnoreCaseAll(root: Node, vararg nodePath: String): List<Node> {
        val accumulator = mutableListOf<Node>()

        return findIgnoreCaseAll(root, accumulator, *nodePath)
    }

    @JvmStatic
    fun findIgnoreCaseAll(root: Node?, accumulator: MutableList<Node>, vararg nodePath: String): List<Node> {
        // At the end of the path the reached node is a result, added to the shared accumulator in
        // document order.
        if (nodePath.isEmpty() && root != null) {
            accumulator.add(root)
        }
        if (nodePath.isEmpty() || root == null)
            return accumulator

        val nodeName = nodePath[0].lowercase(Locale.getDefault())
        val childNodes = root.childNodes

        // Every matching child is descended into, so path ("item") over three <item> children adds
        // all three.
        for (i in 0..childNodes.length - 1) {
            val childNode = childNodes.item(i)
            if (childNode.nodeName.lowercase(Locale.getDefault()) == nodeName) {
                val nextNodes = nodePath.copyOfRange(1, nodePath.size)
                findIgnoreCaseAll(childNode, accumulator, *nextNodes)
            }
        }
        return accumulator
    }

    @JvmStatic
    fun textContent(node: Node?) = node?.textContent

    @JvmStatic
    fun toInt(value: String, defaults: Int?) = try { value.toInt() } catch (e: NumberFormatException) { defaults }

    /**
     * Only "true" in any letter case gives true; " true" with a space gives false.
     */
    @JvmStatic
    fun toBool(value: String): Boolean = value.toBoolean()

    @JvmStatic
    fun getOrElse(node: Node, name: String, defaults: String? = ""): String? {
        // A missing child makes the !! throw, and the catch turns that into defaults; an empty
        // child still gives "".
        return try {
            val child = findIgnoreCase(node, name)
            child!!.textContent
        } catch (_: Exception) {
            defaults
        }
    }

    @Suppress("unused")
    fun getOrNull(node: Node, name: String) = getOrElse(node, name, null)

    @JvmStatic
    fun getAttributeOrElse(node: Node?, attributeName: String, defaults: String?): String? {
        // Nodes without an attribute map, such as text nodes, get defaults.
        if (node == null || node.attributes == null) return defaults
        var i = 0
        val len = node.attributes.length
        if (len >= 0) {
            while (true) {
                val currentName = try {
                    node.attributes.item(i)
                } catch (_: Exception) {
                    null
                }?.nodeName

                if (currentName != null && currentName.equals(attributeName, ignoreCase = true)) {
                    return node.attributes.item(i).nodeValue?:defaults
                }
                if (i == len)
                    break
                i++
            }
        }
        return defaults
    }

    @JvmStatic
    fun getAttributeOrNull(node: Node?, attributeName: String): String? = getAttributeOrElse(node, attributeName, null)

    @JvmStatic
    fun getAttribute(node: Node?, attributeName: String): String? = getAttributeOrElse(node, attributeName, null)

    @JvmStatic
    fun getParamValue(name: String, parameters: List<Node>): String? {
        // The first parameter whose name attribute matches, ignoring case, wins; its value
        // attribute may itself be null.
        parameters.forEach {
            val itsName = getAttributeOrElse(it, "name", null)
            val itsValue = getAttributeOrElse(it, "value", null)
            if (name.equals(itsName, ignoreCase = true))
                return itsValue
        }
        return null
    }

    @JvmStatic
    fun notEmpty(string: String?): String? {
        // Null, empty and whitespace-only strings become null; others return untrimmed.
        return if (string?.trim()?.isEmpty() != false) null else string
    }

    @JvmStatic
    fun getOrElse(node: Node, name: String) = getOrElse(node, name, "")

    object StandardValues {
        @JvmStatic
        fun getBool(parameterName: String, parameters: List<Node>) = getBool(getParamValue(parameterName, parameters))

        @JvmStatic
        fun getBool(string: String?): Boolean? {
            // " TRUE " gives true; any other word, or null, gives null rather than false.
            return when (string?.trim()?.lowercase(Locale.getDefault())) {
                "true" -> true
                "false" -> false
                else -> null
            }
        }
    }
}
