// Stand-in for the channel SDK's init callback (stubs/: the real SDK can't be had here).
package com.quicksdk.notifier;

public interface InitNotifier {
    void onSuccess();

    void onFailed(String message, String trace);
}
