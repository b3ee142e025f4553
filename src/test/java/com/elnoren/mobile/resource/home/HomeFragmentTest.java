/*
 * Drives HomeFragment inside HomeActivity under Robolectric, checking which homepage URL it loads,
 * how the toolbar looks and reacts, and how it answers events, login and leaving. Invite codes are
 * fed through HomepageDataCenter and the home_manager preferences before or after start, and pages
 * come from a local HTTP server so header lookups succeed without a network. Static state in
 * singletons, the event bus, offline mode and click timing is put back after every test, so tests
 * can run in any order.
 */
package com.elnoren.mobile.resource.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.PopupMenu;
import android.widget.ViewFlipper;

import com.android.common.utils.CommonUtils;
import com.elnoren.library.widget.CToolbar;
import com.elnoren.mobile.R;
import com.elnoren.mobile.group.branch.GroupMarketFragment;
import com.elnoren.mobile.group.ui.CreateNewGroupActivity;
import com.elnoren.mobile.login.ui.InvitationCodeActivity;
import com.elnoren.mobile.main.HomeTipManager;
import com.elnoren.mobile.main.Model.BackTopEvent;
import com.elnoren.mobile.main.Model.HomeRefreshEvent;
import com.elnoren.mobile.resource.ui.CreateCourseActivity;
import com.elnoren.mobile.rss.data.RssPreferences;
import com.elnoren.mobile.study.home.HomepageDataCenter;
import com.elnoren.mobile.vr.VrFragment;
import com.elnoren.mobile.webapp.ui.WebAppViewerActivity;
import com.elnoren.study.account.AccountManager;
import com.elnoren.study.account.LoginCallback;
import com.fanzhou.AppConfig;
import com.fanzhou.util.CodecUtil;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPopupMenu;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.net.URLEncoder;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {
    /**
     * Matches AppUrls.getDefaultHomeUrl; the fragment is expected to fall back to it.
     */
    private static final String DEFAULT_URL = "https://home-yd.portal.example/home?v=1&incode=public2";
    /**
     * The page the offline 000000 unit is expected to load in place of its own weburl.
     */
    private static final String FIXED_HOMEPAGE = "https://uc.portal.example/mobileSet/homePage?fid=16820";

    private final Context context = RuntimeEnvironment.getApplication();
    private HttpServer server;
    private ActivityController<HomeActivity> controller;
    private HomeActivity activity;
    private HomeFragment fragment;
    private CToolbar toolbar;

    @Before
    public void startServer() throws IOException {
        // A page under /color/VALUE sends VALUE as its customizecolor header; others send none.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                String path = exchange.getRequestURI().getPath();
                if (path.startsWith("/color/")) {
                    exchange.getResponseHeaders().add("customizecolor", path.substring("/color/".length()));
                }
                // -1 sends the response without a body, which is all a HEAD request needs.
                exchange.sendResponseHeaders(200, -1);
                exchange.close();
            }
        });
        server.start();
    }

    @After
    public void reset() throws Exception {
        server.stop(0);
        AppConfig.offline = false;
        // -500 is CommonUtils' own starting value, so the first tap in each test counts.
        setStatic(CommonUtils.class, "lastClickTime", -500L);
        // Clearing EventBus's default instance drops subscribers left by an earlier test's
        // fragment.
        setStatic(EventBus.class, "defaultInstance", null);
        // Null instances make each getInstance build a fresh singleton, forgetting listeners,
        // loaded state and tip state.
        for (Class<?> singleton : new Class<?>[]{HomepageDataCenter.class, AccountManager.class, HomeTipManager.class}) {
            setStatic(singleton, "instance", null);
        }
    }

    /**
     * Writes a private static field by reflection; null as the target means a static field.
     */
    private static void setStatic(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    private String page(String path) {
        // The server was bound to port 0, so the port actually chosen is read back from its
        // address.
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    /**
     * One invite code as JSON; active 1 makes it the current code, since getCurrentCode looks for
     * isActive 1.
     */
    private static String code(String dwcode, String name, String weburl, int active) throws Exception {
        return new JSONObject().put("dwcode", dwcode).put("displayname", name).put("weburl", weburl)
                .put("isActive", active).toString();
    }

    private void storeCodes(String... codes) {
        // Goes through setInviteCodes, so registered listeners hear of the change at once.
        HomepageDataCenter.getInstance().setInviteCodes(context, "[" + String.join(",", codes) + "]");
    }

    private void start() {
        // setup runs create, start and resume, so HomeFragment is added before getFragments is
        // read.
        controller = Robolectric.buildActivity(HomeActivity.class).setup();
        activity = controller.get();
        // Runs tasks posted to the paused main looper, such as fragment commits, before the views
        // are read.
        idle();
        // HomeActivity adds only the home fragment, so it is at index 0.
        fragment = (HomeFragment) activity.getSupportFragmentManager().getFragments().get(0);
        toolbar = activity.findViewById(R.id.toolbar);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private WebView webView() {
        // HomeStart.findWebView searches the container for the page's WebView.
        return HomeStart.findWebView(activity.findViewById(R.id.fragment_container));
    }

    private String loadedUrl() {
        // Robolectric records the last URL passed to loadUrl without fetching it.
        return shadowOf(webView()).getLastLoadedUrl();
    }

    private int displayedChild() {
        // Child 0 is the web page; the tests below expect 1 for VR and 3 for the group market.
        return ((ViewFlipper) activity.findViewById(R.id.vf_fragment)).getDisplayedChild();
    }

    private int toolbarColor() {
        // The toolbar's background is expected to be a plain colour drawable.
        return ((ColorDrawable) toolbar.getBackground()).getColor();
    }

    private String title() {
        return toolbar.getTitleView().getText().toString();
    }

    private void loadHomepage(String weburl) throws Exception {
        storeCodes(code("123456", "Unit", weburl, 1));
        // One active unit with the given weburl, followed by an explicit reload of the default
        // homepage.
        fragment.showDefaultHomepage();
    }

    private void loginWithBoundHome() {
        // Logs in through AccountManager and moves the account into bind-home state from the
        // callback.
        AccountManager.getInstance().login(fragment, new LoginCallback() {
            @Override
            public void onLoggedIn() {
                AccountManager.getInstance().bindHome();
            }
        });
    }

    private static String config(String json) throws Exception {
        // Adds a URL fragment holding URL-encoded JSON, e.g. {"model":"vr"} becomes
        // %7B%22model%22%3A%22vr%22%7D.
        return "#config=" + URLEncoder.encode(json, "UTF-8");
    }

    private static String signed(String url, String model) throws Exception {
        // The signature is the uppercase MD5 hex of a salt string joined with the URL, so any
        // change to the URL breaks it.
        String enc = CodecUtil.transform("SIGN_SALT_PLACEHOLDER" + url);
        return url + config(new JSONObject().put("model", model).put("enc", enc.toUpperCase()).toString());
    }

    @Test
    public void startShowsToolbarAndDefaultPage() {
        start();
        assertEquals(context.getString(R.string.tab_home), title());
        assertEquals(0, displayedChild());
        // With no codes stored, the default URL gets the white colour parameter, joined by "&"
        // because it already has a query.
        assertEquals(DEFAULT_URL + "&customizecolor=0xFFFFFF", loadedUrl());
    }

    @Test
    public void firstActiveCodeGivesTitleAndItsOwnPage() throws Exception {
        // The inactive code comes first, showing that isActive, not position, picks the page.
        storeCodes(code("111111", "Inactive", page("/a"), 0), code("123456", "Active", page("/b"), 1));
        start();
        assertEquals("Active", title());
        // This URL has no query, so "?" joins the colour parameter.
        assertEquals(page("/b?customizecolor=0xFFFFFF"), loadedUrl());

        // A code without a web address keeps the default URL.
        loadHomepage("");
        assertEquals(DEFAULT_URL + "&customizecolor=0xFFFFFF", loadedUrl());
    }

    @Test
    public void offlineLoadsTheCodesOwnPage() throws Exception {
        AppConfig.offline = true;
        start();
        // Offline, a unit's own weburl is expected to load with the colour appended after its
        // query.
        loadHomepage(page("/own?a=1"));
        assertEquals(page("/own?a=1&customizecolor=0xFFFFFF"), loadedUrl());

        // Dwcode 000000 is expected to get the fixed homepage, not its own weburl.
        storeCodes(code("000000", "Public", page("/own"), 1));
        fragment.showDefaultHomepage();
        assertEquals(FIXED_HOMEPAGE + "&customizecolor=0xFFFFFF", loadedUrl());

        // A blocked weburl falls back to the default URL.
        loadHomepage("ftp://files.example/home");
        assertEquals(DEFAULT_URL + "&customizecolor=0xFFFFFF", loadedUrl());
    }

    @Test
    public void pageHeaderTintsToolbar() throws Exception {
        AppConfig.offline = true;
        start();
        // The server sends customizecolor 0x1a2b3c; the toolbar is expected to take it as the
        // opaque 0xFF1A2B3C with a white title and no bottom line, and the URL gets no colour
        // parameter.
        loadHomepage(page("/color/0x1a2b3c"));
        assertEquals(0xFF1A2B3C, toolbarColor());
        assertEquals(Color.WHITE, toolbar.getTitleView().getCurrentTextColor());
        assertEquals(View.GONE, toolbar.getBottomLine().getVisibility());
        assertEquals(page("/color/0x1a2b3c"), loadedUrl());

        // Eight digits above 7FFFFFFF and non-hex values keep the default colour.
        for (String color : new String[]{"FF336699", "nothex"}) {
            // Both values are expected to fall back to the white toolbar, black title and visible
            // line.
            loadHomepage(page("/color/" + color));
            assertEquals(Color.WHITE, toolbarColor());
            assertEquals(Color.BLACK, toolbar.getTitleView().getCurrentTextColor());
            assertEquals(View.VISIBLE, toolbar.getBottomLine().getVisibility());
        }

        // A page without the header gets the white default appended to its URL.
        loadHomepage(page("/plain"));
        assertEquals(page("/plain?customizecolor=0xFFFFFF"), loadedUrl());
    }

    @Test
    public void vrConfigShowsVrFragment() throws Exception {
        AppConfig.offline = true;
        start();
        // The config sits after "#", so the URL has no query and "?" joins the colour at the very
        // end.
        String url = page("/vr") + config("{\"model\":\"vr\"}");
        loadHomepage(url);
        // The fragment transaction is posted, so the looper must run before checking.
        idle();
        // Child 1 is the VR page, holding a VrFragment whose vrUrl is the full URL with the colour
        // parameter.
        assertEquals(1, displayedChild());
        VrFragment vr = (VrFragment) fragment.getChildFragmentManager().findFragmentById(R.id.fragment_container1);
        assertEquals(url + "?customizecolor=0xFFFFFF", vr.getArguments().getString("vrUrl"));

        // A config that is not JSON is no VR page.
        loadHomepage(page("/notvr") + "#config=model");
        // Back on child 0, the web page, with the colour joined after the fragment text.
        assertEquals(0, displayedChild());
        assertEquals(page("/notvr") + "#config=model?customizecolor=0xFFFFFF", loadedUrl());
    }

    @Test
    public void signedGroupConfigShowsGroupMarketAndNewGroupAction() throws Exception {
        AppConfig.offline = true;
        start();
        // A correctly signed group config is expected to show the group market in child 3 and turn
        // the right action into a new-group button.
        loadHomepage(signed(page("/group?a=1"), "group"));
        idle();
        assertEquals(3, displayedChild());
        assertTrue(fragment.getChildFragmentManager().findFragmentById(R.id.fragment_container3) instanceof GroupMarketFragment);
        assertEquals(context.getString(R.string.string_home_toolbar_new_group), toolbar.getRightAction().getText().toString());

        // The tap is expected to open CreateNewGroupActivity with folderid "0" as a string extra.
        toolbar.getRightAction().performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(CreateNewGroupActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("0", intent.getStringExtra("folderid"));

        // A wrong signature loads the page on the web.
        String wrong = page("/group?a=1") + config("{\"model\":\"group\",\"enc\":\"00\"}");
        loadHomepage(wrong);
        assertEquals(0, displayedChild());
        // The page loads whole, its query joined to the colour with "&".
        assertEquals(wrong + "&customizecolor=0xFFFFFF", loadedUrl());
    }

    @Test
    public void signedTeacherConfigChangesNothing() throws Exception {
        AppConfig.offline = true;
        // Stored before start, so the page is chosen during startup.
        storeCodes(code("123456", "Teacher", signed(page("/teacher"), "teacher"), 1));
        start();
        assertEquals("Teacher", title());
        assertEquals(0, displayedChild());
        // A signed teacher config is expected to keep the web child and load about:blank, not its
        // URL.
        assertEquals("about:blank", loadedUrl());
    }

    @Test
    public void selectedCodeShowsUnderCurrentName() throws Exception {
        AppConfig.offline = true;
        // The active code is 000000 and a selection points at the inactive 123456.
        storeCodes(code("000000", "Current", page("/current"), 1), code("123456", "Selected", page("/selected"), 0));
        context.getSharedPreferences("home_manager", 0).edit().putString("selected_dwcode", "123456").commit();
        start();
        // Title from the current code, page from the selected one, and the current dwcode saved.
        assertEquals("Current", title());
        assertEquals(page("/selected?customizecolor=0xFFFFFF"), loadedUrl());
        assertEquals("000000", context.getSharedPreferences("home_manager", 0).getString("saved_dwcode", null));
    }

    @Test
    public void changedCodeClearsSelectionAndShowsDefaultHomepage() throws Exception {
        AppConfig.offline = true;
        storeCodes(code("000000", "Public", page("/public"), 1));
        start();
        // The account's unit changes; the next load finds the saved 000000 and saves the new code.
        context.getSharedPreferences("home_manager", 0).edit().putString("selected_dwcode", "654321").commit();
        storeCodes(code("123456", "Unit", page("/unit"), 1), code("654321", "Selected", page("/selected"), 0));
        // The title tap starts that load.
        toolbar.getTitleView().performClick();
        // The selection is dropped, so the new unit's page loads instead of the selected one.
        assertNull(context.getSharedPreferences("home_manager", 0).getString("selected_dwcode", null));
        assertEquals("123456", context.getSharedPreferences("home_manager", 0).getString("saved_dwcode", null));
        assertEquals(page("/unit?customizecolor=0xFFFFFF"), loadedUrl());
    }

    @Test
    public void otherCurrentCodeIsNotKeptOrSaved() throws Exception {
        AppConfig.offline = true;
        // The current code is not 000000, so the selection is expected to be ignored and nothing
        // saved.
        storeCodes(code("123456", "Current", page("/current"), 1), code("654321", "Selected", page("/selected"), 0));
        context.getSharedPreferences("home_manager", 0).edit().putString("selected_dwcode", "654321").commit();
        start();
        assertEquals(page("/current?customizecolor=0xFFFFFF"), loadedUrl());
        assertNull(context.getSharedPreferences("home_manager", 0).getString("saved_dwcode", null));
    }

    @Test
    public void publicUnitPopupScansOrOpensInviteCode() throws Exception {
        storeCodes(code("000000", "Public", page("/public"), 1));
        start();
        // For the 000000 unit the second right action is expected to be visible and open a
        // two-item popup.
        assertEquals(View.VISIBLE, toolbar.getRightAction2().getVisibility());
        toolbar.getRightAction2().performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        // The listener is called directly, as the popup is never really drawn here.
        PopupMenu.OnMenuItemClickListener listener = shadowOf(popup).getOnMenuItemClickListener();

        // Item 0 is expected to start the scanner with barcodes on, so without SCAN_MODE, under
        // request code 991.
        listener.onMenuItemClick(popup.getMenu().getItem(0));
        ShadowActivity.IntentForResult scan = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals("com.google.zxing.client.android.SCAN", scan.intent.getAction());
        assertFalse(scan.intent.hasExtra("SCAN_MODE"));
        assertEquals(991, scan.requestCode);

        // Item 1 is expected to open InvitationCodeActivity with fromWhere and mustBindHome extras
        // under request code 889.
        listener.onMenuItemClick(popup.getMenu().getItem(1));
        ShadowActivity.IntentForResult invite = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(InvitationCodeActivity.class.getName(), invite.intent.getComponent().getClassName());
        assertEquals("home_update", invite.intent.getStringExtra("fromWhere"));
        assertEquals(0, invite.intent.getIntExtra("mustBindHome", -1));
        assertEquals(889, invite.requestCode);

        // An account in bind-home state binds it instead of opening the screen.
        loginWithBoundHome();
        listener.onMenuItemClick(popup.getMenu().getItem(1));
        // Each getNextStartedActivityForResult call takes one entry, so null means nothing new was
        // started.
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
    }

    @Test
    public void toolbarTapReloadsPage() {
        start();
        // A tap on the toolbar itself, not an action, is expected to reload the WebView once.
        toolbar.performClick();
        assertEquals(1, shadowOf(webView()).getReloadInvocations());
    }

    @Test
    public void newCourseActionOpensCreateCourseOnce() {
        start();
        // Mode 1 turns the right action into a new-course button.
        fragment.setRightActionMode(1);
        assertEquals(context.getString(R.string.string_home_toolbar_new_course), toolbar.getRightAction().getText().toString());
        toolbar.getRightAction().performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(CreateCourseActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(-1, intent.getIntExtra("folderId", 0));
        // Extras are read with defaults unlike the expected values, so a missing extra fails the
        // check.
        assertEquals(30721, intent.getIntExtra("mode", 0));

        // A second tap within 500 ms opens nothing.
        toolbar.getRightAction().performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Mode 0 is expected to empty the action and also remove its click listener.
        fragment.setRightActionMode(0);
        assertEquals("", toolbar.getRightAction().getText().toString());
        assertFalse(toolbar.getRightAction().hasOnClickListeners());
    }

    @Test
    public void tabClickRefreshesUnreadBadge() {
        start();
        // With no unread count stored, a tab tap runs no script.
        fragment.onTabSelected(true);
        assertNull(shadowOf(webView()).getLastEvaluatedJavascript());

        RssPreferences.setUnreadCount(context, 2L);
        // A selection that is not a tap leaves the stored count alone.
        fragment.onTabSelected(false);
        assertEquals(2L, RssPreferences.getUnreadCount(context));
        // A tap with 2 stored is expected to call refreshUnread(1) and reset the stored count to
        // 0.
        fragment.onTabSelected(true);
        assertEquals("refreshUnread(1)", shadowOf(webView()).getLastEvaluatedJavascript());
        assertEquals(0L, RssPreferences.getUnreadCount(context));
    }

    @Test
    public void tabClickWithBoundHomeRefreshesBadge() {
        start();
        // In bind-home state the tap is expected to call the script even with no unread count
        // stored.
        loginWithBoundHome();
        fragment.onTabSelected(true);
        assertEquals("refreshUnread(1)", shadowOf(webView()).getLastEvaluatedJavascript());
    }

    @Test
    public void backTopAtPositionZeroScrollsToTop() {
        start();
        webView().scrollTo(0, 500);
        // Only position 0 is expected to scroll back; the event for 1 leaves the offset at 500.
        EventBus.getDefault().post(new BackTopEvent(1));
        assertEquals(500, webView().getScrollY());
        EventBus.getDefault().post(new BackTopEvent(0));
        assertEquals(0, webView().getScrollY());
    }

    @Test
    public void homeRefreshEventReloadsDefaultHomepage() throws Exception {
        storeCodes(code("123456", "Old", page("/old"), 1));
        start();
        storeCodes(code("123456", "New", page("/new"), 1));
        // The event is expected to reload the codes and show the new title.
        EventBus.getDefault().post(new HomeRefreshEvent());
        assertEquals("New", title());

        // Once the activity is finishing, the event is expected to be ignored and the title kept.
        activity.finish();
        storeCodes(code("123456", "Later", page("/later"), 1));
        EventBus.getDefault().post(new HomeRefreshEvent());
        assertEquals("New", title());
    }

    @Test
    public void scrollingPastThreeScreensDismissesTip() {
        start();
        // Exactly three screen heights keeps the tip and one pixel more dismisses it, e.g. 2400
        // and 2401 on an 800 px tall screen.
        int threeScreens = context.getResources().getDisplayMetrics().heightPixels * 3;
        webView().scrollTo(0, threeScreens);
        assertTrue(HomeTipManager.getInstance().shouldShowTip(context));
        webView().scrollTo(0, threeScreens + 1);
        assertFalse(HomeTipManager.getInstance().shouldShowTip(context));
    }

    @Test
    public void loginReloadsInviteCodeOnceAndLogoutShowsDefaultHomepage() throws Exception {
        storeCodes(code("123456", "First", page("/first"), 1));
        start();
        storeCodes(code("123456", "Second", page("/second"), 1));
        // New stored data alone is not expected to change the title after start.
        assertEquals("First", title());

        // A title tap is expected to reload the invite code and set the push "bound" flag to
        // false.
        toolbar.getTitleView().performClick();
        assertEquals("Second", title());
        assertFalse(context.getSharedPreferences("push", 0).getBoolean("bound", true));

        storeCodes(code("123456", "Third", page("/third"), 1));
        // Later stores still leave the title; only logout is expected to show the default homepage
        // with the stored code.
        assertEquals("Second", title());
        AccountManager.getInstance().logout();
        assertEquals("Third", title());
    }

    @Test
    public void leavingUnregistersAndClearsBookstoreCache() {
        start();
        // A folder inside the bookstore cache, to see the cache removed.
        File cached = new File(context.getCacheDir(), "bookstore/books");
        assertTrue(cached.mkdirs());
        // Destroying is expected to unregister from the event bus and delete the bookstore folder
        // itself, not only its content.
        controller.pause().stop().destroy();
        assertFalse(EventBus.getDefault().isRegistered(fragment));
        assertFalse(cached.getParentFile().exists());

        // A later login with no fragment is expected to leave the push preferences without a
        // "bound" key.
        AccountManager.getInstance().login(null, new LoginCallback() {
            @Override
            public void onLoggedIn() {
            }
        });
        assertFalse(context.getSharedPreferences("push", 0).contains("bound"));
    }

    @Test
    public void leftActionOpensRecentlyUsed() {
        start();
        // The left action is hidden, yet performClick still runs its listener.
        assertEquals(View.GONE, toolbar.getLeftAction().getVisibility());
        toolbar.getLeftAction().performClick();
        // Expected to open WebAppViewerActivity with a fixed title and the default URL with
        // recentlyUsed added to its path.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebAppViewerActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("最近使用", intent.getStringExtra("title"));
        assertEquals("https://home-yd.portal.example/home/recentlyUsed?v=1&incode=public2", intent.getStringExtra("url"));
    }
}
