// Missing part of the Velreza SDK fragments (com.velreza.sdk): the conditions of DecisionMaker's
// rules, between the harvest last sent and the new one.
package com.velreza.sdk.data;

import com.velreza.sdk.configuration.ConfigurationManager;
import com.velreza.sdk.configuration.DataComponent;

public class DataComperator {

    private final ClientInfo previous;
    private final ClientInfo current;
    private final long lastDecisionTimeMs;

    public DataComperator(ClientInfo previous, ClientInfo current, long lastDecisionTimeMs,
                          ConfigurationManager configurationManager) {
        this.previous = previous;
        this.current = current;
        this.lastDecisionTimeMs = lastDecisionTimeMs;
    }

    /** ON_CHANGE / COMPONENT_CHANGE(x): the component's fields differ from the last sent ones. */
    public boolean evaluateOnChange(DataComponent component) {
        return !previous.getComponent(component).equals(current.getComponent(component));
    }

    /** TIME_PERIOD(n): at least n minutes since the last send, minutes as the configuration uses. */
    public boolean evaluateTimePeriod(String minutes) {
        return System.currentTimeMillis() - lastDecisionTimeMs >= Long.parseLong(minutes) * 60 * 1000;
    }
}
