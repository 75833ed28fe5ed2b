// Stand-in for the Baidu navigation SDK's RouteGuideFSM (not served by any registry): the guidance
// state machine, which stays in its first state since no guidance runs.
package com.baidu.navisdk.ui.routeguide.fsm;

public class RouteGuideFSM {
    private static final RouteGuideFSM INSTANCE = new RouteGuideFSM();

    public static RouteGuideFSM getInstance() {
        return INSTANCE;
    }

    public String getCurrentState() {
        return "Car3D";
    }

    public void run(String event) {
    }
}
