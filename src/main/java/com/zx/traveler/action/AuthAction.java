package com.zx.traveler.action;

/**
 * Encapsulates an action whose execution is decided by an {@link AuthGate}.
 * Subclasses implement {@code run()}.
 */
public abstract class AuthAction {
	/**
	 * Set once at construction and visible only within this package.
	 */
	final AuthGate gate;

	public AuthAction(AuthGate gate) {
		this.gate = gate;
	}

	/**
	 * Executes the action.
	 */
	public abstract void run();
}
