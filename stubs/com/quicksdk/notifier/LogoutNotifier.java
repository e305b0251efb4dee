// Stand-in for the channel SDK's logout callback (stubs/: the real SDK can't be had here).
package com.quicksdk.notifier;

public interface LogoutNotifier {
    void onSuccess();

    void onFailed(String message, String trace);
}
