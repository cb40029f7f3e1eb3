/*
 * Drives a screen where the user builds a cash amount to load, can apply a coupon, and then goes
 * on to a payment screen. Each resume calls refreshData, which shows a progress dialog and asks
 * CentralApiManager for load data. Its callback stores the points, reserve and rounded minimum,
 * swaps in any server page settings, then starts the coupon fetch and fills the initial amount and
 * page layout. The amount in the entry field is the shared state: quick-add buttons and the
 * initial fill add to it through updateAmountPreview, which also recomputes how many days the
 * balance lasts, and the server recalculates any applied coupon against it. A live chat bottom
 * sheet is revealed by delayed runnables on a Handler, and most user actions hide it again.
 */
package com.calrono.talkmore.fragments;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import bolts.CancellationTokenSource;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.calrono.cellfish.R;
import com.calrono.talkmore.AddCashActivity;
import com.calrono.talkmore.DashBoardActivity;
import com.calrono.talkmore.DependantsAddingActivity;
import com.calrono.talkmore.FlavourConstants;
import com.calrono.talkmore.NetworkError;
import com.calrono.talkmore.PaymentOptionsActivity;
import com.calrono.talkmore.Utilities.AppPreferencesUtility;
import com.calrono.talkmore.Utilities.Callback2;
import com.calrono.talkmore.Utilities.CallupApplication;
import com.calrono.talkmore.Utilities.CashCardData;
import com.calrono.talkmore.Utilities.CentralApiManager;
import com.calrono.talkmore.Utilities.DeviceHandler;
import com.calrono.talkmore.Utilities.LanguageUtils;
import com.calrono.talkmore.Utilities.MiscUtility;
import com.calrono.talkmore.Utilities.NetworkUtility;
import com.calrono.talkmore.Utilities.OnBoardingFlowHelper;
import com.calrono.talkmore.Utilities.SimHelper;
import com.calrono.talkmore.adapters.CashCardsAdapter;
import com.calrono.talkmore.adapters.CouponsAdapter;
import com.calrono.talkmore.customViews.AppToast;
import com.calrono.talkmore.customViews.CustomProgressDialog;
import com.calrono.talkmore.model.AppCoupon;
import com.calrono.talkmore.model.CashLoadData;
import com.calrono.talkmore.model.CashLoadPageData;
import com.calrono.talkmore.model.ExceptionUtil;
import com.calrono.talkmore.models.SimDetails;
import com.calrono.talkmore.usage.CouponType;
import com.calrono.talkmore.userprofile.Device;
import com.calrono.talkmore.utils.Logger;
import com.viewpagerindicator.CirclePageIndicator;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.drakeet.materialdialog.MaterialDialog;

import org.json.JSONException;
import org.json.JSONObject;

public class AddCashFragment extends Fragment {

    /**
     * One-shot flag: the first resume, or applyPageData while it is still set, schedules the
     * delayed live chat reveal and clears it, so later resumes do not schedule it again.
     */
    public boolean liveChatPending = true;
    /**
     * Replaced by the server's page settings in fetchCashLoadData when present. Until then the
     * defaults from initViews keep the runnables and click handlers from reading null.
     */
    CashLoadPageData pageData;
    /**
     * Set only by setupBottomSheet, which runs only when page data shows live chat. Collapse and
     * expand do nothing while it is null.
     */
    BottomSheetBehavior bottomSheet;

    @BindView(R.id.parent_layout)
    RelativeLayout activity_addcash;

    @BindView(R.id.chat_bottom)
    View chatBottom;

    @BindView(R.id.page_indicator)
    CirclePageIndicator mPagerIndicator;

    @BindView(R.id.view_pager)
    ViewPager mViewPager;

    @BindView(R.id.container)
    FrameLayout mContainer;

    @BindView(R.id.load_cash_in_drawer)
    Button mLoadCashInDrawer;

    @BindView(R.id.selected_coupon)
    LinearLayout selectedCoupon;

    @BindView(R.id.resetToMinCash)
    TextView resetToMinCash;

    @BindView(R.id.need_help)
    TextView needHelp;

    @BindView(R.id.live_chat)
    Button liveChat;

    @BindView(R.id.enter_amount)
    TextView enterAmount;

    @BindView(R.id.cash_entry)
    EditText cashEntry;

    @BindView(R.id.sim_outline_layout_1)
    RelativeLayout simOutLine1;

    @BindView(R.id.sim_outline_layout_2)
    RelativeLayout simOutLine2;

    @BindView(R.id.sim_outline_layout_3)
    RelativeLayout simOutLine3;

    @BindView(R.id.simOutline3)
    TextView simNumberTextView;

    @BindView(R.id.dot_textview)
    TextView dotTextView;

    @BindView(R.id.cash_suggestions)
    LinearLayout cash_suggestions;

    @BindView(R.id.load_more_for_coupon)
    TextView load_more_for_coupon;

    @BindView(R.id.expected_monthly_spent)
    TextView expected_monthly_spent;

    @BindView(R.id.fish_coin)
    ImageView fishCoin;

    @BindView(R.id.value_equivalent_days)
    TextView valueEquialentDays;

    @BindView(R.id.load_fishcash_text)
    TextView loadFishCashText;
    @BindView(R.id.use_an_offer)
    TextView useAnOffer;
    /**
     * Current pager position, kept in step with swipes by the page change listener so auto-scroll
     * continues from the page the user left it on.
     */
    private int pageIndex = 0;
    /**
     * Null until the first successful load fetch; several click handlers check it and either
     * refetch or refuse to proceed.
     */
    private CashLoadData cashLoadData = null;
    private CashCardsAdapter cashCardsAdapter;
    private int simCount = 0;
    /**
     * Points count toward both the minimum and the days estimate; the preview shows them
     * multiplied by ten.
     */
    private int tinkerPointsAmount = 0;
    /**
     * Subtracted in the days estimate only while the stored cash balance is below it.
     */
    private int reserveAmount = 0;
    /**
     * Rounded minimum from computeMinAmount, used by the reset link, the initial fill and the
     * proceed check.
     */
    private int minAmount = 0;
    List<AppCoupon> coupons = new ArrayList<AppCoupon>();
    private ProgressDialog progressDialog;
    private boolean isOnBoarding;
    private int fromActivity;
    /**
     * Ordinal of the COUPONS constant in CashCardData; showCoupons jumps the pager to this
     * position.
     */
    private int couponsPageIndex = CashCardData.valueOf(CashCardData.COUPONS.name()).ordinal();
    private Context context;
    /**
     * Coupon shown in the selected coupon panel; null means none is applied, and removeCoupon
     * resets it to null.
     */
    public AppCoupon appliedCoupon;
    /**
     * False while a coupon amount request is in flight or after one fails; leaveCashInDrawer
     * refuses to proceed with an applied coupon until this is true.
     */
    private boolean couponCalculated = false;

    Handler handler = new Handler();
    /**
     * Page data is checked again when the runnable fires, because the settings may have been
     * replaced since it was posted.
     */
    Runnable liveChatRunnable = new Runnable() {
        @Override
        public void run() {
            if (pageData.isShowLiveChat())
                expandLiveChat();
        }
    };
    /**
     * Amount requested by the launching intent, read in readArguments; it is distinct from
     * updateAmountPreview's parameter of the same name.
     */
    private int updateAmount;


    /**
     * The pay button's lift is reset before hiding so it drops back with the sheet; the bottom
     * sheet callback then reschedules the reveal.
     */
    public void collapseLiveChat() {
        if (pageData.isShowLiveChat()) {
            if (bottomSheet != null) {
                resetButtonTranslation();
                bottomSheet.setState(BottomSheetBehavior.STATE_HIDDEN);
            }

        }
    }

    /**
     * Only when page data allows coupons, this shows the pager on its coupon page and hides the
     * selected coupon panel.
     */
    public void showCoupons() {
        collapseLiveChat();
        if (pageData.isShowCoupons()) {
            mContainer.setVisibility(View.VISIBLE);
            mViewPager.setCurrentItem(couponsPageIndex);
            selectedCoupon.setVisibility(View.GONE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.add_cash_fragment, container, false);
        // Views must be bound before initViews touches them.
        ButterKnife.bind(this, rootView);
        context = getActivity();
        initViews();
        return rootView;
    }


    private void initViews() {
        // Defaults shown until the server's page settings arrive; they enable both coupons and
        // live chat.
        pageData = new CashLoadPageData("", "Use an Offer", "PROCEED TO PAY",
                "Load more, GET MORE!", true, true, true);

        // All SIM outlines start hidden, and updateSimOutlines shows them only once at least one
        // SIM is counted.
        chatBottom.setVisibility(View.GONE);
        simOutLine1.setVisibility(View.GONE);
        simOutLine2.setVisibility(View.GONE);
        simOutLine3.setVisibility(View.GONE);
        dotTextView.setVisibility(View.GONE);


        // setupLabels localizes the pay button text, which applyPageData later overwrites with the
        // page data's button text.
        setupLabels();
        addPageChangeListener();

        // Tapping the coin leaves this screen for the referral screen.
        fishCoin.setOnClickListener((view -> openReferralScreen(view)));
    }

    // Rounds the amount still needed after points up to the next multiple of 25, or to 10 above a multiple of 25.
    private void computeMinAmount(int recommendedRecharge) {
        // Recommended 120 with 20 points leaves 100; the remainder over 25 is 0, which is within
        // 10, so the minimum becomes 4*25+10 = 110.
        int minimumRecharge = recommendedRecharge - tinkerPointsAmount;

        // Anything at or below 25 becomes 25, including a negative value when points exceed the
        // recommendation.
        if (minimumRecharge <= 25) {
            minAmount = 25;
        } else if (((minimumRecharge) - (25 * (minimumRecharge / 25))) <= 10) {
            minAmount = (minimumRecharge / 25) * 25 + 10;
        } else {
            // For 137, 137/25 is 5 with remainder 12, which is above 10, so the minimum is 6*25 =
            // 150; for 130 the remainder 5 gives 125+10 = 135.
            minAmount = (minimumRecharge / 25 + 1) * 25;
        }
    }


    private void openReferralScreen(View v) {

        // The destination depends only on whether a dashboard class is available. Both routes load
        // the referral fragment through the same extra and close this activity.
        if ((OnBoardingFlowHelper.getDashboardClass(context)) == null) {
            Intent intent = new Intent(context, DependantsAddingActivity.class);
            intent.putExtra("INTENT_KEY_LOAD_FRAGMENT", ReferralFragment.class.getName());
            startActivity(intent);
            getActivity().finish();
        } else {
            Intent intent = new Intent(context, DashBoardActivity.class);
            intent.putExtra("INTENT_KEY_LOAD_FRAGMENT", ReferralFragment.class.getName());
            startActivity(intent);
            getActivity().finish();
        }

    }


    /**
     * Only page selection is handled; the recorded index is what autoScrollPager advances from.
     */
    private void addPageChangeListener() {
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageSelected(int position) {
                pageIndex = position;
            }
        });
    }

    /**
     * The adapter, its click handler, page data and the pager binding are set up once; later calls
     * only swap in the new coupon list.
     */
    private void setupCouponAdapter() {
        if (cashCardsAdapter != null)
            cashCardsAdapter.setCoupons(coupons);
        else {
            cashCardsAdapter = new CashCardsAdapter(context, coupons);
            cashCardsAdapter.setClickHandler(new CouponsAdapter.CouponClickHandler() {
                @Override
                public void onCouponClick(AppCoupon coupon) {
                    applyCoupon(coupon);
                }
            });

            cashCardsAdapter.setPageData(pageData);
            mViewPager.setAdapter(cashCardsAdapter);
            mPagerIndicator.setViewPager(mViewPager);
        }

        // Indicator styling is applied on every call, converting 1dp and 4dp to pixels for the
        // stroke and radius.
        mPagerIndicator.setPageColor(Color.WHITE);
        mPagerIndicator.setFillColor(ContextCompat.getColor(context, R.color.tm_blue));
        mPagerIndicator.setStrokeColor(ContextCompat.getColor(context, R.color.tm_blue));
        mPagerIndicator.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1,
                context.getResources().getDisplayMetrics()));
        mPagerIndicator.setRadius(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4,
                context.getResources().getDisplayMetrics()));

        // The indicator is hidden when there are no coupons to page through.
        if (coupons == null || coupons.size() == 0) {
            mPagerIndicator.setVisibility(View.GONE);
        }
    }

    public Handler uiHandler = new Handler();

    /**
     * Scrolling is skipped if the activity is gone, since the delayed post can fire after the
     * screen closes.
     */
    public Runnable pagerRunnable = new Runnable() {
        @Override
        public void run() {

            if (getActivity() != null && !getActivity().isFinishing())
                autoScrollPager();
        }
    };

    /**
     * Advances one page per call and does not repost itself, so each posting of pagerRunnable
     * moves the pager at most once. The index stops at the last CashCardData position, and the
     * move is skipped when it passes the adapter's count.
     */
    public void autoScrollPager() {
        if (pageIndex < (CashCardData.values().length - 1)) {

            pageIndex++;

            if (pageIndex < cashCardsAdapter.getCount()) {
                mViewPager.setCurrentItem(pageIndex, true);
            }
        }
    }

    private void fetchCoupons() {
        // Coupons are requested for the server's unrounded minimum load amount, not the rounded
        // minAmount.
        CentralApiManager.getCouponsForUser(getActivity(), BigDecimal.valueOf(cashLoadData.getMinLoadAmount()), new Callback2<List<AppCoupon>, Throwable>() {
            @Override
            public void onResult(List<AppCoupon> coupons, Throwable t) {
                if (t == null) {

                    // Coupons are stored only when the list is non-empty and allowed by page data.
                    // Otherwise the previous list is kept and the offer link is hidden.
                    if (coupons != null && coupons.size() > 0 && pageData.isShowCoupons()) {
                        AddCashFragment.this.coupons = coupons;
                        useAnOffer.setVisibility(View.VISIBLE);
                        useAnOffer.setText(pageData.getPromoCodeText());
                        uiHandler.postDelayed(pagerRunnable, AddCashActivity.delayMillis);
                    } else {
                        useAnOffer.setVisibility(View.GONE);
                    }

                    setupCouponAdapter();

                    // A coupon applied before this refresh is applied again, and its calculation
                    // callback dismisses the progress dialog. Otherwise the dialog is dismissed
                    // here and the coupon panel is reset.
                    if (appliedCoupon != null)
                        applyCoupon(appliedCoupon);
                    else {
                        hideProgress();
                        removeCoupon();
                    }
                } else {
                    hideProgress();
                    AppToast.showToast(context, "Error while fetching coupons", Toast.LENGTH_SHORT);
                }
            }
        }, new CancellationTokenSource());
    }

    /**
     * Asks the server what the applied coupon is worth for the typed amount and fills the selected
     * coupon panel from the answer; the pay button is gated on the result.
     */
    private void calculateCouponAmount() {

        if (appliedCoupon == null) {
            return;
        }

        showProgress();
        couponCalculated = false;

        // An empty entry is sent as zero.
        Double enteredAmount = cashEntry.getText().toString().isEmpty() ? 0.00 : Double.parseDouble(cashEntry.getText().toString());


        CentralApiManager.getCouponCashAmount(getActivity(),
                enteredAmount,
                appliedCoupon, new Callback2<Double, Throwable>() {
                    @Override
                    public void onResult(Double result, Throwable t) {
                        if (t == null) {
                            // The coupon may have been removed while the request was in flight, so
                            // the panel is filled only if one is still applied.
                            if (appliedCoupon != null) {
                                mLoadCashInDrawer.setEnabled(true);

                                appliedCoupon.setAmount(result);


                                RelativeLayout amount_details = selectedCoupon.findViewById(R.id.amount_details);
                                amount_details.setVisibility(View.VISIBLE);

                                couponCalculated = true;

                                // A positive value means the amount qualifies. Zero or less blanks
                                // the panel labels and shows a red not-qualified notice instead.
                                if (appliedCoupon.getAmount() > 0.0) {
                                    load_more_for_coupon.setTextColor(MiscUtility.getColorCompat(context, R.color.add_cash_button_color));
                                    load_more_for_coupon.setText(LanguageUtils.getLocalizedString(context, "qualify_for_coupon") + (appliedCoupon.getCouponType().equals(CouponType.DISCOUNT) ? " Discount" : " Bonus"));
                                    // Example: with 200 entered and a coupon value of 20, a
                                    // discount shows 180 to pay and a bonus shows a total of 220.
                                    if (appliedCoupon.getCouponType().equals(CouponType.DISCOUNT)) {
                                        ((TextView) selectedCoupon.findViewById(R.id.coupontype_applied)).setText("DISCOUNT APPLIED");
                                        ((TextView) selectedCoupon.findViewById(R.id.bonus_amount_value)).setText("  ₹" + appliedCoupon.getAmount());
                                        ((TextView) selectedCoupon.findViewById(R.id.coupon_summary)).setText("YOU PAY");
                                        ((TextView) selectedCoupon.findViewById(R.id.total_amount_value)).setText("  ₹" + (enteredAmount - appliedCoupon.getAmount()));
                                    } else {
                                        ((TextView) selectedCoupon.findViewById(R.id.coupontype_applied)).setText("BONUS APPLIED");
                                        ((TextView) selectedCoupon.findViewById(R.id.bonus_amount_value)).setText("  ₹" + appliedCoupon.getAmount());
                                        ((TextView) selectedCoupon.findViewById(R.id.coupon_summary)).setText("TOTAL AMOUNT");
                                        ((TextView) selectedCoupon.findViewById(R.id.total_amount_value)).setText("  ₹" + (enteredAmount + appliedCoupon.getAmount()));
                                    }
                                } else {
                                    ((TextView) selectedCoupon.findViewById(R.id.coupontype_applied)).setText("");
                                    ((TextView) selectedCoupon.findViewById(R.id.bonus_amount_value)).setText("");
                                    ((TextView) selectedCoupon.findViewById(R.id.coupon_summary)).setText("");
                                    ((TextView) selectedCoupon.findViewById(R.id.total_amount_value)).setText("");
                                    load_more_for_coupon.setTextColor(MiscUtility.getColorCompat(context, R.color.red));
                                    load_more_for_coupon.setText(LanguageUtils.getLocalizedString(context, "not_qualify_for_coupon"));
                                }
                            }
                            hideProgress();
                        } else {
                            hideProgress();
                            couponCalculated = false;
                            // After a failed calculation the pay button stays disabled until a
                            // later calculation succeeds or the coupon is removed.
                            mLoadCashInDrawer.setEnabled(false);
                            AppToast.showToast(context, "Error while calculating coupon amount", Toast.LENGTH_SHORT);
                        }
                    }
                }, new CancellationTokenSource());
    }


    @OnClick(R.id.back)
    public void backPressed(View view) {
        if (getActivity() != null)
            getActivity().onBackPressed();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The live chat reveal is scheduled once per fragment instance; pageData at this point may
        // still hold the defaults.
        if (liveChatPending) {
            handler.postDelayed(liveChatRunnable, AddCashActivity.timeoutMillis);
            liveChatPending = false;
        }

        // Data is refetched on every resume, which refreshes the minimum, the coupons and the
        // preview.
        refreshData();
    }

    public void resetButtonTranslation() {
        mLoadCashInDrawer.setTranslationY(0);
    }

    @Override
    public void onPause() {
        super.onPause();
        hideProgress();
        // Clearing the entry means the refetch on the next resume fills the initial amount
        // starting from empty, because updateAmountPreview adds to any existing text.
        cashEntry.getText().clear();
        collapseLiveChat();
    }

    public void expandLiveChat() {
        if (bottomSheet != null && getActivity() != null) {
            // Lifts the pay button by the chat sheet's height less 20 pixels so it sits above the
            // expanded sheet; resetButtonTranslation puts it back.
            mLoadCashInDrawer.setTranslationY(-chatBottom.getHeight() + 20);
            // setupBottomSheet starts the peek height at 0, so the sheet becomes visible only once
            // it is raised here.
            bottomSheet.setPeekHeight(chatBottom.getHeight());
            bottomSheet.setState(BottomSheetBehavior.STATE_EXPANDED);

            Animation shake = AnimationUtils.loadAnimation(getActivity(), R.anim.shake);
            liveChat.startAnimation(shake);
        }
    }


    private void fetchCashLoadData() {
        CentralApiManager.getMinCashToLoad2(getActivity(), new Callback2<CashLoadData, Throwable>() {
            @Override
            public void onResult(CashLoadData result, Throwable t) {
                if (t == null) {
                    // Order matters here. Points and reserve are stored before computeMinAmount
                    // subtracts the points, and minAmount is ready before showMinAmount and
                    // applyInitialAmount read it.
                    cashLoadData = result;
                    tinkerPointsAmount = cashLoadData.getTinkerPointsAmount();
                    reserveAmount = cashLoadData.getReserveAmount().intValue();
                    computeMinAmount(cashLoadData.getMinLoadAmount());

                    // Server page settings replace the defaults only when present.
                    if (cashLoadData.getCashLoadPageData() != null)
                        pageData = cashLoadData.getCashLoadPageData();

                    Logger.log("resultOfServer", "m" + cashLoadData.getMinLoadAmount() + "  r[0] " + cashLoadData.getSpendingLower()
                            + "  r[1] " + cashLoadData.getSpendingHigher() + " expected:" + cashLoadData.getExpectedMonthlySpent());

                    // The coupon fetch is asynchronous, so the calls that follow fill the amount
                    // and page before coupons arrive. The progress dialog stays up until the
                    // coupon callback dismisses it.
                    fetchCoupons();
                    showMinAmount();
                    applyInitialAmount();
                    applyPageData();
                } else {
                    hideProgress();
                    // Network failures get a retry dialog as well as a toast; other failures get
                    // only a toast.
                    if (t instanceof NetworkError) {
                        showNetworkDialog(context);
                        Logger.log(Logger.networkErrorTag, t.toString());
                        AppToast.showToast(context,
                                LanguageUtils.getLocalizedString(context, "no_internet_connectivity"), Toast.LENGTH_LONG);
                    } else {
                        Logger.log(Logger.errorTag, t.toString());
                        AppToast.showToast(context,
                                LanguageUtils.getLocalizedString(context, "something_goes_wrong"), Toast.LENGTH_LONG);
                    }
                }
            }
        }, new CancellationTokenSource());
    }

    /**
     * Applies the button text and live chat visibility; the bottom sheet is built only when chat
     * is shown.
     */
    public void applyPageData() {
        mLoadCashInDrawer.setText(pageData.getButtonText());
        if (!pageData.isShowLiveChat()) {
            chatBottom.setVisibility(View.GONE);
        } else {
            chatBottom.setVisibility(View.VISIBLE);

            setupBottomSheet();
        }

        // Schedules the reveal only if onResume has not already done so.
        if (liveChatPending && pageData.isShowLiveChat()) {
            handler.postDelayed(liveChatRunnable, AddCashActivity.timeoutMillis);
            liveChatPending = false;
        }
    }


    public void showNetworkDialog(Context context) {
        final MaterialDialog dialog = new MaterialDialog(context);
        dialog.setTitle("Network Connectivity").setMessage("Turn on the Network to see the magic of " + FlavourConstants.appName).setCanceledOnTouchOutside(false)
                .setPositiveButton("START MAGIC", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Retries only once a connection is back; otherwise the dialog stays open.
                        if (NetworkUtility.isNetworkAvailable(context)) {
                            dialog.dismiss();

                            refreshData();

                        } else {
                            AppToast.showToast(context, "Please Try Again...", Toast.LENGTH_LONG);
                        }
                    }
                });

        // The dialog is not shown on a finishing activity.
        if (getActivity() != null && !getActivity().isFinishing())
            dialog.show();
    }

    /**
     * The dialog is created once and reused, and it is shown only if not already visible, so
     * repeated calls do not stack dialogs.
     */
    public void showProgress() {
        if (progressDialog == null)
            progressDialog = CustomProgressDialog.create(getActivity(), LanguageUtils.getLocalizedString(context, "please_wait"));

        if (progressDialog != null && !progressDialog.isShowing())
            progressDialog.show();
    }

    public void hideProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @OnClick(R.id.resetToMinCash)
    public void clickResetToMinCash(View view) {
        collapseLiveChat();
        fillMinAmount(view);
    }

    /**
     * Clearing first makes addToCashEntry set the entry to exactly the minimum instead of adding
     * to it. With no load data yet it refetches instead.
     */
    public void fillMinAmount(View view) {
        if (cashLoadData != null) {
            int minAmt = minAmount;
            cashEntry.getText().clear();
            addToCashEntry(minAmt);
        } else {
            refreshData();
        }
    }

    @OnClick(R.id.plus_twentyfive_rupees)
    public void addTwentyFiveRupees(View view) {
        collapseLiveChat();
        addToCashEntry(25);
    }

    @OnClick(R.id.plus_fifty_rupees)
    public void addFiftyRupees(View view) {
        collapseLiveChat();
        addToCashEntry(50);
    }

    @OnClick(R.id.plus_hundred_rupees)
    public void addHundredRupees(View view) {
        collapseLiveChat();
        addToCashEntry(100);
    }

    @OnClick(R.id.plus_ten_rupees)
    public void addTenRupees(View view) {
        collapseLiveChat();
        addToCashEntry(10);
    }

    /**
     * Does nothing until load data exists. The total here only decides whether to show
     * suggestions; updateAmountPreview is what actually changes the entry.
     */
    void addToCashEntry(int amount) {
        if (cashLoadData != null) {
            int total = 0;
            int minAmt = minAmount;

            if (!cashEntry.getText().toString().equals("")) {
                try {
                    // Example: with 75 typed, adding 25 gives 100. If the typed text does not
                    // parse, total stays 0.
                    total = Integer.parseInt((cashEntry.getText().toString())) + amount;
                } catch (NumberFormatException e) {
                    Logger.log(Logger.errorTag, e.getLocalizedMessage());
                }
            } else {
                total = amount;
            }

            if (total >= minAmt)
                showCashSuggestions();

            // Offline, the entry is left unchanged and the network dialog appears instead.
            if (NetworkUtility.isNetworkAvailable(context)) {
                updateAmountPreview(amount);
            } else
                showNetworkDialog(context);

            // Any applied coupon is recalculated against the new amount.
            reapplyCoupon();
        }
    }

    void showCashSuggestions() {
        cash_suggestions.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.live_chat)
    public void chat(View view) {
    }

    @OnClick(R.id.load_cash_in_drawer)
    public void leaveCashInDrawer(View view) {
        // Checks run in order: an amount must be typed, load data must exist, and an applied
        // coupon must already have a calculated value.
        if (!hasEnteredAmount()) {
            cashEntry.setError(LanguageUtils.getLocalizedString(context, "err_add_Cash"));
        } else if (cashLoadData == null) {
            Toast.makeText(context, LanguageUtils.getLocalizedString(context, "pls_check_internet"), Toast.LENGTH_SHORT).show();
        } else if (appliedCoupon != null && !couponCalculated) {
            Toast.makeText(context, getString(R.string.err_invalid), Toast.LENGTH_SHORT).show();
        } else {
            collapseLiveChat();
            double amount = Double.valueOf(cashEntry.getText().toString());
            int minAmt = minAmount;

            // Example: with a minimum of 110, entering 100 only shows a toast, while 110 or more
            // proceeds.
            if (amount < minAmt)
                AppToast.showToast(context, "Please load a minimum amount of ₹" + minAmt, Toast.LENGTH_LONG);
            else {
                // The coupon, which may be null, the launch arguments and the bonus data are all
                // passed on to the payment screen.
                trackProceedToPay(minAmt, amount);

                Intent intent = new Intent(getActivity(), PaymentOptionsActivity.class);
                intent.putExtra("AMOUNT_TO_ADD", amount);
                intent.putExtra("COUPON_ADDED", appliedCoupon);
                intent.putExtra("FROM_ACTIVITY", fromActivity);
                intent.putExtra("IS_ON_BOARDING", isOnBoarding);
                intent.putExtra("BONUS_DATA", cashLoadData.getBonusCashDataMap());
                startActivity(intent);
            }
        }
    }

    private void trackProceedToPay(int minAmt, double amount) {
        JSONObject data = new JSONObject();

        try {
            data.put("MinCashToLoad", minAmt);
            data.put("LowerRangeOfSpending", cashLoadData.getSpendingLower());
            data.put("HigherRangeOfSpending", cashLoadData.getSpendingHigher());
            data.put("CouponApplied", (appliedCoupon != null) ? appliedCoupon.getCouponCode() : "No Coupon");
            data.put("CouponAmount", (appliedCoupon != null) ? appliedCoupon.getAmount() : "No Coupon");
            data.put("AmountTryingToLoad", amount);

            // currentBalance holds the entered amount truncated to an int, or 0 for an empty
            // entry.
            int currentBalance = 0;

            if (!TextUtils.isEmpty(cashEntry.getText().toString())) {
                currentBalance += (int) amount;
            }

            int balance = (int) AppPreferencesUtility.getCurrentBalance(context).getCashBalance().getDoubleValue();

            // Example: 150 entered plus a stored balance of 50 with a monthly spend of 600 gives
            // 200*30/600 = 10 days. A zero monthly spend skips the division and records a fixed
            // string.
            if ((int) cashLoadData.getExpectedMonthlySpent() != 0) {
                data.put("expectedLastingDays", "" + (currentBalance + balance) * 30 / (int) cashLoadData.getExpectedMonthlySpent());
            } else {
                data.put("expectedLastingDays", "Infinate");
            }

            data.put("NeedToLoadFirstCash", AppPreferencesUtility.needToLoadFirstCash(context));
        } catch (JSONException e) {
            Logger.log(Logger.errorTag, ExceptionUtil.stackTraceToString(e));
        }

        CallupApplication.trackMixPanel(context, "Proceed to Pay Clicked", data);
    }


    /**
     * Sets the entry to the new total and recomputes the days estimate from it. Callers pass an
     * increment, not a final value.
     */
    public void updateAmountPreview(int updateAmount) {
        // Reset before updateSimOutlines counts again, so repeated previews do not pile up the
        // count.
        simCount = 0;
        if (!TextUtils.isEmpty(cashEntry.getText().toString())) {
            // The argument is added to whatever is already typed, and the sum replaces the entry
            // text. Typed text too big for an int is dropped, as in addToCashEntry.
            try {
                updateAmount += Integer.parseInt(cashEntry.getText().toString());
            } catch (NumberFormatException e) {
                Logger.log(Logger.errorTag, e.getLocalizedMessage());
            }
        }
        cashEntry.setText(String.valueOf(updateAmount));

        // A zero monthly spend cannot be divided by, so the estimate and the coin are hidden
        // instead.
        if ((int) cashLoadData.getExpectedMonthlySpent() != 0) {

            int balance = (int) AppPreferencesUtility.getCurrentBalance(context).getCashBalance().getDoubleValue();
            int days;
            // Example: balance 40, reserve 50, total 100, points 10 and monthly 300 give
            // (40+100+10-50)*30/300 = 10 days. A balance of 200 skips the reserve and gives
            // (200+100+10)*30/300 = 31. Integer division truncates.
            if (balance < reserveAmount) {
                days = ((balance + updateAmount + tinkerPointsAmount - reserveAmount) * 30 / (int) cashLoadData.getExpectedMonthlySpent());
            } else {
                days = ((balance + updateAmount + tinkerPointsAmount) * 30 / (int) cashLoadData.getExpectedMonthlySpent());
            }
            // The lower bound is at least 1 day, and the upper bound is five days above the
            // computed value.
            int minDays = Math.max(1, days);
            int maxDays = days + 5;

            String expDaysTxt;
            updateSimOutlines();

            if (simCount > 1) {
                expDaysTxt = FlavourConstants.appName + "  runs " + minDays + "</font>" +
                        "-<font>" + maxDays + "</font> days with " +
                        "<font color='#FF0000'>₹" + (balance + updateAmount) + "</font>" +
                        " and <font color='#FF0000'>" + (tinkerPointsAmount * 10) + "</font> ";
            } else {
                expDaysTxt = FlavourConstants.appName + "  runs " + minDays + "</font>" +
                        "-<font>" + maxDays + "</font> days with " +
                        "<font color='#FF0000'>₹" + (balance + updateAmount) + "</font>" +
                        " and <font color='#FF0000'>" + (tinkerPointsAmount * 10) + "</font> ";
            }
            if (pageData.getManagesText() != null && !pageData.getManagesText().equals("")) {
                expected_monthly_spent.setText(Html.fromHtml(expDaysTxt));
            } else {
                expected_monthly_spent.setText(Html.fromHtml(expDaysTxt));
            }

            // Shown as a range, for example "~ 10 - 15 Days".
            valueEquialentDays.setText("~ " + minDays + " - " + maxDays + " Days");
        } else {
            expected_monthly_spent.setVisibility(View.GONE);
            fishCoin.setVisibility(View.GONE);
        }
    }

    /**
     * Counts a SIM once if it is on this device and once more if it is remote, so one SIM can
     * count twice. A count of zero leaves the outlines as they were.
     */
    private void updateSimOutlines() {
        List<SimDetails> simDetails = AppPreferencesUtility.getCachedSimDetails(context);
        Device myDevice = Device.getDevice(context, new DeviceHandler(context));

        for (SimDetails simdata : simDetails) {
            if (SimHelper.containsSim(simdata, myDevice)) {
                simCount++;
            }
            if (simdata.isRemote(context)) {
                simCount++;
            }
        }
        if(simCount == 1){
            simOutLine1.setVisibility(View.VISIBLE);
            simOutLine2.setVisibility(View.GONE);
            dotTextView.setVisibility(View.GONE);
            simOutLine3.setVisibility(View.GONE);
        }
        else if(simCount == 2){
            simOutLine1.setVisibility(View.VISIBLE);
            simOutLine2.setVisibility(View.VISIBLE);
            dotTextView.setVisibility(View.GONE);
            simOutLine3.setVisibility(View.GONE);
        }
        else if(simCount > 2){
            simOutLine1.setVisibility(View.VISIBLE);
            simOutLine2.setVisibility(View.GONE);
            dotTextView.setVisibility(View.VISIBLE);
            simNumberTextView.setText("sim" + String.valueOf(simCount));
            simOutLine3.setVisibility(View.VISIBLE);
        }
    }

    private boolean hasEnteredAmount() {
        return !TextUtils.isEmpty(cashEntry.getText().toString());
    }

    /**
     * Applying again runs the server calculation afresh for the current entry.
     */
    public void reapplyCoupon() {
        if (appliedCoupon == null) {
            return;
        }

        applyCoupon(appliedCoupon);
    }


    /**
     * The load or coupon callbacks dismiss the dialog shown here.
     */
    void refreshData() {
        showProgress();
        fetchCashLoadData();
    }

    public static AddCashFragment newInstance() {
        AddCashFragment fragment = new AddCashFragment();
        return fragment;
    }


    /**
     * Defaults are no requested amount, onboarding true and origin 0. The values take effect when
     * applyInitialAmount and leaveCashInDrawer next run.
     */
    public void readArguments(Intent intent) {
        updateAmount = intent.getIntExtra("INTENT_KEY_UPDATE_AMOUNT", 0);
        isOnBoarding = intent.getBooleanExtra("isOnBoarding", true);
        fromActivity = intent.getIntExtra("INTENT_KEY_FROM_ACTIVITY", 0);
    }

    /**
     * Uses the requested amount only when it exceeds the minimum; a request of 100 with a minimum
     * of 110 fills 110. The value is added to any text already in the entry.
     */
    public void applyInitialAmount() {
        if (updateAmount > minAmount) {
            updateAmountPreview(updateAmount);
        } else {
            updateAmountPreview(minAmount);
        }

        showCashSuggestions();
    }


    @OnClick(R.id.use_an_offer)
    public void applyCouponCode(View v) {
        CallupApplication.logInMixPanel("Use Offer Click", context);
        collapseLiveChat();
        showCoupons();
    }

    @OnClick(R.id.change_coupons)
    public void changeCouponApplied(View v) {
        collapseLiveChat();
        showCoupons();
    }

    @OnClick(R.id.remove_coupons)
    public void removeCoupons(View view) {
        collapseLiveChat();
        removeCoupon();
    }

    public void applyCoupon(AppCoupon coupon) {
        double enteredAmount = cashEntry.getText().toString().isEmpty() ? 0 : Double.parseDouble(cashEntry.getText().toString());
        this.appliedCoupon = coupon;
        selectedCoupon.setVisibility(View.VISIBLE);
        ((TextView) selectedCoupon.findViewById(R.id.coupon_code)).setText(appliedCoupon.getCouponCode());
        ((TextView) selectedCoupon.findViewById(R.id.coupon_description)).setText(appliedCoupon.getDescription());
        mContainer.setVisibility(View.GONE);
        useAnOffer.setVisibility(View.GONE);
        valueEquialentDays.setVisibility(View.VISIBLE);

        calculateCouponAmount();
    }

    /**
     * Re-enables the pay button, which a failed calculation disables, and shows the pager
     * container again. The days range ends hidden even when updateCouponButtons made it visible.
     */
    public void removeCoupon() {
        appliedCoupon = null;
        mLoadCashInDrawer.setEnabled(true);
        updateCouponButtons();
        selectedCoupon.setVisibility(View.GONE);
        valueEquialentDays.setVisibility(View.GONE);
        mContainer.setVisibility(View.VISIBLE);
    }

    /**
     * The offer link is shown only when coupons were loaded; otherwise the days range is shown in
     * its place.
     */
    public void updateCouponButtons() {
        if (coupons != null && coupons.size() > 0) {
            useAnOffer.setVisibility(View.VISIBLE);
            valueEquialentDays.setVisibility(View.GONE);
        } else {
            useAnOffer.setVisibility(View.GONE);
            valueEquialentDays.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Tapping the displayed amount drops any applied coupon and brings the pager back.
     */
    @OnClick(R.id.amount_display)
    public void onClickAmountDisplay(View view) {
        collapseLiveChat();
        removeCoupon();
    }

    public void requestCashLoad() {
        fetchCashLoadData();
    }

    /**
     * The reset link shows the rounded minimum, not the server's raw value.
     */
    private void showMinAmount() {
        Logger.log("MinCashToLoad", String.valueOf(cashLoadData.getMinLoadAmount()));
        Logger.log("Range of spending", cashLoadData.getSpendingLower() + "  " + cashLoadData.getSpendingHigher());
        Logger.log("range array", cashLoadData.getSpendingLower() + "  " + cashLoadData.getSpendingHigher());
        int minAmountToLoad = minAmount;
        Logger.log("minAmountToLoad", String.valueOf(minAmountToLoad));
        resetToMinCash.setText("₹" + minAmountToLoad);
    }

    /**
     * Hiding the sheet schedules the reveal again after the timeout. Removing pending callbacks
     * first keeps only one queued.
     */
    private void setupBottomSheet() {
        bottomSheet = BottomSheetBehavior.from(chatBottom);
        bottomSheet.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(View bottomSheet, int newState) {
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    resetButtonTranslation();

                    handler.removeCallbacks(liveChatRunnable);
                    handler.postDelayed(liveChatRunnable, AddCashActivity.timeoutMillis);
                }
            }

            @Override
            public void onSlide(View bottomSheet, float slideOffset) {
            }
        });

        bottomSheet.setPeekHeight(0);
    }

    /**
     * Touching the entry drops any applied coupon and brings the pager back.
     */
    @OnClick(R.id.cash_entry)
    public void onClickCashEntry(View view) {
        collapseLiveChat();
        removeCoupon();
    }

    /**
     * Replaces the layout text of these views with localized strings looked up by key.
     */
    private void setupLabels() {
        Map<View, String> map = new HashMap<>();

        map.put(loadFishCashText, "load_tinker_cash");
        map.put(mLoadCashInDrawer, "proceed_to_pay");
        map.put(needHelp, "need_help");
        map.put(enterAmount, "enter_amount");
        map.put(liveChat, "live_chat");

        MiscUtility.setLocalizedText(getActivity(), map);
    }


    /**
     * Touching the entry area behaves like touching the entry itself.
     */
    @OnClick(R.id.cash_adding_layout)
    public void onClickCashEntryLayout(View view) {
        collapseLiveChat();
        removeCoupon();
    }
}
