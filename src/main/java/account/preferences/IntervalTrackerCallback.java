/*
 * Notified with a tracker's info when DispatchClickListener case 0 handles a tracker click.
 */
package account.preferences;

import com.garvemex.fismobile.api.model.ApiIntervalTrackerInfo;

public interface IntervalTrackerCallback {
    void onIntervalTrackerChanged(ApiIntervalTrackerInfo apiIntervalTrackerInfo);
}
