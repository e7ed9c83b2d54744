// Stand-in for the unserved Airbridge SDK's internals: the error of a failed Airbridge server request.
package co.ab180.airbridge.internal.api

class ApiError(val statusCode: Int, override val message: String?) : Exception(message)
