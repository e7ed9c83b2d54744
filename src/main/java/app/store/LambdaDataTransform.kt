/*
 * Adapts a plain function into a suspend DataTransform that builds new data from a snapshot.
 */
package app.store

import app.store.core.DataSnapshot
import app.store.core.DataTransform

class LambdaDataTransform(
    private val produceNewData: (DataSnapshot) -> Any?
) : DataTransform {
    override suspend fun transform(snapshot: DataSnapshot): Any? {
        return produceNewData(snapshot)
    }
}
