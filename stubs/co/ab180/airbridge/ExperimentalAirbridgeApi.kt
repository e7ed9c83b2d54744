// Stand-in for the unserved Airbridge SDK's internals: the marker of experimental public calls.
package co.ab180.airbridge

@Retention(AnnotationRetention.BINARY)
annotation class ExperimentalAirbridgeApi
