// Stand-in for the unserved Airbridge SDK's internals: the Gson type of a JSON object read as a map.
package co.ab180.airbridge.internal.json

import com.google.gson.reflect.TypeToken

object JsonTypes {
    class MapType : TypeToken<Map<*, *>>()
}
