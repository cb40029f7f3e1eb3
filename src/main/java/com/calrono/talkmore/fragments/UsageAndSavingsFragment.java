/*
 * Shows a two-column grid of usage cards and savings cards for one SIM at a time, with a spinner
 * to switch SIMs and a dialog to pick the savings duration. reloadData first renders cached
 * balances and savings from AppPreferencesUtility, then starts network requests for usage
 * summaries, remote usage, current balance and savings. Each callback stores its result in shared
 * fields, sets a loaded flag and calls onDataLoaded, which regenerates the cards once usage and
 * savings have both arrived. Usage cards are built off the main thread by
 * GenerateCardsInBackground and cached per SIM. Savings cards are built on the main thread by
 * updateSavingsForSim. Both lists are refilled in place and handed to the adapter through
 * refreshCardAdapter.
 */
package com.calrono.talkmore.fragments;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import bolts.CancellationTokenSource;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.calrono.cellfish.R;
import com.calrono.talkmore.DashBoardActivity;
import com.calrono.talkmore.Utilities.AppPreferencesUtility;
import com.calrono.talkmore.Utilities.Callback2;
import com.calrono.talkmore.Utilities.CallupApplication;
import com.calrono.talkmore.Utilities.CentralApiManager;
import com.calrono.talkmore.Utilities.ClientUsageMonitor;
import com.calrono.talkmore.Utilities.LanguageUtils;
import com.calrono.talkmore.Utilities.MiscUtility;
import com.calrono.talkmore.Utilities.PackageValidityUtility;
import com.calrono.talkmore.Utilities.RecommendationsFilterUtility;
import com.calrono.talkmore.Utilities.SimHelper;
import com.calrono.talkmore.adapters.SimAdapter;
import com.calrono.talkmore.adapters.UsageAndSavingCardAdapter;
import com.calrono.talkmore.busEvents.BuyPackageSuccessFulEvent;
import com.calrono.talkmore.callbacks.CardListListener;
import com.calrono.talkmore.customViews.AppDialogs;
import com.calrono.talkmore.database.DatabaseHelper;
import com.calrono.talkmore.model.AppSavingsApiResponse;
import com.calrono.talkmore.model.DataSummary;
import com.calrono.talkmore.model.Duration;
import com.calrono.talkmore.model.MessagingSummary;
import com.calrono.talkmore.model.Money;
import com.calrono.talkmore.model.PackRecommendations;
import com.calrono.talkmore.model.PackageType;
import com.calrono.talkmore.model.Plan;
import com.calrono.talkmore.model.ProviderType;
import com.calrono.talkmore.model.Rate;
import com.calrono.talkmore.model.RecommendedPlan;
import com.calrono.talkmore.model.ResourceType;
import com.calrono.talkmore.model.SavingsBreakDown;
import com.calrono.talkmore.model.SimSavingsInfo;
import com.calrono.talkmore.model.UsageSummary;
import com.calrono.talkmore.model.UsageType;
import com.calrono.talkmore.model.VoiceSummary;
import com.calrono.talkmore.models.PackageTypeUsageAndPackageProgress;
import com.calrono.talkmore.models.SavingCardData;
import com.calrono.talkmore.models.SimDetails;
import com.calrono.talkmore.models.UsageCardData;
import com.calrono.talkmore.usage.CurrentBalance;
import com.calrono.talkmore.usage.PackBalance;
import com.calrono.talkmore.utils.Logger;
import com.calrono.utils.BytesHelper;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import timber.log.Timber;

/**
 * The host must be a DashBoardActivity that also implements CardListListener, because onAttach
 * casts the context to both. onAttach therefore has to run before onCreateView uses activity.
 */
public class UsageAndSavingsFragment extends BaseFragment {
    /**
     * Used both as the analytics name passed to logFragmentViewed and as a log tag.
     */
    private static final String logTag = UsageAndSavingsFragment.class.getSimpleName();

    private DashBoardActivity activity;
    private Unbinder unbinder;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.no_data_found)
    TextView no_data_found;
    @BindView(R.id.operator_logo)
    ImageView operator_logo;
    @BindView(R.id.progress)
    ProgressBar progress;
    @BindView(R.id.sim_selection)
    RelativeLayout sim_selection;
    @BindView(R.id.sim_spinner)
    Spinner sim_spinner;
    private RecyclerView.LayoutManager layoutManager;
    private UsageAndSavingCardAdapter cardAdapter;
    private String selectedImsi;

    /**
     * Keyed by SIM id (IMSI), as generateCardsForSim and computeActivePackageTypes look it up.
     * Each value lists that SIM's pack balances. It is filled from the cached CurrentBalance and
     * is replaced only by a non-empty network result.
     */
    private Map<String, ArrayList<PackBalance>> balancesByPackage;

    /**
     * Taken from the same CurrentBalance as balancesByPackage. The adapter sees a new value only
     * when refreshCardAdapter passes it on through updateData.
     */
    private HashMap<String, Boolean> keepAliveRecommended;

    /**
     * Created once per view in createCancellationTokens and cancelled in onDetach. The savings
     * request is started without a token, so it is not cancelled by these.
     */
    private CancellationTokenSource usageCancellation;
    private CancellationTokenSource balanceCancellation;
    private CancellationTokenSource remoteUsageCancellation;

    private AppDialogs dialogs;

    private AppSavingsApiResponse savingsResponse;

    private ListView durationListView;
    private ArrayAdapter<Duration> durationAdapter;

    /**
     * Denominators for percentOf on cards of resources that have no pack. Voice is compared in
     * minutes, SMS in messages and data in total bytes.
     */
    private final int voiceThreshold = 3000;
    private final long dataThreshold = BytesHelper.DEFAULT_DATA_LIMIT;
    private final int smsThreshold = 500;

    private CardListListener cardListener;

    private Map<String, List<SavingCardData>> savingCardsByImsi = new HashMap<>();
    /**
     * Set by addPackBalanceCards so that addUnbilledUsageCards skips resource types that already
     * have a pack card. They are cleared at the start of each background generation and again at
     * the end of addUnbilledUsageCards.
     */
    private boolean localVoiceFound = false;
    private boolean stdVoiceFound = false;
    private boolean smsFound = false;
    private boolean dataFound = false;

    /**
     * For each SIM id, one entry per PackageType telling whether an active pack of that type
     * exists. computeActivePackageTypes rebuilds it, and addSavingCards reads it to mark savings
     * cards active.
     */
    private Map<String, Map<PackageType, Boolean>> activeTypesByImsi = new HashMap<>();
    /**
     * This list instance is given to the adapter. updateSavingsForSim clears and refills it rather
     * than replacing it.
     */
    private List<SavingCardData> savingCards = new ArrayList<>();

    SimAdapter simAdapter;

    /**
     * The click on the duration control only reopens the dialog through the AppDialogs instance.
     * The list inside it is prepared by showDurationPicker.
     */
    @OnClick(R.id.list_duration)
    void onDurationChange(View view) {
        dialogs.show(activity);
    }

    /**
     * selectedDuration chooses which savings column getSavingsForSelectedDuration reads and sets
     * the period used by getDurationForSim. onCreate sets it to MONTH.
     */
    private Duration selectedDuration = null;
    private Duration previousDuration = null;
    /**
     * Backs durationAdapter. loadDurationsForSim replaces it instead of mutating it, so each
     * showDurationPicker call builds a new adapter over the current list.
     */
    private ArrayList<Duration> durations = new ArrayList<>();

    /**
     * Both maps are loaded from the database in startDataLoad. maxDurationByImsi limits the
     * durations offered per SIM, and balanceByImsi is passed straight to the adapter.
     */
    private Map<String, Duration> maxDurationByImsi = new HashMap<>();
    private Map<String, Long> balanceByImsi = new HashMap<>();

    /**
     * Shared with the adapter. cacheCards refills it with the cards of the SIM being shown.
     */
    private ArrayList usageCards = new ArrayList();

    /**
     * Keyed by SIM id. It holds local and remote summaries merged by mergeUsageSummaries, and is
     * replaced wholesale by selectDuration.
     */
    private Map<String, UsageSummary> usageSummaries = new HashMap<>();


    /**
     * onDataLoaded gates only on usageLoaded and savingsLoaded. resetLoadFlags clears usageLoaded
     * but not savingsLoaded, so after one successful savings load a reload waits only for usage.
     */
    private boolean usageLoaded = false;
    private boolean savingsLoaded = false;

    /**
     * Set by their callbacks but not consulted by onDataLoaded.
     */
    private boolean remoteUsageLoaded = false;
    private boolean balanceLoaded = false;

    /**
     * Holds the first generated card list per SIM. cacheCards never overwrites an existing entry,
     * so a SIM switch briefly shows that first list while a fresh one is generated.
     */
    private Map<String, List<UsageCardData>> cardCache = new HashMap<>();

    private boolean hasPendingRefresh = false;

    /**
     * True only when setUserVisibleHint(true) arrived while the view existed. In that case
     * onCreateView skips its own reload because the hint path already reloaded.
     */
    private boolean visibleToUser = false;

    public UsageAndSavingsFragment() {
        // Required empty public constructor
    }

    /**
     * Takes no arguments, so the fragment carries no state in its arguments bundle.
     */
    public static UsageAndSavingsFragment newInstance() {
        UsageAndSavingsFragment fragment = new UsageAndSavingsFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        selectedDuration = Duration.MONTH;
        previousDuration = Duration.MONTH;

        activeTypesByImsi = new HashMap<>();
    }

    /**
     * Binds the views, creates the dialog helper and registers with the event bus before anything
     * that depends on them runs.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        Log.v("WhiteScreen",getClass().getName() + " " + System.currentTimeMillis());
        View view = inflater.inflate(R.layout.fragment_usage_new, container, false);

        unbinder = ButterKnife.bind(this, view);

        dialogs = new AppDialogs(activity);
        EventBus.getDefault().register(this);

        SimDetails simDetails = getSimDetails(activity);
        // Without stored SIM details the view is returned before the tokens and the card adapter
        // exist. Later calls that touch cardAdapter or the tokens rely on those null checks and
        // catches.
        if (simDetails != null) {
            selectedImsi = simDetails.getImsi();
        } else return view;


        createCancellationTokens();

        setUpRecyclerView();
        // When the fragment is already marked visible, setUserVisibleHint has done the reload.
        // Otherwise the first load happens here with card animation turned on.
        if (!visibleToUser) {
            cardAdapter.setAnimateCards(true);
            reloadData();
        }

        return view;
    }

    /**
     * Renders from preferences first so the screen has content before the network answers. Cached
     * balances also seed the per-SIM active types that savings cards need. fetchUsageSummaries is
     * then started, and refreshSavingsAndUsage draws savings from whatever savingsResponse now
     * holds.
     */
    private void loadCachedData() {
        if (AppPreferencesUtility.getCurrentBalance(activity) != null) {
            balancesByPackage = AppPreferencesUtility.getCurrentBalance(activity).getBalances();
            keepAliveRecommended = AppPreferencesUtility.getCurrentBalance(activity).getIsKeepAliveRecommendedMap();

            if (balancesByPackage != null)
                computeActivePackageTypes(balancesByPackage);
            else {
                Logger.log("UsageSummary", "Cached UsageSummary is null");
            }
        }


        if (AppPreferencesUtility.getSavingsResponse(activity) != null) {
            savingsResponse = AppPreferencesUtility.getSavingsResponse(activity);
        }

        fetchUsageSummaries();
        refreshSavingsAndUsage();
    }

    private void createCancellationTokens() {
        usageCancellation = new CancellationTokenSource();
        balanceCancellation = new CancellationTokenSource();
        remoteUsageCancellation = new CancellationTokenSource();
    }

    /**
     * The adapter receives the field values current at this moment, so keepAliveRecommended and
     * savingsResponse may still be null. Later values reach it only through refreshCardAdapter.
     */
    private void setUpRecyclerView() {
        mRecyclerView.setHasFixedSize(true);
        layoutManager = new GridLayoutManager(getContext(), 2);
        mRecyclerView.addItemDecoration(MiscUtility.createItemDecoration(activity));
        mRecyclerView.setLayoutManager(layoutManager);
        cardAdapter = new UsageAndSavingCardAdapter(getContext(), selectedImsi, savingCards, keepAliveRecommended, selectedDuration, savingsResponse, balanceByImsi, cardListener,  usageCards);
        this.mRecyclerView.setAdapter(cardAdapter);
    }

    /**
     * The order matters: flags are reset before cached data and requests run, so callbacks from
     * this round set them again.
     */
    public void reloadData() {
        resetLoadFlags();

        loadCachedData();
        startDataLoad();
    }

    /**
     * May be called before onCreateView. In that case getView() is null, visibleToUser stays false
     * and the load is left to onCreateView.
     */
    @Override
    public void setUserVisibleHint(boolean isVisible) {
        super.setUserVisibleHint(isVisible);
        if (isVisible) {
            if (getView() != null) {
                CallupApplication.logFragmentViewed(logTag, activity);

                visibleToUser = true;
                reloadData();
            } else {
                visibleToUser = false;
            }
        }
        // cardAdapter is null until the view has been created, hence the caught
        // NullPointerException.
        try {
            Log.d("USAGE_FRAG_VISIBILITY", String.valueOf(isVisible));
            cardAdapter.setAnimateCards(isVisible);
        } catch (NullPointerException npe) {
        }
    }

    /**
     * savingsLoaded is left as is, so savings from an earlier round still satisfy onDataLoaded.
     */
    private void resetLoadFlags() {
        usageLoaded = false;
        balanceLoaded = false;
    }

    /**
     * Database maps are read first because showDurationPicker and the adapter use them. A new SIM
     * list adapter is installed before the selection listener is attached. The spinner reports its
     * selection after layout, so the listener still receives the first SIM and generates its
     * cards. The network requests start last.
     */
    private void startDataLoad() {
        DatabaseHelper databaseHelper = CallupApplication.getDBHelper(activity);

        maxDurationByImsi = databaseHelper.getMaxDurationByImsi(activity);
        balanceByImsi = databaseHelper.getBalanceByImsi(activity);

        showDurationPicker(selectedImsi);

        loadSimList();
        refreshCardAdapter();
        setUpSimSelectionListener();

        fetchBalancesAndRemoteUsage();
        fetchSavings();
    }

    /**
     * On failure savingsResponse and savingsLoaded keep their previous values, but the savings
     * cards are still redrawn from what is held.
     */
    private void fetchSavings() {
        CentralApiManager.getSavingBreakdowns(activity, new Callback2<AppSavingsApiResponse, Exception>() {
            @Override
            public void onResult(AppSavingsApiResponse result, Exception exception) {
                if (exception == null) {
                    savingsLoaded = true;
                    savingsResponse = result;

                    AppPreferencesUtility.saveSavingsResponse(activity, result);
                }
                refreshSavingsAndUsage();

            }
        });
    }

    /**
     * Rebuilds the duration list for the given SIM and passes a freshly inflated list view to the
     * dialog helper. It runs at every load and on every SIM selection, so the dialog always shows
     * the current SIM's range. Choosing a row applies the duration and closes the dialog.
     */
    private void showDurationPicker(String imsi) {

        loadDurationsForSim(imsi);
        View dlView = View.inflate(activity, R.layout.layout_duration_list, null);
        durationListView = (ListView) dlView.findViewById(R.id.list_duration);
        durationAdapter = new ArrayAdapter<Duration>(activity, android.R.layout.simple_list_item_checked, durations);
        durationListView.setAdapter(durationAdapter);
        durationListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        durationListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Duration d = (Duration) adapterView.getAdapter().getItem(i);
                selectDuration(d);
                if (dialogs != null)
                    dialogs.dismiss(activity);
            }
        });

        dialogs.showDurationChooser(activity, dlView);
        // Marks the current duration after the adapter is attached, so the checked row survives
        // the rebuild.
        restoreDurationChecked();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Both casts throw ClassCastException if the host activity does not implement the expected
        // types.
        activity = (DashBoardActivity) context;
        cardListener = (CardListListener) context;
    }

    @Override
    public void onDetach() {
        // Cancelling here stops pending usage, remote usage and balance callbacks from touching a
        // detached fragment.
        super.onDetach();
        cardListener = null;
        cancelBackgroundTasks();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        // Recycles the cards, which removes their queued flips.
        mRecyclerView.setAdapter(null);
    }

    /**
     * Each source is cancelled only if it exists and is not already cancelled. Errors are logged
     * rather than propagated, because this runs during detach.
     */
    private void cancelBackgroundTasks() {
        try {
            if (usageCancellation != null && !usageCancellation.isCancellationRequested())
                usageCancellation.cancel();

            if (balanceCancellation != null && !balanceCancellation.isCancellationRequested())
                balanceCancellation.cancel();

            if (remoteUsageCancellation != null && !remoteUsageCancellation.isCancellationRequested())
                remoteUsageCancellation.cancel();
        } catch (Exception e) {
            Timber.e("cancelBackgroundTasks %s", e.toString());
        }
    }

    /**
     * Delivered by EventBus through the onEvent naming convention after a package purchase, so new
     * balances and usage are fetched.
     */
    public void onEvent(BuyPackageSuccessFulEvent event) {
        reloadData();
    }

    /**
     * Always requests the MONTH summary whatever duration is selected. usageLoaded is set even on
     * error or an empty result, so onDataLoaded is not blocked waiting for usage that will not
     * come.
     */
    private void fetchUsageSummaries() {
        CentralApiManager.getUsageSummary(getActivity(), Duration.MONTH, new Callback2<Map<String, UsageSummary>, Exception>() {
            @Override
            public void onResult(Map<String, UsageSummary> usageSummary, Exception e) {
                usageLoaded = true;

                if (e != null) {
                    Logger.log("LOG_TAG_USAGE", e.toString());
                    Timber.d("LOG_TAG_USAGE", e.toString());

                } else {
                    if (usageSummary.size() == 0) {
                        Timber.d("LOG_TAG_USAGE", "No USAGE found");
                        Toast.makeText(getActivity(), "No USAGE Found", Toast.LENGTH_SHORT).show();

                    } else {
                        mergeUsageSummaries(usageSummary);
                    }
                }

                onDataLoaded();
            }
        }, usageCancellation);

    }

    /**
     * Starts two independent requests. Each callback marks its own flag and calls onDataLoaded, in
     * whichever order they finish.
     */
    private void fetchBalancesAndRemoteUsage() {
        CentralApiManager.getRemoteUsageSummaries(activity, Duration.MONTH, new Callback2<Map<String, UsageSummary>, Exception>() {
            @Override
            public void onResult(Map<String, UsageSummary> remoteUsageSummaries, Exception e) {
                remoteUsageLoaded = true;
                if (e != null) {
                    Logger.log("LOG_TAG_REMOTE_USAGE_SUMMARIES", e.toString());
                    Timber.d("getRemoteUsageSummaries", e.toString());
                    Logger.logException("getRemoteUsageSummaries", e);

                } else {
                    if (remoteUsageSummaries.size() == 0) {
                        Timber.d("getRemoteUsageSummaries", "No remote sim usage");
                    } else {
                        mergeUsageSummaries(remoteUsageSummaries);
                    }
                }

                onDataLoaded();
            }
        }, remoteUsageCancellation);

        CentralApiManager.getCurrentBalance(getActivity(), new Callback2<CurrentBalance, Exception>() {
            @Override
            public void onResult(CurrentBalance result, Exception e) {
                balanceLoaded = true;

                if (e != null) {
                    Logger.log("LOG_PACKAGE_LOADING", e.toString());
                    Timber.d("LOG_PACKAGE_LOADING", e.toString());
                } else {
                    // A null or empty balance result is neither cached nor applied, so the
                    // previous balancesByPackage stays in use.
                    if (result == null || result.getBalances() == null || result.getBalances().size() == 0) {
                        Timber.d("LOG_PACKAGE_LOADING", "No active packages");
                        Toast.makeText(getActivity(), "No active packages", Toast.LENGTH_SHORT).show();
                    } else {
                        AppPreferencesUtility.saveCurrentBalance(getActivity(), result);

                        balancesByPackage = result.getBalances();
                        keepAliveRecommended = result.getIsKeepAliveRecommendedMap();
                    }
                }

                onDataLoaded();
            }
        }, balanceCancellation);
    }

    /**
     * Runs after every callback and every savings refresh. It does nothing until usage and savings
     * are both loaded. After that, each call recomputes active types from the current balances and
     * regenerates the selected SIM's cards.
     */
    private void onDataLoaded() {
        if (usageLoaded && savingsLoaded) {
            if (usageSummaries == null && balancesByPackage == null) {

                Logger.log("UsageSummary", "not found ");
                updateEmptyState(0);
            } else {
                if (balancesByPackage != null)
                    computeActivePackageTypes(balancesByPackage);
                refreshCards();
            }
        }
    }

    /**
     * On selection the SIM becomes current everywhere: operator logo, selectedImsi, duration list,
     * usage cards and savings cards. It is also stored through setSimDetails, so loadSimList later
     * moves it to the front.
     */
    private void setUpSimSelectionListener() {
        sim_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {


                SimDetails selectedSim = (SimDetails) adapterView.getAdapter().getItem(i);
                // The provider is resolved from the operator name to pick the logo.
                ProviderType selectedProvider = ProviderType.getProviderTypeByName(selectedSim.getOperatorName());

                operator_logo.setImageResource(MiscUtility.getProviderLogo(selectedProvider));
                selectedImsi = selectedSim.getImsi();
                showDurationPicker(selectedSim.getImsi());

                generateCardsForSim(selectedSim.getImsi(), usageSummaries, balancesByPackage);

                refreshSavingsAndUsage();
                setSimDetails(activity, selectedSim);
                hideProgress();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    /**
     * Pushes every shared field to the adapter in one call, then redraws all items.
     */
    private void refreshCardAdapter() {
        cardAdapter.updateData(selectedImsi, savingCards, selectedDuration, savingsResponse, balanceByImsi, cardListener, usageCards, keepAliveRecommended);
        cardAdapter.notifyDataSetChanged();
    }

    /**
     * When the SIM has no known maximum duration, the previous list is kept.
     */
    private void loadDurationsForSim(String imsi) {
        if (maxDurationByImsi.containsKey(imsi)) {
            durations = Duration.getDurationsUpTo(maxDurationByImsi.get(imsi));
        }

    }

    /**
     * Switching duration replaces usageSummaries with locally monitored usage for d, so remote
     * summaries merged earlier are no longer part of the map. refreshSavingsAndUsage ends in
     * onDataLoaded, which may regenerate the cards before refreshCards does it again.
     */
    private void selectDuration(Duration d) {
        usageSummaries = ClientUsageMonitor.getInstance(activity).getUsageForDuration(d);
        previousDuration = selectedDuration;
        selectedDuration = d;

        refreshSavingsAndUsage();
        refreshCards();
    }

    /**
     * Uses Duration.getIndex as the list position and checks that row in single-choice mode.
     */
    private void restoreDurationChecked() {
        if (durationListView != null && selectedDuration != null) {
            durationListView.setItemChecked(Duration.getIndex(selectedDuration), true);
            Log.d("ListSelection", "Position=" + durationListView.getSelectedItemPosition());
        }
    }

    /**
     * The first non-empty map is adopted as is. Later maps are merged with putAll, so a later
     * summary for the same SIM replaces the earlier one. For example, local {A} merged with remote
     * {B} gives {A, B}, and a remote entry for A would replace the local A.
     */
    private void mergeUsageSummaries(Map<String, UsageSummary> summaries) {
        if (summaries != null && summaries.size() != 0) {
            if (usageSummaries == null) {
                usageSummaries = summaries;
            } else {
                usageSummaries.putAll(summaries);
                Log.d("Adding remote usages", "Remote Usage added to usages");
            }
        }
    }

    private void hideProgress() {
        progress.setVisibility(View.GONE);

    }


    /**
     * Every PackageType starts as false for each SIM, then each pack turns on the types it covers.
     * A voice plan with a LOCAL_OFF_NET_MOBILE rate marks VOICE_LOCAL, one with a
     * LONG_DISTANCE_OFF_NET_MOBILE rate marks VOICE_STD, and a plan with both marks both. SMS and
     * data plans mark SMS and DATA.
     */
    private void computeActivePackageTypes(Map<String, ArrayList<PackBalance>> balances) {

        // Cleared first so SIMs missing from the new balances do not keep stale flags.
        activeTypesByImsi.clear();
        for (Map.Entry<String, ArrayList<PackBalance>> pair : balances.entrySet()) {
            ArrayList<PackBalance> packBalances = pair.getValue();

            Map<PackageType, Boolean> activeTypes = new HashMap<>();
            activeTypesByImsi.put(pair.getKey(), activeTypes);

            for (PackageType type : PackageType.values()) {
                activeTypes.put(type, false);
            }

            for (PackBalance packBalance : packBalances) {
                Plan plan = packBalance.getPlan();
                if (plan.isVoicePlan()) {

                    Rate localRate = plan.getMatchingRate(ResourceType.VOICE, UsageType.LOCAL_OFF_NET_MOBILE);
                    Rate stdRate = plan.getMatchingRate(ResourceType.VOICE, UsageType.LONG_DISTANCE_OFF_NET_MOBILE);

                    if (localRate != null && stdRate != null) {
                        activeTypesByImsi.get(pair.getKey()).put(PackageType.VOICE_LOCAL, true);
                        activeTypesByImsi.get(pair.getKey()).put(PackageType.VOICE_STD, true);
                    } else if (localRate != null) {
                        activeTypesByImsi.get(pair.getKey()).put(PackageType.VOICE_LOCAL, true);
                    } else if (stdRate != null) {
                        activeTypesByImsi.get(pair.getKey()).put(PackageType.VOICE_STD, true);
                    }

                } else if (plan.isSmsPlan()) {
                    activeTypesByImsi.get(pair.getKey()).put(PackageType.SMS, true);
                } else if (plan.isDataPlan()) {
                    activeTypesByImsi.get(pair.getKey()).put(PackageType.DATA, true);
                }
            }

            Logger.log("FindActivePackages", activeTypesByImsi.toString());
        }
    }

    /*
     * Builds the usage cards of the given sim: pack cards from its balances
     * and usage cards for the remaining resource types
     * */
    private void generateCardsForSim(final String simId, Map<String, UsageSummary> usageSummaries, Map<String, ArrayList<PackBalance>> balances) {
        // Takes this SIM's usage and balances as snapshots for the background task. A null map
        // simply yields a null input, which the task handles.
        UsageSummary usage = null;
        ArrayList<PackBalance> packagesForSim = null;
        selectedImsi = simId;

        if (usageSummaries != null)
            usage = usageSummaries.get(simId);

        if (balances != null)
            packagesForSim = balances.get(simId);

        // A cached list is shown at once so switching SIMs does not show an empty grid. The
        // background task then replaces it with freshly built cards.
        if (cardCache.containsKey(simId)) {
            progress.setVisibility(View.VISIBLE);
            cacheCards(simId, cardCache.get(simId));
            hideProgress();
        }

        new GenerateCardsInBackground(simId, usage, packagesForSim).execute();
    }


    /**
     * Builds one savings amount per PackageType for the selected duration, then zero-fills the
     * missing types and turns each entry into a card. It adds placeholders and recommendation
     * data, sorts the cards by enum order and writes the result into the shared savingCards list.
     */
    private void updateSavingsForSim(String simId) {

      /* Show Savings for selected sim*/
        Map<PackageType, Money> savingsMap = new HashMap<>();
        selectedImsi = simId;

        // With no savings response yet, nothing is rebuilt and the current cards stay.
        if (savingsResponse != null) {
            if (savingsResponse.getSimSavingsMap().containsKey(simId)) {
                savingsResponse.getSimSavingsMap().get(simId);
                SimSavingsInfo simSavingsInfo = savingsResponse.getSimSavingsMap().get(simId);
                Map<PackageType, SavingsBreakDown> packageSavingsMap = simSavingsInfo.getSavingsMap();

                if (packageSavingsMap != null) {
                    for (PackageType packageType : packageSavingsMap.keySet()) {
                        SavingsBreakDown savingsBreakDown = packageSavingsMap.get(packageType);
                        Money savings = getSavingsForSelectedDuration(savingsBreakDown);

                        savingsMap.put(packageType, savings);
                    }
                }

                savingCards.clear();
                List<SavingCardData> savingCardsForSim = new ArrayList<>();
                fillZeroSavings(savingsMap);
                addSavingCards(simId, savingCardsForSim, savingsMap);
                fillMissingSavingCards(savingCardsForSim);
                if (savingCardsForSim.size() > 0)
                    attachSavingRecommendations(activity, savingCardsForSim, simId);

                orderSavingCardsByType(savingCardsForSim);
                savingCards.addAll(savingCardsForSim);
            } else {
                no_data_found.setText(LanguageUtils.getLocalizedString(activity,"no_savings_found"));
                return;
            }
        }

        hideProgress();
    }

    /**
     * selectedDuration must be non-null here; onCreate guarantees that by setting MONTH. Any
     * duration without its own column falls back to day savings.
     */
    private Money getSavingsForSelectedDuration(SavingsBreakDown savingsBreakDown) {
        if (selectedDuration.equals(Duration.DAY)) {
            return savingsBreakDown.getDaySavings();
        } else if (selectedDuration.equals(Duration.WEEK)) {
            return savingsBreakDown.getWeekSavings();
        } else if (selectedDuration.equals(Duration.TENDAYS)) {
            return savingsBreakDown.getTenDaySavings();
        } else if (selectedDuration.equals(Duration.FORTNIGHT)) {
            return savingsBreakDown.getTwoWeekSavings();
        } else if (selectedDuration.equals(Duration.MONTH)) {
            return savingsBreakDown.getMonthSavings();
        } else if (selectedDuration.equals(Duration.QUARTER)) {
            return savingsBreakDown.getThreeMonthSavings();
        } else {
            return savingsBreakDown.getDaySavings();
        }
    }

    /**
     * Rebuilds the cards of the currently selected SIM from the latest summaries and balances,
     * then re-marks the chosen duration.
     */
    private void refreshCards() {
        generateCardsForSim(selectedImsi, usageSummaries, balancesByPackage);
        restoreDurationChecked();
    }

    /**
     * The grid stays visible in both cases. Only the no-data message is toggled, so placeholder
     * cards remain on screen under it.
     */
    private void updateEmptyState(int size) {
        if (size > 0) {
            mRecyclerView.setVisibility(View.VISIBLE);
            no_data_found.setVisibility(View.GONE);
        } else {
            mRecyclerView.setVisibility(View.VISIBLE);
            no_data_found.setVisibility(View.VISIBLE);

        }
    }


    /**
     * The SIM last stored through setSimDetails is put first so the spinner opens on it. Without
     * stored details the active SIMs from SimHelper are listed.
     */
    private void loadSimList() {
        List<SimDetails> sims;

        SimDetails simDetails = getSimDetails(activity);
        if (simDetails != null)
            sims = AppPreferencesUtility.moveSimToFront(activity, simDetails.getImsi());
        else sims = SimHelper.getActiveSimDetails(activity);

        simAdapter = new SimAdapter(getContext(), sims);
        sim_spinner.setAdapter(simAdapter);

        sim_selection.setVisibility(View.VISIBLE);

    }

    /**
     * Savings are drawn first so that onDataLoaded, which may regenerate the usage cards, sees the
     * new savingCards.
     */
    private void refreshSavingsAndUsage() {
        updateSavingsForSim(selectedImsi);
        onDataLoaded();
    }

    /**
     * AsyncTask.execute runs these tasks one at a time, so generations for different SIMs do not
     * overlap in doInBackground. The last one to finish sets the shown cards. doInBackground reads
     * and writes the fragment's found flags, while onPostExecute updates views on the main thread.
     */
    class GenerateCardsInBackground extends AsyncTask<Void, Void, List<UsageCardData>> {
        private String simId;
        private UsageSummary summary;
        private ArrayList<PackBalance> balances;

        GenerateCardsInBackground(String simId, UsageSummary summary, ArrayList<PackBalance> balances) {
            this.simId = simId;
            this.summary = summary;
            this.balances = balances;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progress.setVisibility(View.VISIBLE);
        }

        @Override
        protected List<UsageCardData> doInBackground(Void... voids) {


            // Pack cards must come before unbilled usage cards, because they set the found flags
            // that suppress duplicate usage cards. Placeholders then give every PackageType a
            // card, recommendations are attached, and the list is sorted into enum order.
            List<UsageCardData> cards = new ArrayList<>();
            resetCardFlags();

            if (balances != null && balances.size() > 0)
                addPackBalanceCards(simId, cards, balances, summary);

            if (summary != null)
                addUnbilledUsageCards(simId, cards, summary);


            fillMissingUsageCards(cards);

            if (cards.size() > 0)
                attachUsageRecommendations(activity, cards, simId);

            orderCardsByType(cards);

            return cards;
        }

        /**
         * Either way the progress bar is hidden. Only a non-empty list replaces the shown cards
         * and is offered to the cache.
         */
        @Override
        protected void onPostExecute(List<UsageCardData> usageCards) {
            super.onPostExecute(usageCards);

            updateEmptyState(usageCards.size());

            if (usageCards.size() != 0) {
                hideProgress();
                cacheCards(simId, usageCards);
            } else hideProgress();
        }
    }


    /**
     * Stores the list under the SIM only the first time, so cardCache keeps the earliest list for
     * each SIM.
     */
    private void cacheCards(String simId, List<UsageCardData> cards) {
        usageCards.clear();
        usageCards.addAll(cards);
        selectedImsi = simId;
        if (!cardCache.containsKey(simId)) {
            cardCache.put(simId, cards);
        }

        refreshCardAdapter();
    }

    /**
     * Returns selectedDuration when set. Otherwise it uses the SIM's maximum capped at MONTH (a
     * QUARTER maximum gives MONTH, a WEEK maximum stays WEEK), and WEEK when the SIM has no
     * maximum.
     */
    private Duration getDurationForSim(String simId) {
        Duration duration = Duration.WEEK;

        if (selectedDuration != null) {
            duration = selectedDuration;
        } else {
            if (selectedDuration == null) {
                if (maxDurationByImsi.containsKey(simId)) {
                    if (maxDurationByImsi.get(simId).getDuration() > Duration.MONTH.getDuration()) {
                        duration = Duration.MONTH;
                    } else {
                        duration = maxDurationByImsi.get(simId);
                    }
                }
            }
        }

        return duration;
    }

    /**
     * Produces one card per SMS or data balance. A voice balance produces two cards when it has
     * both a local and a long-distance rate, otherwise one. Cards of a SIM with no stored details
     * get the nickname "remoteSim".
     */
    private void addPackBalanceCards(String simId, List<UsageCardData> cards, ArrayList<PackBalance> balances, UsageSummary summary) {
        SimDetails simDetails = AppPreferencesUtility.findSimDetails(activity, simId);
        String nickName = "remoteSim";
        if (simDetails != null)
            nickName = simDetails.getNickName();

        for (PackBalance balance : balances) {
            Plan plan = balance.getPlan();
            String desc = plan.getDisplayableDescString();

            // Days left are derived from the purchase date and the plan's validity.
            int daysRemaining = PackageValidityUtility.getDaysRemaining(balance.getBoughtOn(), balance.getPlan().getValidity());

            if (plan.isVoicePlan()) {
                PackageType localPackageType = PackageType.VOICE_LOCAL;
                PackageType stdpackageType = PackageType.VOICE_STD;

                Rate localRate = plan.getMatchingRate(ResourceType.VOICE, UsageType.LOCAL_OFF_NET_MOBILE);
                Rate stdRate = plan.getMatchingRate(ResourceType.VOICE, UsageType.LONG_DISTANCE_OFF_NET_MOBILE);

                Rate rateShown = null;
                PackageType packageTypeShown = null;


                // The local rate is preferred for the shown rate when both exist. Each branch
                // records which voice types now have a pack, so addUnbilledUsageCards will not add
                // a second card for them.
                if (localRate != null && stdRate != null) {
                    localVoiceFound = true;
                    stdVoiceFound = true;
                    rateShown = localRate;
                } else if (localRate == null) {
                    if (stdRate != null) {
                        stdVoiceFound = true;
                        rateShown = stdRate;
                        packageTypeShown = stdpackageType;
                    } else
                        packageTypeShown = null;
                } else {
                    packageTypeShown = localPackageType;
                    localVoiceFound = true;
                    rateShown = localRate;
                }

                // The local flag is the negation of rateShown.isLimitRateCutter(), and false when
                // no rate was found. The unused amount is computed only when the flag is false;
                // otherwise it stays 0.
                boolean isLimitRateCutter = rateShown != null ? !rateShown.isLimitRateCutter() : false;

                int unusedAmount = 0;

                if (!isLimitRateCutter)
                    unusedAmount = getUnusedAmount(balance);

                PackageTypeUsageAndPackageProgress packProgress = buildPackProgress(summary, balance, isLimitRateCutter);


                // Both voice cards share usage and unused amount and differ only in type, icon and
                // progress: the local progress for VOICE_LOCAL and the std progress for VOICE_STD.
                if (localRate != null && stdRate != null) {
                    UsageCardData cardData = new UsageCardData(desc, packProgress.getLocalUsage(), packProgress.getStdUsage(), unusedAmount, packProgress.getLocalProgress(), false, isLimitRateCutter, nickName, PackageType.VOICE_LOCAL, MiscUtility.getPackageIcon(PackageType.VOICE_LOCAL), simId, plan, daysRemaining);
                    cards.add(cardData);
                    cardData.setValidityKnown(balance.isValidityKnown());
                    cardData = new UsageCardData(desc, packProgress.getLocalUsage(), packProgress.getStdUsage(), unusedAmount, packProgress.getStdProgress(), false, isLimitRateCutter, nickName, PackageType.VOICE_STD, MiscUtility.getPackageIcon(PackageType.VOICE_STD), simId, plan, daysRemaining);
                    cards.add(cardData);
                    cardData.setValidityKnown(balance.isValidityKnown());
                } else {
                    UsageCardData cardData = new UsageCardData(desc, packProgress.getLocalUsage(), packProgress.getStdUsage(), unusedAmount, packageTypeShown == stdpackageType ? packProgress.getStdProgress() : packProgress.getLocalProgress(), false, isLimitRateCutter, nickName, packageTypeShown, MiscUtility.getPackageIcon(packageTypeShown), simId, plan, daysRemaining);
                    cards.add(cardData);
                    cardData.setValidityKnown(balance.isValidityKnown());
                }

            } else if (plan.isSmsPlan()) {
                PackageTypeUsageAndPackageProgress packProgress = buildPackProgress(summary, balance, false);
                smsFound = true;
                // The balance is cast to long for this constructor. SMS and data progress always
                // come from the non-limit path, because false is passed to buildPackProgress.
                UsageCardData cardData = new UsageCardData(desc, packProgress.getPackUsage(), (long) balance.getBalance(), packProgress.getPackageProgress(), false, false, nickName, PackageType.SMS, MiscUtility.getPackageIcon(PackageType.SMS), simId, plan, daysRemaining);
                cards.add(cardData);
                cardData.setValidityKnown(balance.isValidityKnown());
            } else if (plan.isDataPlan()) {

                PackageTypeUsageAndPackageProgress packProgress = buildPackProgress(summary, balance, false);
                dataFound = true;
                UsageCardData cardData = new UsageCardData(desc, packProgress.getPackUsage(), (long) balance.getBalance(), packProgress.getPackageProgress(), false, false, nickName, PackageType.DATA, MiscUtility.getPackageIcon(PackageType.DATA), simId, plan, daysRemaining);
                cards.add(cardData);
                cardData.setValidityKnown(balance.isValidityKnown());
            }
        }
    }

    /**
     * Adds cards for resources that have usage but no pack, measuring progress against the
     * thresholds. 150 local minutes give percentOf(150, 3000) = 5. Unlike buildPackProgress, this
     * method dereferences the voice, message and data sub-summaries, so the summary must carry all
     * three.
     */
    private void addUnbilledUsageCards(String simId, List<UsageCardData> cards, UsageSummary summary) {
        SimDetails simDetails = AppPreferencesUtility.findSimDetails(activity, simId);
        String nickName = "remoteSim";
        if (simDetails != null)
            nickName = simDetails.getNickName();

        VoiceSummary voiceSummary = summary.getVoiceSummary();
        MessagingSummary smsSummary = summary.getMessageSummary();
        DataSummary dataSummary = summary.getDataSummary();

        if (!localVoiceFound) {
            PackageType packageType = PackageType.VOICE_LOCAL;

            int usage = getLocalOutgoingMins(voiceSummary);
            // A card is added only for positive usage, so an unused resource is left to
            // fillMissingUsageCards.
            if (usage > 0)
                cards.add(new UsageCardData("???", usage, 0, 0, percentOf(usage, voiceThreshold), true, false, nickName, packageType, MiscUtility.getPackageIcon(packageType), simId, null));
        }

        if (!stdVoiceFound) {
            PackageType packageType = PackageType.VOICE_STD;

            int usage = getStdOutgoingMins(voiceSummary);
            if (usage > 0)
                cards.add(new UsageCardData("???", 0, usage, 0, percentOf(usage, voiceThreshold), true, false, nickName, packageType, MiscUtility.getPackageIcon(packageType), simId, null));
        }

        if (!smsFound) {
            PackageType packageType = PackageType.SMS;
            // The card count uses the UsageType.values() overload of getNumOutgoingMessages, while
            // the percentage uses the no-argument one.
            if (smsSummary.getNumOutgoingMessages(UsageType.values()) > 0)
                cards.add(new UsageCardData("???", smsSummary.getNumOutgoingMessages(UsageType.values()), 0, percentOf(smsSummary.getNumOutgoingMessages(), smsThreshold), true, false, nickName, packageType, MiscUtility.getPackageIcon(packageType), simId, null, 0));
        }

        if (!dataFound) {
            PackageType packageType = PackageType.DATA;
            // Bytes are converted to megabytes and truncated. Less than one unit gives
            // 0, so no card.
            int usage = (int) ((dataSummary.getRxBytes() + dataSummary.getTxBytes()) / BytesHelper.megabytes);
            if (usage > 0)
                cards.add(new UsageCardData("???", usage, 0, percentOf(dataSummary.getTotalBytes(), dataThreshold), true, false, nickName, packageType, MiscUtility.getPackageIcon(packageType), simId, null, 0));
        }

        // Clearing the flags here leaves them false for the next SIM's generation.
        resetCardFlags();
    }

    /**
     * Guarantees at least one card per PackageType. An empty list gets a zero placeholder for
     * every type under selectedImsi. Otherwise each missing type gets a placeholder that copies
     * the first card's nickname and SIM id.
     */
    private void fillMissingUsageCards(List<UsageCardData> cards) {
        PackageType[] packTypes = PackageType.values();

        boolean contains = false;

        if (cards.size() == 0) {
            for (PackageType packageType : packTypes) {
                cards.add(new UsageCardData(packageType.name(), 0, 0L, 0, true, false, AppPreferencesUtility.getNickNameOrDefault(activity, selectedImsi), packageType, MiscUtility.getPackageIcon(packageType), selectedImsi, null, 0));
            }
        } else {
            for (PackageType packageType : packTypes) {
                contains = false;
                for (UsageCardData cardData : cards
                        ) {
                    if (cardData.getPackageType() == packageType) {
                        contains = true;
                    }
                }

                if (!contains)
                    cards.add(new UsageCardData(packageType.name(), 0, 0L, 0, true, false, cards.get(0).getNickName(), packageType, MiscUtility.getPackageIcon(packageType), cards.get(0).getSimId(), null, 0));
            }
        }
    }

    /**
     * Same guarantee for savings cards, with null money and inactive placeholders. In the
     * non-empty case SIM id and nickname come from the first card.
     */
    private void fillMissingSavingCards(List<SavingCardData> cards) {
        PackageType[] packTypes = PackageType.values();

        boolean contains = false;

        if (cards == null || cards.size() == 0) {
            for (PackageType packageType : packTypes) {
                cards.add(new SavingCardData(selectedImsi, AppPreferencesUtility.getNickNameOrDefault(activity, selectedImsi), packageType, null, false));
            }
        } else {
            for (PackageType packageType : packTypes) {
                contains = false;
                for (SavingCardData cardData : cards) {
                    if (cardData.getPackageType() == packageType) {
                        contains = true;
                    }
                }

                if (!contains)
                    cards.add(new SavingCardData(cards.get(0).getSimId(), cards.get(0).getNickName(), packageType, null, false));
            }
        }
    }


    /**
     * Exits early unless some card is marked to buy and cached recommendations exist for this SIM.
     * Each card looks up plans for its resource type and filters them by package type. Cards with
     * no remaining plan are explicitly marked as having no recommendation; the others receive the
     * highest savings among the filtered plans.
     */
    private void attachUsageRecommendations(Context context, List<UsageCardData> cards, String simId) {

        if (!hasCardToBuy(cards))
            return;

        Map<String, PackRecommendations> recommendationsMap = AppPreferencesUtility.getCachedRecommendations(context);

        if (recommendationsMap == null || !recommendationsMap.containsKey(simId))
            return;

        PackRecommendations packRecommendations = recommendationsMap.get(simId);
        HashMap<ResourceType, ArrayList<RecommendedPlan>> resourceMap = packRecommendations.getPackResourceMap();

        if (resourceMap == null) return;

        for (UsageCardData card : cards) {
            ResourceType resourceType = card.getResourceType();
            PackageType packageType = card.getPackageType();

            ArrayList<RecommendedPlan> plans = resourceMap.get(card.getResourceType());
            if (MiscUtility.isArrayListEmpty(plans)) {
                card.setHasRecommendation(false);
                continue;
            }
            plans = RecommendationsFilterUtility.filterRecommended(plans, card.getPackageType());
            if (MiscUtility.isArrayListEmpty(plans)) {
                card.setHasRecommendation(false);
                continue;
            }

            card.setSavingsPerUnit(RecommendationsFilterUtility.getMaxSavings(plans));
            card.setHasRecommendation(true);
        }

    }

    /**
     * Like attachUsageRecommendations, but the resource type is derived from each card's package
     * type. Cards without plans are left unchanged rather than reset.
     */
    private void attachSavingRecommendations(Context context, List<SavingCardData> cards, String simId) {
        if (!hasSavingRecommendation(cards))
            return;

        Map<String, PackRecommendations> recommendationsMap = AppPreferencesUtility.getCachedRecommendations(context);

        if (recommendationsMap == null || !recommendationsMap.containsKey(simId))
            return;

        PackRecommendations packRecommendations = recommendationsMap.get(simId);
        HashMap<ResourceType, ArrayList<RecommendedPlan>> resourceMap = packRecommendations.getPackResourceMap();

        if (resourceMap == null)
            return;

        for (SavingCardData card : cards) {
            ArrayList<RecommendedPlan> plans = resourceMap.get(MiscUtility.getResourceType(card.getPackageType()));

            if (MiscUtility.isArrayListEmpty(plans)) continue;

            plans = RecommendationsFilterUtility.filterRecommended(plans, card.getPackageType());

            if (MiscUtility.isArrayListEmpty(plans))
                continue;

            card.setSavingsPerUnit(RecommendationsFilterUtility.getMaxSavings(plans));
            card.setHasRecommendation(true);
        }
    }

    /**
     * Works in place, and callers ignore the returned list. The result has exactly one entry per
     * PackageType in enum order, holding the first matching card. A second pack of the same type,
     * for example two data packs, is dropped from the list.
     */
    private Collection<? extends UsageCardData> orderCardsByType(List<UsageCardData> cards) {
        List<UsageCardData> copy = new ArrayList<>(cards);
        cards.clear();
        PackageType[] packTypes = PackageType.values();
        for (PackageType type : packTypes
                ) {
            cards.add(findUsageCard(type, copy));
        }
        return cards;
    }

    /**
     * Same in-place reordering for savings cards, keeping the first card of each type.
     */
    private Collection<? extends SavingCardData> orderSavingCardsByType(List<SavingCardData> cards) {
        List<SavingCardData> copy = new ArrayList<>(cards);
        cards.clear();
        PackageType[] packTypes = PackageType.values();
        for (PackageType type : packTypes
                ) {
            cards.add(findSavingCard(type, copy));
        }
        return cards;
    }

    /**
     * After this every PackageType has an amount, so addSavingCards creates a card for each type.
     */
    private void fillZeroSavings(Map<PackageType, Money> savings) {
        Set<PackageType> packageTypes = savings.keySet();

        for (PackageType packageType : PackageType.values()) {
            if (!packageTypes.contains(packageType)) {
                savings.put(packageType, new Money(0L));
            }
        }
    }

    /**
     * Savings cards of a SIM with no entry in activeTypesByImsi are all inactive. Otherwise each
     * type's flag is read, because computeActivePackageTypes stores every PackageType. Map
     * iteration order is arbitrary, which orderSavingCardsByType later corrects.
     */
    private void addSavingCards(String simId, List<SavingCardData> cards, Map<PackageType, Money> savings) {
        SimDetails simDetails = AppPreferencesUtility.findSimDetails(activity, simId);
        String nickName = simDetails != null ? simDetails.getNickName() : "remoteSim";
        boolean isActive = false;
        for (Map.Entry<PackageType, Money> pair : savings.entrySet()) {
            Map<PackageType, Boolean> activeMap = activeTypesByImsi.get(simId);
            if (activeMap != null && activeMap.containsKey(pair.getKey()))
                isActive = activeMap.get(pair.getKey());

            cards.add(new SavingCardData(simId, nickName, pair.getKey(), pair.getValue(), isActive));
        }
    }


    /**
     * Truncated to int. A balance of 200 with 50 used gives 150.
     */
    private int getUnusedAmount(PackBalance balance) {
        return (int) (balance.getBalance() - balance.getUsed());
    }

    // Usage and progress of a pack; with a limit the balance is extrapolated over the selected duration
    private PackageTypeUsageAndPackageProgress buildPackProgress(UsageSummary summary, PackBalance balance, boolean isLimitRateCutter) {

        Plan plan = balance.getPlan();
        // Without a summary or a plan, both progress and usage are zero.
        if (summary == null || plan == null) return new PackageTypeUsageAndPackageProgress(0, 0);


        int localUsage = 0, stdUsage = 0, localUsedVlues = 0, stdUsedValues = 0, packUsage = 0, packUsedValues = 0;

        if (plan.isVoicePlan()) {
            if (summary.getVoiceSummary() != null) {
                VoiceSummary voiceSummary = summary.getVoiceSummary();

                Rate localRate = plan.getMatchingRate(ResourceType.VOICE, UsageType.LOCAL_OFF_NET_MOBILE);
                Rate stdRate = plan.getMatchingRate(ResourceType.VOICE, UsageType.LONG_DISTANCE_OFF_NET_MOBILE);

                // Local and std usage come from the summary's outgoing minutes. The used value for
                // each comes from the same balance.getUsed().
                if (localRate != null) {
                    localUsage = getLocalOutgoingMins(voiceSummary);
                    localUsedVlues = (int) balance.getUsed();
                }

                if (stdRate != null) {
                    stdUsage = getStdOutgoingMins(voiceSummary);
                    stdUsedValues = (int) balance.getUsed();
                }
            }

        } else if (plan.isSmsPlan()) {
            if (summary.getMessageSummary() != null) {
                packUsage = summary.getMessageSummary().getNumOutgoingMessages(UsageType.values());
                packUsedValues = (int) balance.getUsed();
            }
        } else if (plan.isDataPlan()) {
            if (summary.getDataSummary() != null) {
                packUsage = (int) ((summary.getDataSummary().getRxBytes() + summary.getDataSummary().getTxBytes()) / BytesHelper.megabytes);
                packUsedValues = (int) balance.getUsed();
            }
        }


        // This local holds PackageValidityUtility.getWeekOffset of the purchase date.
        // balanceAmount adds the used amount back to the balance: 30 used with 70 balance gives
        // 100.
        int daysRemaining = PackageValidityUtility.getWeekOffset(balance.getBoughtOn());
        int balanceAmount = (int) (packUsedValues + balance.getBalance());


        if (plan.isSmsPlan() || plan.isDataPlan()) {

            // The usage not yet booked is scaled by the whole period over the period minus the
            // offset, using integer division. With a 30-day period and offset 10, 30 / 20 = 1.
            // remainingRatio then returns 1 while usage is under the extrapolated balance.
            if (isLimitRateCutter) {
                int usedUpTodayApprox = packUsage - packUsedValues;
                int totalFUPRemaining = usedUpTodayApprox * (getDurationForSim(selectedImsi).getDuration() / (getDurationForSim(selectedImsi).getDuration() - daysRemaining));
                int finalBalance = balanceAmount + totalFUPRemaining;
                int packageProgress = remainingRatio(packUsage, finalBalance);

                return new PackageTypeUsageAndPackageProgress(packageProgress, packUsage);
            }

            // Percent left of the pack: 30 used of 100 gives 70.
            int usageProgress = remainingPercent(packUsedValues, balanceAmount);

            return new PackageTypeUsageAndPackageProgress(usageProgress, packUsage);
        } else if (plan.isVoicePlan()) {
            // The divisor is kept at least 1, so an offset at or beyond the period does not divide
            // by zero. With period 30 and offset 10, days is 20 and the multiplier is 30 / 20 = 1.
            // Local usage 120 with 50 used gives 70 extra and a final balance of 100 + 70 = 170,
            // so ratio(120, 170) = 70.
            if(isLimitRateCutter){
                int days;
                if(getDurationForSim(selectedImsi).getDuration() - daysRemaining<=0){
                    days = 1;
                }
                else {
                    days = getDurationForSim(selectedImsi).getDuration() - daysRemaining;
                }

                int usedUpTodayApproxLocal = localUsage - packUsedValues;
                int totalFUPLocalRemaining = usedUpTodayApproxLocal * (getDurationForSim(selectedImsi).getDuration()/days);
                int finalLocalBalance = balanceAmount + totalFUPLocalRemaining;

                int usedUpTodayApproxStd = stdUsage - packUsedValues;
                int totalFUPStdRemaining = usedUpTodayApproxStd * (getDurationForSim(selectedImsi).getDuration()/days);
                int finalStdBalance = balanceAmount + totalFUPStdRemaining;


                int localPackageProgress = ratio(localUsage, finalLocalBalance);

                int stdPackageProgress = ratio(stdUsage, finalStdBalance);

                // The constructor takes std progress, local progress, std usage and local usage,
                // in that order.
                return new PackageTypeUsageAndPackageProgress(stdPackageProgress, localPackageProgress, stdUsage, localUsage);
            }

            // A rate the plan lacks leaves its used value at 0, so that side shows 100 whenever
            // balanceAmount is positive.
            int localPackProgress =    remainingPercent(localUsedVlues, balanceAmount);
            int stdPackProgress =    remainingPercent(stdUsedValues, balanceAmount);


            return new PackageTypeUsageAndPackageProgress(stdPackProgress, localPackProgress, stdUsedValues, localUsedVlues);
        }

        // Reached only for plans that are neither voice, SMS nor data.
        return new PackageTypeUsageAndPackageProgress(0, packUsage);
    }

    /**
     * Local minutes are on-net plus off-net mobile, and a missing key counts as 0. For example, 20
     * on-net and 35 off-net give 55.
     */
    private int getLocalOutgoingMins(VoiceSummary voiceSummary) {
        EnumMap<UsageType, Integer> minsMap = voiceSummary.getDurationOutgoingMinsMap();
        int localOutGoingMins = 0;
        if (minsMap.containsKey(UsageType.LOCAL_ON_NET_MOBILE))
            localOutGoingMins += minsMap.get(UsageType.LOCAL_ON_NET_MOBILE);

        if (minsMap.containsKey(UsageType.LOCAL_OFF_NET_MOBILE))
            localOutGoingMins += minsMap.get(UsageType.LOCAL_OFF_NET_MOBILE);
        Timber.d(logTag, "localOutGoingMins " + localOutGoingMins);
        return localOutGoingMins;
    }

    /**
     * Long-distance minutes are off-net plus on-net mobile, and a missing key counts as 0.
     */
    private int getStdOutgoingMins(VoiceSummary voiceSummary) {
        EnumMap<UsageType, Integer> minsMap = voiceSummary.getDurationOutgoingMinsMap();
        int stdOutGoingMins = 0;

        if (minsMap.containsKey(UsageType.LONG_DISTANCE_OFF_NET_MOBILE))
            stdOutGoingMins += minsMap.get(UsageType.LONG_DISTANCE_OFF_NET_MOBILE);

        if (minsMap.containsKey(UsageType.LONG_DISTANCE_ON_NET_MOBILE))
            stdOutGoingMins += minsMap.get(UsageType.LONG_DISTANCE_ON_NET_MOBILE);
        Timber.d(logTag, "stdOutGoingMins " + stdOutGoingMins);
        return stdOutGoingMins;
    }

    private void resetCardFlags() {
        stdVoiceFound = false;
        localVoiceFound = false;
        dataFound = false;
        smsFound = false;
    }

    /**
     * True as soon as any savings card is marked to buy. An empty list gives false.
     */
    private boolean hasSavingRecommendation(List<SavingCardData> cards) {
        for (SavingCardData card : cards
                ) {
            if (card.isCardToBuy())
                return true;
        }

        return false;
    }

    /**
     * True as soon as any usage card is marked to buy. An empty list gives false.
     */
    private boolean hasCardToBuy(List<UsageCardData> cards) {
        for (UsageCardData card : cards
                ) {
            if (card.isCardToBuy())
                return true;
        }

        return false;
    }

    /**
     * Returns the first card of the type, or null when there is none.
     */
    private UsageCardData findUsageCard(PackageType type, List<UsageCardData> cards) {
        for (UsageCardData card : cards) {
            if (card.getPackageType() == type)
                return card;
        }

        return null;
    }

    private SavingCardData findSavingCard(PackageType type, List<SavingCardData> cards) {
        for (SavingCardData card : cards) {
            if (card.getPackageType() == type)
                return card;
        }

        return null;
    }

    /**
     * Returns 1 minus the integer part of used / balance: 40 of 100 gives 1 - 0 = 1, and 250 of
     * 100 gives 1 - 2 = -1. A zero balance gives 0.
     */
    private int remainingRatio(int used, int balance) {
        float ratio;
        if (balance == 0)
            return 0;
        else ratio = ((float) used / (float) balance);

        return  (1 - (int) (ratio));
    }

    /**
     * Truncated percentage of used over balance: 1 of 3 gives 33. A zero balance gives 0.
     */
    private int ratio(int used, int balance) {
        float ratio;
        if (balance == 0)
            return 0;
        else ratio = ((float) used / (float) balance);

        return (int) (ratio * 100);
    }

    /**
     * Zero usage returns 0 before dividing. Results are not capped: 250 messages of 500 give 50,
     * and 4500 minutes of 3000 give 150.
     */
    private int percentOf(long n, long w) {
        if (n == 0)
            return 0;
        else
            return (int) ((n / (float) (w)) * 100);
    }

    /**
     * Percent left, truncated: 30 used of 120 gives (1 - 0.25) * 100 = 75. Usage above w goes
     * negative, so 150 of 100 gives -50, and a zero total gives 0.
     */
    private int remainingPercent(int n, int w) {
        float p;
        if (w == 0)
            return 0;
        else {
            p = 1 - ((float) n / (float) w);
        }
        return (int) (p * 100);
    }
}
