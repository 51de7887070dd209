/* Stand-in for the SMS billing service: no carrier can be reached here, so every purchase
 * message fails and the answer is always "not paid". */
package smsbilling;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class SmsBillingService implements SmsBilling {
	@Override
	public void send(Context pContext, Callback pCallback) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				pCallback.onResult(false);
			}
		});
	}
}
