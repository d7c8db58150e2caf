package com.calnovia.netty.json

import com.google.gson.Gson

/**
 * The Gson that JsonModel turns itself into JSON and back with.
 */
object GsonHelper {
    /**
     * A new Gson on each call; no instance is shared between callers.
     */
    @JvmStatic
    fun newInstances(): Gson = Gson()
}
