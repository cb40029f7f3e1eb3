package com.calrono.talkmore.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import bolts.CancellationTokenSource;
import bolts.Task;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.calrono.cellfish.R;
import com.calrono.talkmore.BaseApiService;
import com.calrono.talkmore.NetworkError;
import com.calrono.talkmore.RecommendationsActivity;
import com.calrono.talkmore.Utilities.AppPreferencesUtility;
import com.calrono.talkmore.Utilities.Callback2;
import com.calrono.talkmore.Utilities.CentralApiManager;
import com.calrono.talkmore.Utilities.LanguageUtils;
import com.calrono.talkmore.Utilities.MiscUtility;
import com.calrono.talkmore.Utilities.TaskUtils;
import com.calrono.talkmore.adapters.BuyPackageListAdapter;
import com.calrono.talkmore.adapters.SimAdapter;
import com.calrono.talkmore.busEvents.BuyPackageSuccessFulEvent;
import com.calrono.talkmore.busEvents.RecommendationsCartUpdateEvent;
import com.calrono.talkmore.busEvents.UpdatePkgAmntTotalEvent;
import com.calrono.talkmore.customViews.AppToast;
import com.calrono.talkmore.model.PackCompatibility;
import com.calrono.talkmore.model.PlanComboAnnotation;
import com.calrono.talkmore.model.ProviderType;
import com.calrono.talkmore.models.BuyPackage;
import com.calrono.talkmore.models.MyPackageCart;
import com.calrono.talkmore.models.MyRecommendations;
import com.calrono.talkmore.models.PackageDetails;
import com.calrono.talkmore.models.SimDetails;
import com.calrono.talkmore.packageapi.PackageApi;
import com.calrono.talkmore.utils.Logger;

import de.greenrobot.event.EventBus;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

/**
 * Packs recommended from the user's usage, per SIM: the recommended ones, the packs of that SIM
 * already picked, and the other packs. Picked packs go into the cart (MyPackageCart); the cart list
 * posts the number of packs and their total, shown in the cart header, and confirming buys them.
 */
public class RecommendPackagesFragment extends Fragment {

    @BindView(R.id.cart_pkgs_list_holder)
    LinearLayout cart_pkgs_list_holder;
    @BindView(R.id.cart_header_title)
    TextView cart_header_title;
    @BindView(R.id.cart_pkg_container)
    LinearLayout cart_pkg_container;
    @BindView(R.id.confirm_buy)
    Button btnConfirmBuy;
    @BindView(R.id.recommend_pkgs_list_holder)
    LinearLayout recommend_pkgs_list_holder;
    @BindView(R.id.recommendation_header_title)
    TextView recommendation_header_title;
    @BindView(R.id.recommend_pkg_container)
    LinearLayout recommend_pkg_container;
    @BindView(R.id.selected_pkgs_list_holder)
    LinearLayout selected_pkgs_list_holder;
    @BindView(R.id.selected_header_title)
    TextView selected_header_title;
    @BindView(R.id.selected_pkg_container)
    LinearLayout selected_pkg_container;
    @BindView(R.id.other_pkgs_list_holder)
    LinearLayout other_pkgs_list_holder;
    @BindView(R.id.other_pkg_header_title)
    TextView other_pkg_header_title;
    @BindView(R.id.other_pkg_container)
    LinearLayout other_pkg_container;
    @BindView(R.id.progress)
    ProgressBar progress;
    @BindView(R.id.no_data_found)
    LinearLayout no_data_found;
    @BindView(R.id.error_message)
    TextView error_message;
    @BindView(R.id.scroll_view)
    ScrollView scroll_view;
    @BindView(R.id.sim_selection)
    RelativeLayout sim_selection;
    @BindView(R.id.sim_spinner)
    Spinner sim_spinner;
    @BindView(R.id.operator_logo)
    ImageView operator_logo;

    private Context context;
    private Unbinder unbinder;
    private RecyclerView cartList;
    private Bundle launchArgs;
    private MyPackageCart cart;
    private MyRecommendations recommendations;
    private final List<SimDetails> sims = new ArrayList<>();
    private String selectedSimId;
    private CancellationTokenSource cancellationTokenSource;

    public static RecommendPackagesFragment newInstance() {
        return new RecommendPackagesFragment();
    }

    /**
     * Called by the dashboard pager each time this page becomes the current one.
     */
    public void setLaunchArgs(Bundle launchArgs) {
        this.launchArgs = launchArgs;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_recommend_packages, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        context = getActivity();
        cart = new MyPackageCart(context);
        cartList = new RecyclerView(context);
        cartList.setLayoutManager(new LinearLayoutManager(context));
        cart_pkg_container.addView(cartList);
        View myPackages = rootView.findViewById(R.id.my_packages);
        myPackages.setOnClickListener(this::showMyPackages);
        setupLabels(myPackages);
        EventBus.getDefault().register(this);
        loadRecommendations();
        return rootView;
    }

    private void setupLabels(View myPackages) {
        Map<View, String> labels = new HashMap<>();
        labels.put(myPackages, "my_packages");
        labels.put(recommendation_header_title, "recommend_pkg_header");
        labels.put(selected_header_title, "selected_packages");
        labels.put(other_pkg_header_title, "other_pkg_header");
        labels.put(btnConfirmBuy, "confirm_pkgs_to_buy");
        MiscUtility.setLocalizedText(context, labels);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        if (cancellationTokenSource != null)
            cancellationTokenSource.cancel();
        unbinder.unbind();
    }

    private void loadRecommendations() {
        progress.setVisibility(View.VISIBLE);
        scroll_view.setVisibility(View.GONE);
        no_data_found.setVisibility(View.GONE);
        cancellationTokenSource = new CancellationTokenSource();
        CentralApiManager.getRecommendations(context, new Callback2<MyRecommendations, Exception>() {
            @Override
            public void onResult(MyRecommendations result, Exception e) {
                progress.setVisibility(View.GONE);
                if (e != null || result == null || result.isEmpty()) {
                    if (e != null)
                        Logger.log(Logger.errorTag, e.toString());
                    showNoData(e instanceof NetworkError ? "no_internet_connectivity"
                            : e != null ? "something_goes_wrong" : "no_recommendation_found");
                    return;
                }
                recommendations = result;
                setupSimSelection();
            }
        }, cancellationTokenSource.getToken());
    }

    private void showNoData(String messageKey) {
        scroll_view.setVisibility(View.GONE);
        no_data_found.setVisibility(View.VISIBLE);
        error_message.setText(LanguageUtils.getLocalizedString(context, messageKey));
    }

    /**
     * Only the SIMs the recommendations were made for can be chosen; the list is hidden for one SIM.
     */
    private void setupSimSelection() {
        sims.clear();
        for (SimDetails simDetails : AppPreferencesUtility.getCachedSimDetails(context)) {
            if (simDetails != null && recommendations.getCompatibilities().containsKey(simDetails.getImsi()))
                sims.add(simDetails);
        }
        if (sims.isEmpty()) {
            showNoData("no_recommendation_found");
            return;
        }
        scroll_view.setVisibility(View.VISIBLE);
        sim_selection.setVisibility(sims.size() > 1 ? View.VISIBLE : View.GONE);
        sim_spinner.setAdapter(new SimAdapter(context, sims));
        sim_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                selectSim(sims.get(position));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        selectSim(sims.get(0));
        showCart();
    }

    private void selectSim(SimDetails simDetails) {
        selectedSimId = simDetails.getImsi();
        operator_logo.setImageResource(MiscUtility.getProviderLogo(
                ProviderType.getProviderTypeByName(simDetails.getOperatorName())));
        showPackages();
    }

    /**
     * Fills the recommended, selected and other sections of the chosen SIM. A section with nothing
     * to show is hidden.
     */
    private void showPackages() {
        if (recommendations == null || selectedSimId == null)
            return;
        ArrayList<PackageDetails> recommended = recommendations.getDetails(selectedSimId, PlanComboAnnotation.RECOMMENDED);
        ArrayList<PackageDetails> others = recommendations.getDetails(selectedSimId, PlanComboAnnotation.OTHER);
        ArrayList<PackageDetails> selected = new ArrayList<>();
        ArrayList<BuyPackage> inCart = cart.getPackagesForSim(selectedSimId);
        if (inCart != null) {
            for (BuyPackage buyPackage : inCart)
                selected.add(buyPackage.getPackageDetails(context));
        }
        fillSection(recommend_pkgs_list_holder, recommend_pkg_container, recommended);
        fillSection(selected_pkgs_list_holder, selected_pkg_container, selected);
        fillSection(other_pkgs_list_holder, other_pkg_container, others);
    }

    private void fillSection(LinearLayout holder, LinearLayout container, List<PackageDetails> packages) {
        container.removeAllViews();
        if (packages == null || packages.isEmpty()) {
            holder.setVisibility(View.GONE);
            return;
        }
        holder.setVisibility(View.VISIBLE);
        LayoutInflater inflater = LayoutInflater.from(context);
        for (final PackageDetails details : packages) {
            View row = inflater.inflate(R.layout.list_item_recommended_package, container, false);
            ((TextView) row.findViewById(R.id.resource_heading)).setText(details.getRecommendedPlan().getPlan().getLongDesc());
            ((TextView) row.findViewById(R.id.recharge_amount)).setText(details.getRecommendedPlan().getPlan().getCost().toDisplayableString());
            ((TextView) row.findViewById(R.id.savings)).setText(details.getRecommendedPlan().getSavings() == null ? ""
                    : LanguageUtils.getLocalizedString(context, "savings") + " " + details.getRecommendedPlan().getSavings().toDisplayableString());
            final boolean inCart = cart.containsPackageId(details.getRecommendedPlan().getId());
            Button button = row.findViewById(R.id.add_pkg);
            button.setText(inCart ? "REMOVE" : "ADD");
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (inCart)
                        cart.removePackage(BuyPackage.fromPackageDetails(details));
                    else
                        addToCart(details);
                }
            });
            container.addView(row);
        }
    }

    /**
     * A pack that cannot be combined with one already in the cart for the same SIM is refused.
     */
    private void addToCart(PackageDetails details) {
        BuyPackage buyPackage = BuyPackage.fromPackageDetails(details);
        PackCompatibility compatibility = recommendations.getCompatibilities().get(details.getSimId());
        if (compatibility != null && cart.conflictsWith(buyPackage, compatibility)) {
            AppToast.showToast(context, "This pack cannot be combined with a pack already in the cart", Toast.LENGTH_SHORT);
            return;
        }
        cart.addPackage(buyPackage);
    }

    /**
     * A new cart list posts its count and total, which onEvent(UpdatePkgAmntTotalEvent) shows.
     */
    private void showCart() {
        cartList.setAdapter(new BuyPackageListAdapter(context, new ArrayList<>(cart.getPackages())));
    }

    public void onEvent(RecommendationsCartUpdateEvent event) {
        showCart();
    }

    /**
     * Posted by the cart list on every change, including a delete from the list itself.
     */
    public void onEvent(UpdatePkgAmntTotalEvent event) {
        if (cart_header_title == null)
            return;
        cart_pkgs_list_holder.setVisibility(event.getPackageCount() > 0 ? View.VISIBLE : View.GONE);
        cart_header_title.setText(LanguageUtils.getLocalizedString(context, "buy_packages") + " (" + event.getPackageCount() + ")  "
                + event.getTotal().toDisplayableString());
        btnConfirmBuy.setEnabled(event.getPackageCount() > 0);
        cart = new MyPackageCart(context);
        showPackages();
    }

    /**
     * Buys every pack in the cart, then stores the status the server gives each pack's order: a
     * pack that is not refused leaves the cart, a refused one stays with its reason.
     */
    @OnClick(R.id.confirm_buy)
    public void confirmBuyPackages(View view) {
        final ArrayList<BuyPackage> packages = new ArrayList<>(cart.getPackages());
        if (packages.isEmpty())
            return;
        final List<BigInteger> packageIds = new ArrayList<>();
        for (BuyPackage buyPackage : packages)
            packageIds.add(buyPackage.getId());
        btnConfirmBuy.setEnabled(false);
        progress.setVisibility(View.VISIBLE);
        TaskUtils.runWithCallback(Task.callInBackground(new Callable<ArrayList<BuyPackage>>() {
            @Override
            public ArrayList<BuyPackage> call() {
                PackageApi packageApi = BaseApiService.createRestAdapter(context, null, AppPreferencesUtility.getApiKey(context))
                        .create(PackageApi.class);
                packageApi.buyPackage(packageIds, null);
                ArrayList<BuyPackage> stored = AppPreferencesUtility.getBuyPackagesList(context);
                ArrayList<BuyPackage> ordered = new ArrayList<>();
                for (BuyPackage buyPackage : stored) {
                    if (packageIds.contains(buyPackage.getId()) && !buyPackage.isSucceed()) {
                        buyPackage.setOrderStatus(packageApi.getPackageOrderStatus(new BigDecimal(buyPackage.getId())));
                        ordered.add(buyPackage);
                    }
                }
                AppPreferencesUtility.setBuyPackages(context, stored);
                return ordered;
            }
        }), new Callback2<ArrayList<BuyPackage>, Exception>() {
            @Override
            public void onResult(ArrayList<BuyPackage> ordered, Exception e) {
                if (progress == null)
                    return;
                progress.setVisibility(View.GONE);
                btnConfirmBuy.setEnabled(true);
                if (e != null) {
                    Logger.log(Logger.errorTag, e.toString());
                    AppToast.showError(context, e);
                    return;
                }
                for (BuyPackage buyPackage : ordered) {
                    if (buyPackage.isFailed())
                        AppToast.showToast(context, buyPackage.getBenefit() + ": " + buyPackage.getOrderStatusDesc(), Toast.LENGTH_LONG);
                    else
                        EventBus.getDefault().post(new BuyPackageSuccessFulEvent(buyPackage));
                }
                cart = new MyPackageCart(context);
                showCart();
            }
        });
    }

    private void showMyPackages(View view) {
        startActivity(new Intent(context, RecommendationsActivity.class)
                .putExtra("INTENT_KEY_LOAD_FRAGMENT", MyPackagesFragment.class.getName()));
    }

    @OnClick(R.id.retry)
    public void onRetry(View view) {
        loadRecommendations();
    }
}
