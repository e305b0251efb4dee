// Stand-in for the channel SDK's account calls (stubs/: the real SDK can't be had here). Plain, no
// network: login reports the account set with setLoginAccount, as if the player signed in with it.
package com.quicksdk;

import android.app.Activity;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.UserInfo;

public class User {
    private static final User instance = new User();
    private UserInfo loginAccount;
    private GameRoleInfo gameRoleInfo;
    private boolean createRole;

    public static User getInstance() {
        return instance;
    }

    /** The account the next channel login signs in with; null makes it fail. */
    public void setLoginAccount(UserInfo account) {
        loginAccount = account;
    }

    public void login(Activity activity) {
        if (loginAccount != null) {
            QuickSDK.getInstance().loginNotifier.onSuccess(loginAccount);
        } else {
            QuickSDK.getInstance().loginNotifier.onFailed("no account signed in", "");
        }
    }

    public void logout(Activity activity) {
        QuickSDK.getInstance().logoutNotifier.onSuccess();
    }

    public void setGameRoleInfo(Activity activity, GameRoleInfo gameRoleInfo, boolean isCreate) {
        this.gameRoleInfo = gameRoleInfo;
        this.createRole = isCreate;
    }

    /** The last role reported, or null. */
    public GameRoleInfo getGameRoleInfo() {
        return gameRoleInfo;
    }

    public boolean isCreateRole() {
        return createRole;
    }
}
