/*
 * Runs a landing screen that animates in a list of feature cards, plays a demo for each tapped
 * card, and holds the user until the master sync finishes before handing over to the onboarding
 * flow. onCreate loads cached SIM details and binds views. setupListeners then either jumps
 * straight to the replace animation overlay or builds the card list and reveals it card by card.
 * Meanwhile routingRunnable polls on routingHandler every one to three seconds: it advances the
 * progress bar, raises a network or failure dialog from the two workers' static status and retry
 * counters, and calls showGoButton once sync is done. Tapping a card appends its code to pattern,
 * swaps the body for an overlay and starts the matching animation; closing the demo restores the
 * body and records how long it ran. The shared dialog field, pattern, cardType and loadingProgress
 * tie these paths together, and the SIM-failure receiver is live only between onResume and
 * onPause.
 */
package com.calrono.talkmore;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.calrono.cellfish.R;
import com.calrono.talkmore.Utilities.AppPreferencesUtility;
import com.calrono.talkmore.Utilities.CallupApplication;
import com.calrono.talkmore.Utilities.LanguageUtils;
import com.calrono.talkmore.Utilities.NetworkUtility;
import com.calrono.talkmore.Utilities.OnBoardingFlowHelper;
import com.calrono.talkmore.Utilities.ViewsHelper;
import com.calrono.talkmore.adapters.AppIntroAdapter;
import com.calrono.talkmore.jobs.JobStatus;
import com.calrono.talkmore.model.ExceptionUtil;
import com.calrono.talkmore.model.LandingPageData;
import com.calrono.talkmore.models.LandingPageCard;
import com.calrono.talkmore.models.SimDetails;
import com.calrono.talkmore.utils.Logger;
import com.calrono.talkmore.workers.DownloadLogWorker;
import com.calrono.talkmore.workers.UsageSyncWorker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements both animation listener interfaces so the replace and SMS demos report their end back
 * here, where the overlay is closed or the onboarding flow is opened.
 */
public class LandingPageActivity extends BaseActivity implements ReplaceAnimation.ReplaceAnimationUpdateListener, SmsAnimation.AnimationUpdateListener {


    private Context context;
    /**
     * Starts true and is cleared the first time the network dialog is built. Nothing here sets it
     * back, so that dialog appears at most once per activity instance.
     */
    private boolean networkAlertPending = true;
    private Button goButton;
    /**
     * Read from isHideLauncher in setupListeners; when true the card list is skipped and the
     * replace animation overlay opens immediately.
     */
    private boolean introCompleted = true;
    private ReplaceAnimation replaceAnimation;
    private PrepaidAnimation prepaidAnimation;
    private FamilyAnimation familyAnimation;
    private SmsAnimation smsAnimation;
    ImageView balloon2;
    ImageView balloon1;
    RelativeLayout replaceAnimationLayout;
    RelativeLayout smsAnimationLayout;
    RelativeLayout familyAnimationLayout;
    RelativeLayout prepaidAnimationLayout;
    private List<SimDetails> simDetails;
    private RelativeLayout overlaysLayout;
    private RelativeLayout demoLayout;
    private RelativeLayout demoReferralsLayout;
    private RelativeLayout bodyLayout;
    private ImageButton closeDemoButton;
    private RelativeLayout extrasContainer;
    private RelativeLayout guidanceBackgroundLayout;
    List<LandingPageData> landingPages;
    private ProgressBar progressBar;
    private ProgressBar extraProgressBar;
    private TextView progressText;
    private TextView extraProgressText;

    /**
     * A Handler made with the no-argument constructor binds to the looper of the thread that
     * creates it, which is the main thread for an activity's fields, so every posted runnable here
     * may touch views.
     */
    Handler handler = new Handler();
    /**
     * Polls connectivity every 3 s while the network dialog is up; once a network is available it
     * dismisses the dialog and stops rescheduling itself.
     */
    Runnable networkCheckRunnable = new Runnable() {
        @Override
        public void run() {
            if (NetworkUtility.isNetworkAvailable(LandingPageActivity.this)) {
                dismissDialog();
            } else {
                handler.postDelayed(networkCheckRunnable, 3000);
            }
        }
    };
    private Handler routingHandler = new Handler();
    /**
     * Each pass decides the next step from sync state. A cancelled job ends polling with the
     * failure dialog. A job retrying three or more times hands off to showNetworkIssue, which
     * reposts after 3 s. Otherwise the progress bar advances and the pass reposts after 1 s. Once
     * the master sync is done nothing is reposted, so the loop ends.
     */
    private Runnable routingRunnable = new Runnable() {
        @Override
        public void run() {
            if (!AppPreferencesUtility.isAllMasterSyncDone(getApplicationContext())) {
                if (hasCancelledJob()) {
                    dismissDialog();
                    showSomethingWentWrong();
                } else {
                    if (hasRetryingJob()) {
                        // Either counter reaching 3 is enough; below that a retrying job is
                        // treated like a running one and only the progress bar moves.
                        if (UsageSyncWorker.failureCount >= 3
                                || DownloadLogWorker.retryCount >= 3) {
                            showNetworkIssue();
                        } else {
                            updateLoadingProgress();
                        }

                    } else {
                        updateLoadingProgress();
                    }
                }
            } else {
                dismissDialog();
                showGoButton();
            }

        }
    };
    /**
     * Kept between 0 and 100 and never lowered by updateLoadingProgress, so the bar only moves
     * forward.
     */
    public int loadingProgress = 0;
    private Button startReferringButton;
    public LinearLayout listContainer;
    private ArrayList<LandingPageCard> cards;
    /**
     * -1 while the replace animation is showing, otherwise the id of the last selected card;
     * analytics names it through getCardTypeName.
     */
    private int cardType;
    private ImageView backgroundImage;
    private ImageView outerBackground;
    private ImageView landingImage;
    private float imageHeight;
    private float imageWidth;
    private RelativeLayout imageLayout;
    private float verticalOffsetUnit;
    private float screenWidth;
    private float screenHeight;
    private float horizontalOffsetUnit;
    /**
     * One slot shared by the network dialog and the failure dialog; dismissDialog closes whichever
     * was created last.
     */
    private AlertDialog dialog = null;
    private AlertDialog.Builder dialogBuilder = null;
    private BroadcastReceiver createSimFailedReceiver;
    private IntentFilter createSimFailedFilter;
    /**
     * Set when a SIM is known at startup; if still true when the replace animation is first
     * created, that animation starts locked until showGoButton unlocks it.
     */
    private boolean replaceAnimationEnabled;
    /**
     * The referral celebration in closeDemo needs both flags: referralClicked (the link was
     * shared) and referralAnimationShown still false, so it plays once.
     */
    private boolean referralClicked = false;
    private boolean referralAnimationShown;
    /**
     * Set whenever an overlay opens; trackDemoFinished subtracts it from the close time to report
     * time spent.
     */
    private long startTime = 0;
    /**
     * One flag per branch drawable. They are never reset, so a second visit to the referral page
     * skips straight to the close buttons without re-adding branches.
     */
    boolean[] branchShown = {false, false, false, false, false};
    Handler branchHandler = new Handler();
    /**
     * Each run adds the next unshown branch and addBranchView reposts this runnable after 800 ms.
     * After the fifth branch one more run finds all flags set, shows the close buttons and posts
     * nothing, which ends the chain.
     */
    Runnable branchRunnable = new Runnable() {
        @Override
        public void run() {
            if (!branchShown[0]) {
                branchShown[0] = true;
                addBranchView(R.drawable.ic_friends_d, 0, true, 0.3f, 0.7f);
            } else if (!branchShown[1]) {
                branchShown[1] = true;
                addBranchView(R.drawable.ic_friends_e, 72, true, 0.6f, 0.8f);
            } else if (!branchShown[2]) {
                branchShown[2] = true;
                addBranchView(R.drawable.ic_friends_a, 36, false, -0.06f, 0.2f);
            } else if (!branchShown[3]) {
                branchShown[3] = true;
                addBranchView(R.drawable.ic_friends_b, -36, false, 0.4f, 0.0f);
            } else if (!branchShown[4]) {
                branchShown[4] = true;
                addBranchView(R.drawable.ic_friends_c, -72, true, 0.1f, 0.3f);
                showCloseButtons();
            } else {
                showCloseButtons();
            }
        }
    };

    Map<Integer, Integer> cardDrawables;
    Handler circleHandler = new Handler();
    /**
     * Uses backgroundImage and outerBackground, which are only looked up in showReferralPage, so
     * it must not run before that method.
     */
    Runnable circleRunnable = new Runnable() {
        @Override
        public void run() {
            backgroundImage.setImageResource(R.drawable.ic_background_circle);
            backgroundImage.setVisibility(View.VISIBLE);
            outerBackground.setImageResource(R.drawable.ic_background_circle_outer);
            outerBackground.setVisibility(View.VISIBLE);
        }
    };
    /**
     * Codes of the cards the user has opened, in first-tap order. Its length is reported as the
     * tap priority, and an empty pattern keeps Go hidden in showGoButton.
     */
    private String pattern = "";
    /**
     * Index of the next card to slide in; incremented on every addNextCard run, even past the end
     * of the list.
     */
    int cardIndex = 0;
    private int pendingCount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // simDetails and the views must exist before setupListeners reads them, and the receiver
        // must be built before onResume registers it.
        setContentView(R.layout.activity_landing_page);
        context = this;
        simDetails = AppPreferencesUtility.getCachedSimDetails(context);
        initViews();
        setupListeners();
        initCreateSimReceiver();

    }

    public RelativeLayout getGuidanceBackgroundLayout() {
        return guidanceBackgroundLayout;
    }

    private void initViews() {
        listContainer = findViewById(R.id.list_container);
        goButton = findViewById(R.id.go);
        guidanceBackgroundLayout = findViewById(R.id.guidance_view_background_layout);
        overlaysLayout = findViewById(R.id.overlays);
        bodyLayout = findViewById(R.id.body);
        demoLayout = findViewById(R.id.demo_layout);
        demoReferralsLayout = findViewById(R.id.demo_referrals_layout);
        closeDemoButton = findViewById(R.id.close_demo);
        extrasContainer = findViewById(R.id.extras_container);
        balloon2 = findViewById(R.id.baloon2);
        balloon1 = findViewById(R.id.baloon1);
        smsAnimationLayout = findViewById(R.id.sms_animation);
        familyAnimationLayout = findViewById(R.id.family_animation);
        replaceAnimationLayout = findViewById(R.id.replace_animation);
        prepaidAnimationLayout = findViewById(R.id.prepaid_animation);
        progressBar = findViewById(R.id.progress_bar);
        progressText = findViewById(R.id.progress_text);
        extraProgressBar = replaceAnimationLayout.findViewById(R.id.progress_bar_extra);
        extraProgressText = replaceAnimationLayout.findViewById(R.id.progress_text_extra);
    }

    private void initCreateSimReceiver() {

        // On a SIM-creation failure broadcast, this jumps to the onboarding flow and closes the
        // landing page, but only when the SIM screen is due; otherwise it just logs.
        createSimFailedReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (AppPreferencesUtility.isShowSimScreen(context)) {
                    Logger.log(Logger.errorTag, "create sim failed when Appintro is on");

                    Intent i = OnBoardingFlowHelper.createIntent(context);
                    startActivity(i);
                    finish();
                } else {
                    Logger.log(Logger.errorTag, "Should not enter this - create sim fail");
                }

            }
        };
        // Built once here and reused by every onResume registration.
        createSimFailedFilter = new IntentFilter("com.calrono.talkmore.createSimFailed");
    }

    /**
     * Opens the overlay only when there is no SIM at all, or when the master sync is already done;
     * in any other state a Go tap does nothing.
     */
    private void showOverlayIfNeeded() {
        if (simDetails.size() <= 0 && !AppPreferencesUtility.isSimsPresentInDevice(context)) {
            showOverlay();

        } else if (AppPreferencesUtility.isAllMasterSyncDone(this)) {
            showOverlay();
        }
    }

    /**
     * Records the tapped pattern, its length in characters, and the codes of the cards on display.
     */
    private void trackLandingClick() {

        JSONObject patternProperties = new JSONObject();
        try {
            patternProperties.put("Pattern", pattern);
            patternProperties.put("pattern size", pattern.length());
            patternProperties.put("display pattern", LandingPageCard.buildCardCodes(context));

        } catch (JSONException e) {
            e.printStackTrace();
        }
        CallupApplication.trackMixPanel(context, "Landing pages Button Clicked", patternProperties);
    }


    /**
     * Hides the card list behind the overlay and plays the replace animation, with cardType reset
     * to -1 there.
     */
    private void showOverlay() {
        trackLandingClick();
        overlaysLayout.setVisibility(View.VISIBLE);
        bodyLayout.setVisibility(View.GONE);
        startTime = System.currentTimeMillis();
        showReplaceAnimation();
    }

    /**
     * Stores the pattern and the first-run flags before handing over, so the onboarding flow can
     * read them.
     */
    public void openOnBoardingFlow() {
        AppPreferencesUtility.setFlagTrueDup(this, "FIRST_TIME");
        AppPreferencesUtility.setTimeOutLogicLogs(context);
        AppPreferencesUtility.setUserPattern(context, pattern);
        AppPreferencesUtility.saveLastNotificationForNotLoadingCash(this, 0L);
        Intent i = OnBoardingFlowHelper.createIntent(this);
        finish();
        startActivity(i);


    }

    /**
     * Builds the dialog only when the network is actually down and no network dialog has been
     * shown before. Routing is reposted after 3 s in every case except the early return below.
     */
    private void showNetworkIssue() {

        if (!NetworkUtility.isNetworkAvailable(this) && networkAlertPending) {
            networkAlertPending = false;
            dialogBuilder = new AlertDialog.Builder(this);
            dialogBuilder.setCancelable(false);
            dialogBuilder.setTitle("Network Issue!");
            dialog = dialogBuilder.create();
            dialog.setMessage("Please,check your internet connectivity");
            // When the activity is finishing the dialog is not shown but both polls are still
            // posted. When it is already destroyed the method returns, and neither poll is posted,
            // which stops routing.
            if (!isFinishing())
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && isDestroyed()) {
                    return;
                } else {
                    dialog.show();
                }

            handler.postDelayed(networkCheckRunnable, 3000);
        }
        // A 3 s delay here, against 1 s in updateLoadingProgress, slows polling while the workers
        // are retrying.
        routingHandler.postDelayed(routingRunnable, 3000);
    }

    /**
     * Does nothing while the activity is finishing. The IllegalArgumentException is caught and
     * logged so a dialog whose window is already gone cannot crash the activity.
     */
    private void dismissDialog() {
        if (isFinishing())
            return;
        if (dialog != null && dialog.isShowing())
            try {
                dialog.dismiss();
            } catch (IllegalArgumentException ex) {
                Logger.log(Logger.errorTag, ExceptionUtil.stackTraceToString(ex));
            }
    }

    private void updateLoadingProgress() {
        // With no SIM cached or present there is no sync to track: Go is offered and routing is
        // not reposted.
        if (simDetails.size() <= 0 && !AppPreferencesUtility.isSimsPresentInDevice(context)) {
            showGoButton();
        } else {
            // each completed step is worth 17%; without new steps the bar creeps forward by 1%
            int completedCount = AppIntroActivity.countCompletedSteps(context);
            int delta = completedCount * 17;
            int progress = delta;
            if (progress >= 100) {
                progress = 100;
            }

            // When finished steps do not move the bar past its current value, it creeps by 1 but
            // only up to progress + 18 and never beyond 99. Example: two steps give 34; from 34
            // the bar rises one point per pass to 52, then holds until another step completes.
            if (progress <= loadingProgress) {
                int dummyProgress = progress + 17;
                if (dummyProgress >= loadingProgress && loadingProgress < 99) {
                    progress = loadingProgress + 1;
                } else {
                    progress = loadingProgress;
                }
            }

            loadingProgress = progress;
            progressBar.setProgress(loadingProgress);
            extraProgressBar.setProgress(loadingProgress);
            progressText.setText("Loading..." + loadingProgress+"%");
            extraProgressText.setText("Loading..." + loadingProgress+"%");
            // Reposting here keeps the routing loop alive while sync continues.
            routingHandler.postDelayed(routingRunnable, 1000);
        }
    }

    /**
     * Always clears the replace animation lock and its extra progress views. Go itself appears
     * only after at least one card has been opened, because pattern must be non-empty.
     */
    private void showGoButton() {
        replaceAnimationEnabled = false;
        if (replaceAnimation != null) {
            replaceAnimation.setLocked(false);
            extraProgressBar.setVisibility(View.GONE);
            extraProgressText.setVisibility(View.GONE);
        }
        if (pattern != null && !pattern.isEmpty()) {
            progressBar.setVisibility(View.GONE);
            progressText.setVisibility(View.GONE);
            goButton.setEnabled(true);
            goButton.setVisibility(View.VISIBLE);
        }
    }

    private void cancelRouting() {
        routingHandler.removeCallbacks(routingRunnable);
    }

    /**
     * Stops routing first so no later pass can replace this dialog. OK closes the activity and
     * sends the task to the background instead of retrying.
     */
    private void showSomethingWentWrong() {
        JobStatus infoJobStatus = UsageSyncWorker.status;
        JobStatus dailyJobStatus = DownloadLogWorker.status;
        cancelRouting();
        dialogBuilder = new AlertDialog.Builder(this);
        dialogBuilder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialog.dismiss();
                LandingPageActivity.this.finish();
                LandingPageActivity.this.moveTaskToBack(true);
            }
        });
        dialogBuilder.setCancelable(false);
        dialogBuilder.setTitle("Sorry!");
        dialog = dialogBuilder.create();
        dialog.setMessage(LanguageUtils.getLocalizedString(context, "something_goes_wrong"));
        if (!isFinishing())
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && isDestroyed()) {
                return;
            } else {
                dialog.show();
            }
    }

    /**
     * True when either worker reports CANCELLED.
     */
    private boolean hasCancelledJob() {

        return (DownloadLogWorker.status != null && DownloadLogWorker.status == JobStatus.CANCELLED)
                || (UsageSyncWorker.status != null && UsageSyncWorker.status == JobStatus.CANCELLED);


    }

    /**
     * True when either worker reports RETRYING.
     */
    private boolean hasRetryingJob() {

        return (DownloadLogWorker.status != null && DownloadLogWorker.status == JobStatus.RETRYING)
                || (UsageSyncWorker.status != null && UsageSyncWorker.status == JobStatus.RETRYING);

    }

    /**
     * Opens the overlay and starts the demo for the card's id. Ids 0 to 3 each have a demo; any
     * other id only swaps the layouts.
     */
    private void showCard(LandingPageCard landingPageCard) {
        int selectedCardId = landingPageCard.getId();
        // The check is a substring test, so a code already contained in pattern is not added again
        // and repeat taps leave the tap order unchanged.
        if (!pattern.contains(landingPageCard.getCode())) {
            pattern = pattern.concat(landingPageCard.getCode());
        }
        overlaysLayout.setVisibility(View.VISIBLE);
        bodyLayout.setVisibility(View.GONE);
        startTime = System.currentTimeMillis();

        switch (selectedCardId) {

            case 0:
                showPrepaidAnimation();
                break;
            case 1:
                showSmsAnimation();
                break;
            case 2:
                showReferralPage(landingPageCard);
                break;
            case 3:
                showFamilyAnimation();
                break;
        }
    }

    /**
     * Sets up the referral demo: the close button stays hidden until the branch chain finishes,
     * and the share button records referralClicked for the celebration in closeDemo.
     */
    private void showReferralPage(LandingPageCard landingPageCard) {
        demoReferralsLayout.setVisibility(View.VISIBLE);
        closeDemoButton.setVisibility(View.GONE);
        TextView heading = demoReferralsLayout.findViewById(R.id.landingPage_heading);

        imageLayout = demoReferralsLayout.findViewById(R.id.image_layout);
        backgroundImage = demoReferralsLayout.findViewById(R.id.background_image);
        outerBackground = demoReferralsLayout.findViewById(R.id.outer_background);
        landingImage = demoReferralsLayout.findViewById(R.id.landingPage_imageView);
        startReferringButton = demoReferralsLayout.findViewById(R.id.start_referring);

        landingImage.setImageResource(R.drawable.ic_landing5_a_new);
        heading.setText(getString(R.string.last_landing_head));
        startReferringButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                referralClicked = true;
                CallupApplication.logInMixPanel("Refer from Landing Page", context);
                shareReferralLink();
            }
        });
        // The image size must be captured before the branches start 2 s later, since addBranchView
        // places them from it.
        measureImage();
        AppIntroAdapter.shrinkView(landingImage);

        startAnimations();
    }

    /**
     * Each demo object is created once and reused, so later taps on the same card restart the
     * existing animation.
     */
    private void showSmsAnimation() {
        smsAnimationLayout.setVisibility(View.VISIBLE);
        if (smsAnimation == null) {
            smsAnimation = new SmsAnimation(context, smsAnimationLayout);
            smsAnimation.setUpdateListener(this);
        }
        smsAnimation.start();
    }

    private void showFamilyAnimation() {
        familyAnimationLayout.setVisibility(View.VISIBLE);
        if (familyAnimation == null) {
            familyAnimation = new FamilyAnimation(context, familyAnimationLayout);
            familyAnimation.setListener(this);
        }
        familyAnimation.start();
    }

    /**
     * Also runs on every overlay open from showOverlay. The lock is applied only when the
     * animation is first created, and only while a SIM is known.
     */
    public void showReplaceAnimation() {
        if (replaceAnimation == null) {
            replaceAnimation = new ReplaceAnimation(context, replaceAnimationLayout);
            if (replaceAnimationEnabled) {
                replaceAnimation.setLocked(true);
            }
            replaceAnimation.setUpdateListener(this);
        }
        cardType = -1;
        replaceAnimation.start();
    }

    private void showPrepaidAnimation() {
        prepaidAnimationLayout.setVisibility(View.VISIBLE);
        if (prepaidAnimation == null) {
            prepaidAnimation = new PrepaidAnimation(context, prepaidAnimationLayout);
            prepaidAnimation.setUpdateListener(this);
        }
        prepaidAnimation.start();
    }

    /**
     * The pre-draw listener removes itself on its first call, so imageWidth and imageHeight are
     * taken once; returning true lets that frame draw. Until it fires both fields hold 0.
     */
    public void measureImage() {
        DisplayMetrics displaymetrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        screenHeight = displaymetrics.heightPixels;
        screenWidth = displaymetrics.widthPixels;
        ViewTreeObserver viewTreeObserver = landingImage.getViewTreeObserver();
        viewTreeObserver.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                imageWidth = landingImage.getMeasuredWidth();
                imageHeight = landingImage.getMeasuredHeight();
                landingImage.getViewTreeObserver().removeOnPreDrawListener(this);

                return true;
            }
        });
    }

    /**
     * The circle backgrounds appear after 1 s; the first branch follows after 2 s and the rest at
     * 800 ms intervals.
     */
    private void startAnimations() {
        circleHandler.postDelayed(circleRunnable, 1000);
        branchHandler.postDelayed(branchRunnable, 2000);
    }

    /**
     * Inflates one branch image into imageLayout, aligned to the right or left edge, then queues
     * the next branch.
     */
    public void addBranchView(int drawable, int angle, boolean right, float leftOffset, float topOffset) {
        verticalOffsetUnit = ViewsHelper.dpToPixels(context, 50);
        horizontalOffsetUnit = ViewsHelper.dpToPixels(context, 55);
        // 3.14 approximates pi. For angle 72 this gives cos of about 0.309 and sin of about 0.951,
        // lifting the branch above centre; -72 mirrors it below.
        double angleInRadians = angle * 3.14 / 180;
        float cosine = (float) Math.cos(angleInRadians);
        float sine = (float) Math.sin(angleInRadians);
        // Branch position on a circle of radius imageWidth / 4 around the image centre, offset by
        // leftOffset * 55dp and topOffset * 50dp. Example: angle 0 gives cos 1 and sin 0, so x =
        // screenWidth/2 + imageWidth/4 - leftOffset*55dp and y = imageHeight/2 - topOffset*50dp. The x value
        // is a right or left margin depending on right.
        float angularXMargin = (screenWidth / 2 + (imageWidth / 2 * 0.5f) * cosine) - leftOffset * horizontalOffsetUnit;
        float angularYMargin = (imageHeight / 2 - (imageWidth / 2 * 0.5f) * sine) - topOffset * verticalOffsetUnit;

        View branchView = View.inflate(context, R.layout.landing_page_branches, null);
        ImageView childImage = branchView.findViewById(R.id.branch);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.topMargin = (int) angularYMargin;
        childImage.setImageResource(drawable);
        if (right) {
            layoutParams.rightMargin = (int) angularXMargin;
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        } else {
            layoutParams.leftMargin = (int) angularXMargin;
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        }
        imageLayout.addView(branchView, layoutParams);
        // Posting here is what drives branchRunnable from one branch to the next.
        branchHandler.postDelayed(branchRunnable, 800);
    }

    private void showCloseButtons() {
        closeDemoButton.setVisibility(View.VISIBLE);
        startReferringButton.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // From Android 13 a non-exported receiver only accepts broadcasts from this app; older
        // versions use the plain registration.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) registerReceiver(createSimFailedReceiver, createSimFailedFilter, Context.RECEIVER_NOT_EXPORTED);
        else registerReceiver(createSimFailedReceiver, createSimFailedFilter);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Balances the registration in onResume, so failures that arrive while the activity is
        // paused are not received.
        unregisterReceiver(createSimFailedReceiver);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        releaseResources();
    }

    private void releaseResources() {
    }

    /**
     * Chooses the start path. With a SIM known it starts the sync routing loop; otherwise it
     * offers Go at once. Then it either opens the overlay straight away or builds the card list,
     * and the Go and close-demo listeners exist only on that second path.
     */
    private void setupListeners() {
        introCompleted = AppPreferencesUtility.isHideLauncher(context);
        // Taps on the overlay background are only recorded; they do not close the demo.
        overlaysLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("animation type", cardType == -1 ? "SwapDialer" : getCardTypeName());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                CallupApplication.trackMixPanel(context, "Click Outside Animation", jsonObject);

            }
        });
        // SIMs found in the device or cached both count; only when neither is found is the routing
        // loop skipped.
        if (AppPreferencesUtility.isSimsPresentInDevice(context) || simDetails.size() > 0) {
            replaceAnimationEnabled = true;
            scheduleRouting();
        } else {
            showGoButton();
        }

        if (introCompleted) {
            showOverlay();

        } else {

            cards = LandingPageCard.loadCards(context);
            for (int i = 0; i < cards.size(); i++) {
                addCardView(cards.get(i));
            }

            // Starts the chained reveal that adds one card view at a time; Go stays hidden until a
            // demo is closed.
            addNextCard();
            goButton.setVisibility(View.GONE);


            goButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showOverlayIfNeeded();
                }
            });

            landingPages = AppPreferencesUtility.getFlowHelper(context).getLandingPages();
            initCardDrawables();

            closeDemoButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    closeDemo();
                }
            });
        }

    }

    private void trackDemoFinished() {
        long endTime = System.currentTimeMillis();
        long timeDiff = endTime - startTime;
        String cardTitle = getCardTypeName();


        JSONObject info = new JSONObject();
        try {
            info.put("demoStarttime", startTime);
            info.put("card Type", cardTitle);

            // Position is 1-based. indexOf returns -1 when cardType is missing, so that case
            // reports 0. Example: cards [2, 0, 3] with cardType 0 give 2.
            info.put("display position", AppPreferencesUtility.getLandingPageCards(context).indexOf(cardType) + 1);//Card Display position
            info.put("display pattern", LandingPageCard.buildCardCodes(context)); //cards displayed on the activity
            info.put("tap priority", pattern.length());  //current pattern length
            info.put("Time Spent", timeDiff);//time spent

        } catch (JSONException e) {
            e.printStackTrace();
        }
        CallupApplication.trackMixPanel(context, "DemoCard Clicked", info);
    }

    /**
     * Card 0, -1 and any unknown id all map to Save; callers that need to tell -1 apart check it
     * first.
     */
    private String getCardTypeName() {
        switch (cardType) {
            case 1:
                return "SMS";
            case 2:
                return "Referrals";
            case 3:
                return "Family";
        }
        return "Save";
    }

    void scheduleRouting() {
        routingHandler.postDelayed(routingRunnable, 1000);
    }


    private void initCardDrawables() {
        cardDrawables = new HashMap<Integer, Integer>();
        cardDrawables.put(0, R.drawable.ic_landing3);
        cardDrawables.put(3, R.drawable.ic_screen4_full);
        cardDrawables.put(2, R.drawable.ic_landing5_a_new);
    }


    /**
     * The view is inflated without attaching it; addNextCard adds it to listContainer later, in
     * order.
     */
    private void addCardView(LandingPageCard landingPageCard) {
        final LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.landing_page_card, listContainer, false);
        ImageView thumb = view.findViewById(R.id.thumb);
        TextView title = view.findViewById(R.id.text);
        title.setText(landingPageCard.getTitle());
        CheckBox checkBox = view.findViewById(R.id.checkbox);

        landingPageCard.setView(view);
        // The first tap ticks the checkbox, and its listener selects the card. After that the
        // checkbox is disabled, so later taps select the card directly and reopen its demo.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (checkBox.isEnabled()) {
                    checkBox.setChecked(true);
                } else {
                    selectCard(landingPageCard);
                }
            }
        });
        // Disabling after selection marks the card as viewed and stops the box being unticked.
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    selectCard(landingPageCard);
                    checkBox.setEnabled(false);
                }
            }
        });
    }

    /**
     * The card's view must already be set by addCardView. setChecked on a box that is already
     * ticked fires no change event, so a card is not selected twice per tap.
     */
    private void selectCard(LandingPageCard landingPageCard) {
        View view = landingPageCard.getView();
        CheckBox checkBox = view.findViewById(R.id.checkbox);
        checkBox.setChecked(true);
        cardType = landingPageCard.getId();
        showCard(landingPageCard);
    }


    /**
     * Each link of the chain adds one card 100 ms after the call; animateThumb and
     * continueCardAnimation then wait 350 ms each, so cards land about 800 ms apart.
     */
    private void addNextCard() {
        final Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // With an empty list nothing is added and no thumb animation starts, so the chain
                // ends here and the twinkles never play.
                if (cardIndex < cards.size()) {
                    final LandingPageCard card = cards.get(cardIndex);
                    final View view = card.getView();
                    listContainer.addView(view);
                    Animation animation = AnimationUtils.loadAnimation(context, R.anim.sideon);
                    view.startAnimation(animation);
                    animateThumb(view);
                }
                cardIndex++;

            }
        }, 100);
    }

    private void animateThumb(View view) {
        final ImageView thumb = view.findViewById(R.id.thumb);
        final Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Animation thumbAnimation = AnimationUtils.loadAnimation(context, R.anim.vibrate_animation);
                thumb.startAnimation(thumbAnimation);
                continueCardAnimation(thumb);

            }
        }, 350);
    }

    /**
     * One second after the last card arrives, every card shows its two twinkles scaling up,
     * followed by a single rotation.
     */
    private void animateTwinkles() {
        final Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                for (LandingPageCard card : cards) {
                    View view = card.getView();
                    ImageView twinkle1 = view.findViewById(R.id.twinke1);
                    ImageView twinkle2 = view.findViewById(R.id.twinke2);
                    twinkle1.setVisibility(View.VISIBLE);
                    twinkle2.setVisibility(View.VISIBLE);
                    // One Animation instance drives both twinkles of a card, so they scale in
                    // step.
                    Animation scaleAnimation = AnimationUtils.loadAnimation(context, R.anim.scaleup);
                    twinkle1.startAnimation(scaleAnimation);
                    twinkle2.startAnimation(scaleAnimation);
                    rotateViews(twinkle1, twinkle2);
                }
            }
        }, 1000);
    }

    private void rotateViews(final View twinkle1, final View twinkle2) {
        final Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Animation rotate = AnimationUtils.loadAnimation(context, R.anim.rotate_once);
                twinkle1.startAnimation(rotate);
                twinkle2.startAnimation(rotate);
            }
        }, 950);
    }


    /**
     * Decides whether the chain continues with another card or ends with the twinkles.
     */
    private void continueCardAnimation(final ImageView thumb) {
        final Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (cardIndex < cards.size()) {
                    addNextCard();
                } else {
                    animateTwinkles();
                }
            }
        }, 350);
    }


    /**
     * Records the demo, then restores the card list. The referral celebration plays only after a
     * referral demo in which the link was shared, and only once.
     */
    private void closeDemo() {
        trackDemoFinished();
        closeDemoButton.setVisibility(View.GONE);
        demoReferralsLayout.setVisibility(View.GONE);
        demoLayout.setVisibility(View.GONE);
        overlaysLayout.setVisibility(View.GONE);
        bodyLayout.setVisibility(View.VISIBLE);
        if (cardType == 2 && !referralAnimationShown && referralClicked) {
            referralAnimationShown = true;
            showReferralAnimation();
        }
        // While sync is still running, Go is shown disabled next to the progress views.
        // routingRunnable enables it later through showGoButton. With no SIM known anywhere there
        // is no sync to wait for and no routing, so Go is enabled at once.
        if (!AppPreferencesUtility.isAllMasterSyncDone(context)
                && (simDetails.size() > 0 || AppPreferencesUtility.isSimsPresentInDevice(context))) {
            progressBar.setVisibility(View.VISIBLE);
            progressText.setVisibility(View.VISIBLE);
            goButton.setVisibility(View.VISIBLE);
            goButton.setEnabled(false);
        } else {
            showGoButton();
        }

    }


    /**
     * Balloon one rises now; balloon two and the congratulation badge follow at 400 ms, and the
     * body returns 2.5 s after that.
     */
    private void showReferralAnimation() {
        bodyLayout.setVisibility(View.GONE);
        extrasContainer.setVisibility(View.VISIBLE);
        balloon1.setVisibility(View.VISIBLE);
        balloon2.setVisibility(View.GONE);
        Animation balloon1Animation = AnimationUtils.loadAnimation(context, R.anim.slide_up_slow);
        balloon1.startAnimation(balloon1Animation);
        showBalloon();
        showCongratulation();


    }

    private void showBalloon() {
        final Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                balloon2 = findViewById(R.id.baloon2);
                balloon2.setVisibility(View.VISIBLE);
                Animation balloon2Animation = AnimationUtils.loadAnimation(context, R.anim.slide_up_slow);
                balloon2.startAnimation(balloon2Animation);

            }
        }, 400);
    }

    private void showCongratulation() {
        final Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                ImageView congrats = findViewById(R.id.congo);
                congrats.setVisibility(View.VISIBLE);
                Animation congratsAnimation = AnimationUtils.loadAnimation(context, R.anim.scaleup);
                congrats.startAnimation(congratsAnimation);
                hideExtrasContainer();
            }
        }, 400);
    }

    private void hideExtrasContainer() {
        final Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Restores the body that showReferralAnimation hid.
                extrasContainer.setVisibility(View.GONE);
                bodyLayout.setVisibility(View.VISIBLE);
            }
        }, 2500);
    }

    @Override
    public void onAnimationStarted() {

    }

    /**
     * Only the SMS layout is hidden here before the demo closes.
     */
    @Override
    public void onAnimationFinished() {
        smsAnimationLayout.setVisibility(View.GONE);
        closeDemo();
    }

    /**
     * Records which replace animation passes ran, then moves on only when there is no SIM to sync
     * for or the sync is done; otherwise the overlay stays until the user acts.
     */
    @Override
    public void onReplaceAnimationFinished() {
        JSONObject jsonObject = new JSONObject();
        try {
            Boolean firstCompleted = AppPreferencesUtility.getFlowHelper(context).getShowFirstReplaceAnimation();
            Boolean secondCompleted = AppPreferencesUtility.getFlowHelper(context).getShowSecondReplaceAnimation();

            // If either flag is unset, both are reported as true.
            if (firstCompleted == null || secondCompleted == null) {
                firstCompleted = true;
                secondCompleted = true;
            }
            jsonObject.put("first ReplaceAnimation", String.valueOf(firstCompleted));
            jsonObject.put("second ReplaceAnimation", String.valueOf(secondCompleted));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        CallupApplication.trackMixPanel(context, "Replace Animation Finished", jsonObject);

        if (simDetails.size() <= 0 && !AppPreferencesUtility.isSimsPresentInDevice(context)) {
            openOnBoardingFlow();
        } else if (AppPreferencesUtility.isAllMasterSyncDone(this)) {
            openOnBoardingFlow();
        }

    }

    /**
     * While an overlay is up, Back closes the demo only once its close button is visible; before
     * that the press is recorded and ignored.
     */
    @Override
    public void onBackPressed() {

        if (overlaysLayout.getVisibility() == View.VISIBLE) {
            if (closeDemoButton.getVisibility() == View.VISIBLE)
                closeDemoButton.callOnClick();
            else {
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("animation type", cardType == -1 ? "SwapDialer" : getCardTypeName());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                CallupApplication.trackMixPanel(context, "Landing page back click ", jsonObject);

            }
        } else
            super.onBackPressed();
    }


}
