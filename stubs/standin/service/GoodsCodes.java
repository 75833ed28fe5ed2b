// Stand-in for the app's remote service (not the real one): the goods area's codes (issue 6).
package standin.service;

/** The inCodes the goods screens send; see ServiceStub for how to add one. */
public final class GoodsCodes {
	private GoodsCodes() {
	}

	static void register() {
	}
}
