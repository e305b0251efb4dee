// Stand-in for the channel SDK's exit callback (stubs/: the real SDK can't be had here).
package com.quicksdk.notifier;

public interface ExitNotifier {
    void onSuccess();

    void onFailed(String message, String trace);
}
