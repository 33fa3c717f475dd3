/*
 * Callback that filters insurance search results by the typed text and pushes them into the
 * adapter. It first builds a filtered map according to the view model's search mode, then reads
 * the mode again to choose the analytics event and the adapter setter. In carrier mode the
 * carriersByName map is filtered by key. In plan mode the entries listed for the selected carrier
 * are keyed by display name and then filtered. Matching is a case-insensitive substring test, and
 * a missing adapter only skips the display step.
 */
package com.garvemex.fismobile.fragment.opportunities;

import adapter.InsuranceProviderAdapter;
import analytics.AnalyticsEvent;
import analytics.SearchEventParams;
import app.insurance.InsuranceProviderViewModel;
import com.garvemex.fismobile.R;
import com.garvemex.fismobile.repository.model.quanotix.InsuranceCarrier;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import util.FragmentExtensions;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

public final class InsuranceProviderSearchCallback extends Lambda implements Function1 {
    public final InsuranceProviderFragment fragment;
    public final InsuranceProviderAdapter adapter;

    public InsuranceProviderSearchCallback(InsuranceProviderFragment insuranceProviderFragment, InsuranceProviderAdapter adapter) {
        super(1);
        this.fragment = insuranceProviderFragment;
        this.adapter = adapter;
    }

    @Override
    public final Object invoke(Object obj) {
        Map map;
        String str = (String) obj;
        // A null search string throws here, before anything else is read.
        Intrinsics.checkNotNullParameter(str, "searchStr");
        InsuranceProviderFragment insuranceProviderFragment = this.fragment;
        InsuranceProviderViewModel viewModel = insuranceProviderFragment.getViewModel();
        viewModel.getClass();
        InsuranceProviderViewModel.SearchMode searchMode = viewModel.searchMode;
        int ordinal = searchMode.ordinal();
        Map map2 = MapsKt.emptyMap();
        boolean z = false;
        // Ordinal 0 is the carrier mode handled in the else branch, ordinal 1 is the plan mode,
        // and any other mode throws NoWhenBranchMatchedException.
        if (ordinal != 0) {
            if (ordinal == 1) {
                String str3 = viewModel.selectedCarrierName.get();
                List list = null;
                // With no selected carrier, or no entry for it in carriersByName, the list stays
                // null and becomes empty below, so plan mode shows nothing rather than failing.
                if (str3 != null) {
                    Map map3 = (Map) viewModel.carriersByName.get();
                    if (map3 != null) {
                        map2 = map3;
                    }
                    list = (List) map2.get(str3);
                }
                if (list == null) {
                    list = CollectionsKt.emptyList();
                }
                Iterable iterable = list;
                int capacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(iterable, 10));
                // The capacity is derived from the list size but never drops below 16; for
                // example, three entries still get a map of capacity 16.
                LinkedHashMap linkedHashMap = new LinkedHashMap(capacity < 16 ? 16 : capacity);
                for (Object next : iterable) {
                    String displayName = ((InsuranceCarrier) next).getDisplayName();
                    // An entry without a display name throws here. Entries that share a display
                    // name collapse into one key holding the last value put, while the key keeps
                    // its first position.
                    Intrinsics.checkNotNull(displayName);
                    linkedHashMap.put(displayName, next);
                }
                LinkedHashMap linkedHashMap2 = new LinkedHashMap();
                for (Map.Entry entry : (Set<Map.Entry>) linkedHashMap.entrySet()) {
                    // Plan mode filters even when the text is empty. Every string contains the
                    // empty string, so an empty search keeps every entry, for example both "Gold"
                    // and "Silver".
                    if (StringsKt.contains((String) entry.getKey(), str, true)) {
                        linkedHashMap2.put(entry.getKey(), entry.getValue());
                    }
                }
                map = linkedHashMap2;
            } else {
                throw new NoWhenBranchMatchedException();
            }
        } else {
            Map map4 = (Map) viewModel.carriersByName.get();
            if (map4 != null) {
                map2 = map4;
            }
            // An empty search in carrier mode returns the whole map without copying it, so the
            // adapter gets the view model's map itself, or the empty map if none is loaded.
            if (str.length() <= 0) {
                z = true;
            }
            if (z) {
                map = map2;
            } else {
                LinkedHashMap linkedHashMap3 = new LinkedHashMap();
                for (Map.Entry entry2 : (Set<Map.Entry>) map2.entrySet()) {
                    // The true argument makes the test ignore case, so "blue" keeps keys such as
                    // "Blue Cross" and "BLUE Shield".
                    if (StringsKt.contains((String) entry2.getKey(), str, true)) {
                        linkedHashMap3.put(entry2.getKey(), entry2.getValue());
                    }
                }
                map = linkedHashMap3;
            }
        }
        // The mode is read again here rather than reused from above. A plan-mode result is
        // therefore only shown as plans if the mode is still plan mode.
        InsuranceProviderViewModel.SearchMode currentMode = insuranceProviderFragment.getViewModel().searchMode;
        int ordinal2 = currentMode.ordinal();
        Map<String, List<InsuranceCarrier>> map5 = map;
        if (ordinal2 != 0) {
            if (ordinal2 == 1) {
                // The search is tracked before the adapter null check, so the event is logged even
                // when there is no adapter to update.
                FragmentExtensions.getBaseFragment(insuranceProviderFragment).getAnalytics().trackSearch(AnalyticsEvent.INSURANCE_PLAN_SEARCH, new SearchEventParams(str));
                if (adapter != null) {
                    LinkedHashMap plansByName = new LinkedHashMap(MapsKt.mapCapacity(map5.size()));
                    for (Map.Entry<String, List<InsuranceCarrier>> entry3 : map5.entrySet()) {
                        CharSequence charSequence = entry3.getKey();
                        // An empty key is shown under the no-plan string resource instead. If a
                        // real key equals that text, the later entry replaces the earlier one in
                        // plansByName.
                        if (charSequence.length() == 0) {
                            charSequence = insuranceProviderFragment.getString(R.string.insurance_provider_no_plan);
                            Intrinsics.checkNotNullExpressionValue(charSequence, "getString(R.string.insurance_provider_no_plan)");
                        }
                        plansByName.put((String) charSequence, entry3.getValue());
                    }
                    adapter.setPlans(plansByName);
                }
            } else {
                return Unit.INSTANCE;
            }
        } else {
            // Carrier mode passes the filtered map to the adapter without renaming any keys.
            FragmentExtensions.getBaseFragment(insuranceProviderFragment).getAnalytics().trackSearch(AnalyticsEvent.INSURANCE_CARRIER_SEARCH, new SearchEventParams(str));
            if (adapter != null) {
                adapter.setCarriers(map5);
            }
        }
        return Unit.INSTANCE;
    }
}
