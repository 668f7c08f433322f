/*
 * Picks the ad to show for one placement from an AutoLoadPlacement's cached lists and returns it
 * through a shared AtomicReference. getAd passes in the placement object, the placement key and
 * the reference, runs this callback through RuntimeManager.run and reads the reference afterwards.
 * The reference stays unset when the runtime is OFF, when the module condition fails or when no ad
 * qualifies.
 */
package com.batch.android.ads.autoload;

import com.batch.android.ad.AdUnit;
import com.batch.android.condition.ConditionChecker;
import com.batch.android.condition.ModuleCondition;
import com.batch.android.condition.ModuleType;
import com.batch.android.util.Logger;
import com.batch.android.runtime.RuntimeManager;
import com.batch.android.runtime.State;
import com.batch.android.runtime.StateCallback;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

class BestAdSelector implements StateCallback {
    final AutoLoadPlacement autoLoadPlacement;

    final String placement;

    /**
     * Written at most once, and only when an ad qualifies.
     */
    final AtomicReference bestAd;

    BestAdSelector(AutoLoadPlacement autoLoadPlacement, String placement, AtomicReference bestAd)
    {
        this.autoLoadPlacement = autoLoadPlacement;
        this.placement = placement;
        this.bestAd = bestAd;
    }

    @Override
    public void onStateReady(State state)
    {
        // In state OFF no selection happens at all.
        if (state != State.OFF) {
            ModuleCondition moduleCondition = (ModuleCondition) autoLoadPlacement.moduleConditions.get(ModuleType.ADS);

            // A missing ADS module condition means there is no module-level gate. Otherwise that
            // condition must match before any single ad is checked.
            if (moduleCondition == null || ConditionChecker.getInstance().matchesModule(RuntimeManager.getInstance().getContext(), autoLoadPlacement.dataSource, ModuleType.ADS, moduleCondition)) {
                // Read under the lock that removeDuplicate holds while it removes a displayed ad.
                synchronized (autoLoadPlacement.adsByPlacement) {
                    List list = (List) autoLoadPlacement.adsByPlacement.get(placement);
                    if (list != null) {
                        Iterator adIterator = list.iterator();
                        AdUnit adUnit;
                        // Picks the first ad in list order that matches its own conditions and is
                        // loaded. With A (not loaded), B (loaded, matching) and C (loaded,
                        // matching), B is picked and C is never checked.
                        do {
                            if (!adIterator.hasNext()) {
                                break;
                            }
                            adUnit = (AdUnit)adIterator.next();
                            if (ConditionChecker.getInstance().matchesAd(RuntimeManager.getInstance().getContext(), autoLoadPlacement.dataSource, adUnit, placement) && adUnit.isLoaded()) {
                                bestAd.set(adUnit);
                                break;
                            }
                        } while (true);
                    } else {
                        Logger.debug("No ads are available for this placement : " + placement);
                    }
                }

            } else {
                Logger.debug("Module type is not matching the conditions");
            }
        } else {
            Logger.debug("Find best ad for placement called in state OFF");
        }
    }

}
