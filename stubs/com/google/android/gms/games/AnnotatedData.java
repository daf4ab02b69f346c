// Stand-in for Play Games (com.google.android.gms.games), which is not served here. Its clients
// work per account; scores and achievements are kept in the app's storage.
package com.google.android.gms.games;

public class AnnotatedData<T> {
  private final T data;

  AnnotatedData(T data) {
    this.data = data;
  }

  public T get() {
    return data;
  }
}
