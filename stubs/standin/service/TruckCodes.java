// Stand-in for the app's remote service (not the real one): the trucks area's codes (issue 7).
package standin.service;

/** The inCodes the trucks screens send; see ServiceStub for how to add one. */
public final class TruckCodes {
	private TruckCodes() {
	}

	static void register() {
	}
}
