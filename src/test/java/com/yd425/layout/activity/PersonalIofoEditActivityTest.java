/*
 * Drives the personal-info editing screen under Robolectric against a shared test server. It
 * checks what the screen shows, how its date and region pickers fill fields, how saving validates
 * input and uploads a new head image, and how leaving and the game's own layout behave. Helpers
 * log a user in on the server and open the screen in one of two ways: directly with a PersonalInfo
 * extra, or through DialogManager's user center, which fetches the info first. After a save, tests
 * read the server account's info map to see which fields were sent.
 */
package com.yd425.layout.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.AssetManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yd425.layout.R;
import com.yd425.layout.ServerTestSupport;
import com.yd425.layout.ServerTestSupport.Result;
import com.yd425.layout.bean.PersonalInfo;
import com.yd425.layout.manager.DialogManager;
import com.yd425.layout.pay.LoginRequest;
import com.yd425.layout.util.FileUtil;
import com.yd425.stub.server.PlatformServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

/** The personal info screen, as the floating logo's 个人中心 opens it. */
@RunWith(RobolectricTestRunner.class)
public class PersonalIofoEditActivityTest {

    /**
     * One server serves the whole class, and each test logs in its own account name, so saved
     * fields from one test never show up in another.
     */
    private static PlatformServer server;

    @BeforeClass
    public static void start() {
        server = ServerTestSupport.server();
    }

    /** A logged-in user whose info on the stand-in is kv. */
    private static Map<String, String> login(String name, String... kv) {
        // kv holds name/value pairs, written into the account's info map before login; an odd
        // count makes the last kv[i + 1] run out of bounds. The map is returned so a test can
        // read, after a save, what the server holds for this user.
        Map<String, String> info = server.addAccount(name, "pw").info;
        for (int i = 0; i < kv.length; i += 2) info.put(kv[i], kv[i + 1]);
        Result r = new Result();
        new LoginRequest(RuntimeEnvironment.getApplication()).login(name, "pw", r);
        // The login callback reports code 1 on success; any other code fails the test before the
        // screen is opened.
        assertEquals(1, r.await().code);
        return info;
    }

    /**
     * Fills every field except birthday and zone, so the screen shows its default birthday and the
     * address line shows the given tvAddress text.
     */
    private static PersonalInfo info(String nick) {
        PersonalInfo p = new PersonalInfo();
        p.setUserIName(nick);
        p.setRealName("张三");
        p.setPhone("13800000000");
        p.setEmail("a@b.cn");
        p.setAddress("1号");
        p.setProvince("广东省");
        p.setCity("深圳市");
        p.setTvAddress("旧地址");
        return p;
    }

    private static Activity open(Intent intent) {
        return Robolectric.buildActivity(PersonalIofoEditActivity.class, intent).setup().get();
    }

    private static Activity open(PersonalInfo p) {
        return open(new Intent(RuntimeEnvironment.getApplication(), PersonalIofoEditActivity.class).putExtra("user_info", p));
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * True while the head ImageView still shows the drawable created from personal_default_img,
     * meaning no image has been downloaded or cropped in.
     */
    private static boolean defaultHead(Activity a) {
        return shadowOf(((ImageView) a.findViewById(R.id.editInfo_iv_head)).getDrawable()).getCreatedFromResId() == R.drawable.personal_default_img;
    }

    /**
     * Opens the screen the way the floating logo does: DialogManager fetches the user's info and
     * only then starts the activity from a plain host. The test therefore waits for that start and
     * returns its intent.
     */
    private static Intent userCenter() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        DialogManager.getInstance().openUserCenter(host);
        ServerTestSupport.await(() -> shadowOf(host).peekNextStartedActivity() != null);
        return shadowOf(host).getNextStartedActivity();
    }

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
    }

    private static void set(Activity a, int id, String value) {
        ((EditText) a.findViewById(id)).setText(value);
    }

    /**
     * The head chooser and each region step are AlertDialog lists; this reads whichever one was
     * shown last.
     */
    private static ShadowAlertDialog chooser() {
        return shadowOf((android.app.AlertDialog) ShadowDialog.getLatestDialog());
    }

    @Test
    public void opening() {
        // With no birthday in the PersonalInfo, the screen falls back to 1999-9-9.
        Activity a = open(info("小明"));
        assertEquals("个人信息", text(a, R.id.win_title));
        assertEquals("小明", text(a, R.id.editInfo_nicheng));
        assertEquals("张三", text(a, R.id.editInfo_xingming));
        assertEquals("13800000000", text(a, R.id.editInfo_et_phone));
        assertEquals("a@b.cn", text(a, R.id.editInfo_et_email));
        assertEquals("1号", text(a, R.id.editInfo_et_address));
        assertEquals("旧地址", text(a, R.id.editInfo_tv_address));
        assertEquals("1999-9-9", text(a, R.id.editInfo_tv_birthday));
        assertTrue(defaultHead(a));

        // Through the user center the screen shows the server's info, and the address line joins
        // province, city and zone with a dash.
        login("pi-open", "userIName", "阿里", "birthday", "2000-1-2", "province", "浙江省", "city", "杭州市", "zone", "西湖区");
        Activity b = open(userCenter());
        assertEquals("阿里", text(b, R.id.editInfo_nicheng));
        assertEquals("2000-1-2", text(b, R.id.editInfo_tv_birthday));
        assertEquals("浙江省-杭州市-西湖区", text(b, R.id.editInfo_tv_address));
        // Giving the account an imageUrl and head bytes lets the screen download the head, so the
        // wait below passes only once that image replaces the default.
        login("pi-head", "userIName", "阿头").put("imageUrl", server.base() + "api.user.gamehub.example/head/pi-head.png");
        server.account("pi-head").head = png();
        Activity c = open(userCenter());
        assertEquals("阿头", text(c, R.id.editInfo_nicheng));
        ServerTestSupport.await(() -> !defaultHead(c));
    }

    @Test
    public void pickers() {
        Map<String, String> saved = login("pi-pick");
        Activity a = open(info("小明"));
        click(a, R.id.editInfo_ll_birthday);
        // The picker starts in the default year 1999. updateDate takes a zero-based month, so
        // (2001, 1, 3) is displayed as 2001-2-3, with one added to the month.
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        assertEquals(1999, date.getDatePicker().getYear());
        date.updateDate(2001, 1, 3);
        date.getButton(Dialog.BUTTON_POSITIVE).performClick();
        // Idling the main looper lets the dialog's date callback run before the text is read.
        ShadowLooper.idleMainLooper();
        assertEquals("2001-2-3", text(a, R.id.editInfo_tv_birthday));

        // Three list dialogs follow one another: province, then city, then zone. Picking indices
        // 2, 1, 2 yields 广东省-深圳市-南山区.
        click(a, R.id.editInfo_tv_address);
        chooser().clickOnItem(2);
        chooser().clickOnItem(1);
        chooser().clickOnItem(2);
        assertEquals("广东省-深圳市-南山区", text(a, R.id.editInfo_tv_address));
        // Saving sends the picked region and birthday; the screen finishes once the server
        // accepts, and the saved map then holds zone, city, cityiId and birthday.
        click(a, R.id.editInfo_btn_save);
        ServerTestSupport.await(a::isFinishing);
        assertEquals("南山区", saved.get("zone"));
        assertEquals("深圳市", saved.get("city"));
        assertEquals("440300", saved.get("cityiId"));
        assertEquals("2001-2-3", saved.get("birthday"));
    }

    @Test
    public void saving() throws Exception {
        Map<String, String> saved = login("pi-save");
        Activity a = open(info("小明"));
        // Each row is nickname, real name, phone, email and the expected toast. Only one field per
        // row is invalid, so the toast shows which rule fires: empty nickname, a space in it,
        // empty real name, a 7-digit phone, or the email a@b.
        String[][] bad = {{"", "张三", "13800000000", "a@b.cn", "昵称不得为空"}, {"小 明", "张三", "13800000000", "a@b.cn", "昵称不得含有空格"},
                {"小明", "", "13800000000", "a@b.cn", "真实姓名不得为空"}, {"小明", "张三", "1380000", "a@b.cn", "请输入正确的手机号"},
                {"小明", "张三", "13800000000", "a@b", "请输入正确的邮箱地址"}};
        for (String[] v : bad) {
            set(a, R.id.editInfo_nicheng, v[0]);
            set(a, R.id.editInfo_xingming, v[1]);
            set(a, R.id.editInfo_et_phone, v[2]);
            set(a, R.id.editInfo_et_email, v[3]);
            click(a, R.id.editInfo_btn_save);
            assertEquals(v[4], ShadowToast.getTextOfLatestToast());
            // No progress dialog appears for invalid input, so nothing is sent to the server.
            assertNull(ShadowDialog.getLatestDialog());
        }
        set(a, R.id.editInfo_nicheng, "小红");
        set(a, R.id.editInfo_et_email, "x@y.com");
        // The fields still hold the last row's values, so only nickname and email need new values;
        // name and phone are already valid.
        click(a, R.id.editInfo_btn_save);
        // A valid form shows the 保存中... progress dialog while the request runs.
        assertEquals("保存中...", shadowOf((ProgressDialog) ShadowDialog.getLatestDialog()).getMessage());
        ServerTestSupport.await(a::isFinishing);
        assertEquals("小红", saved.get("userIName"));
        assertEquals("x@y.com", saved.get("email"));
        // No wait before reading the started intent: the user center starts the screen at once,
        // already carrying the saved nickname.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        DialogManager.getInstance().openUserCenter(host);
        assertEquals("小红", ((PersonalInfo) shadowOf(host).getNextStartedActivity().getSerializableExtra("user_info")).getUserIName());

        Activity b = open(info("小蓝"));
        // Item 0 of the head chooser picks from the gallery. The picked URI is then handed to a
        // crop activity whose EXTRA_OUTPUT file receives the result.
        click(b, R.id.editInfo_rl_my_head);
        chooser().clickOnItem(0);
        Intent pick = shadowOf(b).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(b).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/1")));
        Intent crop = shadowOf(b).getNextStartedActivityForResult().intent;
        File out = new File(((Uri) crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        // Writes a real PNG where the crop would have, so the screen can decode it when the crop
        // result arrives.
        try (FileOutputStream f = new FileOutputStream(out)) {
            f.write(png());
        }
        shadowOf(b).receiveResult(crop, Activity.RESULT_OK, null);
        assertFalse(defaultHead(b));
        // With the server unreachable the save fails: the loading dialog closes and the screen
        // stays open for another try.
        server.setReachable(false);
        try {
            click(b, R.id.editInfo_btn_save);
            Dialog loading = ShadowDialog.getLatestDialog();
            ServerTestSupport.await(() -> !loading.isShowing());
        } finally {
            // Restored in finally so that a failed wait cannot leave the shared server unreachable
            // for later tests.
            server.setReachable(true);
        }
        assertFalse(b.isFinishing());
        click(b, R.id.editInfo_btn_save);
        ServerTestSupport.await(b::isFinishing);
        assertEquals("小蓝", saved.get("userIName"));
        // A changed head is uploaded on save: the stored imageUrl is built from the server base
        // and the account name, and the server keeps the bytes.
        assertEquals(server.base() + "api.user.gamehub.example/head/pi-save.png", saved.get("imageUrl"));
        assertNotNull(server.account("pi-save").head);
    }

    @Test
    public void leaving() {
        Map<String, String> saved = login("pi-back", "userIName", "旧");
        Activity a = open(info("旧"));
        set(a, R.id.editInfo_nicheng, "新");
        // Pressing back after an unsaved nickname change cancels: the result is RESULT_CANCELED,
        // the screen finishes, and the server keeps the old nickname.
        a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(Activity.RESULT_CANCELED, shadowOf(a).getResultCode());
        assertTrue(a.isFinishing());
        assertEquals("旧", saved.get("userIName"));
    }

    /** The game's YLBackDoor.ini, as if merged into its assets. */
    @Test
    public void gameLayout() throws Exception {
        Map<String, String> saved = login("pi-game");
        // A temporary APK holding only assets/YLBackDoor.ini with the line given. Once added to
        // the app's assets, it makes the screen use the game's layout.
        File apk = File.createTempFile("game", ".apk");
        apk.deleteOnExit();
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(apk))) {
            zip.putNextEntry(new ZipEntry("assets/YLBackDoor.ini"));
            zip.write("WscsPackageName=com.yd425".getBytes());
        }
        AssetManager assets = RuntimeEnvironment.getApplication().getAssets();
        // The current asset set is kept so the finally block can put it back; otherwise the extra
        // APK would stay in the application's assets for later tests.
        Object before = ReflectionHelpers.callInstanceMethod(assets, "getApkAssets");
        // addAssetPath is not public API, so it is called by reflection.
        ReflectionHelpers.callInstanceMethod(assets, "addAssetPath", ClassParameter.from(String.class, apk.getPath()));
        try {
            Activity a = open(info("小明"));
            // In the game layout the usual nickname field is absent; nickname and real name are
            // each the second child of the layout_nick and layout_xingming rows.
            assertNull(a.findViewById(R.id.editInfo_nicheng));
            EditText nick = (EditText) ((LinearLayout) a.findViewById(R.id.layout_nick)).getChildAt(1);
            EditText name = (EditText) ((LinearLayout) a.findViewById(R.id.layout_xingming)).getChildAt(1);
            assertEquals("小明", nick.getText().toString());
            assertEquals("张三", name.getText().toString());
            nick.setText("游戏");
            name.setText("李四");
            a.findViewById(R.id.editInfo_btn_save).performClick();
            ServerTestSupport.await(a::isFinishing);
            assertEquals("游戏", saved.get("userIName"));
            assertEquals("李四", saved.get("realName"));
        } finally {
            ReflectionHelpers.callInstanceMethod(assets, "setApkAssets", ClassParameter.from(before.getClass(), before),
                    ClassParameter.from(boolean.class, true));
        }
    }

    @Test
    public void cameraHead() {
        // With the camera denied, choosing item 1 (camera) asks for the permission with CAMERA_OK
        // and starts no capture.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        Activity a = open(info("小明"));
        click(a, R.id.editInfo_rl_my_head);
        chooser().clickOnItem(1);
        assertEquals(PersonalIofoEditActivity.CAMERA_OK, shadowOf(a).getLastRequestedPermission().requestCode);
        assertNotEquals(MediaStore.ACTION_IMAGE_CAPTURE, shadowOf(a).getNextStartedActivity().getAction());
        // -1 is PackageManager.PERMISSION_DENIED, and a denied grant shows the toast.
        a.onRequestPermissionsResult(PersonalIofoEditActivity.CAMERA_OK, new String[]{Manifest.permission.CAMERA}, new int[]{-1});
        assertEquals("相机权限未开启，请手动打开相机权限", ShadowToast.getTextOfLatestToast());

        // Once the permission is granted, the same choice starts ACTION_IMAGE_CAPTURE, writing
        // into a file under FileUtil.getPhotoDir().
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        click(a, R.id.editInfo_rl_my_head);
        chooser().clickOnItem(1);
        Intent camera = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        File photo = new File(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        assertEquals(FileUtil.getPhotoDir(), photo.getParentFile());
    }

    /**
     * Encodes a blank 4x4 RGB image as PNG bytes for head downloads and crop output. Any
     * IOException is rethrown unchecked, so callers need no throws clause.
     */
    private static byte[] png() {
        try {
            java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
            ImageIO.write(new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB), "png", out);
            return out.toByteArray();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
