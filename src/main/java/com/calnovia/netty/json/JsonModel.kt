/*
 * Gives Gson-based models JSON handling: toString and read turn the object into JSON text or UTF-8
 * bytes, and parse, which write calls, builds a new object from UTF-8 JSON bytes.
 */
package com.calnovia.netty.json

import java.io.Serializable

abstract class JsonModel : Serializable {

    open fun write(bs: ByteArray): Serializable {
        return this.parse(bs)
    }

    override fun toString(): String {
        return GsonHelper.newInstances().toJson(this)
    }

    open fun read(): ByteArray {
        return GsonHelper.newInstances().toJson(this).toByteArray(Charsets.UTF_8)
    }

    open fun parse(message: ByteArray): JsonModel {
        // Using this.javaClass makes Gson build the runtime subclass and fill its fields, because
        // the abstract JsonModel cannot be created.
        return GsonHelper.newInstances().fromJson(String(message, Charsets.UTF_8), this.javaClass) as JsonModel
    }
}
