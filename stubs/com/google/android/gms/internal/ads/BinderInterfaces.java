// Stand-in helper for Google Mobile Ads' AIDL stubs (play-services-ads, not served): turns a binder
// into the listener interface it carries - the local object itself when caller and callee share a
// process, else a proxy that only hands back the binder (no listener method is ever called here).
package com.google.android.gms.internal.ads;

import android.os.IBinder;
import android.os.IInterface;

import java.lang.reflect.Proxy;

final class BinderInterfaces {
  private BinderInterfaces() {
  }

  static <T extends IInterface> T asInterface(IBinder binder, String descriptor, Class<T> type) {
    if (binder == null) {
      return null;
    }
    IInterface local = binder.queryLocalInterface(descriptor);
    if (type.isInstance(local)) {
      return type.cast(local);
    }
    return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (proxy, method, args) -> {
      switch (method.getName()) {
        case "asBinder":
          return binder;
        case "hashCode":
          return binder.hashCode();
        case "equals":
          return args[0] == proxy;
        case "toString":
          return descriptor + " proxy";
        default:
          throw new UnsupportedOperationException(method.getName());
      }
    }));
  }
}
