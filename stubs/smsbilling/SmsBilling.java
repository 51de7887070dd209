/* Stand-in for the SMS billing library's service interface (no carrier billing here). */
package smsbilling;

import android.content.Context;

public interface SmsBilling {
	interface Callback {
		/** pSent: the purchase message went out and was paid for. */
		void onResult(boolean pSent);
	}

	/** Sends the purchase message; the answer comes later on the main thread. */
	void send(Context pContext, Callback pCallback);
}
