/*
 * Adapts a game's calls to the QuickSDK channel SDK and reports results back through LSDK and a
 * static UserApiListenerInfo. onCreate must run first: it registers the init and exit notifiers,
 * handles runtime permissions and starts channel init, whose outcome lands in isInitFinished and
 * isInitFailed. init then reports that outcome and registers the login, logout, switch-account and
 * pay notifiers. A channel login is exchanged for a server login over Retrofit, whose parsed
 * LoginDao goes to LSDK as code 1001. Login, payment and exit act only once isInitFinished is set,
 * and the switch and logout flags coordinate re-login across login(), logout() and the logout
 * notifier.
 */
package com.EldaLio.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.EldaLio.common.ExitListener;
import com.EldaLio.common.ExtraDataInfo;
import com.EldaLio.common.UserApiListenerInfo;
import com.EldaLio.config.AppConfig;
import com.EldaLio.remote.bean.DamePOrderDao;
import com.EldaLio.remote.bean.FuseInitDao;
import com.EldaLio.remote.bean.LoginDao;
import com.EldaLio.remote.http.RequestParamsFactory;
import com.EldaLio.remote.retrofit.progress.ProgressSubscriber;
import com.EldaLio.remote.retrofit.progress.SubscriberOnNextListener;
import com.EldaLio.remote.retrofit.util.RetrofitUtil;
import com.EldaLio.remote.retrofit.util.TransformUtil;
import com.EldaLio.utils.DialogUtil;
import com.EldaLio.utils.LLog;
import com.EldaLio.utils.PermissionsUtil;
import com.google.gson.Gson;
import com.quicksdk.Extend;
import com.quicksdk.Payment;
import com.quicksdk.QuickSDK;
import com.quicksdk.Sdk;
import com.quicksdk.User;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;
import com.quicksdk.entity.UserInfo;
import com.quicksdk.notifier.ExitNotifier;
import com.quicksdk.notifier.InitNotifier;
import com.quicksdk.notifier.LoginNotifier;
import com.quicksdk.notifier.LogoutNotifier;
import com.quicksdk.notifier.PayNotifier;
import com.quicksdk.notifier.SwitchAccountNotifier;

import java.util.HashMap;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * Used as a lazily created singleton via getInstance, but setUserListener, setExtData and most
 * lifecycle hooks are static and need no instance.
 */
public class FuseSDK {
    /**
     * Static game-side listener, set by setUserListener; it receives onLogout("logout") from
     * logout() and from both the logout and switch-account notifiers, and each use is skipped
     * while it is null.
     */
    private static UserApiListenerInfo userlistenerinfo;
    private static FuseSDK instance = null;
    /**
     * Activity passed to onCreate; Toast shows nothing until onCreate has set it.
     */
    private Activity onCreateActivity;
    Context mContext;
    /**
     * Set only by the InitNotifier success callback; login, payment and exit check it before doing
     * channel work.
     */
    boolean isInitFinished;
    private Activity mExitActivity;
    private ExitListener mExitListener;
    /**
     * Account from a channel account switch; the next login(Activity) turns it into a server login
     * and then clears it.
     */
    private UserInfo mSwitchUserInfo = null;
    /**
     * Set after each successful server login, so the next login(Activity) logs the channel out
     * instead of opening a new channel login.
     */
    private boolean isNeedToCallSwitchAccount = false;
    /**
     * Set by logout() so the logout notifier logs in again rather than reporting a logout to the
     * game.
     */
    private boolean isOkClickLogout = false;
    /**
     * These two fields are written by the InitNotifier failure callback; initFailedMessage is
     * shown in init's failure dialog.
     */
    boolean isInitFailed = false;
    String initFailedMessage = "";

    public static FuseSDK getInstance() {
        // Calling off the main thread only prints a stack trace; the instance is still returned.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            try {
                throw new Exception("The SDK must use in the main thread");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Double-checked creation: the second null test inside the lock stops two threads that
        // both passed the first test from building two instances.
        if (instance == null) {
            synchronized (LSDK.class) {
                if (instance == null) {
                    instance = new FuseSDK();
                }
            }
        }
        return instance;
    }

    public boolean getLoginState() {
        return true;
    }

    /**
     * Reads the init flags at call time, so it should run after the InitNotifier registered in
     * onCreate has reported; called earlier, isInitFinished is still false and the failure dialog
     * appears. context must be an Activity because of the dialog cast.
     */
    public void init(Context context, final FuseInitDao dao) {
        mContext = context;
        // Failure is shown when init either failed or has not yet succeeded.
        if (isInitFailed || !isInitFinished) {
            DialogUtil.showTipDialog((Activity) mContext, "初始化失败：" + initFailedMessage, new DialogUtil.OnCustomTipListener() {
                @Override
                public void ensure() {
                    Toast("请重新启动游戏");
                }

                @Override
                public void cancel() {
                    // Cancelling clears the flag and tells LSDK code 1; the confirm button only
                    // shows a toast.
                    isInitFinished = false;
                    LSDK.getInstance().send(1, "初始化失败");
                }
            }, "重试", "取消", false);
        } else {
            LSDK.getInstance().send(0, "初始化成功");
        }
        // The channel login result is not the final login: its uid, token and user name plus the
        // channel type as a string are posted to the server by the private login method.
        QuickSDK.getInstance().setLoginNotifier(new LoginNotifier() {
            @Override
            public void onSuccess(UserInfo userInfo) {
                if (userInfo != null) {
                    String uid = userInfo.getUID();
                    String userName = userInfo.getUserName();
                    String token = userInfo.getToken();
                    int channelCode = Extend.getInstance().getChannelType();
                    login(mContext, uid, token, userName, channelCode + "");
                } else {
                    Toast("登录返回UserInfo为空，需联系渠道人员");
                }
            }

            @Override
            public void onFailed(String message, String trace) {
                // Confirming the dialog calls login(Activity) again, which goes through the same
                // isInitFinished and switch-account checks.
                DialogUtil.showTipDialog((Activity) mContext, "登录失败：" + message, new DialogUtil.OnCustomTipListener() {
                    @Override
                    public void ensure() {
                        login((Activity) mContext);
                    }

                    @Override
                    public void cancel() {

                    }
                }, "重新登录", "取消", false);

            }

            @Override
            public void onCancel() {

            }
        });
        // Both paths clear the pending switch account and the switch flag. With isOkClickLogout
        // set by logout(), a fresh channel login starts; otherwise the game is told to log out.
        QuickSDK.getInstance().setLogoutNotifier(new LogoutNotifier() {

            @Override
            public void onSuccess() {
                Log.e("切换登录", "onSuccess: 111");
                mSwitchUserInfo = null;
                isNeedToCallSwitchAccount = false;
                if (isOkClickLogout) {
                    isOkClickLogout = false;
                    User.getInstance().login((Activity) mContext);
                } else {
                    if (userlistenerinfo != null) {
                        userlistenerinfo.onLogout("logout");
                    }
                }


            }

            @Override
            public void onFailed(String message, String trace) {
                Toast("切换失败：" + message);
            }
        });
        // The switched account is only stored here; the game's next login(Activity) call sends it
        // to the server.
        QuickSDK.getInstance().setSwitchAccountNotifier(new SwitchAccountNotifier() {
            @Override
            public void onSuccess(UserInfo userInfo) {
                if (userInfo != null) {
                    Log.e("切换登录", "onSuccess: 222");
                    mSwitchUserInfo = userInfo;
                    if (userlistenerinfo != null) {
                        userlistenerinfo.onLogout("logout");
                    }
                }
            }

            @Override
            public void onFailed(String message, String trace) {
                Toast("切换失败：" + message);
            }

            @Override
            public void onCancel() {

            }
        });
        QuickSDK.getInstance().setPayNotifier(new PayNotifier() {
            @Override
            public void onSuccess(String sdkOrderID, String cpOrderID, String extrasParams) {

            }

            @Override
            public void onFailed(String cpOrderID, String message, String trace) {

            }

            @Override
            public void onCancel(String cpOrderID) {

            }
        });
    }

    /**
     * Picks one of three paths: a stored switched account is sent straight to the server; after a
     * server login the channel is logged out first, and the logout notifier decides what follows;
     * otherwise a normal channel login opens. Nothing happens before init has succeeded.
     */
    public void login(Activity activity) {
        if (isInitFinished) {
            if (mSwitchUserInfo != null) {
                Log.e("登录", "login: 1");
                String uid = mSwitchUserInfo.getUID();
                String token = mSwitchUserInfo.getToken();
                String userName = mSwitchUserInfo.getUserName();
                int channelCode = Extend.getInstance().getChannelType();
                login(activity, uid, token, userName, channelCode + "");
                // Cleared after the call so the same switched account is used once.
                mSwitchUserInfo = null;
            } else {
                if (isNeedToCallSwitchAccount) {
                    Log.e("登录", "isNeedToCallSwitchAccount = true");
                    isNeedToCallSwitchAccount = false;
                    User.getInstance().logout(activity);
                } else {
                    Log.e("登录", "login: 2");
                    User.getInstance().login(activity);
                }
            }
        }
    }

    /**
     * Maps the order onto the channel's role and order objects and starts channel payment; context
     * must be an Activity for the pay call.
     */
    public void payment(Context context, DamePOrderDao damePOrderDao) {
        if (isInitFinished) {
            GameRoleInfo gameRoleInfo = new GameRoleInfo();
            gameRoleInfo.setServerID(damePOrderDao.getServerId());
            gameRoleInfo.setServerName(damePOrderDao.getServerName());
            gameRoleInfo.setGameRoleName(damePOrderDao.getRoleName());
            gameRoleInfo.setGameRoleID(damePOrderDao.getRoleId());
            gameRoleInfo.setGameUserLevel(damePOrderDao.getLevel());
            gameRoleInfo.setVipLevel(damePOrderDao.getVip());
            gameRoleInfo.setGameBalance(damePOrderDao.getBalance());
            gameRoleInfo.setPartyName("无");
            OrderInfo orderInfo = new OrderInfo();
            orderInfo.setCpOrderID(damePOrderDao.getOrderId());
            // goodsId is used as the purchase count and to choose the goods name: "1" gives count
            // 1 with the month-card name, while "60" gives count 60 with the other name. A
            // non-numeric goodsId makes Integer.valueOf throw NumberFormatException.
            String goodsId = damePOrderDao.getFusePay().getGoodsId();
            if (TextUtils.isEmpty(goodsId)) {
                Toast("后台没有配置count，请检查");
                return;
            } else {
                orderInfo.setCount(Integer.valueOf(goodsId));
                if (goodsId.equals("1")) {
                    orderInfo.setGoodsName("月卡");
                } else {
                    orderInfo.setGoodsName("元宝");
                }
            }
            String amount = damePOrderDao.getAmount();
            double realAmount = 0;
            // keep only the integer part of the amount
            if (!TextUtils.isEmpty(amount)) {
                // For example, "30.00" and "30" are both sent as 30.0.
                realAmount = Double.valueOf(amount.contains(".") ? amount.substring(0, amount.indexOf(".")) : amount);
            }
            // An empty or null amount leaves realAmount at 0.
            orderInfo.setAmount(realAmount);
            orderInfo.setGoodsID(damePOrderDao.getProductId());
            // The game order id is sent both as the CP order id and as the extras parameter.
            orderInfo.setExtrasParams(damePOrderDao.getOrderId());
            Payment.getInstance().pay((Activity) context, orderInfo, gameRoleInfo);
        } else {
            Toast("未调用初始化");
        }
    }

    /**
     * Posts to the UI thread of the onCreate activity, so it may be called from any thread.
     */
    public void Toast(final String msg) {
        if (onCreateActivity != null) {
            onCreateActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(onCreateActivity, msg, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * With init done, the activity and listener are stored for the ExitNotifier set in onCreate;
     * the channel's own exit dialog is used when it has one, else a local confirm dialog calls the
     * channel exit. Before init succeeds, the whole exit goes to LSDK.
     */
    public void exit(final Activity activity, ExitListener exitlistener) {
        if (isInitFinished) {
            mExitActivity = activity;
            mExitListener = exitlistener;
            if (QuickSDK.getInstance().isShowExitDialog()) {
                Sdk.getInstance().exit(activity);
            } else {
                AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                        .setTitle("退出")
                        .setMessage("是否退出游戏?");
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Sdk.getInstance().exit(activity);
                    }
                });
                // Cancel only closes the dialog; no listener call is made.
                builder.setNegativeButton("取消", null);
                builder.show();
            }
        } else {
            LSDK.getInstance().exit(activity, exitlistener);
        }

    }

    /**
     * Does nothing while no user listener is set. Otherwise it marks the logout as requested and
     * tells the game; when login(Activity) next runs with isNeedToCallSwitchAccount set, the
     * channel logout it triggers reaches the notifier, which sees this flag and opens a new login
     * instead of reporting another logout.
     */
    public void logout(final Activity activity) {
        Log.e("切换登录", "logout  fffff");
        if (userlistenerinfo != null) {
            isOkClickLogout = true;
            userlistenerinfo.onLogout("logout");
        }
    }

    public static void setUserListener(UserApiListenerInfo listener) {
        userlistenerinfo = listener;
    }

    /**
     * Forwards to LSDK first, then reports the role to the channel. context must be an Activity.
     * A null scene id makes the string switch throw NullPointerException, and unknown scene ids
     * are ignored.
     */
    public static void setExtData(Context context, ExtraDataInfo extraDataInfo) {
        LSDK.setExtData(context, extraDataInfo);
        GameRoleInfo gameRoleInfo = new GameRoleInfo();
        gameRoleInfo.setServerID(extraDataInfo.getServerId());
        gameRoleInfo.setServerName(extraDataInfo.getServerName());
        gameRoleInfo.setGameRoleName(extraDataInfo.getRoleName());
        gameRoleInfo.setGameRoleID(extraDataInfo.getRoleId());
        gameRoleInfo.setGameBalance(extraDataInfo.getBalance());
        gameRoleInfo.setVipLevel(extraDataInfo.getVip());
        gameRoleInfo.setGameUserLevel(extraDataInfo.getLevel());
        gameRoleInfo.setPartyName("无");
        gameRoleInfo.setRoleCreateTime(extraDataInfo.getRoleTime());
        gameRoleInfo.setPartyId("0");
        gameRoleInfo.setGameRoleGender("无");
        gameRoleInfo.setGameRolePower(extraDataInfo.getPower());
        gameRoleInfo.setPartyRoleId("0");
        gameRoleInfo.setPartyRoleName("无");
        gameRoleInfo.setProfessionId("0");
        gameRoleInfo.setProfession("无");
        gameRoleInfo.setFriendlist("无");
        // createRole reports with true, levelUp and enterServer with false, and exitServer reports
        // nothing to the channel after LSDK has already been given the data.
        String sceneId = extraDataInfo.getScene_Id();
        switch (sceneId) {
            case "createRole":  //提交创建角色
                User.getInstance().setGameRoleInfo((Activity) context, gameRoleInfo, true);
                break;
            case "levelUp": //等级提升
            case "enterServer"://进入游戏
                User.getInstance().setGameRoleInfo((Activity) context, gameRoleInfo, false);
                break;
            case "exitServer"://退出游戏
                break;
        }
    }

    /**
     * Must run before init: it stores the activity used by Toast, registers the notifiers that set
     * the init flags, and starts channel init.
     */
    public void onCreate(final Activity context) {
        onCreateActivity = context;
        // Registered before Sdk onCreate and init so the init result is not missed.
        QuickSDK.getInstance().setInitNotifier(new InitNotifier() {
            @Override
            public void onSuccess() {
                isInitFinished = true;
            }

            @Override
            public void onFailed(String message, String trace) {
                isInitFailed = true;
                initFailedMessage = message;
            }
        });
        Sdk.getInstance().onCreate(context);
        // Three routes to channel init: with runtime permissions needed and phone state missing,
        // phone state then external storage are requested and init runs only after both are
        // granted; with phone state already granted, the second code and key pair is used; with no
        // runtime permissions needed, the first pair is used.
        if (PermissionsUtil.isNeedToRequestPermission(context)) {
            if (!PermissionsUtil.checkSelfPermission(context, "android.permission.READ_PHONE_STATE")) {
                PermissionsUtil.requestPermissionAndRejectRemind(context,
                        "android.permission.READ_PHONE_STATE",
                        "获取该权限是为了提升您的游戏体验，禁止权限后将无法继续游戏",
                        new PermissionsUtil.IOnPermissionCallback() {
                            @Override
                            public void onPermissionGranted() {
                                Log.e("ddddddd", "onPermissionGranted: READ_PHONE_STATE");
                                PermissionsUtil.requestPermissionAndRejectRemind(context,
                                        "android.permission.READ_EXTERNAL_STORAGE",
                                        "获取该权限是为了提升您的游戏体验，禁止权限后将无法继续游戏",
                                        new PermissionsUtil.IOnPermissionCallback() {
                                            @Override
                                            public void onPermissionGranted() {
                                                Log.e("ddddddd", "onPermissionGranted: READ_EXTERNAL_STORAGE");
                                                Sdk.getInstance().init(context, "YOUR_PRODUCT_CODE", "YOUR_PRODUCT_KEY");
                                            }

                                            @Override
                                            public void onPermissionDenied() {
                                                // A denial at either step only logs, so init never
                                                // runs and isInitFinished stays false.
                                                Log.e("xxxxxxx", "onPermissionGranted: READ_EXTERNAL_STORAGE");
                                            }
                                        });
                            }

                            @Override
                            public void onPermissionDenied() {
                                Log.e("xxxxxxx", "onPermissionGranted: READ_PHONE_STATE");
                            }
                        });
            } else {
                Sdk.getInstance().init(context, "YOUR_ALT_PRODUCT_CODE", "YOUR_ALT_PRODUCT_KEY");
            }
        } else {
            Sdk.getInstance().init(context, "YOUR_PRODUCT_CODE", "YOUR_PRODUCT_KEY");
        }
        // On channel exit success the game listener is told, the stored activity finished and the
        // process killed; both stored values come from exit().
        QuickSDK.getInstance().setExitNotifier(new ExitNotifier() {
            @Override
            public void onSuccess() {
                if (mExitListener != null) {
                    mExitListener.ExitSuccess("exit");
                }
                if (mExitActivity != null) {
                    mExitActivity.finish();
                }
                android.os.Process.killProcess(android.os.Process.myPid());
                System.exit(0);
            }

            @Override
            public void onFailed(String message, String trace) {

            }

        });
    }

    /**
     * These hooks forward the host activity's events to the channel SDK unchanged; onStart and
     * onStop are instance methods while the rest are static.
     */
    public static void onDestroy(Activity activity) {
        Sdk.getInstance().onDestroy(activity);
    }

    public static void onResume(Activity activity) {
        Sdk.getInstance().onResume(activity);
    }

    public static void onPause(Activity activity) {
        Sdk.getInstance().onPause(activity);
    }

    public void onStart(Activity activity) {
        Sdk.getInstance().onStart(activity);
    }

    public static void onRestart(Activity activity) {
        Sdk.getInstance().onRestart(activity);
    }

    public static void onNewIntent(Intent intent) {
        Sdk.getInstance().onNewIntent(intent);
    }

    public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        Sdk.getInstance().onActivityResult(activity, requestCode, resultCode, data);
    }

    public void onStop(Activity activity) {
        Sdk.getInstance().onStop(activity);
    }

    /**
     * Back presses are not forwarded; leaving the game goes through exit().
     */
    public void onBackPressed() {
    }

    /**
     * Signs the channel credentials with the secret token joined to the app key and posts them
     * with fuseLogin. On success the JSON reply is parsed with Gson into LoginDao, sent to LSDK as
     * code 1001, and the switch flag is set so the next login(Activity) logs the channel out
     * first. Errors are shown as a short toast.
     */
    private void login(final Context context, String uid, String token, String userName, String channelCode) {
        CompositeSubscription mSubscriptions = new CompositeSubscription();
        HashMap<String, Object> params = RequestParamsFactory.getFuseLoginParamsData(context, uid, token, userName, channelCode);
        String data = TransformUtil.getParams(params, AppConfig.SECRETTOKEN + AppConfig.appKey);
        Subscription subscription = RetrofitUtil.getInstance().fuseLogin(data,
                new ProgressSubscriber<>(true, context, new SubscriberOnNextListener<String>() {
                    @Override
                    public void onError(String e) {
                        Toast.makeText(context, e, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(String dao) {
                        LLog.e("融合登录成功");
                        LoginDao loginDao = new Gson().fromJson(dao, LoginDao.class);
                        LSDK.getInstance().send(1001, loginDao);
                        isNeedToCallSwitchAccount = true;
                    }
                }));
        mSubscriptions.add(subscription);
    }


}
