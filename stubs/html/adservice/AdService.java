/*
 * Stand-in for the outside ad library html.adservice, which cannot be had here. It shows no ads:
 * it only keeps what the game told it, whether it is started and which banner is shown.
 */
package html.adservice;

import android.app.Activity;
import android.widget.RelativeLayout;

public class AdService {

	public boolean started, topVisible, bottomVisible;

	public void addView(Activity activity, RelativeLayout layout, boolean top, boolean bottom, int cid, int pid, boolean show) {
	}

	public void StartAdService() {
		started = true;
	}

	public void StopAdService() {
		started = false;
	}

	public void isTopAdVisible(boolean visible) {
		topVisible = visible;
	}

	public void isBottomAdVisible(boolean visible) {
		bottomVisible = visible;
	}
}
