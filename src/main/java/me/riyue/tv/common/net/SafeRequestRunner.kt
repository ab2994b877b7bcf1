/*
 * Turns a failed suspend request into an error response, so callers branch on code instead of
 * catching.
 */
package me.riyue.tv.common.net

import me.riyue.tv.model.common.BaseResponse

object SafeRequestRunner {
    /** Runs the request; a failed one becomes a response with code -1 and the error's message. */
    suspend fun <T> execute(request: suspend () -> BaseResponse<T>): BaseResponse<T> =
        try {
            // Only Exception is caught; an Error still propagates.
            request()
        } catch (e: Exception) {
            BaseResponse(-1, e.message ?: e.toString(), null)
        }
}
