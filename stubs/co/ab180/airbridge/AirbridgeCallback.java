// Stand-in for the unserved Airbridge SDK's internals: the result callback of the public API.
package co.ab180.airbridge;

public interface AirbridgeCallback<T> {
    void onSuccess(T result);

    void onFailure(Throwable throwable);

    void onComplete();
}
