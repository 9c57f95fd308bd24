/*
 * Decides whether newly harvested client data should be sent by turning each data component's
 * configured rule into a boolean expression and evaluating it. For each component, decide builds a
 * string such as "true || false" from the rule's tokens, using a DataComperator built from the
 * previous and new ClientInfo to supply each ON_CHANGE, TIME_PERIOD or COMPONENT_CHANGE value.
 * evaluateExpression then folds that string through parseExpression. The first component whose
 * expression comes out true makes decide return true; otherwise it returns false.
 */
package com.velreza.sdk;

import com.velreza.sdk.configuration.ConfigurationManager;
import com.velreza.sdk.configuration.DataComponent;
import com.velreza.sdk.data.ClientInfo;
import com.velreza.sdk.data.DataComperator;

import java.util.Iterator;
import java.util.Map;
import java.util.StringTokenizer;

public class DecisionMaker {


    /**
     * Throws when timeLastDecision is null or not a number, or when a COMPONENT_CHANGE parameter
     * names no DataComponent constant.
     */
    public static boolean decide(ClientInfo perviosClientData, ClientInfo newClientData, ConfigurationManager configurationManager, String timeLastDecision) throws Exception {

        Map<DataComponent, String> dataComponentConfiguration = configurationManager.getDataComponentConfiguration();

        DataComperator comperator = new DataComperator(perviosClientData, newClientData, Long.valueOf(timeLastDecision), configurationManager);

        // app_data is always checked: when the configuration has no rule for it, an ON_CHANGE rule
        // is written into the map returned by getDataComponentConfiguration.
        if (!dataComponentConfiguration.containsKey(DataComponent.app_data)) {
            dataComponentConfiguration.put(DataComponent.app_data, "ON_CHANGE");
        }

        Iterator<DataComponent> iterator = dataComponentConfiguration.keySet().iterator();
        while (iterator.hasNext()) {

            DataComponent dataComponent = iterator.next();
            String target = dataComponentConfiguration.get(dataComponent);

            // Padding parentheses with spaces makes them separate tokens, so "ON_CHANGE or
            // TIME_PERIOD(60)" splits into ON_CHANGE, or, TIME_PERIOD, (, 60, ). Empty tokens left
            // by repeated spaces match no branch and are dropped.
            target = target.replace("(", " ( ");
            target = target.replace(")", " ) ");

            String[] targetTokens = target.split("\\s");
            StringBuilder expressionPerDataComponent = new StringBuilder();
            for (int i = 0; i < targetTokens.length; i++) {

                String t = targetTokens[i];

                if (t.equals("and")) {
                    expressionPerDataComponent.append("&& ");
                    continue;
                }

                if (t.equals("or")) {
                    expressionPerDataComponent.append("|| ");
                    continue;
                }

                if (t.equalsIgnoreCase("ON_CHANGE")) {
                    expressionPerDataComponent.append(comperator.evaluateOnChange(dataComponent) + " ");
                    continue;
                }

                if (t.equalsIgnoreCase("TIME_PERIOD")) {
                    String timePeriod = getParameter("TIME_PERIOD", target);
                    expressionPerDataComponent.append(comperator.evaluateTimePeriod(timePeriod) + " ");
                    // Skips the "(", parameter and ")" tokens, whose value getParameter has
                    // already read.
                    i = i + 3;
                    continue;
                }

                if (t.equalsIgnoreCase("COMPONENT_CHANGE")) {
                    DataComponent component = DataComponent.valueOf(getParameter("COMPONENT_CHANGE", target));
                    expressionPerDataComponent.append(comperator.evaluateOnChange(component) + " ");
                    i = i + 3;
                    continue;
                }

                if (t.equals("(")) {
                    expressionPerDataComponent.append("( ");
                    continue;
                }

                if (t.equals(")")) {
                    expressionPerDataComponent.append(") ");
                    continue;
                }

            }

            String calculatedExpression = expressionPerDataComponent.toString();

            // With the tokens above, when only the period has elapsed the string is "false || true
            // ", which evaluates to "true", so decide returns at once without looking at the
            // remaining components. An empty expression evaluates to "" and counts as false.
            if (Boolean.parseBoolean(evaluateExpression(calculatedExpression))) {
                return true;
            }


        }
        return false;
    }

    /**
     * Returns the trimmed text between the first "(" and the first ")" after the first occurrence
     * of functionName, so "TIME_PERIOD ( 60 ) " yields "60".
     */
    private static String getParameter(String functionName, String target) {
        int b = target.indexOf(functionName);
        int s = target.indexOf('(', b) + 1;
        int e = target.indexOf(')', b);
        String paramString = target.substring(s, e).trim();
        return paramString;
    }

    /**
     * Evaluates strictly left to right with no precedence: whenever three tokens have piled up
     * they collapse into one boolean. A parenthesised group is gathered up to the next ")" and
     * evaluated recursively as a single token, so "true && ( false || true )" becomes "true &&
     * true" and then "true".
     */
    private static String evaluateExpression(String exp) {
        exp = exp.trim();

        if ((exp.equals("true")) || (exp.equals("false"))) {
            return exp;
        }

        int countTokens = 0;
        StringBuilder sb = new StringBuilder();

        if (exp.equals("") || exp.equals(")"))
            return "";

        StringTokenizer tokenizer = new StringTokenizer(exp);
        while (tokenizer.hasMoreTokens()) {

            String t = tokenizer.nextToken();

            if (t.equals("(")) {
                StringBuilder sb1 = new StringBuilder();
                while (tokenizer.hasMoreTokens() && (!t.equals(")"))) {
                    t = tokenizer.nextToken();
                    if (t.equals(")"))
                        continue; //skip ")"
                    else
                        sb1.append(t + " ");
                }

                sb.append(evaluateExpression(sb1.toString()) + " ");
                countTokens++;
            } else {
                countTokens++;
                sb.append(t + " ");
            }

            if (countTokens == 3) {
                sb = parseExpression(sb);
                sb.append(" ");
                countTokens = 1;
            }
        }
        return (sb.toString().trim());
    }

    private static StringBuilder parseExpression(StringBuilder expression) {

        String[] tokenArray = expression.toString().split("\\s");

        // Any text other than "true" parses as false, and any operator other than "&&" is treated
        // as OR.
        boolean lv = Boolean.parseBoolean(tokenArray[0].trim());
        String op = tokenArray[1].trim();
        boolean rv = Boolean.parseBoolean(tokenArray[2].trim());
        if (op.equals("&&"))
            lv = lv && rv;
        else
            lv = lv || rv;

        return new StringBuilder(String.valueOf(lv));
    }

}
