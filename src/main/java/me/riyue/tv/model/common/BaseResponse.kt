package me.riyue.tv.model.common

/** A server's answer; code 1 is success. */
data class BaseResponse<T>(val code: Int, val msg: String, val data: T?)
