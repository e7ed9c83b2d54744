// Stand-in for the unserved Airbridge SDK's internals: the one-time SDK set-up: it records the SDK version the app runs with.
package co.ab180.airbridge.internal.setup

import android.content.Context
import co.ab180.airbridge.AirbridgeConfig

object SdkInitializer {
    fun initialize(context: Context, config: AirbridgeConfig, version: String) {
        context.getSharedPreferences("airbridge-preferences", Context.MODE_PRIVATE).edit()
            .putString("sdk_version", version).putString("app_name", config.name).apply()
    }
}
