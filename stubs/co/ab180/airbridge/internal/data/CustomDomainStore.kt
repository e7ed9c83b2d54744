// Stand-in for the unserved Airbridge SDK's internals: the app's own tracking-link domains from the config.
package co.ab180.airbridge.internal.data

class CustomDomainStore(val domains: List<String>)
