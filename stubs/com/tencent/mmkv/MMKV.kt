// Stand-in for MMKV (com.tencent:mmkv), an AAR with native libraries that can't run on the JVM:
// the members the app calls, keeping the values in memory for the life of the process.
package com.tencent.mmkv

import java.util.concurrent.ConcurrentHashMap

class MMKV private constructor() {
    private val longs = ConcurrentHashMap<String, Long>()

    fun getLong(key: String, defaultValue: Long): Long = longs[key] ?: defaultValue

    fun putLong(key: String, value: Long): Boolean {
        longs[key] = value
        return true
    }

    companion object {
        private val default = MMKV()

        /**
         * Needs no MMKV.initialize call here, unlike MMKV, which throws IllegalStateException
         * without it.
         */
        @JvmStatic
        fun defaultMMKV() = default
    }
}
