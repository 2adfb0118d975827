/*
 * Thrown by Argus calls made before init has created a provider.
 */
package com.pelberix.mtclient.sdk.networking.argus

class ArgusInitException : RuntimeException("Context not provided, " +
        "Argus.init() function should be invoked as the first step ")
