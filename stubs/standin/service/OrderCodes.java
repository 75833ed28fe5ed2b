// Stand-in for the app's remote service (not the real one): the orders area's codes (issue 8).
package standin.service;

/** The inCodes the orders screens send; see ServiceStub for how to add one. */
public final class OrderCodes {
	private OrderCodes() {
	}

	static void register() {
	}
}
