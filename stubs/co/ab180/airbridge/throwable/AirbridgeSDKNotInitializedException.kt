// Stand-in for the unserved Airbridge SDK's internals: the error of a call made before Airbridge.init.
package co.ab180.airbridge.throwable

class AirbridgeSDKNotInitializedException : IllegalStateException("Airbridge SDK is not initialized")
