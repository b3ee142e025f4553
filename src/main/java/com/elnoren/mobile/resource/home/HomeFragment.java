/*
 * Runs the home tab: a toolbar above a ViewFlipper whose children host a web page fragment, a VR
 * fragment and a group market fragment. After the activity is created, it registers with the
 * account manager, a HomeManager and the homepage data center. A posted task then subscribes to
 * EventBus and calls loadInviteCode, which picks the InviteCode handed to setupHomepage.
 * setupHomepage chooses a URL and title and calls loadUrl, which reads a customizecolor response
 * header into toolbarColor and routes the URL by its fragment parameters to one flipper child.
 * toolbarColor is shared state: loadUrl writes it, and setupHomepage and updateRightAction compare
 * it with the home_toolbar color resource to choose black or white text and icons.
 */
package com.elnoren.mobile.resource.home;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ViewFlipper;

import com.android.common.utils.CommonUtils;
import com.elnoren.library.log.CLog;
import com.elnoren.library.popup.PopupList;
import com.elnoren.library.util.DensityUtil;
import com.elnoren.library.util.TaskRunner;
import com.elnoren.library.util.ThrowingRunnable;
import com.elnoren.library.util.UrlChecker;
import com.elnoren.library.widget.ActionView;
import com.elnoren.library.widget.CToolbar;
import com.elnoren.mobile.AppUrls;
import com.elnoren.mobile.R;
import com.elnoren.mobile.app.BaseFragment;
import com.elnoren.mobile.group.branch.GroupMarketFragment;
import com.elnoren.mobile.group.ui.CreateNewGroupActivity;
import com.elnoren.mobile.login.ui.InvitationCodeActivity;
import com.elnoren.mobile.main.HomeTipManager;
import com.elnoren.mobile.main.Model.BackTopEvent;
import com.elnoren.mobile.main.Model.HomeRefreshEvent;
import com.elnoren.mobile.push.PushManager;
import com.elnoren.mobile.resource.CourseListFragment;
import com.elnoren.mobile.resource.ui.CreateCourseActivity;
import com.elnoren.mobile.rss.data.RssPreferences;
import com.elnoren.mobile.study.home.HomeDataListener;
import com.elnoren.mobile.study.home.HomeManager;
import com.elnoren.mobile.study.home.HomepageDataCenter;
import com.elnoren.mobile.study.home.InviteCode;
import com.elnoren.mobile.study.home.ToolbarBackground;
import com.elnoren.mobile.study.web.OpenUrlHelper;
import com.elnoren.mobile.vr.VrFragment;
import com.elnoren.mobile.webapp.WebViewerParams;
import com.elnoren.mobile.webapp.ui.WebAppViewerFragment;
import com.elnoren.scan.ScanHelper;
import com.elnoren.scan.ScanOptions;
import com.elnoren.study.account.AccountListener;
import com.elnoren.study.account.AccountListenerAdapter;
import com.elnoren.study.account.AccountManager;
import com.elnoren.study.account.LoginCallback;
import com.fanzhou.AppConfig;
import com.fanzhou.bookstore.util.BookstoreUtil;
import com.fanzhou.util.CodecUtil;
import com.fanzhou.util.UrlUtil;
import com.fanzhou.util.StringUtil;
import com.fanzhou.widget.SwipeBackLayout;
import com.umeng.analytics.MobclickAgent;

import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

public class HomeFragment extends BaseFragment {
    /**
     * Takes no arguments, so every instance starts from the same default state and builds its
     * content in onCreateView and onActivityCreated.
     */
    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    private CToolbar toolbar;
    /**
     * Starts as white, but loadUrl overwrites it on every load before setupHomepage paints the
     * toolbar with it.
     */
    private int toolbarColor = Color.WHITE;
    /**
     * Created in initViews on about:blank; loadUrl reloads this same instance while it is still
     * added, and swaps in a new one otherwise.
     */
    private WebAppViewerFragment webAppFragment;
    /**
     * Child 0 shows the web fragment, child 1 the VR fragment and child 3 the group market
     * fragment, matching the setDisplayedChild calls in loadUrl.
     */
    private ViewFlipper contentFlipper;
    /**
     * Null until onActivityCreated. It is assigned before the data center listener is registered,
     * so onDataLoaded can use it; refreshToolbar still checks for null.
     */
    private HomeManager inviteCodeManager;
    private CourseListFragment courseFragment;

    /**
     * Reacts to invite code changes from HomeManager by dropping the selected dwcode and
     * rebuilding the default homepage from the first active code.
     */
    private HomeManager.HomeManagerListener homeManagerListener = new HomeManager.HomeManagerListener() {

        @Override
        public void onInviteCodeChanged(InviteCode code) {
            inviteCodeManager.setSelectedDwcode(null);
            showDefaultHomepage();
        }

        @Override
        public void onHomeStateReset() {
            onHomeStateChanged(false);
        }
    };

    /**
     * Keeps the data center registration in step with the login state and resets the home content
     * when the user logs out.
     */
    private AccountListener accountListener = new AccountListenerAdapter() {
        @Override
        public void onLoginSuccess() {
            // Registers again because onDataLoaded and onBeforeLogout both unregister, and a fresh
            // login needs a new data load to reach loadInviteCode.
            HomepageDataCenter.getInstance().register(HomeFragment.this, homeDataListener);
            PushManager.getInstance().unbindPush(getActivity());
        }

        @Override
        public void onBeforeLogout() {
            HomepageDataCenter.getInstance().unregister(HomeFragment.this);
        }

        @Override
        public void onLogout() {
            if (courseFragment != null && courseFragment.isAdded()) {
                // Logout can arrive after the state is saved, so commitAllowingStateLoss avoids
                // the state-loss exception, and any other failure is swallowed so the default
                // homepage below is still shown.
                try {
                    getChildFragmentManager().beginTransaction().remove(courseFragment).commitAllowingStateLoss();
                } catch (Throwable ignored) {
                }
            }
            showDefaultHomepage();
        }
    };

    /**
     * Works as a one-shot hook: the first data load picks the invite code, then the fragment stops
     * listening until the next login registers it again.
     */
    private HomeDataListener homeDataListener = new HomeDataListener() {
        @Override
        public void onDataLoaded() {
            loadInviteCode();

            // Unregisters right after loading, so later data pushes do not rebuild the homepage on
            // their own.
            HomepageDataCenter.getInstance().unregister(HomeFragment.this);
        }

        @Override
        public boolean shouldHandleUrl(String weburl) {
            return false;
        }
    };
    /**
     * The left action goes back when swipe-back is on and otherwise opens the recently-used page;
     * the second right action opens the unit popup menu.
     */
    private CToolbar.ToolbarActionListener toolbarActionListener = new CToolbar.ToolbarActionListener() {
        @Override
        public void onActionClick(View v) {
            if (v == toolbar.getLeftAction()) {
                if (isSwipeBackEnabled()) {
                    getActivity().onBackPressed();
                } else {
                    OpenUrlHelper.open(getContext()
                            , "最近使用"
                            , "https://home-yd.portal.example/home/recentlyUsed?v=1&incode=public2");
                }
            }

            if (v == toolbar.getRightAction2()) {
                showPopupMenu();
            }
        }
    };

    private View.OnClickListener newCourseClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // isFastClick drops repeated taps, so one burst of taps opens only one create screen.
            if (CommonUtils.isFastClick()) {
                return;
            }
            openCreateCourse();
        }
    };

    private View.OnClickListener newGroupClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Uses the same fast-click guard as the course button, so a double tap opens only one
            // group screen.
            if (CommonUtils.isFastClick()) {
                return;
            }
            openCreateGroup();
        }
    };

    /**
     * A title tap asks the account manager to log in and then reports the logged-in state.
     */
    private View.OnClickListener titleClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (CommonUtils.isFastClick()) {
                return;
            }
            if (v == toolbar.getTitleView()) {
                AccountManager.getInstance().login(HomeFragment.this, new LoginCallback() {
                    @Override
                    public void onLoggedIn() {
                        onHomeStateChanged(true);
                    }
                });
            }
        }
    };

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        initViews(view);

        if (isSwipeBackEnabled()) {
            SwipeBackLayout swipeBackLayout = new SwipeBackLayout(getContext());
            swipeBackLayout.attachToActivity();
            // Inside HomeActivity the swipe gesture is turned off, but the back listener is still
            // installed.
            if (getActivity() instanceof HomeActivity) {
                swipeBackLayout.setEnableGesture(false);
            }

            swipeBackLayout.setOnSwipeBackListener(new SwipeBackLayout.SwipeBackListener() {
                @Override
                public void onSwipeBack() {
                    getActivity().onBackPressed();
                }
            });

            // attachView returns the wrapping layout, and that wrapper replaces the inflated view
            // as the fragment's root.
            view = swipeBackLayout.attachView(view);
        }

        return view;
    }

    /**
     * Must run before any setupHomepage call, because setupHomepage returns early until
     * webAppFragment exists and is added.
     */
    private void initViews(View view) {
        toolbar = view.findViewById(R.id.toolbar);

        View leftAction = toolbar.getLeftActionLayout();
        // Adds 10dp of right padding to the left action's layout and keeps its other padding
        // values.
        leftAction.setPadding(
                leftAction.getPaddingLeft()
                , leftAction.getPaddingTop()
                , leftAction.getPaddingRight() + DensityUtil.dp2px(getContext(), 10)
                , leftAction.getPaddingBottom()
        );

        toolbar.getBottomLine().setVisibility(View.VISIBLE);
        // A tap on the toolbar background reloads the current web page, but only while the web
        // fragment is attached.
        toolbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (webAppFragment != null && webAppFragment.isAdded()) {
                    webAppFragment.refresh();
                }
            }
        });

        toolbar.setOnActionClickListener(toolbarActionListener);
        toolbar.getTitleView().setOnClickListener(titleClickListener);

        // This is the state before any invite code is known: the left action and the second right
        // action stay hidden, and updateRightAction(false) styles the right actions.
        toolbar.getLeftAction().setVisibility(View.GONE);
        updateRightAction(false);
        toolbar.getRightAction2().setVisibility(View.GONE);

        contentFlipper = view.findViewById(R.id.vf_fragment);

        // Blank placeholder page that lets the container hold a fragment until loadUrl supplies
        // the real page.
        WebViewerParams params = new WebViewerParams();
        params.setUrl("about:blank");
        params.setUseClientTool(0);
        params.setCanPull(true);

        webAppFragment = WebAppViewerFragment.newInstance(params);

        // The add is committed asynchronously, so isAdded stays false until the transaction runs;
        // until then setupHomepage and the toolbar tap do nothing.
        getChildFragmentManager().beginTransaction()
                .add(R.id.fragment_container, webAppFragment).commitAllowingStateLoss();
    }

    /**
     * Restyles the right actions for the current code state and then hides the second right
     * action; setupHomepage may show it again afterwards.
     */
    private void refreshToolbar() {
        boolean hasCode = inviteCodeManager != null && inviteCodeManager.hasCode();
        updateRightAction(hasCode);
        toolbar.getRightAction2().setVisibility(View.GONE);
    }

    /**
     * Black text on the home_toolbar color and white on any other color; for example, a header
     * color of 0x3366CC gives white text. With a code, the second action shows the hide label at
     * 15dip with no icon. Without one, it shows the invite-code label at 8dip above a black or
     * white scan icon.
     */
    private void updateRightAction(boolean hasCode) {
        ActionView actionView = toolbar.getRightAction();
        if (toolbarColor == getResources().getColor(R.color.home_toolbar)) {
            actionView.setTextColor(Color.BLACK);
        } else {
            actionView.setTextColor(Color.WHITE);
        }

        actionView = toolbar.getRightAction2();
        if (hasCode) {
            actionView.setActionText(getString(R.string.string_home_toolbar_hide));
            actionView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);

            if (toolbarColor == getResources().getColor(R.color.home_toolbar)) {
                actionView.setTextColor(Color.BLACK);
            } else {
                actionView.setTextColor(Color.WHITE);
            }
            // Clears the scan icon that the no-code branch may have set earlier on the same
            // ActionView.
            actionView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            actionView.setCompoundDrawablePadding(DensityUtil.dp2px(getContext(), 0));
        } else if (isSwipeBackEnabled()) {
            actionView.reset();
        } else {
            actionView.setActionText(R.string.string_home_toolbar_invite_code);
            actionView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);

            if (toolbarColor == getResources().getColor(R.color.home_toolbar)) {
                actionView.setTextColor(Color.BLACK);
                actionView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.icon_invite_scan_black, 0, 0);
            } else {
                actionView.setTextColor(Color.WHITE);
                actionView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.icon_invite_scan, 0, 0);
            }
            actionView.setCompoundDrawablePadding(DensityUtil.dp2px(getContext(), 2));
        }
    }
    /**
     * The order matters: the manager exists before the data center listener can fire onDataLoaded,
     * and its listener is set before any code change is reported.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        AccountManager.getInstance().addAccountListener(this, accountListener);
        inviteCodeManager = new HomeManager(this);
        HomepageDataCenter.getInstance().register(this, homeDataListener);
        inviteCodeManager.setListener(homeManagerListener);
        // Posting defers EventBus registration and the first invite code load to a later
        // main-thread message, after this lifecycle callback returns.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                TaskRunner.run(new ThrowingRunnable() {
                    @Override
                    public void run() throws Throwable {
                        registerEventBus();
                    }
                });
            }
        });
    }

    /**
     * The isRegistered check avoids the exception EventBus throws on a second registration, and a
     * failure here still lets loadInviteCode run.
     */
    private void registerEventBus() {
        try {
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }

        loadInviteCode();

    }

    /**
     * Keeps the current code only if its dwcode or the saved dwcode is "000000". For example,
     * current "123456" with saved "654321" drops to the default homepage, while current "000000"
     * with a selected code shows that selected code under the current display name.
     */
    private void loadInviteCode() {
        InviteCode current = inviteCodeManager.getCurrentCode();

        if (current != null
                && !Objects.equals(current.getDwcode(), "000000")
                && !Objects.equals(inviteCodeManager.getSavedDwcode(), "000000")) {
            current = null;
        }

        if (current != null) {
            InviteCode selected = inviteCodeManager.getSelectedCode();
            if (selected != null) {
                selected.setDisplayname(current.getDisplayname());
                // The selected code supplies the page, and the ToolbarBackground looked up by the
                // current dwcode is passed so setupHomepage skips its own active-code scan.
                setupHomepage(selected, inviteCodeManager.getCodeByDwcode(current.getDwcode()));
            } else {
                showDefaultHomepage();
            }
            // Stores the current dwcode after each pass that kept a code, so the next load
            // compares against it.
            inviteCodeManager.saveDwcode(current.getDwcode());
        } else {
            showDefaultHomepage();
        }
    }

    /**
     * Menu items come from a string array, and clicks are matched by their displayed text against
     * the to_scan and inviteCode_title strings; any other item does nothing.
     */
    private void showPopupMenu() {
        List<String> menuData = new ArrayList<>();
        menuData.addAll(Arrays.asList(
                getResources()
                        .getStringArray(R.array.home_popupwindow_unit)));
        toolbar.showPopupItems(toolbar.getRightAction2(), menuData, new PopupList.PopupItemListener() {
            @Override
            public void onItemClick(String item) {
                if (Objects.equals(item, getString(R.string.to_scan))) {
                    openScan();
                } else if (StringUtil.isEqual(item, getString(R.string.inviteCode_title))) {
                    // An already bound user goes through bindHome. Otherwise the invitation screen
                    // starts through the activity, so the result returns to the activity's
                    // onActivityResult, not this fragment's.
                    if (AccountManager.getInstance().isBindHome()) {
                        AccountManager.getInstance().bindHome();
                    } else {
                        Intent intent = new Intent(getContext(), InvitationCodeActivity.class);
                        intent.putExtra("fromWhere", "home_update");
                        intent.putExtra("mustBindHome", 0);
                        getActivity().startActivityForResult(intent, 889);
                    }
                }
            }
        });
    }

    protected void openScan() {
        // Records a scanner analytics event before starting a barcode-enabled scan with a fixed
        // request code.
        MobclickAgent.onEvent(getActivity(), "scanner");
        ScanHelper.startScan(getActivity(),
                991,
                new ScanOptions.ScanOptionsBuilder()
                        .setBarcodeEnabled(true)
                        .build());
    }

    private void openCreateCourse() {
        Intent intent = new Intent(getActivity(), CreateCourseActivity.class);
        // Passes folderId -1 and a fixed mode value as extras for the create-course screen.
        intent.putExtra("folderId", -1);
        intent.putExtra("mode", 30721);
        startActivity(intent);
    }

    /**
     * EventBus subscriber that rebuilds the default homepage unless the host is finishing.
     */
    @Subscribe
    public void refreshHomepage(HomeRefreshEvent e) {
        if (isFinishing()) {
            return;
        }
        showDefaultHomepage();
    }
    /**
     * 显示默认主页
     */
    public void showDefaultHomepage() {
        // Picks the first code in list order whose isActive is 1; with none, setupHomepage gets
        // null and loads the default home URL with the tab_home title.
        HomepageDataCenter dataCenter = HomepageDataCenter.getInstance();
        InviteCode defaultCode = null;
        for (InviteCode c : dataCenter.getInviteCodes(getContext()).getList()) {
            if (c.getIsActive() == 1) {
                defaultCode = c;
                break;
            }
        }
        setupHomepage(defaultCode, null);
    }

    /**
     * 设置主页
     *
     * @param code 需要显示的主页对应的邀请码
     */
    public void setupHomepage(@Nullable InviteCode code, @Nullable ToolbarBackground background) {
        // Both guards return silently, so calls made before the view exists or before the web
        // fragment transaction has run are dropped, not queued.
        if (!isAdded()) {
            return;
        }

        if (webAppFragment == null || !webAppFragment.isAdded()) {
            return;
        }

        CLog.debug("setupHomepage");
        // The default home URL is kept when the code is null or when an exception occurs in the
        // selection below.
        String url = AppUrls.getDefaultHomeUrl();
        try {
            if (code != null) {
                if (background == null) {
                    InviteCode defaultCode = null;
                    for (InviteCode c : HomepageDataCenter.getInstance().getInviteCodes(getContext()).getList()) {
                        if (c.getIsActive() == 1) {
                            defaultCode = c;
                            break;
                        }
                    }

                    if (defaultCode != null && Objects.equals(defaultCode.getDwcode(), "000000")) {
                        inviteCodeManager.getCodeByDwcode(defaultCode.getDwcode());
                    }
                }

                // When the portal page is not blocked and the app is online, dwcode "000000" uses
                // the portal page if StringUtil.isAvailable returns false for it; otherwise the
                // code's own weburl is used if not blocked.
                if (!UrlChecker.isBlocked("https://uc.portal.example/mobileSet/homePage?fid=16820")
                        && !AppConfig.offline) {
                    if (!StringUtil.isAvailable("https://uc.portal.example/mobileSet/homePage?fid=16820")
                            && Objects.equals("000000", code.getDwcode())) {
                        url = "https://uc.portal.example/mobileSet/homePage?fid=16820";
                    } else if (!UrlChecker.isBlocked(code.getWeburl())) {
                        url = code.getWeburl();
                    }
                } else {
                    // When the portal page is blocked or the app is offline, dwcode "000000" is
                    // sent to the portal page and any other code to its weburl; if that choice is
                    // blocked, the portal page is used when isAvailable returns false for it.
                    String homepageUrl = code.getWeburl();
                    if (Objects.equals(code.getDwcode(), "000000")) {
                        homepageUrl = "https://uc.portal.example/mobileSet/homePage?fid=16820";
                    }
                    if (!UrlChecker.isBlocked(homepageUrl)) {
                        url = homepageUrl;
                    } else if (!StringUtil.isAvailable("https://uc.portal.example/mobileSet/homePage?fid=16820")) {
                        url = "https://uc.portal.example/mobileSet/homePage?fid=16820";
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // A null code or a code without a display name falls back to the tab_home string.
        String title = code == null ? null : code.getDisplayname();
        if (title == null) {
            title = getResources().getString(R.string.tab_home);
        }
        toolbar.setTitle(title);

        // Runs before the color styling below, because loadUrl sets toolbarColor from this page's
        // response header.
        loadUrl(url);

        toolbar.setBackgroundColor(toolbarColor);
        // Clears any image on the background view so the plain background color shows.
        toolbar.getBackgroundView().setImageResource(android.R.color.transparent);

        if (toolbarColor == getResources().getColor(R.color.home_toolbar)) {
            toolbar.getLeftAction().setActionIcon(toolbar.getIconArrowLeft());
            toolbar.getTitleView().setTextColor(Color.BLACK);
            toolbar.getBottomLine().setVisibility(View.VISIBLE);
        } else {
            toolbar.getLeftAction().setActionIcon(toolbar.getIconDarkArrowLeft());
            toolbar.getTitleView().setTextColor(Color.WHITE);
            toolbar.getBottomLine().setVisibility(View.GONE);
        }

        // Runs after the color is known, so the right action text colors match the new background.
        refreshToolbar();

        toolbar.getLeftAction().setVisibility(View.GONE);
        toolbar.getTitleView().setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);

        if (!isSwipeBackEnabled()) {
            if (code != null) {
                // The "000000" code shows the second right action, which opens the popup menu.
                if (Objects.equals(code.getDwcode(), "000000")) {
                    toolbar.getLeftAction().setVisibility(View.GONE);
                    toolbar.getRightAction2().setVisibility(View.VISIBLE);
                } else {
                    if (isSwipeBackEnabled()) {
                        if (toolbarColor == getResources().getColor(R.color.home_toolbar)) {
                            toolbar.getLeftAction().setActionIcon(toolbar.getIconArrowLeft());
                        } else {
                            toolbar.getLeftAction().setActionIcon(toolbar.getIconDarkArrowLeft());
                        }
                    } else {
                        if (toolbarColor == getResources().getColor(R.color.home_toolbar)) {
                            toolbar.getLeftAction().setActionIcon(R.drawable.ic_home_toolbar_record_24dp);
                        } else {
                            toolbar.getLeftAction().setActionIcon(R.drawable.ic_home_toolbar_record_white_24dp);
                        }
                    }
                }
            } else {
                toolbar.getLeftAction().setVisibility(View.GONE);
            }
        }

        toolbar.getLeftAction().setVisibility(View.GONE);
    }

    /**
     * If the app is offline or isAvailable returns true for the portal URL, the given URL is kept,
     * and a blank one becomes the default home URL; otherwise the portal URL is always loaded.
     */
    private void loadUrl(String url) {
        try {
            if (AppConfig.offline || StringUtil.isAvailable("https://uc.portal.example/mobileSet/homePage?fid=16820")) {
                if (StringUtil.isBlank(url)) {
                    url = AppUrls.getDefaultHomeUrl();
                }
            } else {
                url = "https://uc.portal.example/mobileSet/homePage?fid=16820";
            }

            URL urlObj = new URL(url);
            // The page's response headers are fetched first, and the first value of a header
            // matched as customizecolor is kept; if several entries match, the last one wins.
            Map<String, List<String>> headers = UrlUtil.getHeaders(urlObj);

            Set<Map.Entry<String, List<String>>> entries = headers.entrySet();
            Iterator<Map.Entry<String, List<String>>> iterator = entries.iterator();

            String customColor = null;
            while (iterator.hasNext()) {
                Map.Entry<String, List<String>> entry = iterator.next();
                if (StringUtil.isEqual(entry.getKey(), "customizecolor")) {
                    List<String> values = entry.getValue();
                    if (values != null && !values.isEmpty()) {
                        customColor = values.get(0);
                    }
                }
            }

            // Resets to home_toolbar on every load, so a custom color from an earlier page does
            // not carry over. Any failure above this line leaves the previous color in place.
            toolbarColor = getResources().getColor(R.color.home_toolbar);
            if (UrlChecker.isHexColor(customColor)) {
                try {
                    // Strips 0x, uppercases, parses the value as hex and forces full alpha. For
                    // example, "0x3366cc" becomes 0x3366CC and then 0xFF3366CC; if parsing fails,
                    // the home_toolbar color stays.
                    String hex = customColor.replace("0x", "").trim().toUpperCase();
                    toolbarColor = Integer.parseInt(hex, 16);
                    toolbarColor |= 0xFF000000;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // Without a valid header color, the default color's low 24 bits are appended as
                // customizecolor. For example, 0xFFF8F8F8 gives 0xF8F8F8. Nothing is appended if
                // the URL already contains that text.
                if (!url.contains("customizecolor")) {
                    if (url.contains("?")) {
                        url += "&customizecolor=" + String.format("0x%06X", toolbarColor & 0xFFFFFF);
                    } else {
                        url += "?customizecolor=" + String.format("0x%06X", toolbarColor & 0xFFFFFF);
                    }
                }
            }

            // Clears any label or click handler set for an earlier page; the group branch and
            // setRightActionMode set it again.
            toolbar.getRightAction().reset();
            toolbar.getRightAction().setOnClickListener(null);

            WebViewerParams params = null;
            // VR is checked first, without a signature; the teacher and group checks also require
            // the enc signature, and anything else loads as a web page.
            if (isVrUrl(url)) {
                VrFragment vrFragment = new VrFragment();
                Bundle args = new Bundle();
                args.putString("vrUrl", url);
                vrFragment.setArguments(args);
                getChildFragmentManager().beginTransaction().replace(R.id.fragment_container1
                        , vrFragment)
                        .commitAllowingStateLoss();
                contentFlipper.setDisplayedChild(1);
            } else if (isTeacherUrl(url)) {
                // 教师主页不加载任何页面
            } else if (isGroupUrl(url)) {
                toolbar.getRightAction().setActionText(getString(R.string.string_home_toolbar_new_group));
                toolbar.getRightAction().setOnClickListener(newGroupClickListener);

                GroupMarketFragment groupFragment = new GroupMarketFragment();
                Bundle args = new Bundle();
                args.putBoolean("toolbarEnable", false);
                args.putBoolean("searchbarEnable", false);
                args.putBoolean("groupMarketEnable", true);
                groupFragment.setArguments(args);
                getChildFragmentManager().beginTransaction().replace(R.id.fragment_container3
                        , groupFragment)
                        .commitAllowingStateLoss();
                contentFlipper.setDisplayedChild(3);
            } else {
                params = new WebViewerParams();
                params.setUrl(url);
                params.setUseClientTool(0);
                params.setCanPull(true);
            }

            // Only the web branch builds params. The attached fragment is reloaded in place, a
            // detached one is replaced into the container, and the scroll listener is set again
            // each time.
            if (params != null) {
                if (webAppFragment == null || !webAppFragment.isAdded()) {
                    webAppFragment = WebAppViewerFragment.newInstance(params);
                }

                webAppFragment.setScrollListener(scrollListener);
                if (webAppFragment.isAdded()) {
                    webAppFragment.reloadWith(params);
                } else {
                    getChildFragmentManager().beginTransaction()
                            .replace(R.id.fragment_container, webAppFragment).commitAllowingStateLoss();
                }
                contentFlipper.setDisplayedChild(0);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Marks the selected code as chosen and shows it under the current code's display name, with
     * that code's background when a current code exists.
     */
    private void applyInviteCode() {
        InviteCode code = inviteCodeManager.getSelectedCode();
        if (code != null) {
            inviteCodeManager.setSelectedDwcode(code.getDwcode());
            InviteCode current = inviteCodeManager.getCurrentCode();
            if (current != null) {
                code.setDisplayname(current.getDisplayname());
            }
            setupHomepage(code, current != null ? inviteCodeManager.getCodeByDwcode(current.getDwcode()) : null);
        }
    }

    /**
     * Parses the text after the first '#' and reports true when the config value is JSON with
     * model "vr". For example, "page#config=%7B%22model%22%3A%22vr%22%7D" gives true, and bad JSON
     * gives false through the catch. Without a '#', indexOf returns -1, so the whole URL is
     * parsed.
     */
    private boolean isVrUrl(String url) {
        boolean isVrUrl = false;
        try {
            Map<String, String> params = parseUrlParams(url);
            Set<Map.Entry<String, String>> entries = params.entrySet();
            for (Map.Entry<String, String> entry : entries) {
                if (StringUtil.isEqual(entry.getKey(), "config")) {
                    JSONObject object = new JSONObject(entry.getValue());
                    String model = object.optString("model");
                    if (StringUtil.isEqual(model, "vr")) {
                        isVrUrl = true;
                        break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isVrUrl;
    }

    /**
     * Besides model "teacher", enc must equal CodecUtil.transform applied to a fixed prefix plus
     * the URL before the last '#', compared in lowercase. A URL without a '#' is always false.
     */
    private boolean isTeacherUrl(String url) {
        boolean isTeacherUrl = false;
        try {
            Map<String, String> params = parseEncodedParams(url);
            Set<Map.Entry<String, String>> entries = params.entrySet();
            for (Map.Entry<String, String> entry : entries) {
                if (StringUtil.isEqual(entry.getKey(), "config")) {
                    JSONObject object = new JSONObject(entry.getValue());
                    String model = object.optString("model");
                    String enc = object.optString("enc");
                    int cutPosition = url.lastIndexOf("#");
                    // Parsing starts after the first '#' but the signature covers text before the
                    // last '#'; with a single '#', both mark the same spot.
                    if (cutPosition != -1 && StringUtil.isEqual(CodecUtil.transform("SIGN_SALT_PLACEHOLDER"
                            + url.substring(0, cutPosition)), enc.toLowerCase()) && StringUtil.isEqual(model,
                            "teacher")) {
                        isTeacherUrl = true;
                        break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isTeacherUrl;
    }

    /**
     * Uses the same signature rule as isTeacherUrl with model "group", and a match sends the URL
     * to the group market fragment.
     */
    private boolean isGroupUrl(String url) {
        boolean isGroupUrl = false;
        try {
            Map<String, String> params = parseEncodedParams(url);
            Set<Map.Entry<String, String>> entries = params.entrySet();
            for (Map.Entry<String, String> entry : entries) {
                if (StringUtil.isEqual(entry.getKey(), "config")) {
                    JSONObject object = new JSONObject(entry.getValue());
                    String model = object.optString("model");
                    String enc = object.optString("enc");
                    int cutPosition = url.lastIndexOf("#");
                    if (cutPosition != -1 && StringUtil.isEqual(CodecUtil.transform("SIGN_SALT_PLACEHOLDER"
                            + url.substring(0, cutPosition)), enc.toLowerCase()) && StringUtil.isEqual(model,
                            "group")) {
                        isGroupUrl = true;
                        break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isGroupUrl;
    }

    /**
     * Splits on '&'. A key is decoded only when '=' sits after index 0, and the value is null when
     * there is no '=' or nothing follows it. For example, "a=1&b&c=" gives a to "1", b to null and
     * c to null; a repeated key keeps its first position but takes the later value.
     */
    private Map<String, String> parseUrlParams(String url) throws UnsupportedEncodingException {
        String paramString = url.substring(url.indexOf("#") + 1);
        String[] kvStrings = paramString.split("&");
        Map<String, String> map = new LinkedHashMap<>();
        if (kvStrings != null) {
            for (String kv : kvStrings) {
                String key = kv;
                String value = null;
                int separatorIndex = kv.indexOf("=");
                if (separatorIndex > 0) {
                    key = kv.substring(0, separatorIndex);
                    key = URLDecoder.decode(key, "UTF-8");
                }

                if (separatorIndex > 0 && kv.length() > separatorIndex + 1) {
                    value = kv.substring(separatorIndex + 1);
                    value = URLDecoder.decode(value, "UTF-8");
                }

                map.put(key, value);
            }
        }

        return map;
    }

    /**
     * Applies the same splitting and decoding rules as parseUrlParams, so a URL parses the same
     * way for the teacher and group checks as for the VR check.
     */
    private Map<String, String> parseEncodedParams(String url) throws UnsupportedEncodingException {
        String paramString = url.substring(url.indexOf("#") + 1);
        String[] kvStrings = paramString.split("&");
        Map<String, String> map = new LinkedHashMap<>();
        if (kvStrings != null) {
            for (String kv : kvStrings) {
                String key = kv;
                String value = null;
                int separatorIndex = kv.indexOf("=");
                if (separatorIndex > 0) {
                    key = kv.substring(0, separatorIndex);
                    key = URLDecoder.decode(key, "UTF-8");
                }

                if (separatorIndex > 0 && kv.length() > separatorIndex + 1) {
                    value = kv.substring(separatorIndex + 1);
                    value = URLDecoder.decode(value, "UTF-8");
                }

                map.put(key, value);
            }
        }

        return map;
    }
    @Override
    public void onTabSelected(boolean isTabClick) {
        if (isTabClick) {
            handleUnreadRss();
        }
    }

    private void handleUnreadRss() {
        boolean showRssUnread = false;
        // The unread count is cleared only when a web fragment sits in fragment_container.
        // Otherwise the count is kept for the next tab click.
        if (RssPreferences.getUnreadCount(getActivity()) > 0L) {
            Fragment fragment = getChildFragmentManager().findFragmentById(R.id.fragment_container);
            if (fragment != null && fragment instanceof WebAppViewerFragment) {
                ((WebAppViewerFragment) fragment).refreshUnread(1);
                showRssUnread = true;
                RssPreferences.setUnreadCount(getActivity(), 0L);
            }
        }
        // A bound user's web page still gets refreshUnread(1) even when no unread count was
        // pending.
        if (!showRssUnread && AccountManager.getInstance().isBindHome()) {
            Fragment fragment = getChildFragmentManager().findFragmentById(R.id.fragment_container);
            if (fragment != null && fragment instanceof WebAppViewerFragment) {
                ((WebAppViewerFragment) fragment).refreshUnread(1);
            }
        }
    }

    @Subscribe
    public void onBackTop(BackTopEvent event) {
        if (event.getPosition() == 0) {
            if (webAppFragment != null && webAppFragment.isAdded()) {
                webAppFragment.scrollTo(0, 0);
            }
        }
    }

    /**
     * When the page has scrolled more than three screen heights, the home tip is reset and
     * dismissed; on a 2000px-tall screen, that means past 6000px.
     */
    WebAppViewerFragment.OnScrollListener scrollListener = new WebAppViewerFragment.OnScrollListener() {
        @Override
        public void onScroll(WebView webView) {
            if (webView.getScrollY() > getResources().getDisplayMetrics().heightPixels * 3) {
                if (HomeTipManager.getInstance().shouldShowTip(getContext())) {
                    HomeTipManager.getInstance().setTipState(0);
                    HomeTipManager.getInstance().dismissTip();
                }
            }
        }
    };

    /**
     * Mode 1 shows the new-course button; any other value clears its label and click handler.
     */
    public void setRightActionMode(int mode) {
        if (mode == 1) {
            toolbar.getRightAction().setActionText(getString(R.string.string_home_toolbar_new_course));
            toolbar.getRightAction().setOnClickListener(newCourseClickListener);
        } else {
            toolbar.getRightAction().reset();
            toolbar.getRightAction().setOnClickListener(null);
        }
    }

    public void openCreateGroup() {
        // The create-group screen opens only after login succeeds, with folderid passed as the
        // string "0".
        AccountManager.getInstance().login(this, new LoginCallback() {
            @Override
            public void onLoggedIn() {
                Intent intent = new Intent(getActivity(), CreateNewGroupActivity.class);
                intent.putExtra("folderid", "0");
                startActivity(intent);
            }
        });
    }

    private void onHomeStateChanged(boolean isLogin) {
    }

    @Override
    public void onDestroyView() {
        // Releases the EventBus subscription and the account listener when the view goes away, and
        // clears the bookstore cache with empty arguments.
        EventBus.getDefault().unregister(this);
        AccountManager.getInstance().removeAccountListener(this);
        BookstoreUtil.clearCache(getActivity(), "", "");
        super.onDestroyView();
    }

    private boolean isSwipeBackEnabled() {
        return false;
    }
}
