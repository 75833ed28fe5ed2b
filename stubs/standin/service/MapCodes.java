// Stand-in for the app's remote service (not the real one): the maps area's codes (issue 10).
package standin.service;

/** The inCodes the maps screens send; see ServiceStub for how to add one. */
public final class MapCodes {
	private MapCodes() {
	}

	static void register() {
	}
}
