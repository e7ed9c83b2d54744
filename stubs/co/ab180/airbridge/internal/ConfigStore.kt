// Stand-in for the unserved Airbridge SDK's internals: the remote-config store; nothing reads it while Airbridge's server is not rebuilt.
package co.ab180.airbridge.internal

interface ConfigStore

class ConfigStoreImpl : ConfigStore
