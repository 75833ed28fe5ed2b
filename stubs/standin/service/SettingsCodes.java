// Stand-in for the app's remote service (not the real one): the settings area's codes (issue 12).
package standin.service;

/** The inCodes the settings screens send; see ServiceStub for how to add one. */
public final class SettingsCodes {
	private SettingsCodes() {
	}

	static void register() {
	}
}
