// Stand-in for the app's remote service (not the real one): the chat area's codes (issue 11).
package standin.service;

/** The inCodes the chat screens send; see ServiceStub for how to add one. */
public final class ChatCodes {
	private ChatCodes() {
	}

	static void register() {
	}
}
