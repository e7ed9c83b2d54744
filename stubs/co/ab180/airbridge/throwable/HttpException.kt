// Stand-in for the unserved Airbridge SDK's internals: the public error of a failed server request.
package co.ab180.airbridge.throwable

class HttpException(val statusCode: Int, message: String?, cause: Throwable?) : Exception(message, cause)
