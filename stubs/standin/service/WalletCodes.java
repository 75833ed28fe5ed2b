// Stand-in for the app's remote service (not the real one): the wallet area's codes (issue 9).
package standin.service;

/** The inCodes the wallet screens send; see ServiceStub for how to add one. */
public final class WalletCodes {
	private WalletCodes() {
	}

	static void register() {
	}
}
