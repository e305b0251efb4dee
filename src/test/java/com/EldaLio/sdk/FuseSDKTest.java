/*
 * Robolectric tests that drive GameActivity through FuseSDK, using the com.quicksdk classes and a
 * local GameServer. Each test starts the activity with chosen permissions, then clicks dialogs,
 * answers permission requests or waits for server replies, and checks what the game's listeners
 * captured. Server replies come back through RetrofitUtil's main-thread scheduler, so waitFor
 * idles the main looper while it polls. FuseSDK's singleton and the channel account are reset
 * before every test, while the server and BASE_URL are set only once.
 */
package com.EldaLio.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.os.Process;

import com.EldaLio.common.ExtraDataInfo;
import com.EldaLio.config.AppConfig;
import com.EldaLio.example.GameActivity;
import com.EldaLio.remote.bean.DamePOrderDao;
import com.EldaLio.remote.bean.FuseInitDao;
import com.EldaLio.remote.bean.LoginDao;
import com.google.gson.Gson;
import com.quicksdk.Payment;
import com.quicksdk.QuickSDK;
import com.quicksdk.Sdk;
import com.quicksdk.User;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;
import com.quicksdk.entity.UserInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.security.Permission;
import java.util.function.BooleanSupplier;

import gameserver.GameServer;

@RunWith(RobolectricTestRunner.class)
public class FuseSDKTest {
    /**
     * The field is static so that one server serves every test. RetrofitUtil reads BASE_URL only
     * once, so a new server per test would never be reached.
     */
    private static GameServer server;
    private ActivityController<GameActivity> controller;
    private GameActivity game;

    @Before
    public void setUp() throws Exception {
        if (server == null) {
            // The server is built with the same key the SDK signs with, SECRETTOKEN followed by
            // appKey.
            server = new GameServer(0, AppConfig.SECRETTOKEN + AppConfig.appKey);
            AppConfig.BASE_URL = server.getUrl();
        }
        // Clears FuseSDK's private singleton through reflection, so each test starts with an
        // uninitialised SDK.
        Field instance = FuseSDK.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        // Removes any channel account a previous test left logged in.
        User.getInstance().setLoginAccount(null);
    }

    /** Starts the example game with the given permissions already granted. */
    private void startGame(String... granted) {
        // Permissions must be granted before setup, because onCreate checks and requests them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(granted);
        // setup drives create, start and resume, so the activity's lifecycle forwarding runs.
        controller = Robolectric.buildActivity(GameActivity.class).setup();
        game = controller.get();
    }

    private void startInitialisedGame() {
        startGame(Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // Both permissions are already granted, so init proceeds without any dialog.
        FuseSDK.getInstance().init(game, new FuseInitDao());
    }

    private void answerPermission(int result) {
        // Reuses the code of the last request, so PermissionsUtil accepts the answer. The
        // permission array matters only if the request is retried.
        int requestCode = shadowOf(game).getLastRequestedPermission().requestCode;
        game.onRequestPermissionsResult(requestCode, new String[]{Manifest.permission.READ_PHONE_STATE}, new int[]{result});
    }

    private static void click(int button) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        // Runs whatever the click posted to the main thread before the test checks results.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the game server answer and runs what reaches the main thread. */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Polls at most 400 rounds of 25 ms, about ten seconds. It then returns even if the
        // condition is still false, and the following assertions report the failure.
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private void login(String uid, String token) throws InterruptedException {
        UserInfo account = new UserInfo();
        account.setUID(uid);
        account.setUserName("name-" + uid);
        account.setToken(token);
        // This is the channel account that FuseSDK.login reads. After the game server verifies it,
        // the game gets code 1001 with a LoginDao.
        User.getInstance().setLoginAccount(account);
        // Reset so that the wait below ends only on a new result.
        game.lastCode = -1;
        FuseSDK.getInstance().login(game);
        // A verified login gives code 1001, and a refused one shows a toast.
        waitFor(() -> game.lastCode == 1001 || ShadowToast.getLatestToast() != null);
    }

    @Test
    public void onCreateAsksPhoneStateThenStorageAndInitReportsSuccess() {
        // Only storage is granted, so phone state is the permission requested.
        startGame(Manifest.permission.READ_EXTERNAL_STORAGE);
        assertEquals(Manifest.permission.READ_PHONE_STATE, shadowOf(game).getLastRequestedPermission().requestedPermissions[0]);
        // Granting the permission lets setup finish, so init reports code 0 at once.
        answerPermission(PackageManager.PERMISSION_GRANTED);

        FuseSDK.getInstance().init(game, new FuseInitDao());

        assertEquals(0, game.lastCode);
    }

    @Test
    public void deniedPermissionLeavesInitUnfinishedAndCancelReportsFailure() {
        // No permissions are granted. The phone-state request is denied, and cancelling the remind
        // dialog reports the denial.
        startGame();
        answerPermission(PackageManager.PERMISSION_DENIED);
        click(DialogInterface.BUTTON_NEGATIVE);

        // After the denial, init shows another dialog and sends nothing yet. Cancelling that
        // dialog then gives code 1.
        FuseSDK.getInstance().init(game, new FuseInitDao());
        assertEquals(-1, game.lastCode);
        click(DialogInterface.BUTTON_NEGATIVE);

        assertEquals(1, game.lastCode);
    }

    @Test
    public void exitBeforeInitConfirmsThroughLSDK() {
        startGame();
        // Before init, exit goes through LSDK's confirm dialog. Its positive button sends "exit"
        // and finishes the activity.
        FuseSDK.getInstance().exit(game, game.exitListener);
        click(DialogInterface.BUTTON_POSITIVE);

        assertEquals("exit", game.exitMessage);
        assertTrue(game.isFinishing());
    }

    @Test
    public void exitAfterInitEndsThroughTheChannel() {
        startInitialisedGame();
        // After init, Back takes the channel's exit path instead of LSDK's.
        game.onBackPressed();
        SecurityManager previous = System.getSecurityManager();
        // Turns System.exit into a SecurityException so the test JVM survives. checkPermission is
        // left empty so that other checks, including restoring the previous manager, pass.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            click(DialogInterface.BUTTON_POSITIVE);
            fail("the exit notifier ends the process");
        } catch (SecurityException expected) {
            // Confirms that System.exit was called with status 0.
            assertEquals("exit 0", expected.getMessage());
        } finally {
            System.setSecurityManager(previous);
        }
        assertEquals("exit", game.exitMessage);
        assertTrue(game.isFinishing());
        // Robolectric's ShadowProcess records that the process was also killed.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void lifecycleReachesTheChannel() {
        startGame();
        controller.pause();
        // The channel's Sdk records the last lifecycle method it received.
        assertEquals("onPause", Sdk.getInstance().getLastLifecycleCall());
    }

    @Test
    public void loginIsVerifiedByTheGameServer() throws Exception {
        startInitialisedGame();
        login("u1", "t1");

        assertEquals(1001, game.lastCode);
        LoginDao account = (LoginDao) game.lastData;
        assertEquals("u1", account.getUid());
        assertEquals("name-u1", account.getUserName());
        assertEquals("t1", account.getToken());
        assertEquals("0", account.getChannelCode());
    }

    @Test
    public void loginRefusedByTheGameServerShowsItsMessage() throws Exception {
        startInitialisedGame();
        // An empty token makes the game server refuse the login, and its msg appears as a toast.
        login("u1", "");

        assertEquals("uid or token is empty", ShadowToast.getTextOfLatestToast());
        assertNotEquals(1001, game.lastCode);
    }

    @Test
    public void switchedAccountLogsOutAndIsVerifiedOnNextLogin() throws Exception {
        startInitialisedGame();
        UserInfo switched = new UserInfo();
        switched.setUID("u2");
        switched.setToken("t2");
        // Fires the channel's switch-account callback. The game is told to log out, and the
        // switched account is the one verified on the next login.
        QuickSDK.getInstance().getSwitchAccountNotifier().onSuccess(switched);
        assertEquals("logout", game.logoutMessage);

        FuseSDK.getInstance().login(game);
        waitFor(() -> game.lastCode == 1001);

        assertEquals("u2", ((LoginDao) game.lastData).getUid());
    }

    @Test
    public void logoutTellsTheGameAndReopensTheChannelLogin() throws Exception {
        startInitialisedGame();
        login("u1", "t1");
        // Logout informs the game, and the next login verifies the newly set account.
        FuseSDK.getInstance().logout(game);
        assertEquals("logout", game.logoutMessage);

        login("u3", "t3");

        assertEquals(1001, game.lastCode);
        assertEquals("u3", ((LoginDao) game.lastData).getUid());
    }

    private static DamePOrderDao order(String goodsId, String amount) {
        // Gson's lenient reader accepts the single quotes and unquoted names used here. Only
        // goodsId and amount vary between tests.
        return new Gson().fromJson("{serverId:'s1', serverName:'S1', roleName:'hero', roleId:'r1', level:'9', vip:'2',"
                + " balance:'100', orderId:'o1', amount:'" + amount + "', productId:'p1', fusePay:{goodsId:'" + goodsId + "'}}", DamePOrderDao.class);
    }

    @Test
    public void paymentHandsTheChannelTheGameOrder() {
        startInitialisedGame();
        // goodsId "60" becomes count 60 and "30.00" becomes amount 30.0. orderId fills both the CP
        // order id and the extras.
        FuseSDK.getInstance().payment(game, order("60", "30.00"));

        OrderInfo paid = Payment.getInstance().getOrderInfo();
        assertEquals("o1", paid.getCpOrderID());
        assertEquals(60, paid.getCount());
        assertEquals("元宝", paid.getGoodsName());
        assertEquals(30.0, paid.getAmount(), 0);
        assertEquals("p1", paid.getGoodsID());
        assertEquals("o1", paid.getExtrasParams());
        assertEquals("r1", Payment.getInstance().getGameRoleInfo().getGameRoleID());

        // goodsId "1" selects a different goods name, so the name follows the count.
        FuseSDK.getInstance().payment(game, order("1", "6"));
        assertEquals("月卡", Payment.getInstance().getOrderInfo().getGoodsName());
        assertEquals(6.0, Payment.getInstance().getOrderInfo().getAmount(), 0);
    }

    @Test
    public void paymentWithoutGoodsIdOrInitOnlyToasts() {
        startInitialisedGame();
        // Kept so the test can prove that neither payment below reaches the channel.
        OrderInfo before = Payment.getInstance().getOrderInfo();
        FuseSDK.getInstance().payment(game, order("", "30.00"));
        assertEquals("后台没有配置count，请检查", ShadowToast.getTextOfLatestToast());

        // The public field is set directly to simulate an SDK that was never initialised.
        FuseSDK.getInstance().isInitFinished = false;
        FuseSDK.getInstance().payment(game, order("60", "30.00"));
        assertEquals("未调用初始化", ShadowToast.getTextOfLatestToast());
        assertSame(before, Payment.getInstance().getOrderInfo());
    }

    @Test
    public void setExtDataReportsTheRoleByScene() throws Exception {
        startInitialisedGame();
        ExtraDataInfo role = new ExtraDataInfo();
        role.setRoleId("r7");
        role.setLevel("12");
        role.setScene_Id("createRole");
        // With createRole, the channel's role and its create-role flag are updated, and the role
        // is posted to the game server in the background.
        FuseSDK.setExtData(game, role);
        assertEquals("r7", User.getInstance().getGameRoleInfo().getGameRoleID());
        assertTrue(User.getInstance().isCreateRole());
        // The server receives scene_Id and level as string parameters built by
        // RequestParamsFactory.getRoleParamsData.
        waitFor(() -> server.getLastRole() != null && "createRole".equals(server.getLastRole().get("scene_Id")));
        assertEquals("12", server.getLastRole().get("level"));

        role.setScene_Id("levelUp");
        FuseSDK.setExtData(game, role);
        // A scene other than createRole clears the create-role flag.
        assertFalse(User.getInstance().isCreateRole());

        GameRoleInfo reported = User.getInstance().getGameRoleInfo();
        role.setScene_Id("exitServer");
        FuseSDK.setExtData(game, role);
        // exitServer leaves the channel's role object unchanged.
        assertSame(reported, User.getInstance().getGameRoleInfo());
    }
}
