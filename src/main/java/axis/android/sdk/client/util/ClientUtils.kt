/*
 * Holds a function that supplies the client flavour. init can succeed only once, and
 * getClientFlavour returns null until it has.
 */
package axis.android.sdk.client.util

object ClientUtils {

    private var initialized : Boolean = false
    private var provider: (() -> String?)? = null

    @Synchronized
    fun init(block: () ->  String?) {
        if (initialized) throw IllegalStateException("Client Flavour, already initialized.")
        provider = block
        initialized = true
    }

    @JvmStatic
    fun getClientFlavour(): String? = provider?.invoke()
}
